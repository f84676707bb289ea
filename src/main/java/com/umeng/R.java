package com.umeng;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int umeng_socialize_follow = 2131297042;
        public static final int umeng_socialize_follow_check = 2131297043;
        public static final int umeng_socialize_share_bottom_area = 2131297044;
        public static final int umeng_socialize_share_edittext = 2131297045;
        public static final int umeng_image_edge = 2131297039;

        public static final int progress_bar_parent = 2131296749;
        public static final int umeng_share_icon = 2131297041;
        public static final int umeng_back = 2131297037;
        public static final int umeng_del = 2131297038;
        public static final int umeng_web_title = 2131297050;
        public static final int umeng_socialize_titlebar = 2131297048;
        public static final int root = 2131296761;
        public static final int socialize_image_view = 2131296806;
        public static final int socialize_text_view = 2131296807;
        public static final int webView = 2131297072;
        public static final int umeng_share_btn = 2131297040;
        public static final int umeng_socialize_share_word_num = 2131297047;
        public static final int umeng_socialize_share_titlebar = 2131297046;
        public static final int umeng_title = 2131297049;


    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_edit_bg=2131231103;
        public static final int umeng_socialize_menu_default = 2131231105;
        public static final int umeng_socialize_copyurl = 2131231101;
        public static final int umeng_socialize_copy = 2131231100;
        public static final int umeng_socialize_share_web = 2131231111;
        public static final int umeng_socialize_share_music = 2131231109;
        public static final int umeng_socialize_share_video = 2131231110;
        public static final int umeng_socialize_back_icon = 2131231098;
        public static final int umeng_socialize_btn_bg = 2131231099;
        public static final int umeng_socialize_delete = 2131231102;
        public static final int umeng_socialize_more = 2131231106;


    }

    public static final class layout {
        private layout() {
        }

        public static final int umeng_socialize_oauth_dialog = 2131493139;
        public static final int umeng_socialize_share=2131493140;
        public static final int socialize_share_menu_item=2131493123;
    }

    public static final class string {
        private string() {
        }
        public static final int umeng_socialize_sharetodouban = 2131689608;
        public static final int umeng_socialize_sharetolinkin = 2131689609;
        public static final int umeng_socialize_sharetorenren = 2131689610;
        public static final int umeng_socialize_sharetosina = 2131689611;
        public static final int umeng_socialize_sharetotencent = 2131689612;
        public static final int umeng_socialize_sharetotwitter = 2131689613;
        public static final int app_name = 2131689500;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2131755480;
        public static final int umeng_socialize_popup_dialog = 2131755715;
    }
}
