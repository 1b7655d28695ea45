/*
 * Declares int identifiers for attribute names, all starting 0x7f01, that cover the lower values
 * 0x0000 through 0x002e once each across 47 constants. The lines are alphabetical rather than
 * numeric, so a constant's position does not follow its value.
 */
package org.selvevel.theater;

public final class R$attr {
	public static final int animationDuration = 0x7f01002c;
	/**
	 * The arc_ names hold the consecutive block 0x7f01001c to 0x7f010028, but numerically it
	 * starts with arc_progress (0x1c), then arc_angle, arc_stroke_width and arc_max. Alphabetical
	 * position inside the group therefore gives no offset from its first id.
	 */
	public static final int arc_angle = 0x7f01001d;
	public static final int arc_bottom_text = 0x7f010027;
	public static final int arc_bottom_text_size = 0x7f010028;
	public static final int arc_finished_color = 0x7f010021;
	public static final int arc_max = 0x7f01001f;
	public static final int arc_progress = 0x7f01001c;
	public static final int arc_stroke_width = 0x7f01001e;
	public static final int arc_suffix_text = 0x7f010024;
	public static final int arc_suffix_text_padding = 0x7f010026;
	public static final int arc_suffix_text_size = 0x7f010025;
	public static final int arc_text_color = 0x7f010023;
	public static final int arc_text_size = 0x7f010022;
	public static final int arc_unfinished_color = 0x7f010020;
	public static final int endColor = 0x7f010012;
	public static final int entries = 0x7f010029;
	public static final int galleryStyle = 0x7f01002a;
	public static final int gravity = 0x7f01002b;
	public static final int inactiveColor = 0x7f010013;
	public static final int layoutManager = 0x7f010000;
	public static final int max = 0x7f01000f;
	public static final int maxProgress = 0x7f010019;
	public static final int min = 0x7f01000e;
	public static final int progress = 0x7f010010;
	public static final int reverseLayout = 0x7f010002;
	public static final int ringBias = 0x7f010014;
	public static final int roundColor = 0x7f010016;
	public static final int roundProgressColor = 0x7f010017;
	public static final int roundWidth = 0x7f010018;
	public static final int sectionRatio = 0x7f010015;
	public static final int shadowImageRes = 0x7f010007;
	public static final int spacing = 0x7f01002d;
	public static final int spanCount = 0x7f010001;
	public static final int startColor = 0x7f010011;
	public static final int stackFromEnd = 0x7f010003;
	public static final int style = 0x7f01001b;
	public static final int textIsDisplayable = 0x7f01001a;
	public static final int trimColumn = 0x7f010005;
	public static final int trimLength = 0x7f010004;
	public static final int unselectedAlpha = 0x7f01002e;
	public static final int upImageRes = 0x7f010006;
	public static final int vpiCirclePageIndicatorStyle = 0x7f010008;
	public static final int vpiIconPageIndicatorStyle = 0x7f010009;
	public static final int vpiLinePageIndicatorStyle = 0x7f01000a;
	/**
	 * This name is listed before vpiTitlePageIndicatorStyle (0x0b) yet holds the higher value
	 * 0x0c, another case where name order and value order part.
	 */
	public static final int vpiTabPageIndicatorStyle = 0x7f01000c;
	public static final int vpiTitlePageIndicatorStyle = 0x7f01000b;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f01000d;
}
