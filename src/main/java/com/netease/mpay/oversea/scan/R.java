package com.netease.mpay.oversea.scan;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int unisdk_common_isTablet = 0x7f020000;
    }
    public static final class color {
        public static final int netease_mpay_codescanner__background_color_title_bar = 0x7f030058;
        public static final int netease_mpay_codescanner__background_color_title_bar_pressed = 0x7f030059;
        public static final int netease_mpay_codescanner__scanner_mask = 0x7f03005a;
        public static final int netease_mpay_codescanner__titlebar_confirm_background_pressed = 0x7f03005b;
        public static final int netease_mpay_codescanner__titlebar_confirm_end_color = 0x7f03005c;
        public static final int netease_mpay_codescanner__titlebar_confirm_font_color = 0x7f03005d;
        public static final int netease_mpay_codescanner__titlebar_confirm_start_color = 0x7f03005e;
        public static final int netease_mpay_codescanner__titlebar_scanner_background = 0x7f03005f;
        public static final int netease_mpay_codescanner__titlebar_scanner_background_pressed = 0x7f030060;
        public static final int netease_mpay_codescanner__titlebar_scanner_font_color = 0x7f030061;
        public static final int netease_mpay_oversea__codescanner_alert_background_color = 0x7f030062;
        public static final int netease_mpay_oversea__codescanner_alert_btn_font_color = 0x7f030063;
        public static final int netease_mpay_oversea__codescanner_alert_divider = 0x7f030064;
        public static final int netease_mpay_oversea__codescanner_alert_font_color = 0x7f030065;
        public static final int netease_mpay_oversea__codescanner_background_color_black_transparent = 0x7f030066;
        public static final int netease_mpay_oversea__codescanner_background_color_finder_transparent = 0x7f030067;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_background_normal = 0x7f030068;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_background_pressed = 0x7f030069;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_negative_color = 0x7f03006a;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_positive_color = 0x7f03006b;
        public static final int netease_mpay_oversea__codescanner_confirm_msg_font_color = 0x7f03006c;
        public static final int netease_mpay_oversea__codescanner_font_color_white = 0x7f03006d;
        public static final int unisdk_protocol_color_dark_green = 0x7f030016;
        public static final int unisdk_protocol_color_dark_red = 0x7f030017;
        public static final int unisdk_protocol_color_light_green = 0x7f030018;
        public static final int unisdk_protocol_color_light_red = 0x7f030019;
        public static final int unisdk_protocol_color_white = 0x7f03001a;
    }
    public static final class dimen {
        public static final int netease_mpay_oversea__codescanner_alert_divider = 0x7f0400db;
        public static final int netease_mpay_oversea__codescanner_alert_font_size = 0x7f0400dc;
        public static final int netease_mpay_oversea__codescanner_alert_height = 0x7f0400dd;
        public static final int netease_mpay_oversea__codescanner_alert_width = 0x7f0400de;
        public static final int netease_mpay_oversea__codescanner_button_height_53 = 0x7f0400df;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_font_size = 0x7f0400e0;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_height = 0x7f0400e1;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_negative_bottom_margin = 0x7f0400e2;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_negative_top_margin = 0x7f0400e3;
        public static final int netease_mpay_oversea__codescanner_confirm_btn_top_margin = 0x7f0400e4;
        public static final int netease_mpay_oversea__codescanner_confirm_icon_height = 0x7f0400e5;
        public static final int netease_mpay_oversea__codescanner_confirm_icon_top_margin = 0x7f0400e6;
        public static final int netease_mpay_oversea__codescanner_confirm_icon_width = 0x7f0400e7;
        public static final int netease_mpay_oversea__codescanner_confirm_msg_font_size = 0x7f0400e8;
        public static final int netease_mpay_oversea__codescanner_confirm_msg_top_margin = 0x7f0400e9;
        public static final int netease_mpay_oversea__codescanner_confrim_btn_horizontal_margin = 0x7f0400ea;
        public static final int netease_mpay_oversea__codescanner_padding_20 = 0x7f0400eb;
        public static final int netease_mpay_oversea__codescanner_padding_45 = 0x7f0400ec;
        public static final int netease_mpay_oversea__codescanner_radius_3 = 0x7f0400ed;
        public static final int netease_mpay_oversea__codescanner_title_bar_back_margin = 0x7f0400ee;
        public static final int netease_mpay_oversea__codescanner_title_bar_back_size = 0x7f0400ef;
        public static final int netease_mpay_oversea__codescanner_title_bar_font_size = 0x7f0400f0;
        public static final int netease_mpay_oversea__codescanner_title_bar_height = 0x7f0400f1;
        public static final int netease_mpay_oversea__codescanner_viewfinder_container_height = 0x7f0400f2;
        public static final int netease_mpay_oversea__codescanner_viewfinder_height = 0x7f0400f3;
        public static final int unisdk_protocol_view_bottom_height = 0x7f04001b;
        public static final int unisdk_protocol_view_btn_width = 0x7f04001c;
        public static final int unisdk_protocol_view_top_height = 0x7f04001d;
    }
    public static final class drawable {
        public static final int netease_mpay_oversea_codescanner__alert_dialog_background = 0x7f05013a;
        public static final int netease_mpay_oversea_codescanner__confirm_back_background = 0x7f05013b;
        public static final int netease_mpay_oversea_codescanner__confirm_icon = 0x7f05013c;
        public static final int netease_mpay_oversea_codescanner__confirm_titlbar_background = 0x7f05013d;
        public static final int netease_mpay_oversea_codescanner__ic_back = 0x7f05013e;
        public static final int netease_mpay_oversea_codescanner__ic_back_black = 0x7f05013f;
        public static final int netease_mpay_oversea_codescanner__scanner_back_background = 0x7f050140;
        public static final int netease_mpay_oversea_codescanner__scanner_confirm_btn_selector = 0x7f050141;
        public static final int netease_mpay_oversea_codescanner__scanner_line_icon = 0x7f050142;
        public static final int netease_mpay_oversea_codescanner__scanner_rectangle_icon = 0x7f050143;
        public static final int netease_mpay_oversea_codescanner__title_bar_back = 0x7f050144;
        public static final int unisdk_protocol_green_btn_selector = 0x7f05002b;
        public static final int unisdk_protocol_left = 0x7f05002c;
        public static final int unisdk_protocol_left_white = 0x7f05002d;
        public static final int unisdk_protocol_line = 0x7f05002e;
        public static final int unisdk_protocol_logo = 0x7f05002f;
        public static final int unisdk_protocol_logo_long = 0x7f050031;
        public static final int unisdk_protocol_red_btn_selector = 0x7f050032;
        public static final int unisdk_protocol_right = 0x7f050033;
        public static final int unisdk_protocol_right_white = 0x7f050034;
        public static final int unisdk_webview_close = 0x7f050035;
    }
    public static final class id {
        public static final int left = 0x7f060032;
        public static final int netease_mpay__login_codescan_status_msg = 0x7f060102;
        public static final int netease_mpay__login_codescanner_root = 0x7f0600ff;
        public static final int netease_mpay__scanner_codescanner_frame = 0x7f060101;
        public static final int netease_mpay__scanner_codescanner_preview = 0x7f060100;
        public static final int netease_mpay_oversea__codescanner_alert_btn_negative = 0x7f0600f9;
        public static final int netease_mpay_oversea__codescanner_alert_btn_positive = 0x7f0600f7;
        public static final int netease_mpay_oversea__codescanner_alert_message = 0x7f0600f6;
        public static final int netease_mpay_oversea__codescanner_alert_sep = 0x7f0600f8;
        public static final int netease_mpay_oversea__codescanner_confirm_negative = 0x7f0600fd;
        public static final int netease_mpay_oversea__codescanner_confirm_positive = 0x7f0600fc;
        public static final int netease_mpay_oversea__codescanner_confirm_tip = 0x7f0600fb;
        public static final int netease_mpay_oversea__codescanner_title_bar_back = 0x7f060104;
        public static final int netease_mpay_oversea__codescanner_title_bar_back_ic = 0x7f060105;
        public static final int netease_mpay_oversea__codescanner_title_bar_title = 0x7f060106;
        public static final int netease_mpay_oversea__codescanner_titlebar = 0x7f0600fa;
        public static final int netease_mpay_oversea__codescanner_titlebar_root = 0x7f060103;
        public static final int progress = 0x7f0600fe;
        public static final int progressBar1 = 0x7f06003f;
        public static final int protocol_agree_tv = 0x7f060043;
        public static final int protocol_center_layout = 0x7f060044;
        public static final int right = 0x7f060045;
        public static final int root_view = 0x7f0600f5;
        public static final int unisdk_protocol_accept_btn = 0x7f060055;
        public static final int unisdk_protocol_accept_ll = 0x7f060056;
        public static final int unisdk_protocol_botttom_layout = 0x7f060057;
        public static final int unisdk_protocol_confirm_btn = 0x7f060058;
        public static final int unisdk_protocol_confirm_ll = 0x7f060059;
        public static final int unisdk_protocol_left_btn = 0x7f06005a;
        public static final int unisdk_protocol_logo_iv = 0x7f06005b;
        public static final int unisdk_protocol_page_tv = 0x7f06005c;
        public static final int unisdk_protocol_reject_btn = 0x7f06005d;
        public static final int unisdk_protocol_reject_ll = 0x7f06005e;
        public static final int unisdk_protocol_right_btn = 0x7f06005f;
        public static final int unisdk_protocol_title_tv = 0x7f060060;
        public static final int unisdk_protocol_top_layout = 0x7f060061;
        public static final int unisdk_protocol_tv = 0x7f060062;
    }
    public static final class layout {
        public static final int netease_mpay_oversea_codescanner__alert_dialog = 0x7f08004c;
        public static final int netease_mpay_oversea_codescanner__confirm_login_layout = 0x7f08004d;
        public static final int netease_mpay_oversea_codescanner__scanner_layout = 0x7f08004e;
        public static final int netease_mpay_oversea_codescanner__title_bar = 0x7f08004f;
        public static final int unisdk_protocol_view = 0x7f080017;
        public static final int unisdk_webview_progressdialog = 0x7f080018;
    }
    public static final class raw {
        public static final int netease_mpay_codescanner_scanner_shutter = 0x7f090001;
    }
    public static final class string {
        public static final int netease_mpay_oversea__codescanner_confirm_cancel = 0x7f0a0122;
        public static final int netease_mpay_oversea__codescanner_confirm_login = 0x7f0a0123;
        public static final int netease_mpay_oversea__codescanner_confirm_tip = 0x7f0a0124;
        public static final int netease_mpay_oversea__codescanner_err = 0x7f0a0125;
        public static final int netease_mpay_oversea__codescanner_login_confirm = 0x7f0a0126;
        public static final int netease_mpay_oversea__codescanner_network_err_no_perr_certificate = 0x7f0a0127;
        public static final int netease_mpay_oversea__codescanner_network_err_no_perr_certificate_date_error = 0x7f0a0128;
        public static final int netease_mpay_oversea__codescanner_network_err_others = 0x7f0a0129;
        public static final int netease_mpay_oversea__codescanner_ok = 0x7f0a012a;
        public static final int netease_mpay_oversea__codescanner_outdated_qrcode = 0x7f0a012b;
        public static final int netease_mpay_oversea__codescanner_permission_deny = 0x7f0a012c;
        public static final int netease_mpay_oversea__codescanner_permission_go_setting = 0x7f0a012d;
        public static final int netease_mpay_oversea__codescanner_permission_unrationable = 0x7f0a012e;
        public static final int netease_mpay_oversea__codescanner_scan = 0x7f0a012f;
        public static final int netease_mpay_oversea__codescanner_scan_error = 0x7f0a0130;
        public static final int netease_mpay_oversea__codescanner_scan_error_illegal_param = 0x7f0a0131;
        public static final int netease_mpay_oversea__codescanner_scan_repeat = 0x7f0a0132;
        public static final int netease_mpay_oversea__codescanner_status_msg = 0x7f0a0133;
        public static final int unisdk_protocol_accept = 0x7f0a006c;
        public static final int unisdk_protocol_confirm = 0x7f0a006d;
        public static final int unisdk_protocol_reject = 0x7f0a006e;
        public static final int unisdk_protocol_title = 0x7f0a006f;
    }
    public static final class style {
        public static final int CodeScanner_Normal = 0x7f0b0032;
        public static final int unisdk_protocol_dialog = 0x7f0b0018;
        public static final int unisdk_webview_dialog = 0x7f0b0019;
    }
}
