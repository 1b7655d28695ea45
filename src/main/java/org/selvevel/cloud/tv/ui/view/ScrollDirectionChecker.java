/*
 * Lets a caller ask whether scrolling up or down is currently possible.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ScrollDirectionChecker
{

    public abstract boolean canScrollUp();

    public abstract boolean canScrollDown();
}
