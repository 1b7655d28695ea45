/*
 * Declares a function taking a PlayerStatusInfo and returning a PlayerStatusInfo.
 */
package org.selvevel.lib.playto;

public interface ItemFilter {
	PlayerStatusInfo apply(PlayerStatusInfo callback);
}
