package com.calnezo.start;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int deusex_fab_color = 0x7f050080;
    public static final int gray = 0x7f05008b;
    public static final int yellow = 0x7f05014d;
    private color() {}
  }

  public static final class drawable {
    public static final int ad_logo = 0x7f070063;
    public static final int bg_dialog_round_orange = 0x7f07014c;
    public static final int first = 0x7f07016b;
    public static final int four = 0x7f07016c;
    public static final int ic_launcher = 0x7f07017f;
    public static final int rounded_background = 0x7f0702a8;
    public static final int sec = 0x7f0702ac;
    public static final int splash_bg_custom_skip_view = 0x7f0702b2;
    public static final int third = 0x7f0702bd;
    private drawable() {}
  }

  public static final class id {
    public static final int YinSi = 0x7f08000c;
    public static final int YongHu = 0x7f08000d;
    public static final int adview_container = 0x7f080043;
    public static final int app_logo = 0x7f080159;
    public static final int but_exit = 0x7f08016e;
    public static final int but_ok = 0x7f08016f;
    public static final int but_return = 0x7f080170;
    public static final int developer_test = 0x7f0801a4;
    public static final int function_test = 0x7f0801b6;
    public static final int ll_fir = 0x7f080470;
    public static final int ll_four = 0x7f080471;
    public static final int ll_sec = 0x7f080474;
    public static final int ll_third = 0x7f080475;
    public static final int logo_area = 0x7f08047d;
    public static final int native_ad_close = 0x7f08048c;
    public static final int native_ad_content_image_area = 0x7f08048d;
    public static final int native_ad_desc = 0x7f08048e;
    public static final int native_ad_from = 0x7f08048f;
    public static final int native_ad_image = 0x7f080490;
    public static final int native_ad_install_btn = 0x7f080491;
    public static final int native_ad_logo = 0x7f080492;
    public static final int native_ad_logo_container = 0x7f080493;
    public static final int native_ad_shake_view_container = 0x7f080494;
    public static final int native_ad_slide_view_container = 0x7f080495;
    public static final int native_ad_title = 0x7f080496;
    public static final int native_ad_view = 0x7f080497;
    public static final int native_self_adlogo = 0x7f080498;
    public static final int permission_test = 0x7f0804b2;
    public static final int privacy_test = 0x7f0804b4;
    public static final int rl_ad_root = 0x7f0804c0;
    public static final int six_info = 0x7f0804e7;
    public static final int splash_ad_container = 0x7f0804ee;
    public static final int splash_ad_skip = 0x7f0804ef;
    public static final int tv_yinsi = 0x7f080544;
    public static final int tv_yonghu = 0x7f080545;
    public static final int version_test = 0x7f08054f;
    public static final int webView = 0x7f080559;
    public static final int text = 0x7f08050a;
    private id() {}
  }

  public static final class layout {
    public static final int activity_first = 0x7f0b001d;
    public static final int activity_protocol = 0x7f0b0021;
    public static final int activity_splash = 0x7f0b0022;
    public static final int dialog_finish = 0x7f0b00aa;
    public static final int dialog_privacy_show = 0x7f0b00ab;
    public static final int layout_native_self_mix = 0x7f0b016b;
    public static final int splash_ad_show = 0x7f0b017a;
    private layout() {}
  }

  public static final class mipmap {
    public static final int ad_close = 0x7f0c0000;
    private mipmap() {}
  }

  public static final class xml {
    public static final int anythink_bk_gdt_file_path = 0x7f110000;
    public static final int anythink_bk_tt_file_path = 0x7f110001;
    public static final int library_network_security_config = 0x7f110008;
    private xml() {}
  }

  public static final class string {
    public static final int yinsi_content = 0x7f0e01a2;
    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f0f0008;
    public static final int SplashTheme = 0x7f0f00fc;
    private style() {}
  }
}
