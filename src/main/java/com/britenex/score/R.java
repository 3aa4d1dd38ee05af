package com.britenex.score;

public final class R {
  private R() {}

  public static final class anim {
    public static final int activity_in=0x7f01000c;

    public static final int activity_out=0x7f01000d;

    public static final int gift_in=0x7f010023;

    public static final int gift_out=0x7f010024;

    private anim() {}
  }

  public static final class array {
    public static final int arr_bj_plays=0x7f031080;

    public static final int basketball_filter_odds=0x7f030000;

    private array() {}
  }

  public static final class attr {
    public static final int is_auto_play=0x7f040202;

    public static final int recyclerViewId=0x7f040314;

    public static final int scroll_time=0x7f040328;

    public static final int sidebarSelectTextColor=0x7f040346;

    public static final int sidebarSelectTextSize=0x7f040347;

    public static final int sidebarUnSelectTextColor=0x7f040348;

    public static final int sidebarUnSelectTextSize=0x7f040349;

    public static final int sidebarWordBackground=0x7f04034a;

    public static final int sidebarWordTextColor=0x7f04034b;

    public static final int sidebarWordTextSize=0x7f04034c;

    public static final int stickHeaderViewId=0x7f0403b2;

    public static final int stickLayoutId=0x7f0403b3;

    private attr() {}
  }

  public static final class color {
    public static final int background_tab_pressed=0x7f060021;

    public static final int black=0x7f060023;

    public static final int blue_light=0x7f060025;

    public static final int blue_style=0x7f060026;

    public static final int color333333=0x7f060035;

    public static final int color666666=0x7f060036;

    public static final int color999999=0x7f060037;

    public static final int colorAccent=0x7f060038;

    public static final int color_00=0x7f06003b;

    public static final int color_000_8c8c8c=0x7f06003c;

    public static final int color_000_ff6f38_selector=0x7f06003d;

    public static final int color_0199fe=0x7f06003e;

    public static final int color_20=0x7f060041;

    public static final int color_22=0x7f060042;

    public static final int color_26=0x7f060043;

    public static final int color_27=0x7f060044;

    public static final int color_28=0x7f060045;

    public static final int color_29=0x7f060046;

    public static final int color_33=0x7f060047;

    public static final int color_333_white=0x7f060049;

    public static final int color_33_white=0x7f06004a;

    public static final int color_3434=0x7f06004b;

    public static final int color_35=0x7f06004c;

    public static final int color_39=0x7f06004d;

    public static final int color_3a=0x7f06004e;

    public static final int color_3d=0x7f06004f;

    public static final int color_42=0x7f060050;

    public static final int color_44=0x7f060051;

    public static final int color_45=0x7f060052;

    public static final int color_45_white_selector=0x7f060053;

    public static final int color_555=0x7f060054;

    public static final int color_56=0x7f060055;

    public static final int color_6166=0x7f060056;

    public static final int color_6383f5=0x7f060057;

    public static final int color_66=0x7f060058;

    public static final int color_666=0x7f060059;

    public static final int color_666_white_selector=0x7f06005a;

    public static final int color_66_e26=0x7f06005b;

    public static final int color_66_ff13=0x7f06005c;

    public static final int color_66_ff8a=0x7f06005d;

    public static final int color_67=0x7f06005e;

    public static final int color_677=0x7f06005f;

    public static final int color_68_e26=0x7f060060;

    public static final int color_6B=0x7f060061;

    public static final int color_78=0x7f060063;

    public static final int color_7a=0x7f060064;

    public static final int color_7a_white_selector=0x7f060065;

    public static final int color_7aab6a=0x7f060066;

    public static final int color_7e5b4d=0x7f060067;

    public static final int color_80=0x7f060068;

    public static final int color_80000=0x7f060069;

    public static final int color_80_e26=0x7f06006a;

    public static final int color_80_white_selector=0x7f06006b;

    public static final int color_87=0x7f06006c;

    public static final int color_87139=0x7f06006d;

    public static final int color_87_white=0x7f06006e;

    public static final int color_888_white=0x7f060071;

    public static final int color_89=0x7f060072;

    public static final int color_8d=0x7f060073;

    public static final int color_8d_white_selector=0x7f060074;

    public static final int color_8f=0x7f060075;

    public static final int color_99=0x7f060076;

    public static final int color_999=0x7f060077;

    public static final int color_99_33=0x7f060078;

    public static final int color_99_ed73=0x7f060079;

    public static final int color_99_f1a=0x7f06007a;

    public static final int color_99_white_selector=0x7f06007b;

    public static final int color_9a8977=0x7f06007c;

    public static final int color_9f=0x7f06007e;

    public static final int color_9f4=0x7f06007f;

    public static final int color_9f_f3=0x7f060080;

    public static final int color_DC=0x7f060081;

    public static final int color_E9CEA6=0x7f060082;

    public static final int color_EF=0x7f060083;

    public static final int color_F2=0x7f060084;

    public static final int color_F298=0x7f060085;

    public static final int color_F3=0x7f060086;

    public static final int color_F8=0x7f060087;

    public static final int color_FC=0x7f060088;

    public static final int color_FE=0x7f060089;

    public static final int color_FF=0x7f06008a;

    public static final int color_FFAB18=0x7f06008b;

    public static final int color_a4=0x7f06008c;

    public static final int color_a8=0x7f06008d;

    public static final int color_a9=0x7f06008e;

    public static final int color_aa=0x7f06008f;

    public static final int color_ab=0x7f060090;

    public static final int color_b0_white_selector=0x7f060091;

    public static final int color_b19c9b=0x7f060092;

    public static final int color_b4=0x7f060093;

    public static final int color_b6cfb6=0x7f060094;

    public static final int color_ba=0x7f060097;

    public static final int color_ba_white=0x7f060098;

    public static final int color_ba_white_selector=0x7f060099;

    public static final int color_bb=0x7f06009a;

    public static final int color_bca893=0x7f06009b;

    public static final int color_c1=0x7f06009c;

    public static final int color_c4=0x7f06009d;

    public static final int color_ca=0x7f06009e;

    public static final int color_db=0x7f06009f;

    public static final int color_de=0x7f0600a0;

    public static final int color_e16=0x7f0600a1;

    public static final int color_e26=0x7f0600a2;

    public static final int color_e26_99=0x7f0600a3;

    public static final int color_e36=0x7f0600a4;

    public static final int color_e4=0x7f0600a5;

    public static final int color_e64=0x7f0600a6;

    public static final int color_e6e6=0x7f0600a7;

    public static final int color_e8e8=0x7f0600a8;

    public static final int color_e9=0x7f0600a9;

    public static final int color_e9d=0x7f0600aa;

    public static final int color_ea=0x7f0600ab;

    public static final int color_eb=0x7f0600ac;

    public static final int color_eb6=0x7f0600ad;

    public static final int color_ed6331=0x7f0600ae;

    public static final int color_ee7=0x7f0600af;

    public static final int color_eee=0x7f0600b0;

    public static final int color_f0=0x7f0600b1;

    public static final int color_f0ef=0x7f0600b2;

    public static final int color_f18=0x7f0600b3;

    public static final int color_f1a238=0x7f0600b4;

    public static final int color_f2=0x7f0600b5;

    public static final int color_f399=0x7f0600b6;

    public static final int color_f4=0x7f0600b7;

    public static final int color_f47533_aaaaa=0x7f0600b8;

    public static final int color_f4f3f8=0x7f0600b9;

    public static final int color_f5=0x7f0600ba;

    public static final int color_f6=0x7f0600bb;

    public static final int color_f642=0x7f0600bc;

    public static final int color_f8=0x7f0600bd;

    public static final int color_f8743a=0x7f0600be;

    public static final int color_f9=0x7f0600bf;

    public static final int color_fb=0x7f0600c0;

    public static final int color_ff=0x7f0600c1;

    public static final int color_ff3300=0x7f0600c2;

    public static final int color_ff40=0x7f0600c3;

    public static final int color_ff6600=0x7f0600c4;

    public static final int color_ff6661=0x7f0600c5;

    public static final int color_ff7=0x7f0600c6;

    public static final int color_ff8a=0x7f0600c7;

    public static final int color_invite_cancel_sure_selector=0x7f0600c8;

    public static final int color_invite_white_selector=0x7f0600c9;

    public static final int default_latest_text=0x7f0600cb;

    public static final int e26_555_selector=0x7f0600f6;

    public static final int ff66_66=0x7f0600fd;

    public static final int filtrate_all_selector=0x7f0600fe;

    public static final int filtrate_selector=0x7f0600ff;

    public static final int hot_or_latest_text=0x7f060107;

    public static final int jc_lq_textbg1=0x7f060112;

    public static final int jclq_textbg2_selector=0x7f060113;

    public static final int reb_pai=0x7f06016f;

    public static final int red=0x7f060170;

    public static final int shadow_end=0x7f060177;

    public static final int shadow_start=0x7f060178;

    public static final int talk_bottom_press=0x7f060182;

    public static final int text_2778ff_777=0x7f060187;

    public static final int text_2778ff_999=0x7f060188;

    public static final int text_2778ff_aaa=0x7f060189;

    public static final int text_333_999=0x7f06018a;

    public static final int text_333_fff=0x7f06018b;

    public static final int text_677_white=0x7f06018c;

    public static final int text_777_ff3c=0x7f06018d;

    public static final int text_7a_white=0x7f06018e;

    public static final int text_aaa_fff=0x7f06018f;

    public static final int text_da2323_202020=0x7f060194;

    public static final int text_da2323_333=0x7f060195;

    public static final int text_da2323_aaa=0x7f060196;

    public static final int text_ff1818_777=0x7f060197;

    public static final int text_ff1b1b_aaa=0x7f060198;

    public static final int textcolor_reward=0x7f060199;

    public static final int top_normal=0x7f06019c;

    public static final int transparent=0x7f06019d;

    public static final int white=0x7f0601a2;

    public static final int white_50_white_selector=0x7f0601a3;

    public static final int white_666_selector=0x7f0601a4;

    public static final int white_e16_selector=0x7f0601a5;

    public static final int white_e26_selector=0x7f0601a6;

    public static final int white_f6ff38_selector=0x7f0601a7;

    public static final int yellow=0x7f0601a9;

    public static final int yellow_pai=0x7f0601aa;

    private color() {}
  }

  public static final class drawable {
    public static final int add_selector=0x7f08005c;

    public static final int ai_info_tab_bg=0x7f08005d;

    public static final int authorization_dialog_background=0x7f08005f;

    public static final int bc_e2e=0x7f08006e;

    public static final int bc_white=0x7f08006f;

    public static final int bg_bc_e2bb=0x7f080070;

    public static final int border_d5d2=0x7f080079;

    public static final int border_e26b1b=0x7f08007a;

    public static final int border_ef_f6=0x7f08007b;

    public static final int circle_bile_e26=0x7f080088;

    public static final int circle_bile_f6=0x7f080089;

    public static final int circle_bile_selector=0x7f08008a;

    public static final int clear_selector=0x7f08008b;

    public static final int color_267ff5_r4_bg=0x7f08008c;

    public static final int color_c2878ff_left_r16_bg=0x7f080092;

    public static final int color_da2323_r1_bg=0x7f080099;

    public static final int color_da2323_r20_bg=0x7f08009a;

    public static final int color_dddddd_r4_bg=0x7f08009b;

    public static final int color_f0f0f0_r4_bg=0x7f08009d;

    public static final int color_f5f5f5_r4_bg=0x7f0800a1;

    public static final int color_f5f5f5_r8_bg=0x7f0800a2;

    public static final int color_f61616_r4_bg=0x7f0800a3;

    public static final int color_f7f7f7_r50_bg=0x7f080f80;

    public static final int color_f8f6f6_r4_bg=0x7f0800a7;

    public static final int color_f8f6f6_r9_bg=0x7f0800a8;

    public static final int color_fafafa_r18_bg=0x7f0800a9;

    public static final int color_ff1818_r4_bg=0x7f0800aa;

    public static final int color_ff1b1b_right_r16_bg=0x7f0800ab;

    public static final int color_ff2f7f_r12_bg=0x7f0800ac;

    public static final int color_ff6f38_r12_bg=0x7f0800ad;

    public static final int color_ffcd00_r1_bg=0x7f0800af;

    public static final int color_ffdacc_r12_bg=0x7f0800b1;

    public static final int color_ffecec_r18_sff1b1b_bg=0x7f0800b4;

    public static final int color_fff6f6_r6_bg=0x7f0800b8;

    public static final int color_ffffff_bottom_r16_bg=0x7f0800bb;

    public static final int color_ffffff_r10_bg=0x7f0800bc;

    public static final int color_r6_line_eaeaea_bg=0x7f0800bd;

    public static final int color_r6_line_ff6f38_bg=0x7f0800be;

    public static final int color_storke_2778ff_r4_bg=0x7f0800bf;

    public static final int color_stroke_ff1818_r4_bg=0x7f0800c0;

    public static final int e26_e16_selector=0x7f0800ce;

    public static final int f6_e26_selector=0x7f0800d0;

    public static final int follow_ic_selector=0x7f0800d1;

    public static final int goto_top=0x7f0800d2;

    public static final int jc_selectbg2=0x7f0800f4;

    public static final int jc_selectcount_selector=0x7f0800f5;

    public static final int jc_spf_isdg_selector=0x7f0800f6;

    public static final int jczq_listnumber_normal=0x7f0800f7;

    public static final int jczq_listnumber_press=0x7f0800f8;

    public static final int jczq_listnumber_selector=0x7f0800f9;

    public static final int linear_ff6ff38_ffa04b_r21_bg=0x7f0800fd;

    public static final int linear_fff_def1fe_bg=0x7f0800fe;

    public static final int linear_ffffff_dffbec_r21_bg=0x7f0800ff;

    public static final int liner_ffa8a5_f92b27_r22_bg=0x7f080100;

    public static final int match_select_show=0x7f080105;

    public static final int match_settings_buttion_bg=0x7f080106;

    public static final int match_tab_bg=0x7f080107;

    public static final int match_tab_button_bg=0x7f080108;

    public static final int message_warn_bg=0x7f080109;

    public static final int message_warn_bg_left=0x7f08010a;

    public static final int message_warn_bg_left_r30=0x7f08010b;

    public static final int message_warn_bg_right=0x7f08010c;

    public static final int message_warn_bg_right_r30=0x7f08010d;

    public static final int p_tab_selector=0x7f080125;

    public static final int radius_ae9d=0x7f08012d;

    public static final int radius_border_eb_e26=0x7f08012e;

    public static final int radius_border_f0=0x7f08012f;

    public static final int radius_border_f0_white=0x7f080130;

    public static final int radius_e16=0x7f080131;

    public static final int radius_e26=0x7f080132;

    public static final int radius_e26_e16_selector=0x7f080133;

    public static final int radius_eb=0x7f080134;

    public static final int radius_eb_border=0x7f080135;

    public static final int radius_eb_e26_selector=0x7f080136;

    public static final int radius_eb_f0_selector=0x7f080137;

    public static final int radius_ed=0x7f080138;

    public static final int radius_ee7=0x7f080139;

    public static final int radius_f0=0x7f08013a;

    public static final int radius_f0f0=0x7f08013b;

    public static final int radius_white=0x7f080140;

    public static final int reduce_selector=0x7f080141;

    public static final int saixuan_text_bg=0x7f080143;

    public static final int selection_tab_text_bg=0x7f080145;

    public static final int sort_text_view_hint_bg=0x7f08014d;

    public static final int swtich_red_selector=0x7f08014e;

    public static final int text_tipbg1=0x7f080152;

    public static final int text_tipbg2=0x7f080153;

    public static final int text_tips1_isdg=0x7f080154;

    public static final int text_tips2_isdg=0x7f080155;

    public static final int white_f0_selector=0x7f08016a;

    public static final int white_ff66_selector=0x7f08016b;

    public static final int white_r26_bg=0x7f08016c;

    public static final int white_r8_bg=0x7f08016d;

    public static final int white_top_r26_bg=0x7f08016e;

    public static final int white_top_r8_bg=0x7f08016f;

    private drawable() {}
  }

  public static final class id {
    public static final int biao_recycler_view=0x7f0a1080;

    public static final int biao_number_tv=0x7f0a1081;

    public static final int biao_money_tv=0x7f0a1082;

    public static final int biao_pass_type_tv=0x7f0a1083;

    public static final int biao_multiple_tv=0x7f0a1084;

    public static final int biao_bonus_tv=0x7f0a1085;

    public static final int biao_match_tv=0x7f0a1086;

    public static final int bj_item_mainTeam=0x7f0a1087;

    public static final int bj_item_guestTeam=0x7f0a1088;

    public static final int bj_item_txt_win=0x7f0a1089;

    public static final int bj_item_txt_tie=0x7f0a108a;

    public static final int bj_item_txt_lose=0x7f0a108b;

    public static final int bj_item_txt_Del=0x7f0a108c;

    public static final int bj_item_vs=0x7f0a108d;

    public static final int bj_item_txt_matchNumber=0x7f0a108e;

    public static final int bj_item_txt_loseBall=0x7f0a108f;

    public static final int bj_item_txt_dt=0x7f0a1090;

    public static final int bj_item_layout_win=0x7f0a1091;

    public static final int bj_item_layout_tie=0x7f0a1092;

    public static final int bj_item_layout_lose=0x7f0a1093;

    public static final int bj_item_other_mainTeam=0x7f0a1094;

    public static final int bj_item_other_keTeam=0x7f0a1095;

    public static final int bj_item_other_txt_selectItem=0x7f0a1096;

    public static final int bj_item_other_txt_Del=0x7f0a1097;

    public static final int bj_item_other_vs=0x7f0a1098;

    public static final int bj_item_other_txt_dt=0x7f0a1099;

    public static final int match_bj_selectView=0x7f0a109a;

    public static final int rx9c_list_txt_title=0x7f0a109b;

    public static final int rx9c_list_txt_time=0x7f0a109c;

    public static final int rx9c_mainlist_txt_win=0x7f0a109d;

    public static final int rx9c_list_txt_tie=0x7f0a109e;

    public static final int rx9c_list_txt_lose=0x7f0a109f;

    public static final int rx9c_list_layout_win=0x7f0a10a0;

    public static final int rx9c_mainlist_layout_tie=0x7f0a10a1;

    public static final int rx9c_list_layout_lose=0x7f0a10a2;

    public static final int rx9c_list_layout_titleBg=0x7f0a10a3;

    public static final int rx9c_list_txt_mainTeam=0x7f0a10a4;

    public static final int rx9c_list_txt_keTeam=0x7f0a10a5;

    public static final int rx9c_mainlist_txt_vs=0x7f0a10a6;

    public static final int team_record=0x7f0a10a7;

    public static final int Txt_CountMoney=0x7f0a0032;

    public static final int all_match_tv=0x7f0a0085;

    public static final int analysis_layout=0x7f0a0089;

    public static final int app_bar=0x7f0a008e;

    public static final int arrow=0x7f0a0091;

    public static final int bc_sroce_tv=0x7f0a00b2;

    public static final int birthday=0x7f0a00b8;

    public static final int bottom_layout=0x7f0a00bc;

    public static final int bg_view=0x7f0a00b7;

    public static final int calendar_select_ll=0x7f0a00ca;

    public static final int cancel=0x7f0a00ce;

    public static final int child_optimize_recycler_view=0x7f0a00de;

    public static final int close_iv=0x7f0a00e9;

    public static final int complete_data_recycler_view=0x7f0a00f0;

    public static final int complete_data_tv=0x7f0a00f1;

    public static final int complete_state_ll=0x7f0a00f2;

    public static final int constraintLayout=0x7f0a00f5;

    public static final int copy_programme_tv=0x7f0a00fe;

    public static final int count_tv=0x7f0a0100;

    public static final int days=0x7f0a0107;

    public static final int dialog_jclq_hhtz_btn_cancel=0x7f0a0117;

    public static final int dialog_jclq_hhtz_btn_confirm=0x7f0a0118;

    public static final int dialog_jczq_hhtz_btn_cancel=0x7f0a0119;

    public static final int dialog_jczq_hhtz_btn_confirm=0x7f0a011a;

    public static final int end_tag_ll=0x7f0a0141;

    public static final int follow_calendar_recycler_view=0x7f0a0156;

    public static final int follow_match_tv=0x7f0a0157;

    public static final int go_to_top_iv=0x7f0a0165;

    public static final int grid_item_count=0x7f0a016a;

    public static final int grid_item_game=0x7f0a016b;

    public static final int group_icon=0x7f0a016d;

    public static final int guest_info_tv=0x7f0a0171;

    public static final int guest_ll=0x7f0a0173;

    public static final int guest_percentage_tv=0x7f0a0174;

    public static final int hasdgplays_bf=0x7f0a0179;

    public static final int hasdgplays_bqc=0x7f0a017a;

    public static final int hasdgplays_dxf=0x7f0a017b;

    public static final int hasdgplays_rfsf=0x7f0a017c;

    public static final int hasdgplays_rqspf=0x7f0a017d;

    public static final int hasdgplays_sf=0x7f0a017e;

    public static final int hasdgplays_sfc=0x7f0a017f;

    public static final int hasdgplays_spf=0x7f0a0180;

    public static final int hasdgplays_zjq=0x7f0a0181;

    public static final int header_item_tv=0x7f0a0182;

    public static final int hhtz_bf_01=0x7f0a0184;

    public static final int hhtz_bf_02=0x7f0a0185;

    public static final int hhtz_bf_03=0x7f0a0186;

    public static final int hhtz_bf_04=0x7f0a0187;

    public static final int hhtz_bf_05=0x7f0a0188;

    public static final int hhtz_bf_06=0x7f0a0189;

    public static final int hhtz_bf_07=0x7f0a018a;

    public static final int hhtz_bf_08=0x7f0a018b;

    public static final int hhtz_bf_09=0x7f0a018c;

    public static final int hhtz_bf_10=0x7f0a018d;

    public static final int hhtz_bf_11=0x7f0a018e;

    public static final int hhtz_bf_12=0x7f0a018f;

    public static final int hhtz_bf_13=0x7f0a0190;

    public static final int hhtz_bf_14=0x7f0a0191;

    public static final int hhtz_bf_15=0x7f0a0192;

    public static final int hhtz_bf_16=0x7f0a0193;

    public static final int hhtz_bf_17=0x7f0a0194;

    public static final int hhtz_bf_18=0x7f0a0195;

    public static final int hhtz_bf_19=0x7f0a0196;

    public static final int hhtz_bf_20=0x7f0a0197;

    public static final int hhtz_bf_21=0x7f0a0198;

    public static final int hhtz_bf_22=0x7f0a0199;

    public static final int hhtz_bf_23=0x7f0a019a;

    public static final int hhtz_bf_24=0x7f0a019b;

    public static final int hhtz_bf_25=0x7f0a019c;

    public static final int hhtz_bf_26=0x7f0a019d;

    public static final int hhtz_bf_27=0x7f0a019e;

    public static final int hhtz_bf_28=0x7f0a019f;

    public static final int hhtz_bf_29=0x7f0a01a0;

    public static final int hhtz_bf_30=0x7f0a01a1;

    public static final int hhtz_bf_31=0x7f0a01a2;

    public static final int hhtz_bqc_ff=0x7f0a01a3;

    public static final int hhtz_bqc_fp=0x7f0a01a4;

    public static final int hhtz_bqc_fs=0x7f0a01a5;

    public static final int hhtz_bqc_pf=0x7f0a01a6;

    public static final int hhtz_bqc_pp=0x7f0a01a7;

    public static final int hhtz_bqc_ps=0x7f0a01a8;

    public static final int hhtz_bqc_sf=0x7f0a01a9;

    public static final int hhtz_bqc_sp=0x7f0a01aa;

    public static final int hhtz_bqc_ss=0x7f0a01ab;

    public static final int hhtz_spf_lose=0x7f0a01ac;

    public static final int hhtz_spf_rq=0x7f0a01ad;

    public static final int hhtz_spf_rqlose=0x7f0a01ae;

    public static final int hhtz_spf_rqtie=0x7f0a01af;

    public static final int hhtz_spf_rqwin=0x7f0a01b0;

    public static final int hhtz_spf_tie=0x7f0a01b1;

    public static final int hhtz_spf_win=0x7f0a01b2;

    public static final int hhtz_zjq_0=0x7f0a01b3;

    public static final int hhtz_zjq_1=0x7f0a01b4;

    public static final int hhtz_zjq_2=0x7f0a01b5;

    public static final int hhtz_zjq_3=0x7f0a01b6;

    public static final int hhtz_zjq_4=0x7f0a01b7;

    public static final int hhtz_zjq_5=0x7f0a01b8;

    public static final int hhtz_zjq_6=0x7f0a01b9;

    public static final int hhtz_zjq_7=0x7f0a01ba;

    public static final int home_view_pager=0x7f0a01bf;

    public static final int host_info_tv=0x7f0a01c4;

    public static final int host_percentage_tv=0x7f0a01c7;

    public static final int ic_follow_iv=0x7f0a01cb;

    public static final int item_content_ll=0x7f0a01f1;

    public static final int item_content_tv=0x7f0a01f2;

    public static final int item_date_tv=0x7f0a01f3;

    public static final int item_guest_name_tv=0x7f0a01f8;

    public static final int item_guest_score_tv=0x7f0a01f9;

    public static final int item_heng_xian_tv=0x7f0a01fa;

    public static final int item_host_name_tv=0x7f0a01fc;

    public static final int item_host_score_tv=0x7f0a01fd;

    public static final int item_info_tv=0x7f0a01ff;

    public static final int item_layout_match=0x7f0a0200;

    public static final int item_ll=0x7f0a0202;

    public static final int item_mainTeam=0x7f0a0203;

    public static final int item_multiple_number=0x7f0a0204;

    public static final int item_one_changci_tv=0x7f0a0205;

    public static final int item_one_guest_name_tv=0x7f0a0206;

    public static final int item_one_host_name_tv=0x7f0a0207;

    public static final int item_status_tv=0x7f0a0209;

    public static final int item_text_multiple1=0x7f0a020b;

    public static final int item_text_title=0x7f0a020c;

    public static final int item_title_tv=0x7f0a020d;

    public static final int item_txt_matchNo=0x7f0a020f;

    public static final int jc_ht_tips1=0x7f0a0217;

    public static final int jc_ht_tips2=0x7f0a0218;

    public static final int jc_match_count=0x7f0a021b;

    public static final int jclq_ht_dialog_team=0x7f0a021d;

    public static final int jczq_hhtz_txt_team=0x7f0a021e;

    public static final int jczq_ht_matchdata=0x7f0a021f;

    public static final int jczq_mianlose_ball=0x7f0a0220;

    public static final int jczq_mix_isdg=0x7f0a0221;

    public static final int jczq_select_count=0x7f0a0222;

    public static final int jczq_select_layout=0x7f0a0223;

    public static final int jczq_select_txt=0x7f0a0224;

    public static final int jczq_txt_guestRank=0x7f0a0225;

    public static final int jczq_txt_guestTeam=0x7f0a0226;

    public static final int jczq_txt_hostRank=0x7f0a0227;

    public static final int jczq_txt_loseSp=0x7f0a0228;

    public static final int jczq_txt_mianTeam=0x7f0a0229;

    public static final int jczq_txt_rqtieSp=0x7f0a022a;

    public static final int jczq_txt_rqwinSp=0x7f0a022b;

    public static final int jczq_txt_tieSp=0x7f0a022c;

    public static final int jczq_txt_vs=0x7f0a022d;

    public static final int jczq_txt_winSp=0x7f0a022e;

    public static final int jyht_dt=0x7f0a0233;

    public static final int jyht_rqspf_f=0x7f0a0234;

    public static final int jyht_rqspf_p=0x7f0a0235;

    public static final int jyht_rqspf_s=0x7f0a0236;

    public static final int jyht_spf_f=0x7f0a0237;

    public static final int jyht_spf_p=0x7f0a0238;

    public static final int jyht_spf_s=0x7f0a0239;

    public static final int layout_expectBonus=0x7f0a023e;

    public static final int layout_match_msg=0x7f0a0242;

    public static final int layout_multiple=0x7f0a0243;

    public static final int left_text_tv=0x7f0a024a;

    public static final int letter_silde_view=0x7f0a024c;

    public static final int listNumber_list=0x7f0a0254;

    public static final int list_Edt_multiple=0x7f0a0256;

    public static final int list_match=0x7f0a0258;

    public static final int list_number_Txt_InvestNum=0x7f0a0259;

    public static final int list_text_opz=0x7f0a025a;

    public static final int list_txt_Confirm=0x7f0a025b;

    public static final int list_txt_haibao=0x7f0a025c;

    public static final int ll_has_data=0x7f0a0261;

    public static final int ll_hhtz_bf_01=0x7f0a0262;

    public static final int ll_hhtz_bf_02=0x7f0a0263;

    public static final int ll_hhtz_bf_03=0x7f0a0264;

    public static final int ll_hhtz_bf_04=0x7f0a0265;

    public static final int ll_hhtz_bf_05=0x7f0a0266;

    public static final int ll_hhtz_bf_06=0x7f0a0267;

    public static final int ll_hhtz_bf_07=0x7f0a0268;

    public static final int ll_hhtz_bf_08=0x7f0a0269;

    public static final int ll_hhtz_bf_09=0x7f0a026a;

    public static final int ll_hhtz_bf_10=0x7f0a026b;

    public static final int ll_hhtz_bf_11=0x7f0a026c;

    public static final int ll_hhtz_bf_12=0x7f0a026d;

    public static final int ll_hhtz_bf_13=0x7f0a026e;

    public static final int ll_hhtz_bf_14=0x7f0a026f;

    public static final int ll_hhtz_bf_15=0x7f0a0270;

    public static final int ll_hhtz_bf_16=0x7f0a0271;

    public static final int ll_hhtz_bf_17=0x7f0a0272;

    public static final int ll_hhtz_bf_18=0x7f0a0273;

    public static final int ll_hhtz_bf_19=0x7f0a0274;

    public static final int ll_hhtz_bf_20=0x7f0a0275;

    public static final int ll_hhtz_bf_21=0x7f0a0276;

    public static final int ll_hhtz_bf_22=0x7f0a0277;

    public static final int ll_hhtz_bf_23=0x7f0a0278;

    public static final int ll_hhtz_bf_24=0x7f0a0279;

    public static final int ll_hhtz_bf_25=0x7f0a027a;

    public static final int ll_hhtz_bf_26=0x7f0a027b;

    public static final int ll_hhtz_bf_27=0x7f0a027c;

    public static final int ll_hhtz_bf_28=0x7f0a027d;

    public static final int ll_hhtz_bf_29=0x7f0a027e;

    public static final int ll_hhtz_bf_30=0x7f0a027f;

    public static final int ll_hhtz_bf_31=0x7f0a0280;

    public static final int ll_hhtz_bqc_ff=0x7f0a0281;

    public static final int ll_hhtz_bqc_fp=0x7f0a0282;

    public static final int ll_hhtz_bqc_fs=0x7f0a0283;

    public static final int ll_hhtz_bqc_pf=0x7f0a0284;

    public static final int ll_hhtz_bqc_pp=0x7f0a0285;

    public static final int ll_hhtz_bqc_ps=0x7f0a0286;

    public static final int ll_hhtz_bqc_sf=0x7f0a0287;

    public static final int ll_hhtz_bqc_sp=0x7f0a0288;

    public static final int ll_hhtz_bqc_ss=0x7f0a0289;

    public static final int ll_hhtz_spf_lose=0x7f0a028a;

    public static final int ll_hhtz_spf_rqlose=0x7f0a028b;

    public static final int ll_hhtz_spf_rqtie=0x7f0a028c;

    public static final int ll_hhtz_spf_rqwin=0x7f0a028d;

    public static final int ll_hhtz_spf_tie=0x7f0a028e;

    public static final int ll_hhtz_spf_win=0x7f0a028f;

    public static final int ll_hhtz_zjq_0=0x7f0a0290;

    public static final int ll_hhtz_zjq_1=0x7f0a0291;

    public static final int ll_hhtz_zjq_2=0x7f0a0292;

    public static final int ll_hhtz_zjq_3=0x7f0a0293;

    public static final int ll_hhtz_zjq_4=0x7f0a0294;

    public static final int ll_hhtz_zjq_5=0x7f0a0295;

    public static final int ll_hhtz_zjq_6=0x7f0a0296;

    public static final int ll_hhtz_zjq_7=0x7f0a0297;

    public static final int ll_jclq_ht_dxf_d=0x7f0a0298;

    public static final int ll_jclq_ht_dxf_x=0x7f0a0299;

    public static final int ll_jclq_ht_rfsf_ks=0x7f0a029a;

    public static final int ll_jclq_ht_rfsf_zs=0x7f0a029b;

    public static final int ll_jclq_ht_sf_ks=0x7f0a029c;

    public static final int ll_jclq_ht_sf_zs=0x7f0a029d;

    public static final int ll_jclq_ht_sfc_00=0x7f0a029e;

    public static final int ll_jclq_ht_sfc_01=0x7f0a029f;

    public static final int ll_jclq_ht_sfc_02=0x7f0a02a0;

    public static final int ll_jclq_ht_sfc_03=0x7f0a02a1;

    public static final int ll_jclq_ht_sfc_04=0x7f0a02a2;

    public static final int ll_jclq_ht_sfc_05=0x7f0a02a3;

    public static final int ll_jclq_ht_sfc_06=0x7f0a02a4;

    public static final int ll_jclq_ht_sfc_07=0x7f0a02a5;

    public static final int ll_jclq_ht_sfc_08=0x7f0a02a6;

    public static final int ll_jclq_ht_sfc_09=0x7f0a02a7;

    public static final int ll_jclq_ht_sfc_10=0x7f0a02a8;

    public static final int ll_jclq_ht_sfc_11=0x7f0a02a9;

    public static final int look_all_iv=0x7f0a02b3;

    public static final int look_all_ll=0x7f0a02b4;

    public static final int look_data_iv=0x7f0a02b5;

    public static final int look_data_ll=0x7f0a02b6;

    public static final int lottery_chuanchuan_tv=0x7f0a02b7;

    public static final int lottery_football_tv=0x7f0a02b8;

    public static final int lottery_match_tv=0x7f0a02b9;

    public static final int lottery_niuniu_tv=0x7f0a02ba;

    public static final int lottery_tool_layout=0x7f0a02bb;

    public static final int matchCount=0x7f0a02c6;

    public static final int match_baoliao_tv=0x7f0a02c7;

    public static final int match_bile=0x7f0a02c8;

    public static final int match_center_ll=0x7f0a02c9;

    public static final int match_center_tv=0x7f0a02ca;

    public static final int match_clear_team=0x7f0a02cb;

    public static final int match_competition_name_tv=0x7f0a02cc;

    public static final int match_competition_rank_tv=0x7f0a02cd;

    public static final int match_date_info_tv=0x7f0a02cf;

    public static final int match_grid=0x7f0a02d0;

    public static final int match_grid_multiple=0x7f0a02d1;

    public static final int match_grid_multiple2=0x7f0a02d2;

    public static final int match_grid_pass2=0x7f0a02d3;

    public static final int match_guankan_iv=0x7f0a02d4;

    public static final int match_guestTeam=0x7f0a02d5;

    public static final int match_guest_competition_rank_tv=0x7f0a02d6;

    public static final int match_guest_fight=0x7f0a02d7;

    public static final int match_guest_logo_iv=0x7f0a02d8;

    public static final int match_guest_name_tv=0x7f0a02d9;

    public static final int match_guest_red_count_tv=0x7f0a02da;

    public static final int match_guest_score_tv=0x7f0a02db;

    public static final int match_guest_yellow_tv=0x7f0a02dc;

    public static final int match_history_fight=0x7f0a02dd;

    public static final int match_host_competition_rank_tv=0x7f0a02de;

    public static final int match_host_fight=0x7f0a02df;

    public static final int match_host_logo_iv=0x7f0a02e0;

    public static final int match_host_name_tv=0x7f0a02e1;

    public static final int match_host_red_count_tv=0x7f0a02e2;

    public static final int match_host_score_tv=0x7f0a02e3;

    public static final int match_host_yellow_tv=0x7f0a02e4;

    public static final int match_iv_you=0x7f0a02e7;

    public static final int match_iv_zuo=0x7f0a02e8;

    public static final int match_layout_bottom=0x7f0a02e9;

    public static final int match_layout_next=0x7f0a02ea;

    public static final int match_letScore=0x7f0a02eb;

    public static final int match_near_fight=0x7f0a02ed;

    public static final int match_odds=0x7f0a02ee;

    public static final int match_odds_o_tv_one=0x7f0a02ef;

    public static final int match_odds_o_tv_three=0x7f0a02f0;

    public static final int match_odds_o_tv_two=0x7f0a02f1;

    public static final int match_odds_tv_one=0x7f0a02f2;

    public static final int match_odds_tv_three=0x7f0a02f3;

    public static final int match_odds_tv_two=0x7f0a02f4;

    public static final int match_qingbao_tv=0x7f0a02f6;

    public static final int match_recycler_view=0x7f0a02f8;

    public static final int match_renshu_iv=0x7f0a02f9;

    public static final int match_renshu_tv=0x7f0a02fa;

    public static final int match_selectView=0x7f0a02fb;

    public static final int match_show_status_tv=0x7f0a02fc;

    public static final int match_status_tv=0x7f0a02fd;

    public static final int match_tab_ll=0x7f0a02fe;

    public static final int match_text_cancel=0x7f0a02ff;

    public static final int match_text_commit=0x7f0a0300;

    public static final int match_text_plain=0x7f0a0301;

    public static final int match_time_tv=0x7f0a0302;

    public static final int match_translucence=0x7f0a0303;

    public static final int match_translucence1=0x7f0a0304;

    public static final int match_txt_Del=0x7f0a0305;

    public static final int match_txt_selectItem=0x7f0a0306;

    public static final int match_type_iv=0x7f0a0307;

    public static final int match_type_tv=0x7f0a0308;

    public static final int match_vs=0x7f0a0309;

    public static final int match_warn_info_tv=0x7f0a030a;

    public static final int match_zhankai_iv=0x7f0a030b;

    public static final int match_zhengrong_tv=0x7f0a030c;

    public static final int math_date_recycler_view=0x7f0a030d;

    public static final int math_vs_tv=0x7f0a030e;

    public static final int message_cl=0x7f0a0312;

    public static final int message_warn_ll=0x7f0a031c;

    public static final int months=0x7f0a032c;

    public static final int name_tv=0x7f0a0345;

    public static final int n_scroll_view=0x7f0a0344;

    public static final int opt_multi_add=0x7f0a0367;

    public static final int opt_multi_reduce=0x7f0a0368;

    public static final int optimiza_edit_money=0x7f0a0369;

    public static final int optimiza_text_avg=0x7f0a036a;

    public static final int optimiza_text_cold=0x7f0a036b;

    public static final int optimiza_text_commit=0x7f0a036c;

    public static final int optimiza_text_hot=0x7f0a036d;

    public static final int optimize_recycler_view=0x7f0a036e;

    public static final int opz_details_wrap_view=0x7f0a036f;

    public static final int opz_index_tv=0x7f0a0370;

    public static final int opz_multi=0x7f0a0371;

    public static final int opz_winprize=0x7f0a0372;

    public static final int percentage_ll=0x7f0a0383;

    public static final int plays_ll=0x7f0a0388;

    public static final int play_details_wrap_view=0x7f0a0386;

    public static final int play_name_tv=0x7f0a0387;

    public static final int pop_text_multiple=0x7f0a038f;

    public static final int recycler_view=0x7f0a03ac;

    public static final int recycle_match_filter=0x7f0a03a8;

    public static final int refresh=0x7f0a03af;

    public static final int recyclerView_result=0x7f0a03ab;

    public static final int red_form_layout=0x7f0a03ad;

    public static final int red_history_fight=0x7f0a03ae;

    public static final int right_text_tv=0x7f0a03bb;

    public static final int save_programme_tv=0x7f0a03c1;

    public static final int score_setting=0x7f0a03c4;

    public static final int score_tabLayout=0x7f0a03c5;

    public static final int score_title_rl=0x7f0a03c6;

    public static final int select_count_tv=0x7f0a03d7;

    public static final int select_ll=0x7f0a03d9;

    public static final int select_submit_tv=0x7f0a03db;

    public static final int selection_tabLayout=0x7f0a03dd;

    public static final int shaixuan_iv=0x7f0a03e1;

    public static final int shaixuan_one_recycler_view=0x7f0a03e2;

    public static final int sortView=0x7f0a03fa;

    public static final int status_bar_sign=0x7f0a0415;

    public static final int stickyHeaderView=0x7f0a0416;

    public static final int sure=0x7f0a0420;

    public static final int sure_commit=0x7f0a0421;

    public static final int tabLayout=0x7f0a0423;

    public static final int tab_all_tv=0x7f0a0425;

    public static final int tab_four_tv=0x7f0a0426;

    public static final int tab_item_recycler_view=0x7f0a0428;

    public static final int tab_iv=0x7f0a0429;

    public static final int tab_layout=0x7f0a042a;

    public static final int tab_no_all_tv=0x7f0a042b;

    public static final int tab_one_tv=0x7f0a042c;

    public static final int tab_three_tv=0x7f0a042d;

    public static final int tab_title=0x7f0a042e;

    public static final int tab_two_tv=0x7f0a042f;

    public static final int text_expectBonus=0x7f0a0447;

    public static final int text_match_details=0x7f0a044a;

    public static final int text_more_plays=0x7f0a044b;

    public static final int text_plays=0x7f0a044d;

    public static final int text_plays2=0x7f0a044e;

    public static final int text_plays_sp=0x7f0a044f;

    public static final int text_scheme_multiple=0x7f0a0452;

    public static final int text_sp_explain=0x7f0a0453;

    public static final int text_spn_playWay=0x7f0a0454;

    public static final int text_type=0x7f0a0456;

    public static final int title_back_iv=0x7f0a045e;

    public static final int title_ll=0x7f0a045f;

    public static final int title_name_tv=0x7f0a0461;

    public static final int title_right_tv=0x7f0a0463;

    public static final int tool_bar=0x7f0a046a;

    public static final int txt_CountMoney=0x7f0a048d;

    public static final int txt_jc_dxf_d=0x7f0a048e;

    public static final int txt_jc_dxf_x=0x7f0a048f;

    public static final int txt_jc_rf_guest=0x7f0a0490;

    public static final int txt_jc_rf_main=0x7f0a0491;

    public static final int txt_jclq_ht_dxf_d=0x7f0a0492;

    public static final int txt_jclq_ht_dxf_x=0x7f0a0493;

    public static final int txt_jclq_ht_dxf_zf=0x7f0a0494;

    public static final int txt_jclq_ht_rfsf_ks=0x7f0a0495;

    public static final int txt_jclq_ht_rfsf_rf=0x7f0a0496;

    public static final int txt_jclq_ht_rfsf_zs=0x7f0a0497;

    public static final int txt_jclq_ht_sf_ks=0x7f0a0498;

    public static final int txt_jclq_ht_sf_zs=0x7f0a0499;

    public static final int txt_jclq_ht_sfc_00=0x7f0a049a;

    public static final int txt_jclq_ht_sfc_01=0x7f0a049b;

    public static final int txt_jclq_ht_sfc_02=0x7f0a049c;

    public static final int txt_jclq_ht_sfc_03=0x7f0a049d;

    public static final int txt_jclq_ht_sfc_04=0x7f0a049e;

    public static final int txt_jclq_ht_sfc_05=0x7f0a049f;

    public static final int txt_jclq_ht_sfc_06=0x7f0a04a0;

    public static final int txt_jclq_ht_sfc_07=0x7f0a04a1;

    public static final int txt_jclq_ht_sfc_08=0x7f0a04a2;

    public static final int txt_jclq_ht_sfc_09=0x7f0a04a3;

    public static final int txt_jclq_ht_sfc_10=0x7f0a04a4;

    public static final int txt_jclq_ht_sfc_11=0x7f0a04a5;

    public static final int txt_mainConfirm=0x7f0a04a6;

    public static final int type_name_tv=0x7f0a04a7;

    public static final int tvTips=0x7f0a0482;

    public static final int tv_no_data=0x7f0a0488;

    public static final int view_pager=0x7f0a04d7;

    public static final int warn_jinqiu_switch=0x7f0a04e3;

    public static final int warn_reb_pai_switch=0x7f0a04e5;

    public static final int warn_voice_switch=0x7f0a04e7;

    public static final int warn_yellow_pai_switch=0x7f0a04e8;

    public static final int wheelView=0x7f0a04ee;

    public static final int years=0x7f0a04f6;

    public static final int zq_content_001=0x7f0a04fe;

    public static final int zq_match_txt_no=0x7f0a04ff;

    public static final int zq_match_txt_time=0x7f0a0500;

    public static final int zq_match_txt_title=0x7f0a0501;

    public static final int zq_txt_rqLoseSp=0x7f0a0502;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_biao_type_layout=0x7f0d1080;

    public static final int biao_item_layout=0x7f0d1081;

    public static final int bjdc_listnumber_hhtz=0x7f0d1082;

    public static final int bjdc_listnumber_spf_item=0x7f0d1083;

    public static final int bjdc_listnumber_other_item=0x7f0d1084;

    public static final int item_match=0x7f0d1085;

    public static final int activity_football=0x7f0d0020;

    public static final int activity_match_details_layout=0x7f0d002a;

    public static final int activity_optimize=0x7f0d0030;

    public static final int activity_selection=0x7f0d0033;

    public static final int analysis_item_layout=0x7f0d0044;

    public static final int calendar_view_layout=0x7f0d004a;

    public static final int dialog_jclq_dxf=0x7f0d005d;

    public static final int dialog_jclq_hhtz=0x7f0d005e;

    public static final int dialog_jclq_rfsf=0x7f0d005f;

    public static final int dialog_jclq_sf=0x7f0d0060;

    public static final int dialog_jclq_sfc=0x7f0d0061;

    public static final int dialog_jczq_hhtz=0x7f0d0062;

    public static final int dialog_jczq_hhtz_bcq=0x7f0d0063;

    public static final int dialog_jczq_hhtz_bf=0x7f0d0064;

    public static final int dialog_jczq_hhtz_rqspf=0x7f0d0065;

    public static final int dialog_jczq_hhtz_sfp=0x7f0d0066;

    public static final int dialog_jczq_hhtz_zjq=0x7f0d0067;

    public static final int dialog_match_filter=0x7f0d0069;

    public static final int floating_window_layout=0x7f0d006e;

    public static final int fragment_child_optimize=0x7f0d0070;

    public static final int fragment_match=0x7f0d0075;

    public static final int fragment_score=0x7f0d0079;

    public static final int fragment_selection_tab=0x7f0d007a;

    public static final int fragment_type_score=0x7f0d1040;

    public static final int griditem_filter=0x7f0d007d;

    public static final int item_complete_immediate_score=0x7f0d0083;

    public static final int item_grid_text=0x7f0d0084;

    public static final int item_immediate_score=0x7f0d0086;

    public static final int item_match_type=0x7f0d0089;

    public static final int item_match_view1=0x7f0d008a;

    public static final int item_match_view2=0x7f0d008b;

    public static final int item_match_view3=0x7f0d008c;

    public static final int item_match_view4=0x7f0d008d;

    public static final int item_match_view5=0x7f0d008e;

    public static final int item_multiple1=0x7f0d008f;

    public static final int item_prize_opz=0x7f0d0090;

    public static final int jczq_explandlistview_groupitem=0x7f0d0094;

    public static final int jczq_jyht_listitem=0x7f0d0095;

    public static final int jczq_listnumber_hhtz=0x7f0d0096;

    public static final int jczq_listnumber_other_item=0x7f0d0097;

    public static final int layout_match_bottom_new=0x7f0d009c;

    public static final int layout_match_list_bottom=0x7f0d009d;

    public static final int layout_match_pass_type=0x7f0d009e;

    public static final int layout_match_show=0x7f0d009f;

    public static final int layout_team_record=0x7f0d00a9;

    public static final int match_calendar_item_layout=0x7f0d00b2;

    public static final int match_setting_popup_layout=0x7f0d00b3;

    public static final int message_warn_layout=0x7f0d00b5;

    public static final int optimize_one_item_layout=0x7f0d00e1;

    public static final int pop_match_multiple=0x7f0d00e4;

    public static final int saixuan_dilalog_layout=0x7f0d00e8;

    public static final int saiguo_header_item_layout=0x7f0d00e7;

    public static final int selection_tab_child_item_layout=0x7f0d00ec;

    public static final int selection_tab_item_layout=0x7f0d00ed;

    public static final int statistics_item_layout=0x7f0d00f3;

    public static final int sticky_layout=0x7f0d00f5;

    public static final int sx_item_layout=0x7f0d00f7;

    public static final int text_multiple=0x7f0d00ff;

    public static final int view_sidebar_layout=0x7f0d010c;

    private layout() {}
  }

  public static final class mipmap {
    public static final int arrow_down_black=0x7f0f0002;

    public static final int expand_icon=0x7f0f0012;

    public static final int expert_bg=0x7f0f0013;

    public static final int has_dgplays=0x7f0f0016;

    public static final int ic_dav=0x7f0f0f80;

    public static final int ic_guan_red=0x7f0f0029;

    public static final int ic_guankan=0x7f0f002b;

    public static final int ic_kai_red=0x7f0f0030;

    public static final int ic_remen_b=0x7f0f003b;

    public static final int ic_remen_t=0x7f0f003c;

    public static final int ic_renshu=0x7f0f003e;

    public static final int ic_saishibifen_on=0x7f0f0041;

    public static final int ic_shaixuan_icon=0x7f0f0044;

    public static final int ic_shezhi=0x7f0f0046;

    public static final int ic_weiguanzhu=0x7f0f004d;

    public static final int ic_yiguanzhu=0x7f0f0053;

    public static final int ic_you=0x7f0f0055;

    public static final int ic_zhankai=0x7f0f0056;

    public static final int ic_zishen=0x7f0f0f81;

    public static final int icon_bg1=0x7f0f0059;

    public static final int icon_clear_normal=0x7f0f005b;

    public static final int icon_clear_press=0x7f0f005c;

    public static final int icon_match_arrow_65=0x7f0f0067;

    public static final int icon_multiple_add=0x7f0f0068;

    public static final int icon_multiple_add_press=0x7f0f0069;

    public static final int icon_multiple_reduce=0x7f0f006a;

    public static final int icon_multiple_reduce_press=0x7f0f006b;

    public static final int jc_dg=0x7f0f0075;

    public static final int jczq_expandedicon2=0x7f0f0076;

    public static final int qiuqiu=0x7f0f0095;

    private mipmap() {}
  }

  public static final class raw {
    public static final int goal=0x7f110000;

    public static final int red=0x7f110001;

    public static final int yellow=0x7f110003;

    private raw() {}
  }

  public static final class string {
    public static final int all_match=0x7f12001d;

    public static final int bf_bcq=0x7f120022;

    public static final int bf_notice=0x7f120023;

    public static final int bf_rq=0x7f120024;

    public static final int bf_spf=0x7f120025;

    public static final int btn_cancel=0x7f120027;

    public static final int check_details=0x7f12002d;

    public static final int commit=0x7f120030;

    public static final int commit_order=0x7f120031;

    public static final int default_multiple=0x7f120035;

    public static final int difference_of_victory=0x7f120036;

    public static final int eth_one=0x7f12003b;

    public static final int five_League=0x7f120046;

    public static final int future_match=0x7f120047;

    public static final int guestWin=0x7f120048;

    public static final int guest_last_fight=0x7f120049;

    public static final int guest_lose2=0x7f12004a;

    public static final int guest_result_with2=0x7f12004b;

    public static final int guest_tie2=0x7f12004c;

    public static final int guest_win2=0x7f12004d;

    public static final int hemai_win=0x7f12004f;

    public static final int history_fight=0x7f120051;

    public static final int hostWin=0x7f120059;

    public static final int host_last_fight=0x7f12005a;

    public static final int host_lose2=0x7f12005b;

    public static final int host_result_with2=0x7f12005c;

    public static final int host_tie2=0x7f12005d;

    public static final int host_win2=0x7f12005e;

    public static final int image=0x7f120062;

    public static final int jczq_bf=0x7f12007f;

    public static final int jczq_bqc=0x7f120080;

    public static final int jczq_jq=0x7f120081;

    public static final int jczq_more_plays=0x7f120082;

    public static final int jczq_notrf=0x7f120083;

    public static final int jczq_rf=0x7f120084;

    public static final int jc_dxf=0x7f12006f;

    public static final int jc_ks_01=0x7f120070;

    public static final int jc_ks_02=0x7f120071;

    public static final int jc_ks_03=0x7f120072;

    public static final int jc_ks_04=0x7f120073;

    public static final int jc_ks_05=0x7f120074;

    public static final int jc_ks_06=0x7f120075;

    public static final int jc_rf=0x7f120076;

    public static final int jc_sf=0x7f120077;

    public static final int jc_sfc=0x7f120078;

    public static final int jc_zs_01=0x7f120079;

    public static final int jc_zs_02=0x7f12007a;

    public static final int jc_zs_03=0x7f12007b;

    public static final int jc_zs_04=0x7f12007c;

    public static final int jc_zs_05=0x7f12007d;

    public static final int jc_zs_06=0x7f12007e;

    public static final int less_sp=0x7f120085;

    public static final int less_sp_bj1=0x7f120086;

    public static final int less_sp_bj2=0x7f120087;

    public static final int less_sp_bj3=0x7f120088;

    public static final int let_the_score=0x7f120089;

    public static final int lose=0x7f12008c;

    public static final int lottery_hm=0x7f12008d;

    public static final int match_bile=0x7f12008e;

    public static final int match_filter2=0x7f12008f;

    public static final int match_plays_type=0x7f120090;

    public static final int match_rq=0x7f120091;

    public static final int match_vs=0x7f120092;

    public static final int money=0x7f120093;

    public static final int more_plays_type=0x7f120094;

    public static final int near_fight=0x7f1200b8;

    public static final int next_step=0x7f1200bc;

    public static final int no_data=0x7f1200be;

    public static final int num0=0x7f1200bf;

    public static final int number=0x7f1200c0;

    public static final int one=0x7f1200c1;

    public static final int one_packet_money=0x7f1200c2;

    public static final int plan_bound=0x7f1200c9;

    public static final int plays1=0x7f1200ca;

    public static final int prize_optimize=0x7f1200cd;

    public static final int r_q=0x7f1200d1;

    public static final int reality_bound_is_by_ticket=0x7f1200d2;

    public static final int red_form=0x7f1200d3;

    public static final int short_cut=0x7f1200db;

    public static final int size_mark=0x7f1200dc;

    public static final int skip=0x7f1200dd;

    public static final int stop_sale=0x7f1200f0;

    public static final int success_failure=0x7f1200f1;

    public static final int suggest_hint=0x7f1200f3;

    public static final int sure=0x7f1200f5;

    public static final int team_name=0x7f1200f7;

    public static final int tie=0x7f1200f8;

    public static final int times=0x7f1200f9;

    public static final int total_money=0x7f1200fd;

    public static final int vs=0x7f120107;

    public static final int win=0x7f120109;

    public static final int yuan=0x7f120124;

    public static final int yucefenxi=0x7f120125;

    private string() {}
  }

  public static final class style {
    public static final int Dialog=0x7f1300dd;

    public static final int Theme_AnimEasyBall=0x7f1301b1;

    private style() {}
  }

  public static final class styleable {
    public static final int SideBarView_is_auto_play=0x00000000;

    public static final int SideBarView_scroll_time=0x00000001;

    public static final int SideBarView_sidebarSelectTextColor=0x00000002;

    public static final int SideBarView_sidebarSelectTextSize=0x00000003;

    public static final int SideBarView_sidebarUnSelectTextColor=0x00000004;

    public static final int SideBarView_sidebarUnSelectTextSize=0x00000005;

    public static final int SideBarView_sidebarWordBackground=0x00000006;

    public static final int SideBarView_sidebarWordTextColor=0x00000007;

    public static final int SideBarView_sidebarWordTextSize=0x00000008;

    public static final int StickyListLayout_recyclerViewId=0x00000000;

    public static final int StickyListLayout_stickHeaderViewId=0x00000001;

    public static final int StickyListLayout_stickLayoutId=0x00000002;

    public static final int[] SideBarView={
      0x7f040202, 0x7f040328, 0x7f040346, 0x7f040347, 0x7f040348, 
      0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c
    };

    public static final int[] StickyListLayout={
      0x7f040314, 0x7f0403b2, 0x7f0403b3
    };

    private styleable() {}
  }
}
