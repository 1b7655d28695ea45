/*
 * Gives each drawable name a fixed int resource id, so callers can pass R$drawable.name wherever
 * Android expects a drawable resource id, for example to Resources.getDrawable or
 * ImageView.setImageResource. The class holds only public static final int constants, with no
 * methods and no mutable state, so there is nothing to initialise and no call order to respect.
 * Each value follows the Android 0xPPTTEEEE id layout: the top byte is the package, the next byte
 * is the resource type, and the low 16 bits are the entry index within that type. The numbers only
 * mark a slot in this table, so callers should always use the names.
 */
package org.selvevel.theater;

/**
 * Every member is static, so no instance is ever needed. Each field is a compile-time constant, so
 * javac copies its value into any class that reads it. A value changed here reaches those classes
 * only when they are recompiled as well. Because the fields are constant ints, they can also serve
 * as switch case labels in callers.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the table. Split by the 0xPPTTEEEE layout, 0x7f020000 gives
     * package byte 0x7f, type byte 0x02 and entry index 0x0000. Every value in this class begins
     * with 0x7f02, so every id is positive and none is zero. Caller code can therefore use 0 as a
     * "no drawable" marker without clashing with any name here.
     */
    public static final int about_company_logo=0x7f020000;
    public static final int advanced_fun_pic_check=0x7f020001;
    public static final int app_background_fouced_shape=0x7f020002;
    public static final int app_background_shape=0x7f020003;
    public static final int app_dialog_point_full=0x7f020004;
    public static final int app_dialog_point_null=0x7f020005;
    public static final int app_item_bg_selector=0x7f020006;
    public static final int arrow_normal=0x7f020007;
    public static final int arrow_selected=0x7f020008;
    public static final int arrow_selector=0x7f020009;
    /**
     * The low 16 bits, 0x000a, make this entry index 10 in the main run. The main run starts at
     * about_company_logo with index 0 and climbs by one per name, in alphabetical order. The three
     * background_ colour variants that follow take indices 11, 12 and 13.
     */
    public static final int background=0x7f02000a;
    public static final int background_green=0x7f02000b;
    public static final int background_red=0x7f02000c;
    public static final int background_violet=0x7f02000d;
    public static final int bg_app_big_line=0x7f02000e;
    public static final int bg_app_dialog__white_line=0x7f02000f;
    public static final int bg_app_small_line=0x7f020010;
    public static final int bg_black_line=0x7f020011;
    /**
     * The field is a plain int, like every id in the class, so the compiler will not stop it being
     * passed where a string, layout or colour id is expected. A mix-up of that kind compiles
     * cleanly and fails only when the resource lookup runs, or it silently shows the wrong
     * resource.
     */
    public static final int bg_button=0x7f020012;
    public static final int bg_cwhite_line=0x7f020013;
    public static final int bg_dialog_item_choosed=0x7f020014;
    public static final int bg_dialog_item_choosed_black=0x7f020015;
    public static final int bg_dialog_watch_movie_over_tip=0x7f020016;
    public static final int bg_display_setting=0x7f020017;
    public static final int bg_editroom_focused=0x7f020018;
    public static final int bg_edittext=0x7f020019;
    public static final int bg_edittext_focused=0x7f02001a;
    public static final int bg_edittext_normal=0x7f02001b;
    public static final int bg_filter_focus_text=0x7f02001c;
    public static final int bg_filter_select_text=0x7f02001d;
    public static final int bg_footwelcome_defalut=0x7f02001e;
    public static final int bg_footwelcome_menu_shadow=0x7f02001f;
    public static final int bg_footwelcome_menu_text_shadow=0x7f020020;
    public static final int bg_footwelcome_title_down=0x7f020021;
    public static final int bg_footwelcome_title_up=0x7f020022;
    public static final int bg_green_line=0x7f020023;
    public static final int bg_item_image_shadow=0x7f020024;
    public static final int bg_list_item_select_selector=0x7f020025;
    public static final int bg_media_server_item_selector=0x7f020026;
    public static final int bg_media_title_bottom=0x7f020027;
    public static final int bg_movie_black_line=0x7f020028;
    public static final int bg_movie_detail_fragment_cast_and_plot_layout_focused=0x7f020029;
    public static final int bg_movie_detail_fragment_cast_and_plot_layout_normal=0x7f02002a;
    public static final int bg_movie_plot_layout_focused=0x7f02002b;
    public static final int bg_movie_stroke_line=0x7f02002c;
    public static final int bg_ninekeyboard_button=0x7f02002d;
    public static final int bg_ninekeyboard_button_focus=0x7f02002e;
    public static final int bg_ninekeyboard_button_selected=0x7f02002f;
    public static final int bg_ninekeyboard_item=0x7f020030;
    public static final int bg_ninekeyboard_item_focus=0x7f020031;
    public static final int bg_ninekeyboard_popwindow_focus=0x7f020032;
    public static final int bg_olympic_info_layout=0x7f020033;
    public static final int bg_online_sub_left_item=0x7f020034;
    public static final int bg_online_sub_leftitem=0x7f020035;
    public static final int bg_online_sub_leftitem_selected=0x7f020036;
    public static final int bg_online_sub_scrollbar=0x7f020037;
    public static final int bg_online_sub_scrollbar_track=0x7f020038;
    public static final int bg_palyer_setting_change_prompt=0x7f020039;
    public static final int bg_play_menu_select_item_big=0x7f02003a;
    public static final int bg_play_menu_select_item_small=0x7f02003b;
    public static final int bg_play_menu_select_item_two=0x7f02003c;
    public static final int bg_play_setting_wheel_gradient=0x7f02003d;
    public static final int bg_plot_right_transport_drawable=0x7f02003e;
    public static final int bg_popular_star_stroke_line=0x7f02003f;
    public static final int bg_search_bottom_button_selected=0x7f020040;
    public static final int bg_search_editview_normal=0x7f020041;
    public static final int bg_select_left_flag_text=0x7f020042;
    public static final int bg_subtitle_setting=0x7f020043;
    public static final int bg_subtitle_setting_left=0x7f020044;
    public static final int bg_subtitle_setting_right_item_selector=0x7f020045;
    public static final int bg_testspeed_progress=0x7f020046;
    public static final int bg_textview_scrollbar=0x7f020047;
    public static final int bg_update_prompt_detail_focused=0x7f020048;
    public static final int bg_update_prompt_detail_normal=0x7f020049;
    public static final int bg_white_line=0x7f02004a;
    public static final int bgapp_white_line=0x7f02004b;
    /**
     * The name sits in alphabetical position between bgapp_white_line (0x7f02004b) and btn_3d
     * (0x7f02004c), but its value 0x7f0201d1 (entry 465) comes after xuanzhong_03. The order of
     * lines in this file is therefore not numeric order. Code that needs ids in ascending order
     * must sort the values rather than rely on where the names appear.
     */
    public static final int black=0x7f0201d1;
    public static final int btn_3d=0x7f02004c;
    public static final int btn_3d_selected=0x7f02004d;
    public static final int btn_3d_small_selected=0x7f02004e;
    public static final int btn_back=0x7f02004f;
    public static final int btn_chapter=0x7f020050;
    public static final int btn_chapter_selected=0x7f020051;
    public static final int btn_chapter_small_selected=0x7f020052;
    public static final int btn_clean=0x7f020053;
    public static final int btn_clean_gray=0x7f020054;
    public static final int btn_delete=0x7f020055;
    public static final int btn_delete_all=0x7f020056;
    public static final int btn_delete_focus=0x7f020057;
    public static final int btn_delete_gray=0x7f020058;
    public static final int btn_delete_normal=0x7f020059;
    public static final int btn_delete_one=0x7f02005a;
    public static final int btn_display=0x7f02005b;
    public static final int btn_info=0x7f02005c;
    public static final int btn_info_selected=0x7f02005d;
    public static final int btn_info_small_selected=0x7f02005e;
    public static final int btn_nextpage=0x7f02005f;
    public static final int btn_nextpage_selected=0x7f020060;
    public static final int btn_normal=0x7f020061;
    /**
     * btn_pause (0x7f020062) and btn_pause_bg (0x7f020063) are separate entries one index apart.
     * Choosing between them needs the exact name, because their shared prefix does not give one a
     * value derived from the other.
     */
    public static final int btn_pause=0x7f020062;
    public static final int btn_pause_bg=0x7f020063;
    public static final int btn_playcontrol=0x7f020064;
    public static final int btn_playcontrol_selected=0x7f020065;
    public static final int btn_playcontrol_small_selected=0x7f020066;
    public static final int btn_playmode=0x7f020067;
    public static final int btn_popmenu=0x7f020068;
    public static final int btn_pressed=0x7f020069;
    public static final int btn_previouspage=0x7f02006a;
    public static final int btn_previouspage_selected=0x7f02006b;
    public static final int btn_refresh=0x7f02006c;
    public static final int btn_selected=0x7f02006d;
    public static final int btn_subtitle=0x7f02006e;
    public static final int btn_subtitle_selected=0x7f02006f;
    public static final int btn_subtitle_small_selected=0x7f020070;
    public static final int btn_topmenu=0x7f020071;
    public static final int btn_track=0x7f020072;
    public static final int btn_track_selected=0x7f020073;
    public static final int btn_track_small_selected=0x7f020074;
    public static final int button_selector=0x7f020075;
    public static final int buy_space_img=0x7f020076;
    public static final int buy_time_img=0x7f020077;
    /**
     * This name, like the other c_ names from here to c_cfcfcf, takes its value from the trailing
     * block above 0x7f0201d0. Within that block the values do not follow the line order. c_006cff
     * is listed first yet holds 0x7f0201e2, the largest value in the class. c_1affffff holds
     * 0x7f0201e0, and c_1d72f2 drops back to 0x7f0201d9.
     */
    public static final int c_006cff=0x7f0201e2;
    public static final int c_1affffff=0x7f0201e0;
    public static final int c_1d72f2=0x7f0201d9;
    public static final int c_232323=0x7f0201d3;
    public static final int c_2b2b2b=0x7f0201d4;
    public static final int c_33154c9f=0x7f0201e1;
    public static final int c_3f000000=0x7f0201d6;
    public static final int c_509915=0x7f0201de;
    public static final int c_6a6a6a=0x7f0201df;
    public static final int c_99000000=0x7f0201db;
    public static final int c_cceeeeee=0x7f0201d5;
    public static final int c_cfcfcf=0x7f0201d8;
    /**
     * c_down shares the c_ prefix with the lines above, but 0x7f020078 (entry 120) places it back
     * in the main alphabetical run. It sits right after buy_time_img at 0x7f020077. A shared
     * prefix therefore says nothing about whether two ids are near each other.
     */
    public static final int c_down=0x7f020078;
    public static final int c_normal=0x7f020079;
    public static final int check=0x7f02007a;
    public static final int check_selected=0x7f02007b;
    public static final int check_skin=0x7f02007c;
    public static final int check_unselect=0x7f02007d;
    public static final int collection_movie_focus=0x7f02007e;
    public static final int default_poster=0x7f02007f;
    public static final int default_screenshot=0x7f020080;
    public static final int default_season_poster=0x7f020081;
    public static final int del_button=0x7f020082;
    public static final int del_button_focusd=0x7f020083;
    public static final int deliver=0x7f020084;
    public static final int demo_play=0x7f020085;
    public static final int details_icon_star_block=0x7f020086;
    public static final int details_icon_star_line=0x7f020087;
    public static final int display_settings_seekbar_selected_style=0x7f020088;
    public static final int display_settings_seekbar_style=0x7f020089;
    public static final int dot=0x7f02008a;
    public static final int dropdown_triangle=0x7f02008b;
    public static final int edit_room_selector=0x7f02008c;
    public static final int editselector=0x7f02008d;
    /**
     * This value, 0x7f0201dc (entry 476), also comes from the trailing block that starts after
     * xuanzhong_03. sixty_percent_transparent_black holds 0x7f0201dd, one index higher, even
     * though the two names sit far apart in the file.
     */
    public static final int eighty_percent_transparent_black=0x7f0201dc;
    public static final int explain1=0x7f02008e;
    public static final int explain2=0x7f02008f;
    public static final int falsh_moviebar=0x7f020090;
    public static final int file_apk=0x7f020091;
    public static final int file_folder=0x7f020092;
    public static final int file_hard_disk=0x7f020093;
    public static final int file_image=0x7f020094;
    public static final int file_list_cancle_item_selector=0x7f020095;
    public static final int file_list_item_selector=0x7f020096;
    public static final int file_local_disk=0x7f020097;
    public static final int file_music=0x7f020098;
    public static final int file_other=0x7f020099;
    public static final int file_play=0x7f02009a;
    public static final int file_sdcrad=0x7f02009b;
    public static final int file_txt=0x7f02009c;
    public static final int file_usb=0x7f02009d;
    public static final int filrexplorer_item_focuse_shape=0x7f02009e;
    public static final int filter_btn_press=0x7f02009f;
    public static final int filter_btn_selected=0x7f0200a0;
    public static final int filter_img_shadow_selected=0x7f0200a1;
    public static final int filter_left_bg=0x7f0200a2;
    public static final int filter_left_bg_line=0x7f0200a3;
    public static final int filter_left_bg_screen=0x7f0200a4;
    public static final int filter_select_text_bg_selector=0x7f0200a5;
    public static final int general_left_focused=0x7f0200a6;
    public static final int general_left_selected_=0x7f0200a7;
    public static final int general_setting_basis_press=0x7f0200a8;
    public static final int general_setting_item_selector=0x7f0200a9;
    public static final int guide_item_bg_nor=0x7f0200aa;
    public static final int guide_list_bg_nor=0x7f0200ab;
    public static final int home_bg=0x7f0200ac;
    public static final int home_btn_search_normal=0x7f0200ad;
    public static final int home_btn_search_selected=0x7f0200ae;
    public static final int home_company_logo=0x7f0200af;
    public static final int home_company_logo_falsh=0x7f0200b0;
    public static final int home_img_noserver=0x7f0200b1;
    public static final int home_left_bg=0x7f0200b2;
    public static final int home_left_line=0x7f0200b3;
    public static final int home_left_list_item_bg_shape=0x7f0200b4;
    public static final int home_listmenu_shape=0x7f0200b5;
    public static final int home_menu_bg=0x7f0200b6;
    public static final int home_menu_item_selected_focused_bg=0x7f0200b7;
    public static final int home_menu_item_selected_unfocused_bg=0x7f0200b8;
    public static final int home_menu_lv_devider_line=0x7f0200b9;
    public static final int home_menu_screen_focused=0x7f0200ba;
    public static final int home_menu_screen_normal=0x7f0200bb;
    public static final int home_menu_search_focused=0x7f0200bc;
    public static final int home_menu_search_normal=0x7f0200bd;
    public static final int home_search_normal_dark_shape=0x7f0200be;
    public static final int home_search_normal_light_shape=0x7f0200bf;
    public static final int home_serach_focused_bg=0x7f0200c0;
    public static final int home_serach_normal_icon=0x7f0200c1;
    public static final int huashu_icon=0x7f0200c2;
    public static final int icon_down=0x7f0200c3;
    public static final int icon_down_gray=0x7f0200c4;
    public static final int icon_footwelcome_menu_default=0x7f0200c5;
    public static final int icon_footwelcome_menu_watchmovie=0x7f0200c6;
    public static final int icon_logo=0x7f0200c7;
    public static final int icon_logo_normal=0x7f0200c8;
    public static final int icon_play_selceted=0x7f0200c9;
    public static final int icon_up=0x7f0200ca;
    public static final int icon_up_gray=0x7f0200cb;
    public static final int icon_renterix_qr=0x7f0200cc;
    public static final int icon_wechat_qr=0x7f0200cd;
    public static final int indicator_point=0x7f0200ce;
    public static final int info_poster_background=0x7f0200cf;
    /**
     * The info_rating_ names are ordered as strings, not as numbers. info_rating_0 is 0x7f0200d0,
     * info_rating_0_2 is 0x7f0200d1, info_rating_1 is 0x7f0200d2 and info_rating_10 is 0x7f0200d3.
     * info_rating_1_2 then follows at 0x7f0200d4. A score n therefore cannot be turned into an id
     * by adding n to info_rating_0. For n = 2 that sum gives 0x7f0200d2, which is info_rating_1,
     * not info_rating_2 at 0x7f0200d5. Pick by name, through an explicit table.
     */
    public static final int info_rating_0=0x7f0200d0;
    public static final int info_rating_0_2=0x7f0200d1;
    public static final int info_rating_1=0x7f0200d2;
    /**
     * Because of the string ordering, info_rating_10 lands between info_rating_1 and
     * info_rating_1_2. Any arithmetic across this run that assumes 1, 2, 3 ... 10 in sequence is
     * off by one from info_rating_1_2 onward and misplaces 10 entirely.
     */
    public static final int info_rating_10=0x7f0200d3;
    public static final int info_rating_1_2=0x7f0200d4;
    public static final int info_rating_2=0x7f0200d5;
    public static final int info_rating_2_2=0x7f0200d6;
    public static final int info_rating_3=0x7f0200d7;
    public static final int info_rating_3_2=0x7f0200d8;
    public static final int info_rating_4=0x7f0200d9;
    public static final int info_rating_4_2=0x7f0200da;
    public static final int info_rating_5=0x7f0200db;
    public static final int info_rating_5_2=0x7f0200dc;
    public static final int info_rating_6=0x7f0200dd;
    public static final int info_rating_6_2=0x7f0200de;
    public static final int info_rating_7=0x7f0200df;
    public static final int info_rating_7_2=0x7f0200e0;
    public static final int info_rating_8=0x7f0200e1;
    public static final int info_rating_8_2=0x7f0200e2;
    public static final int info_rating_9=0x7f0200e3;
    public static final int info_rating_9_2=0x7f0200e4;
    /**
     * The star pair 0x7f0200e5 and 0x7f0200e6 follows info_rating_9_2 (0x7f0200e4). It is the last
     * of the info_rating_ run, so a loop bounded by info_rating_9_2 would stop just before these
     * two.
     */
    public static final int info_rating_star=0x7f0200e5;
    public static final int info_rating_star_2=0x7f0200e6;
    public static final int item_general_setting_basis_selector=0x7f0200e7;
    public static final int item_setting_back_selector=0x7f0200e8;
    public static final int keyboard_bg_shadow=0x7f0200e9;
    public static final int list_item_selected_focused=0x7f0200ea;
    public static final int live_default=0x7f0200eb;
    public static final int live_shadow_big=0x7f0200ec;
    public static final int live_shadow_small=0x7f0200ed;
    public static final int live_shadow_type_selected=0x7f0200ee;
    public static final int live_text_bg=0x7f0200ef;
    public static final int loading_circle=0x7f0200f0;
    public static final int loadingbar=0x7f0200f1;
    public static final int loadingbar_bg=0x7f0200f2;
    public static final int logo_detail_huashu=0x7f0200f3;
    public static final int logo_selvevel=0x7f0200f4;
    public static final int media_list_item_bg=0x7f0200f5;
    public static final int media_num_halfround_bg=0x7f0200f6;
    public static final int media_server_icon_selector=0x7f0200f7;
    public static final int moreentertainment_appitemn_shadow=0x7f0200f8;
    public static final int movie_collection_item_shadow_normal=0x7f0200f9;
    public static final int movie_detail_ratingbar_bg=0x7f0200fa;
    public static final int movie_emptystar_icon=0x7f0200fb;
    public static final int movie_fullstar_icon=0x7f0200fc;
    public static final int movie_halfstar_icon=0x7f0200fd;
    public static final int movie_item_shadow_normal=0x7f0200fe;
    public static final int movie_item_shadow_selected=0x7f0200ff;
    public static final int movie_selection_item_shadow_selected=0x7f020100;
    public static final int net_speed_wheel_bg=0x7f020101;
    public static final int net_speed_wheel_val=0x7f020102;
    public static final int new_qr_code_wechat=0x7f020103;
    public static final int next_page_selector=0x7f020104;
    public static final int ninkey_del=0x7f020105;
    public static final int ninkey_del_focusd=0x7f020106;
    public static final int nodata_prompt_icon=0x7f020107;
    public static final int olympic_china_icon=0x7f020108;
    public static final int olympic_copper_icon=0x7f020109;
    public static final int olympic_gold_icon=0x7f02010a;
    public static final int olympic_silver_icon=0x7f02010b;
    public static final int online_sub_barck=0x7f02010c;
    public static final int online_sub_folder=0x7f02010d;
    public static final int online_sub_left_item_next=0x7f02010e;
    public static final int online_sub_right_folder=0x7f02010f;
    public static final int osd_buffering_loading=0x7f020110;
    public static final int pagearrowdownselector=0x7f020111;
    public static final int pagearrowupselector=0x7f020112;
    public static final int passthrough_audio_tip=0x7f020113;
    public static final int pic_arrow_down=0x7f020114;
    public static final int pic_arrow_up=0x7f020115;
    public static final int pic_audio=0x7f020116;
    public static final int pic_bg_line=0x7f020117;
    public static final int pic_bg_time=0x7f020118;
    public static final int pic_bg_up=0x7f020119;
    public static final int pic_check=0x7f02011a;
    public static final int pic_deafultposter=0x7f02011b;
    public static final int pic_delete=0x7f02011c;
    public static final int pic_ff=0x7f02011d;
    public static final int pic_filter=0x7f02011e;
    public static final int pic_focus=0x7f02011f;
    public static final int pic_focus_shadow=0x7f020120;
    public static final int pic_folder_management=0x7f020121;
    public static final int pic_loading_small=0x7f020122;
    public static final int pic_movie_number_focus=0x7f020123;
    public static final int pic_movie_number_normal=0x7f020124;
    public static final int pic_network=0x7f020125;
    public static final int pic_nofile=0x7f020126;
    public static final int pic_noserver=0x7f020127;
    public static final int pic_pause=0x7f020128;
    public static final int pic_play=0x7f020129;
    public static final int pic_quality=0x7f02012a;
    public static final int pic_rf=0x7f02012b;
    public static final int pic_search=0x7f02012c;
    /**
     * Here, unlike the rating set, pic_search_line_1 to pic_search_line_4 take the consecutive
     * values 0x7f02012d to 0x7f020130. That happens because single-digit suffixes sort the same as
     * numbers. A fifth name ending in _10 would break that pattern, as it does for info_rating_10.
     */
    public static final int pic_search_line_1=0x7f02012d;
    public static final int pic_search_line_2=0x7f02012e;
    public static final int pic_search_line_3=0x7f02012f;
    public static final int pic_search_line_4=0x7f020130;
    public static final int pic_side_triangle=0x7f020131;
    public static final int pic_sort=0x7f020132;
    public static final int pic_title_selected=0x7f020133;
    public static final int pic_welcome=0x7f020134;
    public static final int play_bottom_seekbar_style=0x7f020135;
    public static final int play_seekbar_style=0x7f020136;
    public static final int play_seekbar_thumb=0x7f020137;
    public static final int play_setting_check_normal=0x7f020138;
    public static final int play_setting_check_selected=0x7f020139;
    public static final int play_title_bg=0x7f02013a;
    public static final int point_hover=0x7f02013b;
    public static final int point_normal=0x7f02013c;
    public static final int pop_icon_prompt=0x7f02013d;
    public static final int popustar_item_shadow_normal=0x7f02013e;
    public static final int popustar_item_shadow_selected=0x7f02013f;
    public static final int popustar_search_selector_bg=0x7f020140;
    public static final int pre_page_selector=0x7f020141;
    public static final int prog_back=0x7f020142;
    public static final int prog_background=0x7f020143;
    public static final int progressbar_style=0x7f020144;
    public static final int radiobuttonselector=0x7f020145;
    public static final int rating_grade_bg=0x7f020146;
    /**
     * red holds 0x7f0201d2 (entry 466) from the trailing block, directly after black at
     * 0x7f0201d1. The two names are far apart in the file but adjacent in value.
     */
    public static final int red=0x7f0201d2;
    public static final int screensize_progressbar_style=0x7f020147;
    public static final int screensize_triangle=0x7f020148;
    public static final int screensize_triangle_unselect=0x7f020149;
    public static final int scroll_pointer=0x7f02014a;
    public static final int scrollbar_bg=0x7f02014b;
    public static final int sdk_update_progressbar_style=0x7f02014c;
    public static final int search=0x7f02014d;
    public static final int search_down=0x7f02014e;
    public static final int search_tab_item=0x7f02014f;
    public static final int search_tab_line=0x7f020150;
    public static final int search_tv_nodata_bg=0x7f020151;
    public static final int search_video_nodata_bg=0x7f020152;
    public static final int select_bar=0x7f020153;
    public static final int select_text_bg_selector=0x7f020154;
    public static final int selector_buytime_dialog_item=0x7f020155;
    public static final int selector_main_app_dialog_point=0x7f020156;
    public static final int selector_movie_detail_cast_and_plot_layout_bg=0x7f020157;
    public static final int selector_movie_plot_layout_bg=0x7f020158;
    public static final int selector_popwindow_textcolor=0x7f020159;
    public static final int selector_search_bottom_btn=0x7f02015a;
    public static final int selector_search_bottom_textcolor=0x7f02015b;
    public static final int selector_titletab_bg=0x7f02015c;
    public static final int selector_update_prompt_detail_bg=0x7f02015d;
    public static final int seletor_libray_item=0x7f02015e;
    public static final int seletor_ninekeyboard_c=0x7f02015f;
    public static final int seletor_ninekeyboard_delete=0x7f020160;
    public static final int seletor_ninekeyboard_item=0x7f020161;
    public static final int setting_back_normal=0x7f020162;
    public static final int setting_back_selected=0x7f020163;
    public static final int setting_display_normal=0x7f020164;
    public static final int setting_display_selected=0x7f020165;
    public static final int setting_focus_bg=0x7f020166;
    public static final int setting_icon_about_normal=0x7f020167;
    public static final int setting_icon_advanced_setting_normal=0x7f020168;
    public static final int setting_icon_feedback_normal=0x7f020169;
    public static final int setting_icon_file_normal=0x7f02016a;
    public static final int setting_icon_general_setup_normal=0x7f02016b;
    public static final int setting_icon_media_server_normal=0x7f02016c;
    public static final int setting_icon_network_measurement_normal=0x7f02016d;
    public static final int setting_icon_network_settings_normal=0x7f02016e;
    public static final int setting_icon_screensize_back=0x7f02016f;
    public static final int setting_icon_skin_normal=0x7f020170;
    public static final int setting_icon_system_information_normal=0x7f020171;
    public static final int setting_icon_update_normal=0x7f020172;
    public static final int setting_icon_user_center_normal=0x7f020173;
    public static final int setting_item_focused=0x7f020174;
    public static final int setting_item_nor=0x7f020175;
    public static final int setting_item_selector=0x7f020176;
    public static final int setting_left_background_img=0x7f020177;
    public static final int setting_media_server_icon_add=0x7f020178;
    public static final int setting_media_server_icon_check=0x7f020179;
    public static final int setting_media_server_icon_server_normal=0x7f02017a;
    public static final int setting_media_server_icon_server_selected=0x7f02017b;
    public static final int setting_normal=0x7f02017c;
    public static final int setting_play_normal=0x7f02017d;
    public static final int setting_play_selected=0x7f02017e;
    public static final int setting_routine_normal=0x7f02017f;
    public static final int setting_routine_selected=0x7f020180;
    public static final int setting_selected=0x7f020181;
    public static final int setting_selector=0x7f020182;
    public static final int setting_shadow_selected=0x7f020183;
    public static final int setting_size_above=0x7f020184;
    public static final int setting_size_below=0x7f020185;
    public static final int setting_size_left=0x7f020186;
    public static final int setting_size_regul=0x7f020187;
    public static final int setting_size_right=0x7f020188;
    public static final int setting_skinpeeler_default=0x7f020189;
    public static final int setting_updata_img=0x7f02018a;
    public static final int shadow_cast_normal=0x7f02018b;
    public static final int shadow_detail_cast_selected=0x7f02018c;
    public static final int shadow_detail_focused_season=0x7f02018d;
    public static final int shadow_detail_other_video=0x7f02018e;
    public static final int shadow_detail_poster=0x7f02018f;
    public static final int shadow_detail_qr=0x7f020190;
    public static final int shadow_other_video_big=0x7f020191;
    public static final int shadow_search_allkey_item=0x7f020192;
    public static final int shadow_search_bottom_btn_normal=0x7f020193;
    public static final int shadow_search_movie_big=0x7f020194;
    public static final int shadow_search_movie_normal=0x7f020195;
    public static final int shadow_search_t9=0x7f020196;
    public static final int shadow_search_video_big=0x7f020197;
    public static final int shadow_search_video_normal=0x7f020198;
    public static final int shadowskinpeeler_normal=0x7f020199;
    public static final int shadowskinpeeler_selected=0x7f02019a;
    public static final int shape_buytime_item_nomrl=0x7f02019b;
    public static final int shape_buytime_item_selected=0x7f02019c;
    public static final int shape_play_back_normal=0x7f02019d;
    public static final int shape_play_back_pressed=0x7f02019e;
    public static final int shape_screensize_bg=0x7f02019f;
    public static final int shape_skin_white_stroke=0x7f0201a0;
    public static final int sidemenu_bg=0x7f0201a1;
    public static final int sidemenu_line=0x7f0201a2;
    public static final int sidemenu_line_2=0x7f0201a3;
    /**
     * The value 0x7f0201dd (entry 477) puts this name in the trailing block, next to
     * eighty_percent_transparent_black (0x7f0201dc). It is not among the setting_ and shadow_
     * names around it, which all sit in the 0x7f02018x to 0x7f0201ax range.
     */
    public static final int sixty_percent_transparent_black=0x7f0201dd;
    public static final int splash_activity_logo_img=0x7f0201a4;
    public static final int splash_progressbar_style=0x7f0201a5;
    public static final int start=0x7f0201a6;
    public static final int sub_folder=0x7f0201a7;
    /**
     * Each arrow direction takes three consecutive entries in the order focus_1, focus_2, normal.
     * Down runs from 0x7f0201a8 to 0x7f0201aa and up from 0x7f0201ab to 0x7f0201ad. The up id of a
     * state therefore happens to be its down id plus 3. That holds only while the names keep this
     * alphabetical layout, so referring to each by name is safer.
     */
    public static final int subtitle_arrow_down_focus_1=0x7f0201a8;
    public static final int subtitle_arrow_down_focus_2=0x7f0201a9;
    public static final int subtitle_arrow_down_normal=0x7f0201aa;
    public static final int subtitle_arrow_up_focus_1=0x7f0201ab;
    public static final int subtitle_arrow_up_focus_2=0x7f0201ac;
    public static final int subtitle_arrow_up_normal=0x7f0201ad;
    /**
     * The two subtitle_setting_ arrow names take 0x7f0201ae (down) and 0x7f0201af (up). They
     * follow straight after subtitle_arrow_up_normal, and their values are independent of the six
     * subtitle_arrow_ entries above.
     */
    public static final int subtitle_setting_arrow_down_selector=0x7f0201ae;
    public static final int subtitle_setting_arrow_up_selector=0x7f0201af;
    public static final int subtitle_setting_blue=0x7f0201b0;
    public static final int subtitle_setting_check=0x7f0201b1;
    public static final int subtitle_setting_gray=0x7f0201b2;
    public static final int subtitle_setting_green=0x7f0201b3;
    public static final int subtitle_setting_left_normal=0x7f0201b4;
    public static final int subtitle_setting_left_selected=0x7f0201b5;
    public static final int subtitle_setting_line=0x7f0201b6;
    public static final int subtitle_setting_right_select_bg=0x7f0201b7;
    public static final int subtitle_setting_white=0x7f0201b8;
    public static final int subtitle_setting_yellow=0x7f0201b9;
    public static final int subtitlesetting_content_selector=0x7f0201ba;
    public static final int tabselector=0x7f0201bb;
    public static final int title_bg=0x7f0201bc;
    /**
     * tranaparent holds 0x7f0201d7 (entry 471) from the trailing block, while its neighbours in
     * the file sit at 0x7f0201bc and 0x7f0201bd. The name is used as it stands. A lookup by a
     * differently spelled name will not compile against this class.
     */
    public static final int tranaparent=0x7f0201d7;
    public static final int triangle_down_dark=0x7f0201bd;
    public static final int triangle_down_light=0x7f0201be;
    public static final int triangle_up_dark=0x7f0201bf;
    public static final int triangle_up_light=0x7f0201c0;
    public static final int tvshow_item_bg=0x7f0201c1;
    public static final int updata_progerss_bg=0x7f0201c2;
    public static final int update_progressbar_style=0x7f0201c3;
    public static final int user_bg_blue=0x7f0201c4;
    public static final int user_bg_gray=0x7f0201c5;
    public static final int user_image_bg=0x7f0201c6;
    public static final int usercenter_shadow_selected=0x7f0201c7;
    public static final int video_item_default_icon=0x7f0201c8;
    public static final int welcome_bottom_bg=0x7f0201c9;
    public static final int welcome_item_shadow_selected=0x7f0201ca;
    public static final int welcome_watchlives_icon_normal=0x7f0201cb;
    public static final int welcome_watchlives_icon_selected=0x7f0201cc;
    public static final int welcome_watchmovie_icon_normal=0x7f0201cd;
    public static final int welcome_watchmovie_icon_selected=0x7f0201ce;
    public static final int wheel_val=0x7f0201cf;
    /**
     * white holds 0x7f0201da (entry 474), again from the trailing block. black, red, white and
     * tranaparent all live in that block, so their values are out of step with the alphabetical
     * run that surrounds them.
     */
    public static final int white=0x7f0201da;
    /**
     * This is the highest value of the main alphabetical run, with entry index 0x01d0, which is
     * 464. That run therefore spans indices 0 through 464. Values above it, from 0x7f0201d1 to
     * 0x7f0201e2, belong to the trailing block of names scattered through the file.
     */
    public static final int xuanzhong_03=0x7f0201d0;
}
