package com.melmetor.elvatix;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int anim_merge_dialog_enter = 2130771980;
        public static int anim_merge_dialog_exit = 2130771981;

        private anim() {
        }
    }

    public static final class drawable {
        public static int merge_abc_list_selector_holo_light = 2131099827;
        public static int merge_abc_list_selector_holo_light_ba_yellow = 2131099828;
        public static int merge_abc_list_selector_white = 2131099829;
        public static int merge_all_dialog_background = 2131099830;
        public static int merge_authentication_ok = 2131099831;
        public static int merge_button_splash_agreement = 2131099832;
        public static int merge_dr_loading_anim = 2131099833;
        public static int merge_dr_toolbar_shadow = 2131099834;
        public static int merge_en = 2131099835;
        public static int merge_ic_back_trl = 2131099836;
        public static int merge_ic_guanbi = 2131099837;
        public static int merge_ic_guangbi = 2131099838;
        public static int merge_ic_qianwang = 2131099839;
        public static int merge_ic_weixin = 2131099840;
        public static int merge_ic_xuanze = 2131099841;
        public static int merge_ic_yinlian = 2131099842;
        public static int merge_ic_zhifubao = 2131099843;
        public static int merge_progress_1 = 2131099844;
        public static int merge_progress_10 = 2131099845;
        public static int merge_progress_11 = 2131099846;
        public static int merge_progress_12 = 2131099847;
        public static int merge_progress_2 = 2131099848;
        public static int merge_progress_3 = 2131099849;
        public static int merge_progress_4 = 2131099850;
        public static int merge_progress_5 = 2131099851;
        public static int merge_progress_6 = 2131099852;
        public static int merge_progress_7 = 2131099853;
        public static int merge_progress_8 = 2131099854;
        public static int merge_progress_9 = 2131099855;
        public static int merge_shape_loading = 2131099856;
        public static int merge_shape_loading2 = 2131099857;
        public static int merge_shape_radius10_blue = 2131099858;
        public static int merge_shape_radius10_e5e5e5 = 2131099859;
        public static int merge_shape_radius10_white = 2131099860;
        public static int merge_splash_security = 2131099861;
        public static int splash_loading_svg = 2131099888;

        private drawable() {
        }
    }

    public static final class id {
        public static int addressTracerouteText = 2131165212;
        public static int borderTracerouteTextView = 2131165219;
        public static int bt_login_create = 2131165234;
        public static int bt_login_fail = 2131165235;
        public static int bt_login_succeed = 2131165238;
        public static int bt_login_upuser = 2131165239;
        public static int bt_out_game_cancel = 2131165241;
        public static int bt_out_game_fail = 2131165242;
        public static int bt_out_game_ok = 2131165243;
        public static int bt_outlog_fail = 2131165244;
        public static int bt_outlog_succeed = 2131165245;
        public static int bt_pay_cancel = 2131165247;
        public static int bt_pay_fail = 2131165248;
        public static int bt_pay_gopay = 2131165249;
        public static int bt_pay_succeed = 2131165250;
        public static int bt_person_logout = 2131165251;
        public static int bt_realNameData = 2131165254;
        public static int bt_redPacketData = 2131165255;
        public static int bt_redPacketData_fail = 2131165256;
        public static int bt_submitExtraData = 2131165260;
        public static int bt_submitExtraData_fail = 2131165261;
        public static int bt_swilogin_fail = 2131165262;
        public static int bt_swilogin_succeed = 2131165263;
        public static int bt_switeUser = 2131165265;
        public static int but_exit = 2131165278;
        public static int but_share = 2131165279;
        public static int firstTTLTracerouteText = 2131165341;
        public static int firstTtlTracerouteNumber = 2131165342;
        public static int fl_container = 2131165343;
        public static int image_loadingImageView_trl = 2131165363;
        public static int iv_close = 2131165398;
        public static int jjyx_splash_agreement_agree = 2131165425;
        public static int jjyx_splash_agreement_content = 2131165426;
        public static int jjyx_splash_agreement_layout = 2131165427;
        public static int jjyx_splash_agreement_no = 2131165428;
        public static int jjyx_splash_img = 2131165429;
        public static int jjyx_splash_layout = 2131165430;
        public static int jjyx_web_activity_layout_rl_back_jjyx = 2131165431;
        public static int jjyx_web_activity_layout_tv_title_trl = 2131165432;
        public static int jjyx_web_activity_layout_webview = 2131165433;
        public static int ll_login = 2131165464;
        public static int ll_login1 = 2131165465;
        public static int ll_out_game = 2131165469;
        public static int ll_outlog = 2131165470;
        public static int ll_pay = 2131165471;
        public static int ll_pay1 = 2131165472;
        public static int ll_person = 2131165473;
        public static int ll_realNameData = 2131165474;
        public static int ll_redPacketData = 2131165475;
        public static int ll_submitExtraData = 2131165477;
        public static int ll_swilogin = 2131165478;
        public static int ll_user = 2131165481;
        public static int maxTTLTracerouteText = 2131165492;
        public static int maxTtlTracerouteNumber = 2131165493;
        public static int merge_user_agreement_dialog_webview = 2131165495;
        public static int my_loading = 2131165499;
        public static int pb_empty_view = 2131165509;
        public static int public_toolbar = 2131165515;
        public static int rl_empty_view = 2131165530;
        public static int scrollView = 2131165549;
        public static int startTask = 2131165596;
        public static int tv_hint = 2131165745;
        public static int trl_fragment_container = 2131165640;
        public static int trl_h5_pay_layout_progressBar = 2131165647;
        public static int trl_h5_pay_layout_webview = 2131165648;
        public static int trl_include_title_right_but = 2131165651;
        public static int trl_progressBar = 2131165683;
        public static int tv_empty_view = 2131165736;
        public static int tv_error_result = 2131165738;
        public static int tv_info = 2131165746;
        public static int tv_loadingImageView_message_trl = 2131165753;
        public static int tv_login_hint = 2131165756;
        public static int tv_orderid = 2131165781;
        public static int tv_out_game_hint = 2131165783;
        public static int tv_tb_1 = 2131165815;
        public static int tv_tb_2 = 2131165816;
        public static int tv_tb_3 = 2131165817;
        public static int tv_uplogin_user = 2131165827;
        public static int view = 2131165844;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_debug_device = 2131296289;
        public static int fragment_debug_ping = 2131296290;
        public static int fragment_debug_traceroute = 2131296291;
        public static int jjy_merge_debugging_layout = 2131296303;
        public static int jjyx_splash = 2131296304;
        public static int jjyx_web_activity_layout = 2131296305;
        public static int merge_content_load_result = 2131296313;
        public static int merge_debug_window = 2131296314;
        public static int merge_empty_view = 2131296315;
        public static int merge_h5_pay_layout = 2131296316;
        public static int merge_loadingprogressdialog = 2131296317;
        public static int merge_public_h5_dialog_layout = 2131296318;
        public static int merge_user_agreement_dialog = 2131296319;

        private layout() {
        }
    }
}
