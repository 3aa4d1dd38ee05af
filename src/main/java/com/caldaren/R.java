package com.caldaren;

public final class R {

    private R() {
        // Constructors not intended to be instantiated.
    }

    public static final class anim {
        private anim() {
        }

        public static final int cycle = 0x7f01001b;

        public static final int edit_shake = 0x7f010020;
    }


    public static final class color {
        private color() {
        }

        public static final int black = 0x7f060023;

        public static final int blue = 0x7f060024;

        public static final int button_bg_color = 0x7f06002d;

        public static final int colorAccent = 0x7f060038;

        public static final int colorGray4 = 0x7f060039;

        public static final int colorPrimary = 0x7f06003a;

        public static final int color_133778 = 0x7f06003f;

        public static final int color_142953 = 0x7f060040;

        public static final int color_26 = 0x7f060043;

        public static final int color_33 = 0x7f060047;

        public static final int color_333333_aaaaaa = 0x7f060048;

        public static final int color_666 = 0x7f060059;

        public static final int color_6d3b10_ffd294 = 0x7f060062;

        public static final int color_888 = 0x7f06006f;

        public static final int color_888_14306f = 0x7f060070;

        public static final int color_99 = 0x7f060076;

        public static final int color_9a9a9a_fb7d7f = 0x7f06007d;

        public static final int color_b9 = 0x7f060095;

        public static final int color_b9_14306f = 0x7f060096;

        public static final int color_ea = 0x7f0600ab;

        public static final int color_eee = 0x7f0600b0;

        public static final int color_f0 = 0x7f0600b1;

        public static final int guest_color = 0x7f060103;

        public static final int host_color = 0x7f060106;

        public static final int main_background_color = 0x7f060114;

        public static final int main_color = 0x7f060115;

        public static final int navigation_menu_item_color = 0x7f06015f;

        public static final int purple_500 = 0x7f06016d;

        public static final int purple_700 = 0x7f06016e;

        public static final int teal_200 = 0x7f060183;

        public static final int teal_700 = 0x7f060184;

        public static final int text_color_function_entrance = 0x7f060190;

        public static final int text_color_main_text = 0x7f060191;

        public static final int text_color_small_title = 0x7f060193;

        public static final int transparent = 0x7f06019d;

        public static final int transparent40 = 0x7f06019e;

        public static final int white = 0x7f0601a2;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int alarm_background = 0x7f08005e;

        public static final int authorization_dialog_background = 0x7f08005f;

        public static final int bg_bisaixiangqing = 0x7f080071;

        public static final int bg_item_gongneng = 0x7f080077;

        public static final int blue_selector = 0x7f080078;

        public static final int bottom_click_selector = 0x7f08007c;

        public static final int bottom_line_color_2778ff_bg = 0x7f08007d;

        public static final int chart_setting_press = 0x7f080087;

        public static final int color_2778ff_r15_bg = 0x7f08008d;

        public static final int color_67a0ff_r22_bg = 0x7f08008e;

        public static final int color_c2778ff_r12_bg = 0x7f08008f;

        public static final int color_c2778ff_r4_bg = 0x7f080090;

        public static final int color_c2778ff_r8_bg = 0x7f080091;

        public static final int color_c2878ff_left_r16_bg = 0x7f080092;

        public static final int color_c2878ff_r10_bg = 0x7f080093;

        public static final int color_c2878ff_r20_bg = 0x7f080094;

        public static final int color_ccdeff_r13_bg = 0x7f080095;

        public static final int color_ce9e9e9_r8_bg = 0x7f080096;

        public static final int color_d23338_top_right_r6_bg = 0x7f080097;

        public static final int color_d3e3ff_bottom_r4_bg = 0x7f080098;

        public static final int color_ebf2ff_r2_bg = 0x7f08009c;

        public static final int color_f23aa3a_left_r16_bg = 0x7f08009e;

        public static final int color_f2f3f5_r21_bg = 0x7f08009f;

        public static final int color_f5e9ff_r2_bg = 0x7f0800a0;

        public static final int color_f6f6f6_r30_bg = 0x7f0800a4;

        public static final int color_f6f9ff_r22_bg = 0x7f0800a5;

        public static final int color_f7f8fc_r4_bg = 0x7f0800a6;

        public static final int color_fafafa_r18_bg = 0x7f0800a9;

        public static final int color_ff6f38_r30_bg = 0x7f0800ae;

        public static final int color_ffd03e_right_r16_bg = 0x7f0800b0;

        public static final int color_ffdbdb_r2_bg = 0x7f0800b2;

        public static final int color_ffdbdb_r4_bg = 0x7f0800b3;

        public static final int color_ffecec_r18_sff1b1b_bg = 0x7f0800b4;

        public static final int color_ffecec_r2_bg = 0x7f0800b5;

        public static final int color_fff2f2_r4_bg = 0x7f0800b6;

        public static final int color_fff3e6_r2_bg = 0x7f0800b7;

        public static final int color_fffae9_r4_bg = 0x7f0800b9;

        public static final int color_fffff_r10_bg = 0x7f0800ba;

        public static final int dav_bg = 0x7f080f81;

        public static final int dialog_line_bg = 0x7f0800c8;

        public static final int drag_bg = 0x7f0800c9;

        public static final int drag_btn = 0x7f0800ca;

        public static final int drag_btn_n = 0x7f0800cb;

        public static final int drag_seek_progress = 0x7f0800cc;

        public static final int drag_seek_thumb = 0x7f0800cd;

        public static final int ecf3ff_bottom_r8_bg = 0x7f0800cf;

        public static final int follow_ic_selector = 0x7f0800d1;

        public static final int home_tar_icon = 0x7f0800d3;

        public static final int home_tar_select_icon = 0x7f0800d4;

        public static final int ic_2chuan1 = 0x7f0800d5;

        public static final int ic_action_dock = 0x7f0800d6;

        public static final int ic_close = 0x7f0800dc;

        public static final int ic_home_five_icon = 0x7f0800e1;

        public static final int ic_home_four_icon = 0x7f0800e2;

        public static final int ic_home_home_icon = 0x7f0800e3;

        public static final int ic_home_one_icon = 0x7f0800e4;

        public static final int ic_home_two_icon = 0x7f0800e5;

        public static final int ic_weiguanzhu = 0x7f0800f1;

        public static final int ic_yiguanzhu = 0x7f0800f2;

        public static final int item_new_bg = 0x7f0800f3;

        public static final int layer_icon = 0x7f0800fa;

        public static final int line_bg_d5e5ff_f7f8fc_bg = 0x7f0800fb;

        public static final int line_bg_ffd262_ff6d00_bg = 0x7f0800fc;

        public static final int linear_ff6ff38_ffa04b_r21_bg = 0x7f0800fd;

        public static final int liner_ffa8a5_f92b27_r22_bg = 0x7f080100;

        public static final int loading_icon = 0x7f080101;

        public static final int login_edit_bg = 0x7f080102;

        public static final int main_item_score_bg = 0x7f080103;

        public static final int main_login_bg = 0x7f080104;

        public static final int mine_member_bg = 0x7f08010e;

        public static final int radius_16_white = 0x7f080127;

        public static final int radius_25_f0 = 0x7f080128;

        public static final int radius_3_143365 = 0x7f080129;

        public static final int radius_3_3f = 0x7f08012a;

        public static final int radius_3_white = 0x7f08012b;

        public static final int radius_78 = 0x7f08012c;

        public static final int radius_ed = 0x7f080138;

        public static final int radius_free_1 = 0x7f08013c;

        public static final int radius_loading_bg = 0x7f08013d;

        public static final int radius_r6_f23a3a = 0x7f08013f;

        public static final int remen_item_bg = 0x7f080142;

        public static final int saixuan_text_bg = 0x7f080143;

        public static final int shape_login = 0x7f08014a;

        public static final int shape_tab_indicator = 0x7f08014b;

        public static final int shape_user_content = 0x7f08014c;

        public static final int swtich_selector = 0x7f08014f;

        public static final int text_90_radius = 0x7f080151;

        public static final int top_gradient = 0x7f080159;

        public static final int tuijian_item_bg = 0x7f08015a;

        public static final int vip_status_tv_selector = 0x7f080169;

        public static final int white_f0_selector = 0x7f08016a;

        public static final int zisheng_bg = 0x7f080f82;
    }


    public static final class id {
        private id() {
        }

        public static final int accountPasswordLogin = 0x7f0a0057;

        public static final int add_img_2_talk = 0x7f0a0070;

        public static final int agree = 0x7f0a0071;

        public static final int agree_user_cb = 0x7f0a0072;

        public static final int ai_expert_desc_tv = 0x7f0a0073;

        public static final int ai_expert_header_iv = 0x7f0a0074;

        public static final int ai_expert_header_tag_iv = 0x7f0a0075;

        public static final int ai_expert_name_tv = 0x7f0a0076;

        public static final int ai_expert_price_tv = 0x7f0a0077;

        public static final int ai_expert_win_info_guest_name_tv = 0x7f0a0078;

        public static final int ai_expert_win_info_host_name_tv = 0x7f0a0079;

        public static final int ai_expert_win_info_one_tv = 0x7f0a007a;

        public static final int ai_expert_win_info_tv = 0x7f0a007b;

        public static final int ai_expert_win_info_tv2 = 0x7f0a007c;

        public static final int ai_expert_win_info_two_tv = 0x7f0a007d;

        public static final int ai_expert_win_lose_tv = 0x7f0a007e;

        public static final int ai_item_time_tv = 0x7f0a007f;

        public static final int all_match_ll = 0x7f0a0084;

        public static final int all_tools_ll = 0x7f0a0086;

        public static final int analysis_info_tv = 0x7f0a0088;

        public static final int app_name = 0x7f0a008f;

        public static final int away_header_iv = 0x7f0a00aa;

        public static final int away_name_tv = 0x7f0a00ab;

        public static final int banner_com_tv = 0x7f0a00ac;

        public static final int banner_match_time_tv = 0x7f0a00ae;

        public static final int bg_v = 0x7f0a00b6;

        public static final int btn_cancel = 0x7f0a00c3;

        public static final int cancel_tv = 0x7f0a0f85;

        public static final int calculator_recycler_view = 0x7f0a0f84;

        public static final int calculate_name_tv = 0x7f0a0f83;

        public static final int calculate_icon_iv = 0x7f0a0f82;

        public static final int calculate_content_tv = 0x7f0a0f81;

        public static final int buhongfan_iv = 0x7f0a0f80;

        public static final int chang_yong_tv = 0x7f0a00da;

        public static final int ckWebview = 0x7f0a00e3;

        public static final int code_tv = 0x7f0a00eb;

        public static final int color_ll = 0x7f0a00ed;

        public static final int commit_tv = 0x7f0a00ee;

        public static final int commonView = 0x7f0a00ef;

        public static final int content = 0x7f0a00f7;

        public static final int content_edit = 0x7f0a00f9;

        public static final int content_fl = 0x7f0a00fa;

        public static final int content_ll = 0x7f0a00fb;

        public static final int delete_iv = 0x7f0a010c;

        public static final int details_analysis_tv = 0x7f0a0114;

        public static final int dialog_img_close = 0x7f0a0116;

        public static final int dialog_text_download = 0x7f0a011b;

        public static final int drag_fl_content = 0x7f0a012b;

        public static final int drag_iv_block = 0x7f0a012c;

        public static final int drag_iv_cover = 0x7f0a012d;

        public static final int drag_sb = 0x7f0a012e;

        public static final int drag_tv_tips = 0x7f0a012f;

        public static final int drag_tv_tips2 = 0x7f0a0130;

        public static final int drag_v_flash = 0x7f0a0131;

        public static final int edit_content_tv = 0x7f0a0138;

        public static final int edit_current_count_tv = 0x7f0a0139;

        public static final int edit_mobile = 0x7f0a013a;

        public static final int edit_pwd = 0x7f0a013b;

        public static final int edit_total_count_tv = 0x7f0a013d;

        public static final int empty_search_tv = 0x7f0a0f86;

        public static final int expert_banner = 0x7f0a0147;

        public static final int expert_filter_ll = 0x7f0a0fb6;

        public static final int expert_play_type_tv = 0x7f0a0f90;

        public static final int expert_name_tv = 0x7f0a0f8f;

        public static final int expert_header_tag_iv = 0x7f0a0f8e;

        public static final int expert_header_iv = 0x7f0a0f8d;

        public static final int expert_follow_tv = 0x7f0a0f8c;

        public static final int expert_follow_name_tv = 0x7f0a0f8b;

        public static final int expert_follow_header_iv = 0x7f0a0f8a;

        public static final int expert_dialog_recycler_view = 0x7f0a0f89;

        public static final int expert_dialog_close_tv = 0x7f0a0f88;

        public static final int expert_content_tv = 0x7f0a0f87;

        public static final int expert_send_ll = 0x7f0a0148;

        public static final int expert_send_tv = 0x7f0a0149;

        public static final int expert_tabLayout = 0x7f0a014a;

        public static final int face_img = 0x7f0a014b;

        public static final int fenxi_count_ll = 0x7f0a014d;

        public static final int follow_expert_layout_tv = 0x7f0a0f91;

        public static final int follow_message_ll = 0x7f0a0158;

        public static final int follow_message_switch = 0x7f0a0159;

        public static final int follow_rl = 0x7f0a015a;

        public static final int follow_tv = 0x7f0a015b;

        public static final int forgot_pwd_tv = 0x7f0a015e;

        public static final int fragment_title_layout = 0x7f0a015f;

        public static final int get_code_tv = 0x7f0a0161;

        public static final int gotoLogin_tv = 0x7f0a0167;

        public static final int guest_header_iv = 0x7f0a0170;

        public static final int guest_jinqiu_tv = 0x7f0a0172;

        public static final int guest_percentage_tv = 0x7f0a0174;

        public static final int guest_shiqiu_tv = 0x7f0a0175;

        public static final int h5_webView = 0x7f0a0177;

        public static final int h5_webView_Layout = 0x7f0a0178;

        public static final int header_ll = 0x7f0a0183;

        public static final int history_search_wrap_view = 0x7f0a0f93;

        public static final int history_search_tv = 0x7f0a0f92;

        public static final int home_banner = 0x7f0a01be;

        public static final int host_header_iv = 0x7f0a01c3;

        public static final int host_jinqiu_tv = 0x7f0a01c5;

        public static final int host_name_tv = 0x7f0a01c6;

        public static final int host_percentage_tv = 0x7f0a01c7;

        public static final int host_shiqiu_tv = 0x7f0a01c8;

        public static final int html_webView = 0x7f0a01c9;

        public static final int huo_count_tv = 0x7f0a0f94;

        public static final int ic_close = 0x7f0a01ca;

        public static final int ic_follow_iv = 0x7f0a01cb;

        public static final int image_accounts = 0x7f0a01d2;

        public static final int image_view = 0x7f0a01d3;

        public static final int image_view_close = 0x7f0a01d4;

        public static final int info_header_recycler_view = 0x7f0a01d9;

        public static final int info_recycler_view = 0x7f0a01da;

        public static final int info_tab_five = 0x7f0a01db;

        public static final int info_tab_four = 0x7f0a01dc;

        public static final int info_tab_one = 0x7f0a01dd;

        public static final int info_tab_three = 0x7f0a01de;

        public static final int info_tab_two = 0x7f0a01df;

        public static final int info_view_pager = 0x7f0a01e0;

        public static final int input_clear_iv = 0x7f0a01e1;

        public static final int input_code_edit = 0x7f0a01e2;

        public static final int input_phone_edit = 0x7f0a01e3;

        public static final int input_pwd2_edit = 0x7f0a01e4;

        public static final int input_pwd_edit = 0x7f0a01e5;

        public static final int intelligence_count_tv = 0x7f0a01e6;

        public static final int intelligence_item_time_tv = 0x7f0a01e7;

        public static final int issue_date = 0x7f0a01ea;

        public static final int issue_week = 0x7f0a01eb;

        public static final int item_content_ll = 0x7f0a01f1;

        public static final int item_expert_count_tv = 0x7f0a0f96;

        public static final int item_expert_count_iv = 0x7f0a0f95;

        public static final int item_grid_content = 0x7f0a01f4;

        public static final int item_grid_logo = 0x7f0a01f5;

        public static final int item_grid_title = 0x7f0a01f6;

        public static final int item_guest_header_iv = 0x7f0a01f7;

        public static final int item_guest_login_iv = 0x7f0a0f97;

        public static final int item_guest_name_tv = 0x7f0a01f8;

        public static final int item_guest_score_tv = 0x7f0a01f9;

        public static final int item_host_header_iv = 0x7f0a01fb;

        public static final int item_host_login_iv = 0x7f0a0f98;

        public static final int item_host_name_tv = 0x7f0a01fc;

        public static final int item_host_score_tv = 0x7f0a01fd;

        public static final int item_img = 0x7f0a01fe;

        public static final int item_list_view = 0x7f0a0201;

        public static final int item_ll = 0x7f0a0202;

        public static final int item_settings_ll = 0x7f0a0208;

        public static final int item_status_tv = 0x7f0a0209;

        public static final int item_text_content = 0x7f0a020a;

        public static final int item_time_tv = 0x7f0a0f99;

        public static final int item_title_tv = 0x7f0a020d;

        public static final int item_view_ll = 0x7f0a0210;

        public static final int jc_item_content_tv = 0x7f0a0219;

        public static final int jc_item_index_tv = 0x7f0a021a;

        public static final int jc_recycler_view = 0x7f0a021c;

        public static final int jinqiu_ll = 0x7f0a022f;

        public static final int join_tv = 0x7f0a0230;

        public static final int layout_img_list = 0x7f0a023f;

        public static final int layout_item_grid = 0x7f0a0240;

        public static final int layout_item_issue = 0x7f0a0241;

        public static final int layout_return = 0x7f0a0246;

        public static final int layout_title_ll = 0x7f0a0247;

        public static final int layout_vip_desc_reform = 0x7f0a0248;

        public static final int lian_hong_ll = 0x7f0a024d;

        public static final int lian_hong_tv = 0x7f0a024e;

        public static final int listview_item_image = 0x7f0a025d;

        public static final int listview_item_line_one = 0x7f0a025e;

        public static final int loading_iv = 0x7f0a02ad;

        public static final int loge_iv = 0x7f0a02af;

        public static final int login_btn = 0x7f0a02b0;

        public static final int logout = 0x7f0a02b1;

        public static final int logout_commit = 0x7f0a02b2;

        public static final int lv_devices = 0x7f0a02bc;

        public static final int main_expert_match_recycler_view = 0x7f0a02bd;

        public static final int main_expert_recycler_view = 0x7f0a02be;

        public static final int main_login_layout = 0x7f0a02bf;

        public static final int main_view_pager = 0x7f0a02c0;

        public static final int match_center_tv = 0x7f0a02ca;

        public static final int match_constraint = 0x7f0a02ce;

        public static final int match_guest_logo_iv = 0x7f0a02d8;

        public static final int match_guest_name_tv = 0x7f0a02d9;

        public static final int match_host_logo_iv = 0x7f0a02e0;

        public static final int match_host_name_tv = 0x7f0a02e1;

        public static final int match_info_ll = 0x7f0a02e5;

        public static final int match_info_tv = 0x7f0a0f9a;

        public static final int match_issue_tv = 0x7f0a02e6;

        public static final int match_list_recycler_view = 0x7f0a02ec;

        public static final int match_ll = 0x7f0a0f9b;

        public static final int match_rank_tv = 0x7f0a02f7;

        public static final int match_type_ll = 0x7f0a0fb5;

        public static final int match_type_jinzu_tv = 0x7f0a0f9e;

        public static final int match_type_danchang_tv = 0x7f0a0f9d;

        public static final int match_show_count_tv = 0x7f0a0f9c;

        public static final int message_active_tv = 0x7f0a0311;

        public static final int message_content_ll = 0x7f0a0313;

        public static final int message_cotent_tv = 0x7f0a0314;

        public static final int message_follow_tag = 0x7f0a0315;

        public static final int message_number_tv = 0x7f0a0316;

        public static final int message_settings = 0x7f0a0317;

        public static final int message_subscribe_tag = 0x7f0a0318;

        public static final int message_time_tv = 0x7f0a0319;

        public static final int message_title_tv = 0x7f0a031a;

        public static final int message_view_pager = 0x7f0a031b;

        public static final int message_warn_ll = 0x7f0a031c;

        public static final int message_zhenlei_tag = 0x7f0a031d;

        public static final int mine_member_tv = 0x7f0a031f;

        public static final int ming_zhong_ll = 0x7f0a0320;

        public static final int ming_zhong_tv = 0x7f0a0321;

        public static final int mipushTextView = 0x7f0a0323;

        public static final int mohu_iv = 0x7f0a0324;

        public static final int moni_tv = 0x7f0a0325;

        public static final int msg_count_tv = 0x7f0a0f9f;

        public static final int msgVerificationLogin = 0x7f0a032e;

        public static final int navigation = 0x7f0a0346;

        public static final int navigation_home_five = 0x7f0a0348;

        public static final int navigation_home_four = 0x7f0a0349;

        public static final int navigation_home_one = 0x7f0a034a;

        public static final int navigation_home_three = 0x7f0a034b;

        public static final int navigation_home_two = 0x7f0a034c;

        public static final int nested_scroll_view = 0x7f0a034d;

        public static final int network_error1 = 0x7f0a034f;

        public static final int network_error2 = 0x7f0a0350;

        public static final int network_state = 0x7f0a0351;

        public static final int new_message_banner = 0x7f0a0355;

        public static final int new_tab_iv = 0x7f0a0356;

        public static final int new_time_tv = 0x7f0a0357;

        public static final int next_btn = 0x7f0a0358;

        public static final int number_progress = 0x7f0a0363;

        public static final int other_recycle_user = 0x7f0a0373;

        public static final int package_weight = 0x7f0a0376;

        public static final int pai_hang_ll = 0x7f0a0378;

        public static final int phone_tv = 0x7f0a0384;

        public static final int privacy_policy = 0x7f0a0392;

        public static final int push_message_ll = 0x7f0a0398;

        public static final int push_message_switch = 0x7f0a0399;

        public static final int qiu_iv = 0x7f0a039a;

        public static final int radar_chart = 0x7f0a039b;

        public static final int rank_icon = 0x7f0a039e;

        public static final int rank_info_tv = 0x7f0a039f;

        public static final int rank_jinzhong_tv = 0x7f0a03a0;

        public static final int rank_lianhong_count_tv = 0x7f0a0fa0;

        public static final int rank_lianhong_tv = 0x7f0a03a1;

        public static final int rank_name_tv = 0x7f0a03a2;

        public static final int re_match_recycler_view = 0x7f0a03a4;

        public static final int read_iv = 0x7f0a03a5;

        public static final int recycle_user = 0x7f0a03a9;

        public static final int recycler_view = 0x7f0a03ac;

        public static final int refresh = 0x7f0a03af;

        public static final int reg_btn_commit = 0x7f0a03b0;

        public static final int reg_edit_setName = 0x7f0a03b1;

        public static final int reg_text_skip = 0x7f0a03b2;

        public static final int register_btn = 0x7f0a03b3;

        public static final int remeng_tools_ll = 0x7f0a0fac;

        public static final int remen_tools_recycler_view = 0x7f0a0fab;

        public static final int remen_tools_name_tv = 0x7f0a0faa;

        public static final int remen_tools_info_tv = 0x7f0a0fa9;

        public static final int remen_tools_icon_iv = 0x7f0a0fa8;

        public static final int remen_tools_content_tv = 0x7f0a0fa7;

        public static final int remen_sub_ll = 0x7f0a0fa6;

        public static final int remen_sub_banner = 0x7f0a0fa5;

        public static final int remen_other_ll = 0x7f0a0fa4;

        public static final int remen_other_banner = 0x7f0a0fa3;

        public static final int remen_expert_recycler_view = 0x7f0a0fa2;

        public static final int remen_expert_more_tv = 0x7f0a0fa1;

        public static final int remeng_tv = 0x7f0a03b4;

        public static final int ren_shu_ll = 0x7f0a03b5;

        public static final int ren_shu_tv = 0x7f0a03b6;

        public static final int renmen_match_banner = 0x7f0a0fad;

        public static final int scrollView = 0x7f0a03cb;

        public static final int search_recycler_view = 0x7f0a0fb0;

        public static final int search_ll = 0x7f0a0faf;

        public static final int search_edit_tv = 0x7f0a0fae;

        public static final int select_phone_iv = 0x7f0a03da;

        public static final int setting_iv = 0x7f0a03de;

        public static final int setting_nickname_tv = 0x7f0a03df;

        public static final int setting_update_text = 0x7f0a03e0;

        public static final int share_image_tv = 0x7f0a03e5;

        public static final int share_url_tv = 0x7f0a03e6;

        public static final int smartRefreshLayout = 0x7f0a03f3;

        public static final int statistics_left_iv = 0x7f0a0411;

        public static final int statistics_recycler_view = 0x7f0a0412;

        public static final int statistics_right_iv = 0x7f0a0413;

        public static final int status_bar_sign = 0x7f0a0415;

        public static final int subscribe_message_ll = 0x7f0a041b;

        public static final int subscribe_message_switch = 0x7f0a041c;

        public static final int subscribe_rl = 0x7f0a041d;

        public static final int subscribe_tv = 0x7f0a041e;

        public static final int tar_bottom_tv = 0x7f0a0fb3;

        public static final int tar_bottom_iv = 0x7f0a0fb2;

        public static final int tab_ll = 0x7f0a0fb1;

        public static final int tabLayout = 0x7f0a0423;

        public static final int text_albums = 0x7f0a0445;

        public static final int text_cancel = 0x7f0a0446;

        public static final int text_photo = 0x7f0a044c;

        public static final int text_progress = 0x7f0a0450;

        public static final int text_quit_login = 0x7f0a0451;

        public static final int text_title = 0x7f0a0455;

        public static final int title = 0x7f0a045c;

        public static final int title_back_iv = 0x7f0a045e;

        public static final int title_name = 0x7f0a0460;

        public static final int title_text2 = 0x7f0a0465;

        public static final int tools_arrow_iv = 0x7f0a046b;

        public static final int tools_count_tv = 0x7f0a046c;

        public static final int tools_free_tv = 0x7f0a046d;

        public static final int tools_info_tv = 0x7f0a046e;

        public static final int tools_iv = 0x7f0a046f;

        public static final int tools_member_ll = 0x7f0a0470;

        public static final int tools_name_tv = 0x7f0a0471;

        public static final int tools_recycler_view = 0x7f0a0472;

        public static final int top_ll_back = 0x7f0a0476;

        public static final int top_ll_close = 0x7f0a0477;

        public static final int top_return_white = 0x7f0a0478;

        public static final int tv = 0x7f0a0fb4;

        public static final int tv_text = 0x7f0a048a;

        public static final int un_agree = 0x7f0a04b6;

        public static final int user2login = 0x7f0a04c6;

        public static final int user_agreement = 0x7f0a04c7;

        public static final int user_info_header_iv = 0x7f0a04c8;

        public static final int user_info_header_logo_ll = 0x7f0a04c9;

        public static final int user_info_nick_name_ll = 0x7f0a04ca;

        public static final int user_info_nick_name_tv = 0x7f0a04cb;

        public static final int user_info_sign_ll = 0x7f0a04cc;

        public static final int user_info_sign_name_tv = 0x7f0a04cd;

        public static final int user_login_ll = 0x7f0a04ce;

        public static final int user_useryeyi_tv = 0x7f0a04cf;

        public static final int username_tv = 0x7f0a04d0;

        public static final int version = 0x7f0a04d1;

        public static final int version_number = 0x7f0a04d2;

        public static final int version_type = 0x7f0a04d3;

        public static final int view_pager = 0x7f0a04d7;

        public static final int vip_info_tv = 0x7f0a04db;

        public static final int vip_statue_bg_iv = 0x7f0a04dc;

        public static final int vip_statue_tv = 0x7f0a04dd;

        public static final int vip_time_tv = 0x7f0a04de;

        public static final int vtc_tv = 0x7f0a04e0;

        public static final int web_view = 0x7f0a04ea;

        public static final int welcome_skip = 0x7f0a1100;

        public static final int weixin_name_tv = 0x7f0a04ec;

        public static final int wran_info_tv = 0x7f0a04f0;

        public static final int yin_li_ll = 0x7f0a04f7;

        public static final int yin_li_tv = 0x7f0a04f8;

        public static final int zhanlei_message_ll = 0x7f0a04f9;

        public static final int zhanlei_message_switch = 0x7f0a04fa;

        public static final int zhanlei_rl = 0x7f0a04fb;

        public static final int zhanlei_tv = 0x7f0a04fc;

        public static final int zhuangjia_tv = 0x7f0a04fd;
        public static final int switch_accounts_container_view = 0x7f0a0f40;
        public static final int find_pwd_phone = 0x7f0a0f41;
        public static final int find_pwd_verify = 0x7f0a0f42;
        public static final int findPwd_btn_auth = 0x7f0a0f43;
        public static final int find_pwd_pwd = 0x7f0a0f44;
        public static final int find_pwd_pwd_two = 0x7f0a0f45;
        public static final int find_pwd_commit = 0x7f0a0f46;
        public static final int switch_accounts_recycler_view = 0x7f0a0f47;
        public static final int title_layout = 0x7f0a0f48;
        public static final int add_account_ll = 0x7f0a0f49;

        public static final int user_header_iv = 0x7f0a0f4a;
        public static final int user_name_tv = 0x7f0a0f4b;
        public static final int user_status_tv = 0x7f0a0f4c;
        public static final int user_status2_tv = 0x7f0a0f4d;
        public static final int more_iv = 0x7f0a0f4e;
        public static final int member_change_pwd_layout = 0x7f0a0f4f;
        public static final int change_pwd_edit_old = 0x7f0a0f50;
        public static final int change_pwd_edit_new = 0x7f0a0f51;
        public static final int edit_new = 0x7f0a0f52;
        public static final int change_pwd_commit = 0x7f0a0f53;
        public static final int goto_setting_pwd_commit = 0x7f0a0f54;

        public static final int title_right_tv = 0x7f0a0463;

    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_4_pay = 0x7f0d001c;

        public static final int activity_edit_sign_info = 0x7f0d001d;

        public static final int activity_edit_user_info = 0x7f0d001e;

        public static final int activity_expert_search = 0x7f0d0f80;

        public static final int activity_h5_no_title = 0x7f0d0021;

        public static final int activity_html_data = 0x7f0d0022;

        public static final int activity_intelligence = 0x7f0d0026;

        public static final int activity_logout = 0x7f0d0027;

        public static final int activity_main = 0x7f0d0028;

        public static final int activity_match_deatils_h5_no_title = 0x7f0d0029;

        public static final int activity_message_settings = 0x7f0d002b;

        public static final int activity_mine_order = 0x7f0d002c;

        public static final int activity_mipush = 0x7f0d002d;

        public static final int activity_my_message = 0x7f0d002e;

        public static final int activity_new_login = 0x7f0d002f;

        public static final int activity_register = 0x7f0d0032;

        public static final int activity_set_name = 0x7f0d0034;

        public static final int activity_setting = 0x7f0d0035;

        public static final int activity_setting_pwd = 0x7f0d0036;

        public static final int activity_screen_h5_no_title = 0x7f0d0f00;

        public static final int activity_share = 0x7f0d0037;

        public static final int activity_suggest = 0x7f0d0038;

        public static final int activity_tp = 0x7f0d003a;

        public static final int activity_user_info = 0x7f0d003b;

        public static final int activity_welcome = 0x7f0d003d;

        public static final int activity_wx_entry = 0x7f0d003e;

        public static final int activity_wxentry = 0x7f0d003f;

        public static final int ai_header_layout = 0x7f0d0043;

        public static final int analysis_layout = 0x7f0d0045;

        public static final int check_code_dialog_layout = 0x7f0d004b;

        public static final int devices_items = 0x7f0d005c;

        public static final int dialog_expert_follow = 0x7f0d0f81;

        public static final int dialog_loading = 0x7f0d0068;

        public static final int dialog_modify_image = 0x7f0d006a;

        public static final int dialog_update = 0x7f0d006b;

        public static final int drag_view = 0x7f0d006c;

        public static final int expert_banner_item = 0x7f0d006d;

        public static final int follow_warn_layout = 0x7f0d0f82;

        public static final int fragment_ai_interpret = 0x7f0d006f;

        public static final int fragment_calculator = 0x7f0d0f83;

        public static final int fragment_code_login = 0x7f0d0071;

        public static final int fragment_expert_chich = 0x7f0d0f85;

        public static final int fragment_community = 0x7f0d0f84;

        public static final int fragment_info = 0x7f0d0072;

        public static final int fragment_intelligence = 0x7f0d0073;

        public static final int fragment_main = 0x7f0d0074;

        public static final int fragment_message = 0x7f0d0076;

        public static final int fragment_mine = 0x7f0d0077;

        public static final int fragment_model = 0x7f0d0f86;

        public static final int fragment_pwd_login = 0x7f0d0078;

        public static final int fragment_square = 0x7f0d0f88;

        public static final int fragment_remen = 0x7f0d0f87;

        public static final int hot_expert_item_layout = 0x7f0d007e;

        public static final int intelligence_header_item_layout = 0x7f0d0081;

        public static final int item_ai_layout = 0x7f0d0082;

        public static final int item_history_search = 0x7f0d0f8c;

        public static final int item_expert_search = 0x7f0d0f8b;

        public static final int item_expert_follow_layout = 0x7f0d0f8a;

        public static final int item_calculate_layout = 0x7f0d0f89;

        public static final int item_home_gird_view = 0x7f0d0085;

        public static final int item_issue_date = 0x7f0d0087;

        public static final int item_list = 0x7f0d0088;

        public static final int item_renmen_tools_layout = 0x7f0d0f8d;

        public static final int item_user_content = 0x7f0d0091;

        public static final int item_user_name = 0x7f0d0092;

        public static final int jc_item_layout = 0x7f0d0093;

        public static final int layout_arrow_return_white = 0x7f0d0098;

        public static final int layout_image_view = 0x7f0d009a;

        public static final int layout_image_view_edit = 0x7f0d009b;

        public static final int layout_title_2 = 0x7f0d00aa;

        public static final int layout_top_gradient = 0x7f0d00ab;

        public static final int layout_user_top_unlogin = 0x7f0d00ac;

        public static final int main_item4_type_layout = 0x7f0d0f8e;

        public static final int main_item_expert_match_layout = 0x7f0d00af;

        public static final int main_match_item_score = 0x7f0d00b0;

        public static final int main_rank_item_layout = 0x7f0d00b1;

        public static final int match_main_banner_item = 0x7f0d0f90;

        public static final int match_banner_item = 0x7f0d0f8f;

        public static final int message_item_layout = 0x7f0d00b4;

        public static final int other_login_layout = 0x7f0d00e2;

        public static final int reigister_wran_dialog_layout = 0x7f0d00e6;

        public static final int renmen_match_layout = 0x7f0d0f91;

        public static final int show_agreement_layout = 0x7f0d00ef;

        public static final int statistics_view = 0x7f0d00f4;

        public static final int tar_bottom_layout = 0x7f0d0f92;

        public static final int tools_item_layout = 0x7f0d0106;

        public static final int update_progress_layout = 0x7f0d0109;

        public static final int vtitle_banner_cell = 0x7f0d010d;
        public static final int fragment_code_login_layout = 0x7f0d0f40;
        public static final int activity_found_pwd = 0x7f0d0f41;
        public static final int activity_modify_pwd = 0x7f0d0f42;
        public static final int fragment_switch_accounts = 0x7f0d0f43;
        public static final int switch_account_item_layout = 0x7f0d0f44;
        public static final int switch_account_mini_item_layout = 0x7f0d0f45;
    }


    public static final class menu {
        private menu() {
        }

        public static final int navigation = 0x7f0e0002;
    }


    public static final class mipmap {
        private mipmap() {
        }

        public static final int ai1 = 0x7f0f0000;

        public static final int ai2 = 0x7f0f0001;

        public static final int arrow_down_gray = 0x7f0f0003;

        public static final int arrow_right = 0x7f0f0004;

        public static final int attitude = 0x7f0f0005;

        public static final int back_relax_train = 0x7f0f0006;

        public static final int btn_fufeianniu = 0x7f0f0007;

        public static final int btn_weikaitong = 0x7f0f0008;

        public static final int btn_yikaitong = 0x7f0f0009;

        public static final int close_black = 0x7f0f000c;

        public static final int close_icon = 0x7f0f000d;

        public static final int correct_icon = 0x7f0f000e;

        public static final int detail = 0x7f0f000f;

        public static final int dsj = 0x7f0f0010;

        public static final int footprint = 0x7f0f0014;

        public static final int head_portrait = 0x7f0f0017;

        public static final int home01 = 0x7f0f0018;

        public static final int home02 = 0x7f0f0019;

        public static final int huiyuan = 0x7f0f001a;

        public static final int hwrc = 0x7f0f001b;

        public static final int ic_ai_off = 0x7f0f001c;

        public static final int ic_ai_on = 0x7f0f001d;

        public static final int ic_blue_in = 0x7f0f001e;

        public static final int ic_close = 0x7f0f001f;

        public static final int ic_del = 0x7f0f0020;

        public static final int ic_erchuanyi = 0x7f0f0021;

        public static final int ic_fabu = 0x7f0f0022;

        public static final int ic_fankuiyijian = 0x7f0f0023;

        public static final int ic_fenxianghaoyou = 0x7f0f0024;

        public static final int ic_fuzhilianjie = 0x7f0f0025;

        public static final int ic_gongju_off = 0x7f0f0026;

        public static final int ic_gongju_on = 0x7f0f0027;

        public static final int ic_guan = 0x7f0f0028;

        public static final int ic_guangbo = 0x7f0f002a;

        public static final int ic_haiwai = 0x7f0f002c;

        public static final int ic_haiwaiyuce = 0x7f0f002d;

        public static final int ic_in = 0x7f0f002e;

        public static final int ic_kai = 0x7f0f002f;

        public static final int ic_launcher = 0x7f0f0031;

        public static final int ic_launcher_round = 0x7f0f0032;

        public static final int ic_niubao = 0x7f0f0033;

        public static final int ic_niuniujieqiu = 0x7f0f0034;

        public static final int ic_pengyouquan = 0x7f0f0035;

        public static final int ic_person_off = 0x7f0f0036;

        public static final int ic_person_on = 0x7f0f0037;

        public static final int ic_qingbao = 0x7f0f0038;

        public static final int ic_qingbaozhan = 0x7f0f0039;

        public static final int ic_remen = 0x7f0f003a;

        public static final int ic_renqi = 0x7f0f003d;

        public static final int ic_saiqianshuju = 0x7f0f003f;

        public static final int ic_saishi = 0x7f0f0040;

        public static final int ic_saishiyuce = 0x7f0f0042;

        public static final int ic_shaixuan = 0x7f0f0043;

        public static final int ic_shangxin = 0x7f0f0045;

        public static final int ic_shezhi = 0x7f0f0046;

        public static final int ic_shouru = 0x7f0f0047;

        public static final int ic_shouye_off = 0x7f0f0048;

        public static final int ic_shouye_on = 0x7f0f0049;

        public static final int ic_shuju = 0x7f0f004a;

        public static final int ic_shujuyanjiu = 0x7f0f004b;

        public static final int ic_tuijian = 0x7f0f004c;

        public static final int ic_weiguanzhu = 0x7f0f004d;

        public static final int ic_wodedingdan = 0x7f0f004f;

        public static final int ic_wodeguanzhu = 0x7f0f0050;

        public static final int ic_wodexiaoxi = 0x7f0f0051;

        public static final int ic_xuanzeriqi = 0x7f0f0052;

        public static final int ic_yiguanzhu = 0x7f0f0053;

        public static final int ic_yijianqingchu = 0x7f0f0054;

        public static final int ic_zhuanjiahao = 0x7f0f0057;

        public static final int icon_back = 0x7f0f0058;

        public static final int icon_buy_intellgent = 0x7f0f005a;

        public static final int icon_close = 0x7f0f005d;

        public static final int icon_closed = 0x7f0f005e;

        public static final int icon_day_login = 0x7f0f005f;

        public static final int icon_delete1 = 0x7f0f0060;

        public static final int icon_found_new_version2 = 0x7f0f0062;

        public static final int icon_in = 0x7f0f0063;

        public static final int icon_integral_prize = 0x7f0f0064;

        public static final int icon_integral_record = 0x7f0f0065;

        public static final int icon_lj = 0x7f0f0066;

        public static final int icon_return_white = 0x7f0f006d;

        public static final int icon_setting = 0x7f0f006e;

        public static final int icon_sign2integral = 0x7f0f006f;

        public static final int icon_tjy = 0x7f0f0070;

        public static final int icon_turntable = 0x7f0f0071;

        public static final int image_show_tv = 0x7f0f0073;

        public static final int integral = 0x7f0f0074;

        public static final int jiantou_reb = 0x7f0f0077;

        public static final int jiantou_two = 0x7f0f0078;

        public static final int lstz = 0x7f0f0079;

        public static final int main_icon_error_data = 0x7f0f007a;

        public static final int main_item_bg_icon = 0x7f0f007b;

        public static final int mall = 0x7f0f007c;

        public static final int member = 0x7f0f007d;

        public static final int mine_feedback_icon = 0x7f0f007e;

        public static final int mine_order_icon = 0x7f0f007f;

        public static final int mine_right_arrow = 0x7f0f0080;

        public static final int mine_settings_icon = 0x7f0f0081;

        public static final int mine_share_icon = 0x7f0f0082;

        public static final int my_bg = 0x7f0f0083;

        public static final int nncp = 0x7f0f0084;

        public static final int piaohong = 0x7f0f0085;

        public static final int pic_dashujufenxi = 0x7f0f0086;

        public static final int pic_haiwaiyuce = 0x7f0f0087;

        public static final int pic_huiyuan = 0x7f0f0088;

        public static final int pic_morentoux = 0x7f0f0089;

        public static final int pic_niuniujieqiu = 0x7f0f008a;

        public static final int pic_qianhai = 0x7f0f008b;

        public static final int pic_qingbaozhan = 0x7f0f008c;

        public static final int pic_saishiyuce = 0x7f0f008e;

        public static final int pic_shujuban = 0x7f0f008f;

        public static final int pic_touxiangkuang_dav = 0x7f0f0090;

        public static final int pic_touxiangkuang_zishen = 0x7f0f0091;

        public static final int pic_zuqiuqingbao = 0x7f0f0092;

        public static final int picture = 0x7f0f0093;

        public static final int qianhai_denglutiao = 0x7f0f0094;

        public static final int qiuqiu = 0x7f0f0095;

        public static final int set = 0x7f0f0096;

        public static final int ssyc = 0x7f0f0098;

        public static final int start_page = 0x7f0f0099;

        public static final int title_bottom_line_icon = 0x7f0f009b;

        public static final int tool_icon_1 = 0x7f0f009c;

        public static final int tool_icon_2 = 0x7f0f009d;

        public static final int wode01 = 0x7f0f009e;

        public static final int wode02 = 0x7f0f009f;
    }


    public static final class raw {
        private raw() {
        }

        public static final int umeng_push_notification_default_sound = 0x7f110002;
    }


    public static final class string {
        private string() {
        }

        public static final int TENCENT_CAPTCHA = 0x7f120000;

        public static final int accountPasswordLogin = 0x7f12001c;

        public static final int app_name = 0x7f12001e;

        public static final int cancel = 0x7f120028;

        public static final int channel = 0x7f120029;

        public static final int commit = 0x7f120030;

        public static final int copy_link = 0x7f120032;

        public static final int custom_login = 0x7f120033;

        public static final int default_channel = 0x7f120034;

        public static final int downLoadingApk = 0x7f120037;

        public static final int downloadNow = 0x7f120038;

        public static final int error_webView = 0x7f12003a;

        public static final int hello_blank_fragment = 0x7f12004e;

        public static final int loading = 0x7f12008a;

        public static final int login_now = 0x7f12008b;

        public static final int msgVerificationLogin = 0x7f120095;

        public static final int network_error = 0x7f1200b9;

        public static final int network_error2 = 0x7f1200ba;

        public static final int network_state = 0x7f1200bb;

        public static final int noData = 0x7f1200bd;

        public static final int pay_title = 0x7f1200c8;

        public static final int privacy_dialog_2 = 0x7f1200cb;

        public static final int privacy_protocol = 0x7f1200cc;

        public static final int quitLogin = 0x7f1200d0;

        public static final int refresh_data = 0x7f1200d4;

        public static final int register_edit_explain = 0x7f1200d5;

        public static final int register_name_explain = 0x7f1200d6;

        public static final int selectedText = 0x7f1200d9;

        public static final int skip = 0x7f1200dd;

        public static final int suggest_content_hint = 0x7f1200f2;

        public static final int suggest_privacy = 0x7f1200f4;

        public static final int title_index = 0x7f1200fa;

        public static final int title_user = 0x7f1200fb;

        public static final int unConnect = 0x7f120104;

        public static final int user_protocol = 0x7f120105;

        public static final int vip_extend = 0x7f120106;

        public static final int welcome2yq = 0x7f120108;
    }


    public static final class style {
        private style() {
        }

        public static final int Dialog = 0x7f1300dd;

        public static final int MyCheckBox = 0x7f1300eb;

        public static final int MyEditText = 0x7f1300ec;

        public static final int SexDialog = 0x7f13010c;

        public static final int Theme_EasyBall = 0x7f1301ce;
    }


    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 0x7f150000;

        public static final int network_security_config = 0x7f150001;
    }
}
