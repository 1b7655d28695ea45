/*
 * Callback interface whose single method, onScrollStopped, the ScrollViewX stop check calls.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ScrollStateListener
{

    public abstract void onScrollStopped();
}
