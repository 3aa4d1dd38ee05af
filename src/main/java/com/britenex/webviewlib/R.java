package com.britenex.webviewlib;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int radius_r22_f2f3f5 = 2131231038;

        private drawable() {
        }
    }

    public static final class id {
        public static final int close = 2131362024;
        public static final int layout_error_view = 2131362365;
        public static final int layout_net_error = 2131362372;
        public static final int net_error_return = 2131362638;
        public static final int share_2_copy_link = 2131362787;
        public static final int share_friends = 2131362788;
        public static final int share_weixin = 2131362791;
        public static final int web_view = 2131363050;
        public static final int web_view_container = 2131363051;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_primitive_web_view = 2131558449;
        public static final int activity_web_view = 2131558460;
        public static final int fragment_web_view = 2131558524;
        public static final int layout_error = 2131558553;
        public static final int layout_net_error = 2131558560;
        public static final int share_dialog = 2131558638;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_fuzhilianjie = 2131689509;
        public static final int ic_pengyouquan = 2131689525;
        public static final int ic_weixin = 2131689550;
        public static final int icon_back = 2131689560;
        public static final int icon_no_data = 2131689580;
        public static final int icon_wx = 2131689586;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int copy_link = 2131886130;
        public static final int error_webView = 2131886138;
        public static final int return_to_main = 2131886295;
        public static final int share_WX = 2131886298;
        public static final int unConnect = 2131886340;

        private string() {
        }
    }
}
