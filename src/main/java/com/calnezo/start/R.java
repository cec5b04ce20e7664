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
    public static final int ad_logo = 0x7f080063;
    public static final int bg_dialog_round_orange = 0x7f08014c;
    public static final int first = 0x7f08016b;
    public static final int four = 0x7f08016c;
    public static final int ic_launcher = 0x7f08017f;
    public static final int rounded_background = 0x7f0802a8;
    public static final int sec = 0x7f0802ac;
    public static final int splash_bg_custom_skip_view = 0x7f0802b2;
    public static final int third = 0x7f0802bd;
    private drawable() {}
  }

  public static final class id {
    public static final int YinSi = 0x7f09000c;
    public static final int YongHu = 0x7f09000d;
    public static final int adview_container = 0x7f090043;
    public static final int app_logo = 0x7f090159;
    public static final int but_exit = 0x7f09016e;
    public static final int but_ok = 0x7f09016f;
    public static final int but_return = 0x7f090170;
    public static final int developer_test = 0x7f0901a4;
    public static final int function_test = 0x7f0901b6;
    public static final int ll_fir = 0x7f090470;
    public static final int ll_four = 0x7f090471;
    public static final int ll_sec = 0x7f090474;
    public static final int ll_third = 0x7f090475;
    public static final int logo_area = 0x7f09047d;
    public static final int native_ad_close = 0x7f09048c;
    public static final int native_ad_content_image_area = 0x7f09048d;
    public static final int native_ad_desc = 0x7f09048e;
    public static final int native_ad_from = 0x7f09048f;
    public static final int native_ad_image = 0x7f090490;
    public static final int native_ad_install_btn = 0x7f090491;
    public static final int native_ad_logo = 0x7f090492;
    public static final int native_ad_logo_container = 0x7f090493;
    public static final int native_ad_shake_view_container = 0x7f090494;
    public static final int native_ad_slide_view_container = 0x7f090495;
    public static final int native_ad_title = 0x7f090496;
    public static final int native_ad_view = 0x7f090497;
    public static final int native_self_adlogo = 0x7f090498;
    public static final int permission_test = 0x7f0904b2;
    public static final int privacy_test = 0x7f0904b4;
    public static final int rl_ad_root = 0x7f0904c0;
    public static final int six_info = 0x7f0904e7;
    public static final int splash_ad_container = 0x7f0904ee;
    public static final int splash_ad_skip = 0x7f0904ef;
    public static final int tv_yinsi = 0x7f090544;
    public static final int tv_yonghu = 0x7f090545;
    public static final int version_test = 0x7f09054f;
    public static final int webView = 0x7f090559;
    public static final int text = 0x7f09050a;
    private id() {}
  }

  public static final class layout {
    public static final int activity_first = 0x7f0c001d;
    public static final int activity_protocol = 0x7f0c0021;
    public static final int activity_splash = 0x7f0c0022;
    public static final int dialog_finish = 0x7f0c00aa;
    public static final int dialog_privacy_show = 0x7f0c00ab;
    public static final int layout_native_self_mix = 0x7f0c016b;
    public static final int splash_ad_show = 0x7f0c017a;
    private layout() {}
  }

  public static final class mipmap {
    public static final int ad_close = 0x7f0d0000;
    private mipmap() {}
  }

  public static final class xml {
    public static final int anythink_bk_gdt_file_path = 0x7f120000;
    public static final int anythink_bk_tt_file_path = 0x7f120001;
    public static final int library_network_security_config = 0x7f120008;
    private xml() {}
  }

  public static final class string {
    public static final int yinsi_content = 0x7f0f01a2;
    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f100008;
    public static final int SplashTheme = 0x7f1000fc;
    private style() {}
  }
}
