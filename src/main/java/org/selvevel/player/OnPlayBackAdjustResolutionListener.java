/*
 * Top-level type, not interchangeable with AbsRenterixPlayer's same-named nested interface.
 */
package org.selvevel.player;

public interface OnPlayBackAdjustResolutionListener{
	
    void onPlayBackAdjustResolution(boolean bAdjusted);
}
