/*
 * Names the identifiers of array resources, each an int constant whose top 16 bits are 0x7f07. The
 * names are sorted alphabetically but the numbers are not, so position in the listing says nothing
 * about numeric order.
 */
package org.selvevel.theater;

public final class R$array {
	/**
	 * The 33 values take each number from 0x0000 to 0x0020 once; category holds the lowest and
	 * set_video_tv_list_led_200 the highest.
	 */
	public static final int category = 0x7f070000;
	public static final int channel_show_mode = 0x7f070011;
	public static final int menu_play_item = 0x7f07000a;
	public static final int menu_setting_filter_movie = 0x7f070005;
	public static final int menu_setting_filter_tvshow = 0x7f070004;
	public static final int menu_setting_item = 0x7f070002;
	public static final int menu_setting_item_video = 0x7f07000d;
	public static final int menu_setting_sort = 0x7f070003;
	public static final int output_mode = 0x7f070017;
	public static final int player_menu_play_control = 0x7f07000b;
	public static final int player_menu_play_mode = 0x7f07000c;
	public static final int player_menu_subtile = 0x7f070010;
	public static final int player_setting_audio_language = 0x7f070007;
	public static final int player_setting_character_set = 0x7f070009;
	public static final int player_setting_mode = 0x7f070006;
	public static final int player_setting_play_mode = 0x7f070015;
	public static final int player_setting_player_mode = 0x7f070016;
	public static final int player_setting_subtitle_language = 0x7f070008;
	public static final int playhistory_menu_show_mode = 0x7f070014;
	public static final int playto_names = 0x7f070013;
	public static final int screen_savers_time = 0x7f070012;
	public static final int set_video_pc_list = 0x7f07001e;
	/**
	 * The _200 variants are separate entries with their own numbers: set_video_pc_list is
	 * 0x7f07001e while set_video_pc_list_200 is 0x7f07001a, so neither can be derived from the
	 * other by arithmetic.
	 */
	public static final int set_video_pc_list_200 = 0x7f07001a;
	public static final int set_video_pc_list_value = 0x7f07001f;
	public static final int set_video_pc_list_value_200 = 0x7f07001b;
	public static final int set_video_tv_list = 0x7f07001c;
	public static final int set_video_tv_list_200 = 0x7f070018;
	public static final int set_video_tv_list_led_200 = 0x7f070020;
	public static final int set_video_tv_value = 0x7f07001d;
	public static final int set_video_tv_value_200 = 0x7f070019;
	public static final int settinglist = 0x7f070001;
	public static final int subtitle_setting_delay = 0x7f07000e;
	public static final int subtitle_setting_format = 0x7f07000f;
}
