/*
 * Maps color resource names to int identifiers that share the top 16 bits 0x7f09. The lowest is
 * box_background at 0x7f090000 and the highest is subtitlesetting_title_selector_text at
 * 0x7f0900a5. The ints are handles to resources, not color values, so whatever a name suggests,
 * the color itself is reached only through the identifier. Entries are alphabetical by name, which
 * scatters the numbers, and neighbouring lines rarely hold neighbouring values.
 */
package org.selvevel.theater;

public final class R$color {
	/**
	 * This name sorts first but holds 0x7f09009a. It is one of twelve names in the block 0x9a to
	 * 0xa5, along with btn_color_state, checkbox_text, filter_right_listview_selector,
	 * generalbasissetting_color_state, generalsetting_color_state, item_selector_text,
	 * select_text_color_selector, selector_btn_text, selector_web_text, server_color_state and
	 * subtitlesetting_title_selector_text.
	 */
	public static final int bg_ninekey_text_selector = 0x7f09009a;
	/**
	 * black is 0x7f090001 and black_50 is 0x7f090002, but the other black_ steps are spread out:
	 * black_15 is 0x68, black_70 is 0x45 and black_75 is 0x91. No formula turns a percentage
	 * suffix into an identifier, so each shade must be picked by its own constant.
	 */
	public static final int black = 0x7f090001;
	public static final int black_15 = 0x7f090068;
	public static final int black_30 = 0x7f090066;
	public static final int black_35 = 0x7f090067;
	public static final int black_40 = 0x7f090065;
	public static final int black_50 = 0x7f090002;
	public static final int black_60 = 0x7f09006c;
	public static final int black_70 = 0x7f090045;
	public static final int black_75 = 0x7f090091;
	public static final int black_80 = 0x7f090072;
	public static final int black_85 = 0x7f090064;
	public static final int black_90 = 0x7f090056;
	public static final int box_background = 0x7f090000;
	public static final int btn_color_state = 0x7f09009b;
	/**
	 * The identifiers bear no relation to the characters after c_. For example, c_0000ff is
	 * 0x7f09002d and c_00ff00 is 0x7f09002f, while 0x2e goes to c_9fa0a0, so an identifier can
	 * never be built from a name's text.
	 */
	public static final int c_0000ff = 0x7f09002d;
	public static final int c_002344 = 0x7f090035;
	public static final int c_002a57 = 0x7f09003e;
	public static final int c_006cff = 0x7f090042;
	public static final int c_0081f9 = 0x7f09003a;
	public static final int c_0090FF = 0x7f090051;
	public static final int c_0098db = 0x7f09004a;
	public static final int c_0099d9 = 0x7f090047;
	public static final int c_00a5bd = 0x7f090069;
	public static final int c_00afe7 = 0x7f090070;
	public static final int c_00c2ff = 0x7f090011;
	public static final int c_00ff00 = 0x7f09002f;
	public static final int c_00ff42 = 0x7f090019;
	public static final int c_0198da = 0x7f090040;
	public static final int c_057DB9 = 0x7f090036;
	public static final int c_05a1dc = 0x7f090010;
	public static final int c_0688c2 = 0x7f090049;
	public static final int c_090909 = 0x7f090032;
	public static final int c_090f29 = 0x7f09005c;
	public static final int c_0918da = 0x7f09003f;
	public static final int c_131313 = 0x7f09001d;
	public static final int c_154c9f = 0x7f09004c;
	public static final int c_19000000 = 0x7f090009;
	public static final int c_191919 = 0x7f090021;
	public static final int c_1d5799 = 0x7f090058;
	public static final int c_1d72f2 = 0x7f090013;
	public static final int c_1e95ef = 0x7f090076;
	public static final int c_20_ffcc00 = 0x7f09007b;
	public static final int c_20ffffff = 0x7f090044;
	public static final int c_212121 = 0x7f090030;
	public static final int c_2160a8 = 0x7f090059;
	public static final int c_222222 = 0x7f09004b;
	public static final int c_232323 = 0x7f09000e;
	/**
	 * This is a separate entry at 0x6e, not an offset from c_232323 at 0x0e.
	 */
	public static final int c_232323_80 = 0x7f09006e;
	public static final int c_252525 = 0x7f09007d;
	public static final int c_2b2b2b = 0x7f09000f;
	public static final int c_2b8a2d = 0x7f090093;
	public static final int c_32539A = 0x7f090038;
	public static final int c_3278cd = 0x7f090034;
	public static final int c_3300ade4 = 0x7f090083;
	public static final int c_333333 = 0x7f09002a;
	public static final int c_33ffffff = 0x7f090006;
	public static final int c_383838 = 0x7f090026;
	public static final int c_3f000000 = 0x7f090018;
	public static final int c_40031723 = 0x7f090037;
	public static final int c_454351 = 0x7f09006a;
	public static final int c_484848 = 0x7f090031;
	public static final int c_494949 = 0x7f09003b;
	public static final int c_4c000000 = 0x7f090007;
	public static final int c_4c00afe7 = 0x7f090092;
	public static final int c_4cffffff = 0x7f090097;
	public static final int c_50000000 = 0x7f09005b;
	public static final int c_50001732 = 0x7f090041;
	public static final int c_5000294e = 0x7f090043;
	public static final int c_50666666 = 0x7f09001c;
	public static final int c_509915 = 0x7f090022;
	public static final int c_50ffffff = 0x7f090027;
	public static final int c_59212121 = 0x7f090073;
	public static final int c_6000233e = 0x7f09008c;
	public static final int c_6006170a = 0x7f09008f;
	public static final int c_60280038 = 0x7f09008d;
	public static final int c_60481123 = 0x7f09008e;
	public static final int c_66000000 = 0x7f090008;
	public static final int c_666666 = 0x7f09001b;
	public static final int c_6a6a6a = 0x7f090014;
	public static final int c_7f000000 = 0x7f090016;
	public static final int c_7fffffff = 0x7f09000b;
	public static final int c_801a91cc = 0x7f09008a;
	public static final int c_801d3900 = 0x7f090095;
	public static final int c_801e1e1e = 0x7f090085;
	public static final int c_80224b8f = 0x7f09008b;
	public static final int c_80_ffc40d = 0x7f090099;
	public static final int c_80b9466d = 0x7f090088;
	public static final int c_80d59c1a = 0x7f090089;
	public static final int c_80d85d5a = 0x7f090087;
	public static final int c_80ef7428 = 0x7f090086;
	public static final int c_848484 = 0x7f090012;
	public static final int c_901e1e1e = 0x7f090084;
	public static final int c_979797 = 0x7f09003d;
	public static final int c_99000000 = 0x7f09001e;
	public static final int c_999999 = 0x7f090096;
	public static final int c_99ffffff = 0x7f09000c;
	public static final int c_9fa0a0 = 0x7f09002e;
	public static final int c_a6a6a6 = 0x7f09001f;
	public static final int c_aaaaaa = 0x7f090020;
	public static final int c_aec3e0 = 0x7f09005a;
	public static final int c_bf1a1a1a = 0x7f09006f;
	public static final int c_bfffffff = 0x7f090005;
	public static final int c_c9c9c9 = 0x7f09003c;
	public static final int c_cccccc = 0x7f090033;
	public static final int c_ccffffff = 0x7f09000d;
	public static final int c_cfcfcf = 0x7f090015;
	public static final int c_d4dfe5 = 0x7f090048;
	public static final int c_d6bd7b = 0x7f090046;
	public static final int c_d9000000 = 0x7f090017;
	public static final int c_da1746 = 0x7f090057;
	public static final int c_da1e1e1e = 0x7f09006b;
	public static final int c_e6000000 = 0x7f09000a;
	public static final int c_e9a01a = 0x7f090029;
	public static final int c_eaff00 = 0x7f090094;
	public static final int c_fa7a00 = 0x7f09001a;
	public static final int c_ff514d = 0x7f090075;
	public static final int c_ffc40d = 0x7f090074;
	public static final int c_ffd323 = 0x7f090071;
	public static final int c_ffd71a = 0x7f090098;
	public static final int c_ffe869 = 0x7f090090;
	public static final int c_fff10d_yellow = 0x7f09002b;
	public static final int c_ffff00 = 0x7f09002c;
	public static final int c_ffffff = 0x7f090028;
	/**
	 * The word-named c_ entries come from several separate runs. c_home_left_item_focused,
	 * c_search_allkey_item_focused and the two c_search_bottom_btntextcolor names take 0x4d to
	 * 0x50, while the three c_home_menu_item names take 0x80 to 0x82.
	 */
	public static final int c_home_left_item_focused = 0x7f09004d;
	public static final int c_home_menu_item_text_selected_focused_textcolor = 0x7f090082;
	public static final int c_home_menu_item_text_unselected_textcolor = 0x7f090080;
	public static final int c_home_menu_item_unselected_color = 0x7f090081;
	public static final int c_movie_item_title_backgroundcolor = 0x7f09007e;
	public static final int c_search_allkey_item_focused = 0x7f09004e;
	public static final int c_search_bottom_btntextcolor_focused = 0x7f09004f;
	public static final int c_search_bottom_btntextcolor_normal = 0x7f090050;
	/**
	 * The four c_skin_ names take 0x77 to 0x7a in the numeric order blue, red, green, violet,
	 * which differs from the listed order blue, green, red, violet.
	 */
	public static final int c_skin_blue_90 = 0x7f090077;
	public static final int c_skin_green_90 = 0x7f090079;
	public static final int c_skin_red_90 = 0x7f090078;
	public static final int c_skin_violet_90 = 0x7f09007a;
	/**
	 * c_white (0x39), white (0x04) and c_ffffff (0x28) are three separate identifiers, as are
	 * c_white_50 (0x55) and white_50 (0x5e). Comparing identifiers tells whether two names are the
	 * same entry, not whether they resolve to the same color.
	 */
	public static final int c_white = 0x7f090039;
	public static final int c_white_50 = 0x7f090055;
	public static final int c_white_60 = 0x7f090054;
	public static final int c_white_90 = 0x7f090053;
	public static final int checkbox_text = 0x7f09009c;
	public static final int filter_right_listview_selector = 0x7f09009d;
	public static final int filter_text_selected_color = 0x7f09007c;
	public static final int generalbasissetting_color_state = 0x7f09009e;
	public static final int generalsetting_color_state = 0x7f09009f;
	public static final int home_left_item_selected_color = 0x7f090052;
	public static final int item_selector_text = 0x7f0900a0;
	public static final int red = 0x7f090003;
	public static final int seekbar_bg = 0x7f090024;
	public static final int seekbar_stroke = 0x7f090025;
	public static final int select_text_color_selector = 0x7f0900a1;
	public static final int selector_btn_text = 0x7f0900a2;
	public static final int selector_web_text = 0x7f0900a3;
	public static final int server_color_state = 0x7f0900a4;
	public static final int subtitlesetting_title_selector_text = 0x7f0900a5;
	/**
	 * This identifier is nonzero like every other here, so it cannot double as a zero or unset
	 * value.
	 */
	public static final int transparent = 0x7f090023;
	public static final int white = 0x7f090004;
	public static final int white_15 = 0x7f090063;
	public static final int white_20 = 0x7f09007f;
	public static final int white_30 = 0x7f090060;
	public static final int white_40 = 0x7f09005f;
	public static final int white_50 = 0x7f09005e;
	public static final int white_60 = 0x7f090061;
	public static final int white_70 = 0x7f09005d;
	public static final int white_80 = 0x7f09006d;
	/**
	 * The white_ shades are scattered like the black_ ones, running from white_70 at 0x5d to
	 * white_20 at 0x7f, with this last line at 0x62.
	 */
	public static final int white_85 = 0x7f090062;
}
