/*
 * Callback interface whose single method, onRefresh, takes no arguments.
 */
package org.selvevel.cloud.tv.ui.view;

public interface RefreshListener
{

    public abstract void onRefresh();
}
