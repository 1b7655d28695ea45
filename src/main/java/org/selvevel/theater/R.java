package org.selvevel.theater;

public final class R {
    public static final class layout {
        public static final int activity_fragment_manager = 0x7f030000;
        public static final int activity_general = 0x7f030001;
        public static final int activity_general_setting = 0x7f030002;
        public static final int activity_guide = 0x7f030003;
        public static final int activity_home_moviebar = 0x7f030004;
        public static final int activity_main = 0x7f030005;
        public static final int activity_main_filter_title = 0x7f030006;
        public static final int activity_media = 0x7f030007;
        public static final int activity_photo_stream = 0x7f030008;
        public static final int activity_picture_browse = 0x7f030009;
        public static final int activity_search = 0x7f03000a;
        public static final int activity_search_all_keyboard_item = 0x7f03000b;
        public static final int activity_splash = 0x7f03000c;
        public static final int activity_updateserver = 0x7f03000d;
        public static final int activity_welcome = 0x7f03000e;
        public static final int actor = 0x7f03000f;
        public static final int add_server_item = 0x7f030010;
        public static final int channel_list_mode_view = 0x7f030011;
        public static final int cleaning_moviebar_dialog = 0x7f030012;
        public static final int collection_movie_item = 0x7f030013;
        public static final int dialog_app_layout = 0x7f030014;
        public static final int dialog_buy_time = 0x7f030015;
        public static final int dialog_change_cinema = 0x7f030016;
        public static final int dialog_choose_movie_type = 0x7f030017;
        public static final int dialog_expireprompt = 0x7f030018;
        public static final int dialog_marqueetext = 0x7f030019;
        public static final int dialog_play_out = 0x7f03001a;
        public static final int dialog_selfwatchmovie = 0x7f03001b;
        public static final int dialog_show_picture = 0x7f03001c;
        public static final int dialog_voer_time_prompt = 0x7f03001d;
        public static final int file_browser_item = 0x7f03001e;
        public static final int file_explorer_item = 0x7f03001f;
        public static final int footwelcome_recyclerview_item = 0x7f030020;
        public static final int fragment_about = 0x7f030021;
        public static final int fragment_add_media_source = 0x7f030022;
        public static final int fragment_add_network_device = 0x7f030023;
        public static final int fragment_add_new_user = 0x7f030024;
        public static final int fragment_add_server = 0x7f030025;
        public static final int fragment_app_manager = 0x7f030026;
        public static final int fragment_bind_card = 0x7f030027;
        public static final int fragment_cast_and_plot = 0x7f030028;
        public static final int fragment_channels = 0x7f030029;
        public static final int fragment_channels_detail = 0x7f03002a;
        public static final int fragment_check_update = 0x7f03002b;
        public static final int fragment_disconnectserver = 0x7f03002c;
        public static final int fragment_display_screensize = 0x7f03002d;
        public static final int fragment_display_setting = 0x7f03002e;
        public static final int fragment_edittext = 0x7f03002f;
        public static final int fragment_file_browser = 0x7f030030;
        public static final int fragment_file_explorer = 0x7f030031;
        public static final int fragment_filter = 0x7f030032;
        public static final int fragment_general_setting = 0x7f030033;
        public static final int fragment_general_setting_basis = 0x7f030034;
        public static final int fragment_general_setting_display = 0x7f030035;
        public static final int fragment_general_setting_play = 0x7f030036;
        public static final int fragment_home_moviebar = 0x7f030037;
        public static final int fragment_library = 0x7f030038;
        public static final int fragment_live = 0x7f030039;
        public static final int fragment_loaclserver_management = 0x7f03003a;
        public static final int fragment_local_server = 0x7f03003b;
        public static final int fragment_media_server = 0x7f03003c;
        public static final int fragment_media_source_management = 0x7f03003d;
        public static final int fragment_medialibrary = 0x7f03003e;
        public static final int fragment_movie_bar_movie = 0x7f03003f;
        public static final int fragment_movie_collections_details = 0x7f030040;
        public static final int fragment_movie_details = 0x7f030041;
        public static final int fragment_moviebar_filter = 0x7f030042;
        public static final int fragment_named_room = 0x7f030043;
        public static final int fragment_not_find_server = 0x7f030044;
        public static final int fragment_official_answer = 0x7f030045;
        public static final int fragment_picture = 0x7f030046;
        public static final int fragment_picture_detail = 0x7f030047;
        public static final int fragment_play_history = 0x7f030048;
        public static final int fragment_player_setting = 0x7f030049;
        public static final int fragment_player_view = 0x7f03004a;
        public static final int fragment_playhistory_menu_popwindow_left = 0x7f03004b;
        public static final int fragment_popular_star = 0x7f03004c;
        public static final int fragment_recently_added = 0x7f03004d;
        public static final int fragment_sdk_update = 0x7f03004e;
        public static final int fragment_search_video = 0x7f03004f;
        public static final int fragment_select = 0x7f030050;
        public static final int fragment_selected_movies = 0x7f030051;
        public static final int fragment_skin = 0x7f030052;
        public static final int fragment_test_net_speed_new = 0x7f030053;
        public static final int fragment_tv_details = 0x7f030054;
        public static final int fragment_tv_details_drama = 0x7f030055;
        public static final int fragment_user_switch = 0x7f030056;
        public static final int fragment_video = 0x7f030057;
        public static final int fragment_video_folderlist = 0x7f030058;
        public static final int griditem_channel = 0x7f030059;
        public static final int griditem_channel_list = 0x7f03005a;
        public static final int griditem_episode = 0x7f03005b;
        public static final int griditem_medialibrary = 0x7f03005c;
        public static final int griditem_medialibrary_four = 0x7f03005d;
        public static final int griditem_medialibrary_one = 0x7f03005e;
        public static final int griditem_medialibrary_three = 0x7f03005f;
        public static final int griditem_medialibrary_two_other = 0x7f030060;
        public static final int griditem_movie_bar = 0x7f030061;
        public static final int griditem_movie_bar_collection = 0x7f030062;
        public static final int griditem_promotion = 0x7f030063;
        public static final int griditem_search = 0x7f030064;
        public static final int griditem_search_header = 0x7f030065;
        public static final int griditem_search_video = 0x7f030066;
        public static final int griditem_skin = 0x7f030067;
        public static final int griditem_video = 0x7f030068;
        public static final int gridview_app_manager_item = 0x7f030069;
        public static final int gridview_play_history_item = 0x7f03006a;
        public static final int gridview_recently_added_item = 0x7f03006b;
        public static final int gridview_secect_movies_item = 0x7f03006c;
        public static final int horizontal_coreplayerosdcontrollerview = 0x7f03006d;
        public static final int item_app_home_dialog = 0x7f03006e;
        public static final int item_buy_time_dialog = 0x7f03006f;
        public static final int item_cast_adapter_layout = 0x7f030070;
        public static final int item_filter_scroll = 0x7f030071;
        public static final int item_filter_type = 0x7f030072;
        public static final int item_general_setting = 0x7f030073;
        public static final int item_general_setting_basis = 0x7f030074;
        public static final int item_general_setting_display = 0x7f030075;
        public static final int item_general_setting_play = 0x7f030076;
        public static final int item_gridview = 0x7f030077;
        public static final int item_home_list = 0x7f030078;
        public static final int item_other_video_adapter_layout = 0x7f030079;
        public static final int item_select_fragment = 0x7f03007a;
        public static final int item_select_fragment_frist = 0x7f03007b;
        public static final int item_subtitle_setting = 0x7f03007c;
        public static final int item_subtitle_setting_right = 0x7f03007d;
        public static final int item_tv_season_adapter_layout = 0x7f03007e;
        public static final int layout_pop_adapter = 0x7f03007f;
        public static final int listview_item = 0x7f030080;
        public static final int listview_item_bind_card = 0x7f030081;
        public static final int listview_item_mediaserver = 0x7f030082;
        public static final int live_gridview_item = 0x7f030083;
        public static final int loading_dialog = 0x7f030084;
        public static final int loading_footitem = 0x7f030085;
        public static final int loading_footitem_picture = 0x7f030086;
        public static final int loading_pop = 0x7f030087;
        public static final int main_medialibrary_four = 0x7f030088;
        public static final int main_medialibrary_one = 0x7f030089;
        public static final int main_medialibrary_three = 0x7f03008a;
        public static final int main_medialibrary_two = 0x7f03008b;
        public static final int media_setting = 0x7f03008c;
        public static final int media_source_list_item = 0x7f03008d;
        public static final int media_title = 0x7f03008e;
        public static final int movie_other_tile_dialog = 0x7f03008f;
        public static final int network_source_login_dialog = 0x7f030090;
        public static final int online_subtitle_child_item = 0x7f030091;
        public static final int online_subtitle_item = 0x7f030092;
        public static final int play_count_down_dialog = 0x7f030093;
        public static final int player_choose_external_subtiles = 0x7f030094;
        public static final int player_choose_external_subtiles_item = 0x7f030095;
        public static final int player_menu = 0x7f030096;
        public static final int player_time_popu = 0x7f030097;
        public static final int player_title_popu = 0x7f030098;
        public static final int playersetting_pop = 0x7f030099;
        public static final int playersettingpop_item = 0x7f03009a;
        public static final int popwindow_custom_select = 0x7f03009b;
        public static final int prompt_bottom_text_dialog = 0x7f03009c;
        public static final int season = 0x7f03009d;
        public static final int setting_fragment = 0x7f03009e;
        public static final int settingitem = 0x7f03009f;
        public static final int simple_mode_dialog_item = 0x7f0300a0;
        public static final int system_initing_dialog_layout = 0x7f0300a1;
        public static final int testtab = 0x7f0300a2;
        public static final int tip_message_view = 0x7f0300a3;
        public static final int title = 0x7f0300a4;
        public static final int title_withlog = 0x7f0300a5;
        public static final int toast_view = 0x7f0300a6;
        public static final int tvshow_details_drama_girdview_item = 0x7f0300a7;
        public static final int tvshow_item_title_button = 0x7f0300a8;
        public static final int tvshow_select_episode_dialog = 0x7f0300a9;
        public static final int update_prompt_dialog = 0x7f0300aa;
        public static final int renterix_me_title = 0x7f0300ab;
        public static final int view_gradestar = 0x7f0300ac;
        public static final int view_imageitemview = 0x7f0300ad;
        public static final int view_keyboardletter_select = 0x7f0300ae;
        public static final int view_libray_griditem = 0x7f0300af;
        public static final int view_menuinfoview = 0x7f0300b0;
        public static final int view_menuitem = 0x7f0300b1;
        public static final int view_menuitem_drawerlayout = 0x7f0300b2;
        public static final int view_new_keyboardletter_select = 0x7f0300b3;
        public static final int view_ninekeyboard = 0x7f0300b4;
        public static final int view_passthrough_audio_prompt = 0x7f0300b5;
        public static final int view_player_setting_change_prompt = 0x7f0300b6;
        public static final int view_prompt = 0x7f0300b7;
        public static final int view_searchresulttitle = 0x7f0300b8;
        public static final int view_subtitle_setting = 0x7f0300b9;
        public static final int view_subtitlesetting_item = 0x7f0300ba;
        public static final int view_tv_imageitemview = 0x7f0300bb;
        public static final int watch_movie_over_prompt_dialog = 0x7f0300bc;
        public static final int welcome_moviebar_dialog = 0x7f0300bd;
        public static final int wheelview_item = 0x7f0300be;
    }

    public static final class styleable {
        public static final int[] AbsSpinner = new int[] {
            0x7f010029
        };
        public static final int AbsSpinner_entries = 0;
        public static final int[] ArcProgress = new int[] {
            0x7f01001c,
            0x7f01001d,
            0x7f01001e,
            0x7f01001f,
            0x7f010020,
            0x7f010021,
            0x7f010022,
            0x7f010023,
            0x7f010024,
            0x7f010025,
            0x7f010026,
            0x7f010027,
            0x7f010028
        };
        public static final int ArcProgress_arc_bottom_text = 11;
        public static final int ArcProgress_arc_bottom_text_size = 12;
        public static final int ArcProgress_arc_angle = 1;
        public static final int ArcProgress_arc_max = 3;
        public static final int ArcProgress_arc_text_color = 7;
        public static final int ArcProgress_arc_progress = 0;
        public static final int ArcProgress_arc_suffix_text_size = 9;
        public static final int ArcProgress_arc_text_size = 6;
        public static final int ArcProgress_arc_stroke_width = 2;
        public static final int ArcProgress_arc_suffix_text_padding = 10;
        public static final int ArcProgress_arc_unfinished_color = 4;
        public static final int ArcProgress_arc_suffix_text = 8;
        public static final int ArcProgress_arc_finished_color = 5;
        public static final int[] ExtensibleTextView = new int[] {
            0x7f010004,
            0x7f010005
        };
        public static final int ExtensibleTextView_trimColumn = 1;
        public static final int ExtensibleTextView_trimLength = 0;
        public static final int[] Gallery = new int[] {
            0x7f01002b,
            0x7f01002c,
            0x7f01002d,
            0x7f01002e
        };
        public static final int Gallery_animationDuration = 1;
        public static final int Gallery_spacing = 2;
        public static final int Gallery_gravity = 0;
        public static final int Gallery_unselectedAlpha = 3;
        public static final int[] MainUpView = new int[] {
            0x7f010006,
            0x7f010007
        };
        public static final int MainUpView_upImageRes = 0;
        public static final int MainUpView_shadowImageRes = 1;
        public static final int[] RecyclerView = new int[] {
            0x10100c4,
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RoundProgressBar = new int[] {
            0x7f010016,
            0x7f010017,
            0x7f010018,
            0x7f010019,
            0x7f01001a,
            0x7f01001b
        };
        public static final int RoundProgressBar_maxProgress = 3;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_style = 5;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_textIsDisplayable = 4;
        public static final int[] SeekCircle = new int[] {
            0x7f01000e,
            0x7f01000f,
            0x7f010010,
            0x7f010011,
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015
        };
        public static final int SeekCircle_endColor = 4;
        public static final int SeekCircle_min = 0;
        public static final int SeekCircle_max = 1;
        public static final int SeekCircle_inactiveColor = 5;
        public static final int SeekCircle_sectionRatio = 7;
        public static final int SeekCircle_startColor = 3;
        public static final int SeekCircle_progress = 2;
        public static final int SeekCircle_ringBias = 6;
        public static final int[] ViewPagerIndicator = new int[] {
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b,
            0x7f01000c,
            0x7f01000d
        };
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }

    public static final class menu {
        public static final int main = 0x7f0c0000;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppTheme = 0x7f0b0001;
        public static final int CustomDialog = 0x7f0b0010;
        public static final int CustomProgressDialog = 0x7f0b0011;
        public static final int PopupAnimation = 0x7f0b000e;
        public static final int animation_popu = 0x7f0b000c;
        public static final int bottom_pop_animation = 0x7f0b000d;
        public static final int button_style = 0x7f0b0004;
        public static final int button_style_4 = 0x7f0b0005;
        public static final int dialog_style = 0x7f0b000a;
        public static final int home_olympic_textview_style = 0x7f0b0014;
        public static final int landscape_dialog_style = 0x7f0b0002;
        public static final int library_detail_text_base_style = 0x7f0b0006;
        public static final int library_detail_text_gray_style = 0x7f0b0007;
        public static final int library_detail_text_white_style = 0x7f0b0008;
        public static final int menu_setting_animation = 0x7f0b000b;
        public static final int netspeed_textview_style = 0x7f0b0013;
        public static final int pop_text_shadow = 0x7f0b000f;
        public static final int radio_buton_style = 0x7f0b0009;
        public static final int scrollbar_style = 0x7f0b0012;
        public static final int style_anim_menu = 0x7f0b0003;
    }
}
