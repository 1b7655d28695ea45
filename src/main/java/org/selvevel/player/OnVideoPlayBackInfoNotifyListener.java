/*
 * Unrelated by type to AbsRenterixPlayer's nested interface with identical signature.
 */
package org.selvevel.player;

public interface OnVideoPlayBackInfoNotifyListener {

    void onNotify(int what, boolean bValue, int iValue);
}
