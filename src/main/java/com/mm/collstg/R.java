package com.mm.collstg;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int gg=0x7f020000;
        public static final int gg1=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int linkpay_back_button=0x7f020003;
        public static final int linkpay_back_touch_button=0x7f020004;
        public static final int linkpay_backbutton_selector=0x7f020005;
        public static final int linkpay_background=0x7f020006;
        public static final int linkpay_background_xml=0x7f020007;
        public static final int linkpay_button=0x7f020008;
        public static final int linkpay_button_touch=0x7f020009;
        public static final int linkpay_chinaunicom_logo=0x7f02000a;
        public static final int linkpay_error=0x7f02000b;
        public static final int linkpay_header=0x7f02000c;
        public static final int linkpay_icon=0x7f02000d;
        public static final int linkpay_line=0x7f02000e;
        public static final int linkpay_paymentbutton_selector=0x7f02000f;
        public static final int linkpay_shadow=0x7f020010;
        public static final int linkpay_shape=0x7f020011;
        public static final int linkpay_shape_bottom=0x7f020012;
        public static final int linkpay_shape_center=0x7f020013;
        public static final int linkpay_shape_top=0x7f020014;
        public static final int linkpay_success=0x7f020015;
        public static final int linkpay_title=0x7f020016;
        public static final int umeng_common_gradient_green=0x7f020017;
        public static final int umeng_common_gradient_orange=0x7f020018;
        public static final int umeng_common_gradient_red=0x7f020019;
    }
    public static final class id {
        public static final int dialog=0x7f080000;
        public static final int dialognum=0x7f080003;
        public static final int num=0x7f080004;
        public static final int paycode=0x7f080002;
        public static final int sample_edit_text0=0x7f080005;
        public static final int textView1=0x7f080001;
        public static final int umeng_common_app=0x7f080006;
        public static final int umeng_common_appIcon=0x7f080007;
        public static final int umeng_common_description=0x7f08000e;
        public static final int umeng_common_notification=0x7f08000c;
        public static final int umeng_common_notification_controller=0x7f080009;
        public static final int umeng_common_progress_bar=0x7f08000f;
        public static final int umeng_common_progress_text=0x7f080008;
        public static final int umeng_common_rich_notification_cancel=0x7f08000b;
        public static final int umeng_common_rich_notification_continue=0x7f08000a;
        public static final int umeng_common_title=0x7f08000d;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int dialognum=0x7f030001;
        public static final int main=0x7f030002;
        public static final int umeng_common_download_notification=0x7f030003;
    }
    public static final class raw {
        public static final int js_music_0=0x7f040000;
        public static final int js_music_3=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060027;
        public static final int linkpay_back=0x7f060003;
        public static final int linkpay_callss=0x7f06001d;
        public static final int linkpay_cancel=0x7f060004;
        public static final int linkpay_company_title=0x7f06000d;
        public static final int linkpay_confirm=0x7f06000a;
        public static final int linkpay_confirm_char=0x7f060020;
        public static final int linkpay_confirm_purchase=0x7f060006;
        public static final int linkpay_copyright=0x7f060008;
        public static final int linkpay_deduction_from_your_phonenum=0x7f06001c;
        public static final int linkpay_gamename_title=0x7f06000c;
        public static final int linkpay_mobile_calls_pay=0x7f060005;
        public static final int linkpay_morethen_300_thismonth=0x7f060016;
        public static final int linkpay_no_payment_return=0x7f060023;
        public static final int linkpay_out_of_money=0x7f060021;
        public static final int linkpay_paidamount_title=0x7f06000f;
        public static final int linkpay_pay_faild=0x7f060018;
        public static final int linkpay_pay_faild_prompt=0x7f06001b;
        public static final int linkpay_pay_success=0x7f060017;
        public static final int linkpay_payagain=0x7f06000b;
        public static final int linkpay_payment_alert=0x7f060007;
        public static final int linkpay_please_enter_verificationcode=0x7f060013;
        public static final int linkpay_please_enter_verificationcode_toast=0x7f060014;
        public static final int linkpay_product_expired=0x7f060001;
        public static final int linkpay_product_title=0x7f06000e;
        public static final int linkpay_prompt=0x7f060009;
        public static final int linkpay_service_phonenum=0x7f060011;
        public static final int linkpay_sms_timeout_dialog_message=0x7f06001a;
        public static final int linkpay_sms_timeout_prompt=0x7f060019;
        public static final int linkpay_verification_product=0x7f060000;
        public static final int linkpay_verificationcode=0x7f060012;
        public static final int linkpay_verificationcode_wrong=0x7f060015;
        public static final int linkpay_waiting_SMS_pay=0x7f06001e;
        public static final int linkpay_waiting_title=0x7f06001f;
        public static final int linkpay_wrong_channelid=0x7f060002;
        public static final int linkpay_wrong_getsim=0x7f060026;
        public static final int linkpay_wrong_money=0x7f060022;
        public static final int linkpay_wrong_payment_number=0x7f060025;
        public static final int linkpay_wrong_payment_return=0x7f060024;
        public static final int linkpay_yuan=0x7f060010;
        public static final int menu_delete=0x7f060028;
        public static final int umeng_common_action_cancel=0x7f06002d;
        public static final int umeng_common_action_continue=0x7f06002c;
        public static final int umeng_common_action_info_exist=0x7f060029;
        public static final int umeng_common_action_pause=0x7f06002b;
        public static final int umeng_common_download_failed=0x7f060030;
        public static final int umeng_common_download_notification_prefix=0x7f06002e;
        public static final int umeng_common_info_interrupt=0x7f06002a;
        public static final int umeng_common_network_break_alert=0x7f06002f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
