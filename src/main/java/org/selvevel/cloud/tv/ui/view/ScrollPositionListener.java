/*
 * Scroll callback that receives an array of positions plus one int value.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ScrollPositionListener
{

    public abstract void onScroll(int positions[], int i);
}
