/*
 * Gives the int identifiers 0x7f080000 and 0x7f080001 to two boolean resources.
 */
package org.selvevel.theater;

public final class R$bool {
	public static final int b_home_menu_item_has_shadow = 0x7f080000;
	public static final int b_home_search_button_usedarkbgcolor = 0x7f080001;
}
