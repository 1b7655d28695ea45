/*
 * Holds the integer identifiers of the app's animation resources, one public static final int per
 * name, so other classes can name an animation by constant instead of by raw number. Every value
 * shares the top 16 bits 0x7f04, and the lower 16 bits rise by one per line from 0x0000. Because
 * the names are alphabetical and the numbers follow the same order, the file's order and numeric
 * order agree here.
 */
package org.selvevel.theater;

/**
 * Each field is a primitive constant set from a literal, so a class that reads one takes the
 * number in when it is built. Giving a name a new value means rebuilding every class that uses it;
 * otherwise those classes keep the old number.
 */
public final class R$anim {
	public static final int alpha_anim_invisibie = 0x7f040000;
	public static final int alpha_anim_visibie = 0x7f040001;
	public static final int channel_item_zoom = 0x7f040002;
	public static final int channel_item_zoom_smaller = 0x7f040003;
	public static final int cycle = 0x7f040004;
	public static final int drama_zoom = 0x7f040005;
	public static final int drama_zoom_smaller = 0x7f040006;
	public static final int filter_zoom = 0x7f040007;
	public static final int filter_zoom_smaller = 0x7f040008;
	public static final int item_app_manager_zoom = 0x7f040009;
	public static final int item_app_manager_zoom_smaller = 0x7f04000a;
	public static final int item_continue_zoom = 0x7f04000b;
	public static final int item_continue_zoom_smaller = 0x7f04000c;
	/**
	 * A base name and its _smaller partner sit side by side, so the partner is usually the base id
	 * plus one; channel_item_zoom is 0x7f040002 and channel_item_zoom_smaller is 0x7f040003.
	 * Always use the named constant, since item_media_home_zoom (0x7f04000d) has no partner and
	 * shifts the run.
	 */
	public static final int item_media_home_zoom = 0x7f04000d;
	public static final int item_media_zoom = 0x7f04000e;
	public static final int item_media_zoom_smaller = 0x7f04000f;
	public static final int item_moviebar_zoom = 0x7f040010;
	public static final int item_moviebar_zoom_smaller = 0x7f040011;
	public static final int item_movies_zoom = 0x7f040012;
	public static final int item_movies_zoom_smaller = 0x7f040013;
	public static final int item_recentlyadd1_zoom = 0x7f040014;
	public static final int item_recentlyadd1_zoom_smaller = 0x7f040015;
	public static final int item_recentlyadd2_zoom = 0x7f040016;
	public static final int item_recentlyadd2_zoom_smaller = 0x7f040017;
	public static final int item_recentlyadd3_zoom = 0x7f040018;
	public static final int item_recentlyadd3_zoom_smaller = 0x7f040019;
	public static final int item_side_zoom = 0x7f04001a;
	public static final int item_zoom = 0x7f04001b;
	public static final int item_zoom_smaller = 0x7f04001c;
	public static final int loading_large = 0x7f04001d;
	public static final int loading_small = 0x7f04001e;
	public static final int menu_in = 0x7f04001f;
	public static final int menu_in_delay = 0x7f040020;
	public static final int menu_out = 0x7f040021;
	public static final int movie_other_titile_dialog_anim_in = 0x7f040022;
	public static final int movie_other_title_dialog_anim_out = 0x7f040023;
	public static final int osd_buffer_loading = 0x7f040024;
	public static final int picture_item_enlarge = 0x7f040025;
	public static final int picture_item_shrink = 0x7f040026;
	public static final int play_count_down_popu_anim_in = 0x7f040027;
	public static final int play_count_down_popu_anim_out = 0x7f040028;
	public static final int play_exit_zoom = 0x7f040029;
	public static final int play_exit_zoom_smaller = 0x7f04002a;
	public static final int popu_gravitybottom_anim_in = 0x7f04002b;
	public static final int popu_gravitybottom_anim_out = 0x7f04002c;
	public static final int popu_gravitytop_anim_in = 0x7f04002d;
	public static final int popu_gravitytop_anim_out = 0x7f04002e;
	public static final int prompt_bottom_popu_anim_in = 0x7f04002f;
	public static final int prompt_bottom_popu_anim_out = 0x7f040030;
	public static final int scroll_layout_animation = 0x7f040031;
	public static final int scrolled_layout_animation = 0x7f040032;
	public static final int select_bottom_in = 0x7f040033;
	public static final int select_bottom_out = 0x7f040034;
	public static final int setting_item_zoom = 0x7f040035;
	public static final int shake_y = 0x7f040036;
	public static final int slide_in_from_left = 0x7f040037;
	public static final int slide_in_from_right = 0x7f040038;
	public static final int slide_out_from_left = 0x7f040039;
	public static final int slide_out_from_right = 0x7f04003a;
	public static final int text_in_bottom = 0x7f04003b;
	public static final int text_in_top = 0x7f04003c;
	public static final int text_out_bottom = 0x7f04003d;
	public static final int text_out_top = 0x7f04003e;
	public static final int video_folder_item_bottom = 0x7f04003f;
	public static final int video_folder_item_bottom_shrink = 0x7f040040;
	public static final int video_folder_item_top = 0x7f040041;
	public static final int video_folder_item_top_shrink = 0x7f040042;
	/**
	 * This is the largest value, so the 68 names fill 0x0000 through 0x0043 without a gap.
	 */
	public static final int video_folder_item_zoom = 0x7f040043;
}
