package com.britenex.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int loadingdialog_anim = 2130772006;

        private anim() {
        }
    }

    public static final class attr {
        public static final int background_checked = 2130968652;
        public static final int background_normal = 2130968653;
        public static final int background_pressed = 2130968654;
        public static final int background_selected = 2130968655;
        public static final int background_unable = 2130968656;
        public static final int border_color = 2130968700;
        public static final int border_color_checked = 2130968701;
        public static final int border_color_normal = 2130968702;
        public static final int border_color_pressed = 2130968703;
        public static final int border_color_selected = 2130968704;
        public static final int border_color_unable = 2130968705;
        public static final int border_dash_gap = 2130968706;
        public static final int border_dash_width = 2130968707;
        public static final int border_width = 2130968708;
        public static final int border_width_checked = 2130968709;
        public static final int border_width_normal = 2130968710;
        public static final int border_width_pressed = 2130968711;
        public static final int border_width_selected = 2130968712;
        public static final int border_width_unable = 2130968713;
        public static final int corner_radius = 2130968868;
        public static final int corner_radius_bottom_left = 2130968869;
        public static final int corner_radius_bottom_right = 2130968870;
        public static final int corner_radius_top_left = 2130968871;
        public static final int corner_radius_top_right = 2130968872;
        public static final int enabled = 2130968942;
        public static final int gradient_centerX = 2130969035;
        public static final int gradient_centerY = 2130969036;
        public static final int gradient_orientation = 2130969037;
        public static final int gradient_radius = 2130969038;
        public static final int gradient_type = 2130969039;
        public static final int icon_direction = 2130969065;
        public static final int icon_height = 2130969066;
        public static final int icon_src_checked = 2130969067;
        public static final int icon_src_normal = 2130969068;
        public static final int icon_src_pressed = 2130969069;
        public static final int icon_src_selected = 2130969070;
        public static final int icon_src_unable = 2130969071;
        public static final int icon_width = 2130969072;
        public static final int icon_with_text = 2130969073;
        public static final int indicatorColor = 2130969083;
        public static final int indicatorName = 2130969084;
        public static final int ios = 2130969087;
        public static final int is_circle = 2130969091;
        public static final int leftSwipe = 2130969195;
        public static final int maxHeight = 2130969242;
        public static final int maxWidth = 2130969245;
        public static final int minHeight = 2130969254;
        public static final int minWidth = 2130969256;
        public static final int ripple = 2130969371;
        public static final int ripple_color = 2130969373;
        public static final int ripple_mask = 2130969374;
        public static final int ripple_mask_style = 2130969375;
        public static final int shadow_color = 2130969393;
        public static final int shadow_dx = 2130969394;
        public static final int shadow_dy = 2130969395;
        public static final int shadow_radius = 2130969396;
        public static final int swipeEnable = 2130969533;
        public static final int text_color_checked = 2130969607;
        public static final int text_color_normal = 2130969608;
        public static final int text_color_pressed = 2130969609;
        public static final int text_color_selected = 2130969610;
        public static final int text_color_unable = 2130969611;
        public static final int text_typeface = 2130969612;
        public static final int x_shadow_blur = 2130969760;
        public static final int x_shadow_color = 2130969761;
        public static final int x_shadow_dx = 2130969762;
        public static final int x_shadow_dy = 2130969763;
        public static final int x_shadow_radius = 2130969764;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_color_navigation_bar = 2131099682;
        public static final int black = 2131099683;
        public static final int gray = 2131099906;
        public static final int tab_text_color_check = 2131100032;
        public static final int tab_text_color_uncheck = 2131100033;
        public static final int text_color_navigation_bar_title = 2131100050;
        public static final int transparent = 2131100061;
        public static final int white = 2131100066;

        private color() {
        }
    }

    public static final class drawable {
        public static final int caw = 2131230854;
        public static final int corners_5 = 2131230913;
        public static final int pull = 2131231014;
        public static final int white_top_r26_bg = 2131231086;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bszc = 2131296256;
        public static final int yiqu = 2131296257;

        private font() {
        }
    }

    public static final class id {
        public static final int BL_TR = 2131361794;
        public static final int BOTTOM_TOP = 2131361799;
        public static final int BR_TL = 2131361800;
        public static final int LEFT_RIGHT = 2131361812;
        public static final int RIGHT_LEFT = 2131361823;
        public static final int TL_BR = 2131361833;
        public static final int TOP_BOTTOM = 2131361835;
        public static final int TR_BL = 2131361839;
        public static final int app_title_layout = 2131361936;
        public static final int bottom = 2131361978;
        public static final int dialog_view = 2131362076;
        public static final int drawable = 2131362098;
        public static final int fragment_title_layout = 2131362143;
        public static final int guide = 2131362166;
        public static final int img = 2131362261;
        public static final int layout_no_data = 2131362373;
        public static final int left = 2131362377;
        public static final int linear = 2131362386;
        public static final int loading_anim = 2131362476;
        public static final int loading_page_layout = 2131362478;
        public static final int no_data_content_tv = 2131362651;
        public static final int none = 2131362652;
        public static final int normal = 2131362653;
        public static final int pull_iv = 2131362710;
        public static final int pull_tv = 2131362711;
        public static final int radial = 2131362716;
        public static final int right = 2131362744;
        public static final int status_bar_sign = 2131362837;
        public static final int sweep = 2131362850;
        public static final int tab_icon = 2131362855;
        public static final int tab_title = 2131362862;
        public static final int tipTextView = 2131362907;
        public static final int title_back_iv = 2131362910;
        public static final int title_name_tv = 2131362913;
        public static final int title_right_iv = 2131362914;
        public static final int title_right_tv = 2131362915;
        public static final int top = 2131362931;
        public static final int warn_connect_tv = 2131363041;
        public static final int warn_iv = 2131363042;
        public static final int warn_left_tv = 2131363044;
        public static final int warn_right_tv = 2131363046;

        private id() {
        }
    }

    public static final class layout {
        public static final int app_title_layout = 2131558470;
        public static final int bottom_bar_tab_layout = 2131558473;
        public static final int fragment_title_layout = 2131558523;
        public static final int layout_no_data = 2131558562;
        public static final int loading_dialog = 2131558573;
        public static final int loading_page_layout = 2131558574;
        public static final int refresh_pull_down_header_layout = 2131558629;
        public static final int warn_dialog_layout = 2131558670;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int back_relax_train = 2131689478;
        public static final int empty_error_icon = 2131689489;
        public static final int icon_error_data = 2131689569;
        public static final int pic_queshen_kong = 2131689613;
        public static final int share = 2131689623;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886110;
        public static final int noData = 2131886269;
        public static final int refresh_data = 2131886292;

        private string() {
        }
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 2131951616;
        public static final int loading_dialog = 2131952360;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AVLoadingIndicatorView = {R.attr.indicatorColor, R.attr.indicatorName, R.attr.maxHeight, R.attr.maxWidth, R.attr.minHeight, R.attr.minWidth};
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        public static final int[] RBaseView = {R.attr.background_checked, R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_checked, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_checked, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RBaseView_background_checked = 0;
        public static final int RBaseView_background_normal = 1;
        public static final int RBaseView_background_pressed = 2;
        public static final int RBaseView_background_selected = 3;
        public static final int RBaseView_background_unable = 4;
        public static final int RBaseView_border_color_checked = 5;
        public static final int RBaseView_border_color_normal = 6;
        public static final int RBaseView_border_color_pressed = 7;
        public static final int RBaseView_border_color_selected = 8;
        public static final int RBaseView_border_color_unable = 9;
        public static final int RBaseView_border_dash_gap = 10;
        public static final int RBaseView_border_dash_width = 11;
        public static final int RBaseView_border_width_checked = 12;
        public static final int RBaseView_border_width_normal = 13;
        public static final int RBaseView_border_width_pressed = 14;
        public static final int RBaseView_border_width_selected = 15;
        public static final int RBaseView_border_width_unable = 16;
        public static final int RBaseView_corner_radius = 17;
        public static final int RBaseView_corner_radius_bottom_left = 18;
        public static final int RBaseView_corner_radius_bottom_right = 19;
        public static final int RBaseView_corner_radius_top_left = 20;
        public static final int RBaseView_corner_radius_top_right = 21;
        public static final int RBaseView_enabled = 22;
        public static final int RBaseView_gradient_centerX = 23;
        public static final int RBaseView_gradient_centerY = 24;
        public static final int RBaseView_gradient_orientation = 25;
        public static final int RBaseView_gradient_radius = 26;
        public static final int RBaseView_gradient_type = 27;
        public static final int RBaseView_ripple = 28;
        public static final int RBaseView_ripple_color = 29;
        public static final int RBaseView_ripple_mask = 30;
        public static final int RBaseView_ripple_mask_style = 31;
        public static final int RBaseView_shadow_color = 32;
        public static final int RBaseView_shadow_dx = 33;
        public static final int RBaseView_shadow_dy = 34;
        public static final int RBaseView_shadow_radius = 35;
        public static final int[] RCheckBox = {R.attr.background_checked, R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_checked, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_checked, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.icon_direction, R.attr.icon_height, R.attr.icon_src_checked, R.attr.icon_src_normal, R.attr.icon_src_pressed, R.attr.icon_src_selected, R.attr.icon_src_unable, R.attr.icon_width, R.attr.icon_with_text, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius, R.attr.text_color_checked, R.attr.text_color_normal, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_color_unable, R.attr.text_typeface};
        public static final int RCheckBox_background_checked = 0;
        public static final int RCheckBox_background_normal = 1;
        public static final int RCheckBox_background_pressed = 2;
        public static final int RCheckBox_background_selected = 3;
        public static final int RCheckBox_background_unable = 4;
        public static final int RCheckBox_border_color_checked = 5;
        public static final int RCheckBox_border_color_normal = 6;
        public static final int RCheckBox_border_color_pressed = 7;
        public static final int RCheckBox_border_color_selected = 8;
        public static final int RCheckBox_border_color_unable = 9;
        public static final int RCheckBox_border_dash_gap = 10;
        public static final int RCheckBox_border_dash_width = 11;
        public static final int RCheckBox_border_width_checked = 12;
        public static final int RCheckBox_border_width_normal = 13;
        public static final int RCheckBox_border_width_pressed = 14;
        public static final int RCheckBox_border_width_selected = 15;
        public static final int RCheckBox_border_width_unable = 16;
        public static final int RCheckBox_corner_radius = 17;
        public static final int RCheckBox_corner_radius_bottom_left = 18;
        public static final int RCheckBox_corner_radius_bottom_right = 19;
        public static final int RCheckBox_corner_radius_top_left = 20;
        public static final int RCheckBox_corner_radius_top_right = 21;
        public static final int RCheckBox_enabled = 22;
        public static final int RCheckBox_gradient_centerX = 23;
        public static final int RCheckBox_gradient_centerY = 24;
        public static final int RCheckBox_gradient_orientation = 25;
        public static final int RCheckBox_gradient_radius = 26;
        public static final int RCheckBox_gradient_type = 27;
        public static final int RCheckBox_icon_direction = 28;
        public static final int RCheckBox_icon_height = 29;
        public static final int RCheckBox_icon_src_checked = 30;
        public static final int RCheckBox_icon_src_normal = 31;
        public static final int RCheckBox_icon_src_pressed = 32;
        public static final int RCheckBox_icon_src_selected = 33;
        public static final int RCheckBox_icon_src_unable = 34;
        public static final int RCheckBox_icon_width = 35;
        public static final int RCheckBox_icon_with_text = 36;
        public static final int RCheckBox_ripple = 37;
        public static final int RCheckBox_ripple_color = 38;
        public static final int RCheckBox_ripple_mask = 39;
        public static final int RCheckBox_ripple_mask_style = 40;
        public static final int RCheckBox_shadow_color = 41;
        public static final int RCheckBox_shadow_dx = 42;
        public static final int RCheckBox_shadow_dy = 43;
        public static final int RCheckBox_shadow_radius = 44;
        public static final int RCheckBox_text_color_checked = 45;
        public static final int RCheckBox_text_color_normal = 46;
        public static final int RCheckBox_text_color_pressed = 47;
        public static final int RCheckBox_text_color_selected = 48;
        public static final int RCheckBox_text_color_unable = 49;
        public static final int RCheckBox_text_typeface = 50;
        public static final int[] RConstraintLayout = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RConstraintLayout_background_normal = 0;
        public static final int RConstraintLayout_background_pressed = 1;
        public static final int RConstraintLayout_background_selected = 2;
        public static final int RConstraintLayout_background_unable = 3;
        public static final int RConstraintLayout_border_color_normal = 4;
        public static final int RConstraintLayout_border_color_pressed = 5;
        public static final int RConstraintLayout_border_color_selected = 6;
        public static final int RConstraintLayout_border_color_unable = 7;
        public static final int RConstraintLayout_border_dash_gap = 8;
        public static final int RConstraintLayout_border_dash_width = 9;
        public static final int RConstraintLayout_border_width_normal = 10;
        public static final int RConstraintLayout_border_width_pressed = 11;
        public static final int RConstraintLayout_border_width_selected = 12;
        public static final int RConstraintLayout_border_width_unable = 13;
        public static final int RConstraintLayout_corner_radius = 14;
        public static final int RConstraintLayout_corner_radius_bottom_left = 15;
        public static final int RConstraintLayout_corner_radius_bottom_right = 16;
        public static final int RConstraintLayout_corner_radius_top_left = 17;
        public static final int RConstraintLayout_corner_radius_top_right = 18;
        public static final int RConstraintLayout_enabled = 19;
        public static final int RConstraintLayout_gradient_centerX = 20;
        public static final int RConstraintLayout_gradient_centerY = 21;
        public static final int RConstraintLayout_gradient_orientation = 22;
        public static final int RConstraintLayout_gradient_radius = 23;
        public static final int RConstraintLayout_gradient_type = 24;
        public static final int RConstraintLayout_ripple = 25;
        public static final int RConstraintLayout_ripple_color = 26;
        public static final int RConstraintLayout_ripple_mask = 27;
        public static final int RConstraintLayout_ripple_mask_style = 28;
        public static final int RConstraintLayout_shadow_color = 29;
        public static final int RConstraintLayout_shadow_dx = 30;
        public static final int RConstraintLayout_shadow_dy = 31;
        public static final int RConstraintLayout_shadow_radius = 32;
        public static final int[] REditText = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.icon_direction, R.attr.icon_height, R.attr.icon_src_normal, R.attr.icon_src_pressed, R.attr.icon_src_selected, R.attr.icon_src_unable, R.attr.icon_width, R.attr.icon_with_text, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius, R.attr.text_color_normal, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_color_unable, R.attr.text_typeface};
        public static final int REditText_background_normal = 0;
        public static final int REditText_background_pressed = 1;
        public static final int REditText_background_selected = 2;
        public static final int REditText_background_unable = 3;
        public static final int REditText_border_color_normal = 4;
        public static final int REditText_border_color_pressed = 5;
        public static final int REditText_border_color_selected = 6;
        public static final int REditText_border_color_unable = 7;
        public static final int REditText_border_dash_gap = 8;
        public static final int REditText_border_dash_width = 9;
        public static final int REditText_border_width_normal = 10;
        public static final int REditText_border_width_pressed = 11;
        public static final int REditText_border_width_selected = 12;
        public static final int REditText_border_width_unable = 13;
        public static final int REditText_corner_radius = 14;
        public static final int REditText_corner_radius_bottom_left = 15;
        public static final int REditText_corner_radius_bottom_right = 16;
        public static final int REditText_corner_radius_top_left = 17;
        public static final int REditText_corner_radius_top_right = 18;
        public static final int REditText_enabled = 19;
        public static final int REditText_gradient_centerX = 20;
        public static final int REditText_gradient_centerY = 21;
        public static final int REditText_gradient_orientation = 22;
        public static final int REditText_gradient_radius = 23;
        public static final int REditText_gradient_type = 24;
        public static final int REditText_icon_direction = 25;
        public static final int REditText_icon_height = 26;
        public static final int REditText_icon_src_normal = 27;
        public static final int REditText_icon_src_pressed = 28;
        public static final int REditText_icon_src_selected = 29;
        public static final int REditText_icon_src_unable = 30;
        public static final int REditText_icon_width = 31;
        public static final int REditText_icon_with_text = 32;
        public static final int REditText_ripple = 33;
        public static final int REditText_ripple_color = 34;
        public static final int REditText_ripple_mask = 35;
        public static final int REditText_ripple_mask_style = 36;
        public static final int REditText_shadow_color = 37;
        public static final int REditText_shadow_dx = 38;
        public static final int REditText_shadow_dy = 39;
        public static final int REditText_shadow_radius = 40;
        public static final int REditText_text_color_normal = 41;
        public static final int REditText_text_color_pressed = 42;
        public static final int REditText_text_color_selected = 43;
        public static final int REditText_text_color_unable = 44;
        public static final int REditText_text_typeface = 45;
        public static final int[] RFrameLayout = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RFrameLayout_background_normal = 0;
        public static final int RFrameLayout_background_pressed = 1;
        public static final int RFrameLayout_background_selected = 2;
        public static final int RFrameLayout_background_unable = 3;
        public static final int RFrameLayout_border_color_normal = 4;
        public static final int RFrameLayout_border_color_pressed = 5;
        public static final int RFrameLayout_border_color_selected = 6;
        public static final int RFrameLayout_border_color_unable = 7;
        public static final int RFrameLayout_border_dash_gap = 8;
        public static final int RFrameLayout_border_dash_width = 9;
        public static final int RFrameLayout_border_width_normal = 10;
        public static final int RFrameLayout_border_width_pressed = 11;
        public static final int RFrameLayout_border_width_selected = 12;
        public static final int RFrameLayout_border_width_unable = 13;
        public static final int RFrameLayout_corner_radius = 14;
        public static final int RFrameLayout_corner_radius_bottom_left = 15;
        public static final int RFrameLayout_corner_radius_bottom_right = 16;
        public static final int RFrameLayout_corner_radius_top_left = 17;
        public static final int RFrameLayout_corner_radius_top_right = 18;
        public static final int RFrameLayout_enabled = 19;
        public static final int RFrameLayout_gradient_centerX = 20;
        public static final int RFrameLayout_gradient_centerY = 21;
        public static final int RFrameLayout_gradient_orientation = 22;
        public static final int RFrameLayout_gradient_radius = 23;
        public static final int RFrameLayout_gradient_type = 24;
        public static final int RFrameLayout_ripple = 25;
        public static final int RFrameLayout_ripple_color = 26;
        public static final int RFrameLayout_ripple_mask = 27;
        public static final int RFrameLayout_ripple_mask_style = 28;
        public static final int RFrameLayout_shadow_color = 29;
        public static final int RFrameLayout_shadow_dx = 30;
        public static final int RFrameLayout_shadow_dy = 31;
        public static final int RFrameLayout_shadow_radius = 32;
        public static final int[] RImageView = {R.attr.border_color, R.attr.border_width, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.is_circle};
        public static final int RImageView_border_color = 0;
        public static final int RImageView_border_width = 1;
        public static final int RImageView_corner_radius = 2;
        public static final int RImageView_corner_radius_bottom_left = 3;
        public static final int RImageView_corner_radius_bottom_right = 4;
        public static final int RImageView_corner_radius_top_left = 5;
        public static final int RImageView_corner_radius_top_right = 6;
        public static final int RImageView_is_circle = 7;
        public static final int[] RLinearLayout = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RLinearLayout_background_normal = 0;
        public static final int RLinearLayout_background_pressed = 1;
        public static final int RLinearLayout_background_selected = 2;
        public static final int RLinearLayout_background_unable = 3;
        public static final int RLinearLayout_border_color_normal = 4;
        public static final int RLinearLayout_border_color_pressed = 5;
        public static final int RLinearLayout_border_color_selected = 6;
        public static final int RLinearLayout_border_color_unable = 7;
        public static final int RLinearLayout_border_dash_gap = 8;
        public static final int RLinearLayout_border_dash_width = 9;
        public static final int RLinearLayout_border_width_normal = 10;
        public static final int RLinearLayout_border_width_pressed = 11;
        public static final int RLinearLayout_border_width_selected = 12;
        public static final int RLinearLayout_border_width_unable = 13;
        public static final int RLinearLayout_corner_radius = 14;
        public static final int RLinearLayout_corner_radius_bottom_left = 15;
        public static final int RLinearLayout_corner_radius_bottom_right = 16;
        public static final int RLinearLayout_corner_radius_top_left = 17;
        public static final int RLinearLayout_corner_radius_top_right = 18;
        public static final int RLinearLayout_enabled = 19;
        public static final int RLinearLayout_gradient_centerX = 20;
        public static final int RLinearLayout_gradient_centerY = 21;
        public static final int RLinearLayout_gradient_orientation = 22;
        public static final int RLinearLayout_gradient_radius = 23;
        public static final int RLinearLayout_gradient_type = 24;
        public static final int RLinearLayout_ripple = 25;
        public static final int RLinearLayout_ripple_color = 26;
        public static final int RLinearLayout_ripple_mask = 27;
        public static final int RLinearLayout_ripple_mask_style = 28;
        public static final int RLinearLayout_shadow_color = 29;
        public static final int RLinearLayout_shadow_dx = 30;
        public static final int RLinearLayout_shadow_dy = 31;
        public static final int RLinearLayout_shadow_radius = 32;
        public static final int[] RRadioButton = {R.attr.background_checked, R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_checked, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_checked, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.icon_direction, R.attr.icon_height, R.attr.icon_src_checked, R.attr.icon_src_normal, R.attr.icon_src_pressed, R.attr.icon_src_selected, R.attr.icon_src_unable, R.attr.icon_width, R.attr.icon_with_text, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius, R.attr.text_color_checked, R.attr.text_color_normal, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_color_unable, R.attr.text_typeface};
        public static final int RRadioButton_background_checked = 0;
        public static final int RRadioButton_background_normal = 1;
        public static final int RRadioButton_background_pressed = 2;
        public static final int RRadioButton_background_selected = 3;
        public static final int RRadioButton_background_unable = 4;
        public static final int RRadioButton_border_color_checked = 5;
        public static final int RRadioButton_border_color_normal = 6;
        public static final int RRadioButton_border_color_pressed = 7;
        public static final int RRadioButton_border_color_selected = 8;
        public static final int RRadioButton_border_color_unable = 9;
        public static final int RRadioButton_border_dash_gap = 10;
        public static final int RRadioButton_border_dash_width = 11;
        public static final int RRadioButton_border_width_checked = 12;
        public static final int RRadioButton_border_width_normal = 13;
        public static final int RRadioButton_border_width_pressed = 14;
        public static final int RRadioButton_border_width_selected = 15;
        public static final int RRadioButton_border_width_unable = 16;
        public static final int RRadioButton_corner_radius = 17;
        public static final int RRadioButton_corner_radius_bottom_left = 18;
        public static final int RRadioButton_corner_radius_bottom_right = 19;
        public static final int RRadioButton_corner_radius_top_left = 20;
        public static final int RRadioButton_corner_radius_top_right = 21;
        public static final int RRadioButton_enabled = 22;
        public static final int RRadioButton_gradient_centerX = 23;
        public static final int RRadioButton_gradient_centerY = 24;
        public static final int RRadioButton_gradient_orientation = 25;
        public static final int RRadioButton_gradient_radius = 26;
        public static final int RRadioButton_gradient_type = 27;
        public static final int RRadioButton_icon_direction = 28;
        public static final int RRadioButton_icon_height = 29;
        public static final int RRadioButton_icon_src_checked = 30;
        public static final int RRadioButton_icon_src_normal = 31;
        public static final int RRadioButton_icon_src_pressed = 32;
        public static final int RRadioButton_icon_src_selected = 33;
        public static final int RRadioButton_icon_src_unable = 34;
        public static final int RRadioButton_icon_width = 35;
        public static final int RRadioButton_icon_with_text = 36;
        public static final int RRadioButton_ripple = 37;
        public static final int RRadioButton_ripple_color = 38;
        public static final int RRadioButton_ripple_mask = 39;
        public static final int RRadioButton_ripple_mask_style = 40;
        public static final int RRadioButton_shadow_color = 41;
        public static final int RRadioButton_shadow_dx = 42;
        public static final int RRadioButton_shadow_dy = 43;
        public static final int RRadioButton_shadow_radius = 44;
        public static final int RRadioButton_text_color_checked = 45;
        public static final int RRadioButton_text_color_normal = 46;
        public static final int RRadioButton_text_color_pressed = 47;
        public static final int RRadioButton_text_color_selected = 48;
        public static final int RRadioButton_text_color_unable = 49;
        public static final int RRadioButton_text_typeface = 50;
        public static final int[] RRelativeLayout = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RRelativeLayout_background_normal = 0;
        public static final int RRelativeLayout_background_pressed = 1;
        public static final int RRelativeLayout_background_selected = 2;
        public static final int RRelativeLayout_background_unable = 3;
        public static final int RRelativeLayout_border_color_normal = 4;
        public static final int RRelativeLayout_border_color_pressed = 5;
        public static final int RRelativeLayout_border_color_selected = 6;
        public static final int RRelativeLayout_border_color_unable = 7;
        public static final int RRelativeLayout_border_dash_gap = 8;
        public static final int RRelativeLayout_border_dash_width = 9;
        public static final int RRelativeLayout_border_width_normal = 10;
        public static final int RRelativeLayout_border_width_pressed = 11;
        public static final int RRelativeLayout_border_width_selected = 12;
        public static final int RRelativeLayout_border_width_unable = 13;
        public static final int RRelativeLayout_corner_radius = 14;
        public static final int RRelativeLayout_corner_radius_bottom_left = 15;
        public static final int RRelativeLayout_corner_radius_bottom_right = 16;
        public static final int RRelativeLayout_corner_radius_top_left = 17;
        public static final int RRelativeLayout_corner_radius_top_right = 18;
        public static final int RRelativeLayout_enabled = 19;
        public static final int RRelativeLayout_gradient_centerX = 20;
        public static final int RRelativeLayout_gradient_centerY = 21;
        public static final int RRelativeLayout_gradient_orientation = 22;
        public static final int RRelativeLayout_gradient_radius = 23;
        public static final int RRelativeLayout_gradient_type = 24;
        public static final int RRelativeLayout_ripple = 25;
        public static final int RRelativeLayout_ripple_color = 26;
        public static final int RRelativeLayout_ripple_mask = 27;
        public static final int RRelativeLayout_ripple_mask_style = 28;
        public static final int RRelativeLayout_shadow_color = 29;
        public static final int RRelativeLayout_shadow_dx = 30;
        public static final int RRelativeLayout_shadow_dy = 31;
        public static final int RRelativeLayout_shadow_radius = 32;
        public static final int[] RTextView = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.icon_direction, R.attr.icon_height, R.attr.icon_src_normal, R.attr.icon_src_pressed, R.attr.icon_src_selected, R.attr.icon_src_unable, R.attr.icon_width, R.attr.icon_with_text, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius, R.attr.text_color_normal, R.attr.text_color_pressed, R.attr.text_color_selected, R.attr.text_color_unable, R.attr.text_typeface};
        public static final int RTextView_background_normal = 0;
        public static final int RTextView_background_pressed = 1;
        public static final int RTextView_background_selected = 2;
        public static final int RTextView_background_unable = 3;
        public static final int RTextView_border_color_normal = 4;
        public static final int RTextView_border_color_pressed = 5;
        public static final int RTextView_border_color_selected = 6;
        public static final int RTextView_border_color_unable = 7;
        public static final int RTextView_border_dash_gap = 8;
        public static final int RTextView_border_dash_width = 9;
        public static final int RTextView_border_width_normal = 10;
        public static final int RTextView_border_width_pressed = 11;
        public static final int RTextView_border_width_selected = 12;
        public static final int RTextView_border_width_unable = 13;
        public static final int RTextView_corner_radius = 14;
        public static final int RTextView_corner_radius_bottom_left = 15;
        public static final int RTextView_corner_radius_bottom_right = 16;
        public static final int RTextView_corner_radius_top_left = 17;
        public static final int RTextView_corner_radius_top_right = 18;
        public static final int RTextView_enabled = 19;
        public static final int RTextView_gradient_centerX = 20;
        public static final int RTextView_gradient_centerY = 21;
        public static final int RTextView_gradient_orientation = 22;
        public static final int RTextView_gradient_radius = 23;
        public static final int RTextView_gradient_type = 24;
        public static final int RTextView_icon_direction = 25;
        public static final int RTextView_icon_height = 26;
        public static final int RTextView_icon_src_normal = 27;
        public static final int RTextView_icon_src_pressed = 28;
        public static final int RTextView_icon_src_selected = 29;
        public static final int RTextView_icon_src_unable = 30;
        public static final int RTextView_icon_width = 31;
        public static final int RTextView_icon_with_text = 32;
        public static final int RTextView_ripple = 33;
        public static final int RTextView_ripple_color = 34;
        public static final int RTextView_ripple_mask = 35;
        public static final int RTextView_ripple_mask_style = 36;
        public static final int RTextView_shadow_color = 37;
        public static final int RTextView_shadow_dx = 38;
        public static final int RTextView_shadow_dy = 39;
        public static final int RTextView_shadow_radius = 40;
        public static final int RTextView_text_color_normal = 41;
        public static final int RTextView_text_color_pressed = 42;
        public static final int RTextView_text_color_selected = 43;
        public static final int RTextView_text_color_unable = 44;
        public static final int RTextView_text_typeface = 45;
        public static final int[] RView = {R.attr.background_normal, R.attr.background_pressed, R.attr.background_selected, R.attr.background_unable, R.attr.border_color_normal, R.attr.border_color_pressed, R.attr.border_color_selected, R.attr.border_color_unable, R.attr.border_dash_gap, R.attr.border_dash_width, R.attr.border_width_normal, R.attr.border_width_pressed, R.attr.border_width_selected, R.attr.border_width_unable, R.attr.corner_radius, R.attr.corner_radius_bottom_left, R.attr.corner_radius_bottom_right, R.attr.corner_radius_top_left, R.attr.corner_radius_top_right, R.attr.enabled, R.attr.gradient_centerX, R.attr.gradient_centerY, R.attr.gradient_orientation, R.attr.gradient_radius, R.attr.gradient_type, R.attr.ripple, R.attr.ripple_color, R.attr.ripple_mask, R.attr.ripple_mask_style, R.attr.shadow_color, R.attr.shadow_dx, R.attr.shadow_dy, R.attr.shadow_radius};
        public static final int RView_background_normal = 0;
        public static final int RView_background_pressed = 1;
        public static final int RView_background_selected = 2;
        public static final int RView_background_unable = 3;
        public static final int RView_border_color_normal = 4;
        public static final int RView_border_color_pressed = 5;
        public static final int RView_border_color_selected = 6;
        public static final int RView_border_color_unable = 7;
        public static final int RView_border_dash_gap = 8;
        public static final int RView_border_dash_width = 9;
        public static final int RView_border_width_normal = 10;
        public static final int RView_border_width_pressed = 11;
        public static final int RView_border_width_selected = 12;
        public static final int RView_border_width_unable = 13;
        public static final int RView_corner_radius = 14;
        public static final int RView_corner_radius_bottom_left = 15;
        public static final int RView_corner_radius_bottom_right = 16;
        public static final int RView_corner_radius_top_left = 17;
        public static final int RView_corner_radius_top_right = 18;
        public static final int RView_enabled = 19;
        public static final int RView_gradient_centerX = 20;
        public static final int RView_gradient_centerY = 21;
        public static final int RView_gradient_orientation = 22;
        public static final int RView_gradient_radius = 23;
        public static final int RView_gradient_type = 24;
        public static final int RView_ripple = 25;
        public static final int RView_ripple_color = 26;
        public static final int RView_ripple_mask = 27;
        public static final int RView_ripple_mask_style = 28;
        public static final int RView_shadow_color = 29;
        public static final int RView_shadow_dx = 30;
        public static final int RView_shadow_dy = 31;
        public static final int RView_shadow_radius = 32;
        public static final int[] ShadowRelativeLayout = {R.attr.x_shadow_blur, R.attr.x_shadow_color, R.attr.x_shadow_dx, R.attr.x_shadow_dy, R.attr.x_shadow_radius};
        public static final int ShadowRelativeLayout_x_shadow_blur = 0;
        public static final int ShadowRelativeLayout_x_shadow_color = 1;
        public static final int ShadowRelativeLayout_x_shadow_dx = 2;
        public static final int ShadowRelativeLayout_x_shadow_dy = 3;
        public static final int ShadowRelativeLayout_x_shadow_radius = 4;
        public static final int[] SwipeMenuViewGroup = {R.attr.ios, R.attr.leftSwipe, R.attr.swipeEnable};
        public static final int SwipeMenuViewGroup_ios = 0;
        public static final int SwipeMenuViewGroup_leftSwipe = 1;
        public static final int SwipeMenuViewGroup_swipeEnable = 2;

        private styleable() {
        }
    }
}
