/*
 * Callback interface that receives an int index through onTabSelected.
 */
package org.selvevel.cloud.tv.ui.view;

public interface TabSelectListener
{

    public abstract void onTabSelected(int i);
}
