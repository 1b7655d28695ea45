/*
 * Callback interface with one no-argument method, onAction.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ActionListener
{

    public abstract void onAction();
}
