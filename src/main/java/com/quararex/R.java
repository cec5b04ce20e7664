package com.quararex;

/**
 * R 文件
 */
public final class R {
    private R(){}
    public static final class mipmap{
        public static final int shicijiesuo=0x7f0d0005;
        public static final int jiesuo=0x7f0d0002;
        private mipmap(){}
    }
    public static final class style{
        public static final int AppTheme_GreenStatusBar=0x7f100009;
        private style(){}
    }
    public static final class color{
        public static final int air_text_common_light=0x7f050029;
        public static final int white=0x7f05014a;
        public static final int tabtextcolor=0x7f0500fa;
        public static final int accent=0x7f050026;
        public static final int sun_stoke_color=0x7f0500f3;
        public static final int line_color=0x7f0500b4;
        public static final int sun_line_color=0x7f0500f2;
        public static final int orange_alarm=0x7f0500dd;
        public static final int backgroundeee=0x7f050049;
        public static final int diverColoe=0x7f050085;
        public static final int background=0x7f050044;
        public static final int backgrounGrey=0x7f050043;
        public static final int yellow_alarm=0x7f05014e;
        public static final int line_back_dark=0x7f0500b3;
        public static final int windowBackground=0x7f05014c;
        public static final int texttipColor=0x7f0500fe;
        public static final int back_white=0x7f050042;
        public static final int light_text_color=0x7f0500b2;
        public static final int search_light_un_color=0x7f0500ec;
        public static final int attention_text_light=0x7f050041;
        public static final int red_alarm=0x7f0500e9;
        public static final int black=0x7f05004a;
        public static final int colorPrimaryDark=0x7f05005f;
        public static final int colorPrimary=0x7f05005e;
        public static final int colorAccent=0x7f05005a;
        public static final int colorGray=0x7f05005d;
        public static final int colorBlack333=0x7f05005b;
        public static final int colorBlack666=0x7f05005c;
        public static final int blue=0x7f05004b;
        public static final int white80=0x7f05014b;
        public static final int color_666=0x7f050063;
        public static final int color_DCDDE3=0x7f050066;
        public static final int color_a4a4a4=0x7f050067;
        public static final int color_4a4a4a=0x7f050062;
        public static final int color_air_leaf_5=0x7f05006c;
        public static final int color_999=0x7f050065;
        public static final int blue_alarm=0x7f05004c;
        public static final int color_f2f2f2=0x7f05006f;
        public static final int color_theme_666=0x7f050071;
        public static final int color_air_leaf_4=0x7f05006b;
        public static final int color_air_leaf_3=0x7f05006a;
        public static final int color_333=0x7f050061;
        public static final int color_theme_333=0x7f050070;
        public static final int color_air_leaf_2=0x7f050069;
        public static final int color_air_leaf_1=0x7f050068;
        public static final int color_ccc=0x7f05006e;
        public static final int color_air_leaf_6=0x7f05006d;
        public static final int color_7A7A7A=0x7f050064;
        public static final int color_212121=0x7f050060;
        public static final int slategray=0x7f0500f1;
        public static final int chinaHoliDay=0x7f050059;
        public static final int textHint=0x7f0500fd;

        private color(){}

    }
    public static final class drawable{
        public static final int zu=0x7f080365;
        public static final int bg_card_rounded_white=0x7f08014b;
        public static final int bgh1=0x7f080152;
        public static final int d=0x7f080161;
        public static final int c=0x7f08015f;
        public static final int shouyeban=0x7f0802af;
        public static final int gradient_blue=0x7f080173;
        public static final int gradient_orange_to_transparent=0x7f080175;
        public static final int banner=0x7f0800ef;
        public static final int gradient_pink=0x7f080176;
        public static final int promotion_banner=0x7f0802a0;
        public static final int jinri=0x7f08018a;
        public static final int geren=0x7f080171;
        public static final int bg_item=0x7f08014d;
        public static final int ban2=0x7f0800ed;
        public static final int bghead=0x7f080153;
        public static final int g=0x7f08016d;
        public static final int yanse4=0x7f080362;
        public static final int lujing=0x7f080283;
        public static final int yanse3=0x7f080361;
        public static final int j=0x7f080188;
        public static final int hongbao2=0x7f08017a;
        public static final int bg_card_rounded_blue=0x7f080147;
        public static final int jiandan=0x7f080189;
        public static final int a4=0x7f08000b;
        public static final int siwei=0x7f0802b0;
        public static final int k=0x7f08018b;
        public static final int a2=0x7f080009;
        public static final int yinsitu=0x7f080364;
        public static final int shezhi=0x7f0802ad;
        public static final int one=0x7f08029d;
        public static final int a5=0x7f08000c;
        public static final int b1=0x7f0800e7;
        public static final int a=0x7f080007;
        public static final int one_xz=0x7f08029e;
        public static final int a3=0x7f08000a;
        public static final int bg_card_rounded_orange=0x7f080149;
        public static final int rili_chose=0x7f0802a5;
        public static final int yijian=0x7f080363;
        public static final int b5=0x7f0800eb;
        public static final int bg_rounded_rect=0x7f080150;
        public static final int ff=0x7f08016a;
        public static final int mebg=0x7f080284;
        public static final int h=0x7f080178;
        public static final int a1=0x7f080008;
        public static final int rongqi=0x7f0802a7;
        public static final int red_bg=0x7f0802a3;
        public static final int rili=0x7f0802a4;
        public static final int search=0x7f0802ab;
        public static final int i=0x7f08017b;
        public static final int b2=0x7f0800e8;
        public static final int b3=0x7f0800e9;
        public static final int gengduo=0x7f080170;
        public static final int b4=0x7f0800ea;
        public static final int changtiao=0x7f080160;
        public static final int gradient_cyan=0x7f080174;
        public static final int e=0x7f080168;
        public static final int bigpic=0x7f080154;
        public static final int head=0x7f080179;
        public static final int tuijian_xz=0x7f08035e;
        public static final int bg_card_rounded_purple=0x7f08014a;
        public static final int bg_white_rounded_8=0x7f080151;
        public static final int tasa=0x7f0802bc;
        public static final int save=0x7f0802a9;
        public static final int b=0x7f0800e6;
        public static final int tu2=0x7f08035a;
        public static final int ban1=0x7f0800ec;
        public static final int ban3=0x7f0800ee;
        public static final int gradient_purple=0x7f080177;
        public static final int f=0x7f080169;
        public static final int tou=0x7f0802c0;
        public static final int naozhong_xz=0x7f08028e;
        public static final int gradient_background=0x7f080172;
        public static final int naozhong=0x7f08028d;
        public static final int tab_mine_unselected=0x7f0802bb;
        public static final int tab_message_selected=0x7f0802b8;
        public static final int tab_discover_unselected=0x7f0802b5;
        public static final int tab_home_unselected=0x7f0802b7;
        public static final int tab_message_unselected=0x7f0802b9;
        public static final int tu1=0x7f080359;
        public static final int tuijian=0x7f08035d;
        public static final int tu4=0x7f08035c;
        public static final int tab_home_selected=0x7f0802b6;
        public static final int tu3=0x7f08035b;
        public static final int siweidaotu=0x7f0802b1;
        public static final int tab_discover_selected=0x7f0802b4;
        public static final int shezhi_xz=0x7f0802ae;
        public static final int rili_xz=0x7f0802a6;
        public static final int ssss=0x7f0802b3;
        public static final int yanse1=0x7f080360;
        public static final int ttt=0x7f080358;
        public static final int bg_card_rounded_green=0x7f080148;
        public static final int bg_mind_map_content=0x7f08014e;
        public static final int bg_mind_map_node=0x7f08014f;
        public static final int ic_basic_alarm=0x7f08017c;
        public static final int ic_fun_alarm=0x7f08017d;
        public static final int ic_health_alarm=0x7f08017e;
        public static final int ic_left=0x7f080182;
        public static final int ic_task_alarm=0x7f080187;
        public static final int o=0x7f08029c;
        public static final int p=0x7f08029f;
        public static final int q=0x7f0802a1;
        public static final int r=0x7f0802a2;
        public static final int sea=0x7f0802aa;
        public static final int tab_mine_selected=0x7f0802ba;
        private drawable(){}
    }
    public static final class id{
        /*--------------------- RecycleView---------------------------*/
        public static final int recycler_view=0x7f0904bb;
        public static final int desc_text=0x7f09019e;
        public static final int tv_cal_title=0x7f09053a;
        public static final int cal_top=0x7f090174;
        public static final int loading_layout=0x7f09047a;
        public static final int bottom_tab_layout=0x7f090164;
        public static final int view_pager=0x7f090555;
        public static final int tab_icon=0x7f0904fe;
        public static final int text_view=0x7f090510;
        public static final int card_blank_file=0x7f090178;
        public static final int card_camera_scan=0x7f090179;
        public static final int card_show_activity=0x7f090182;

        public static final int card_more=0x7f090181;
        public static final int card_generate_map=0x7f09017d;
        public static final int card_mind_map=0x7f090180;
        /*-------------------------------主页个人中心---------------------------------*/
        public static final int ll_feedback=0x7f09046f;
        public static final int ll_personal_center=0x7f090472;
        public static final int ll_privacy_policy=0x7f090473;
        public static final int tree_view=0x7f090525;
        public static final int scroll_content=0x7f0904d4;
        public static final int scale_percent=0x7f0904ce;
        public static final int btn_zoom_out=0x7f09016d;
        public static final int main_color_wheel=0x7f09047e;
        public static final int card_fun_alarm=0x7f09017c;
        public static final int card_basic_alarm=0x7f090177;
        public static final int card_health_alarm=0x7f09017e;
        public static final int card_task_alarm=0x7f090184;
        public static final int  card_horizontal_stitch=0x7f09017f;
        public static final int  card_vertical_stitch=0x7f090185;
        public static final int card_square_color_picker=0x7f090183;
        public static final int card_default_color_picker=0x7f09017b;
        public static final int card_alpha_color_picker=0x7f090176;
        public static final int card_custom_color=0x7f09017a;
        public static final int iv_basic_alarm=0x7f0901c8;
        public static final int iv_fun_alarm=0x7f0901ca;
        public static final int iv_health_alarm=0x7f0901cc;
        public static final int iv_task_alarm=0x7f0901ce;
        public static final int rl_bar=0x7f0904c1;
        public static final int btn_back=0x7f090167;
        public static final int iv_yuyin=0x7f0901cf;

        public static final int tv_guankan=0x7f09053e;
        public static final int tv_content=0x7f09053b;
        public static final int img_thumb=0x7f0901c1;
        public static final int banner_image=0x7f09015d;
        /*-------------------------------养生---------------------------------*/
        public static final int rv_helath=0x7f0904c8;
        /*-------------------------------百科---------------------------------*/
        public static final int rv_knowledge=0x7f0904c9;
        /*-------------------------------相册-------------------------------------*/
        public static final int rv_gallery=0x7f0904c7;
        /*---------------------AD---------------------===========================*/
        public static final int adview_container=0x7f090043;
        public static final int native_ad_view=0x7f090497;
        public static final int btn_watch_ad=0x7f09016b;
        public static final int iv_gallery_image=0x7f0901cb;
        public static final int next_button=0x7f09049b;
        public static final int iv_banner=0x7f0901c7;
        public static final int btn_add_node=0x7f090166;
        public static final int btn_center=0x7f090168;
        public static final int btn_drag_mode=0x7f090169;
        public static final int btn_save=0x7f09016a;
        public static final int mind_map_image=0x7f090484;
        public static final int btn_zoom_in=0x7f09016c;
        public static final int node_content=0x7f09049d;
        public static final int node_container=0x7f09049c;
        public static final int node_title=0x7f0904a2;
        public static final int node_icon=0x7f0904a0;
        public static final int title_text=0x7f09051a;
        public static final int tv_sauthor=0x7f090542;
        public static final int tv_title=0x7f090543;
        public static final int view_locked=0x7f090552;
        private id(){}
    }
    public static final class layout{
        public static final int fragment_alarm_type=0x7f0c00ac;
        public static final int fragment_color_picker=0x7f0c00ae;
        public static final int activity_main_tab=0x7f0c001f;
        public static final int fragment_knowledge=0x7f0c00b2;

        public static final int item_article=0x7f0c00b6;
        public static final int item_tab=0x7f0c00ba;
        public static final int fragment_home=0x7f0c00b1;
        public static final int fragment_superme_java=0x7f0c00b5;
        public static final int fragment_calendar_java=0x7f0c00ad;
        public static final int fragment_gallery=0x7f0c00af;
        public static final int fragment_my_files=0x7f0c00b4;
        public static final int fragment_mind_map=0x7f0c00b3;
        // =========================活动==================
        public static final int activity_chose=0x7f0c001c;
        public static final int activity_mind_map=0x7f0c0020;
        // =========================养生==================
        public static final int fragment_health_java=0x7f0c00b0;
        public static final int activity_health_content=0x7f0c001e;
        public static final int item_chose=0x7f0c00b7;
        public static final int item_gallery_image=0x7f0c00b8;
        public static final int item_mind_map_node=0x7f0c00b9;
        private layout(){}
    }
}
