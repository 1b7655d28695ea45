/*
 * Callback interface with one no-argument method, onScrollEnd.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ScrollEndListener
{

    public abstract void onScrollEnd();
}
