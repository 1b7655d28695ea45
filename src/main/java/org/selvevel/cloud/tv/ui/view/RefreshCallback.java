/*
 * Callback with a single onRefresh notification that takes no arguments.
 */
package org.selvevel.cloud.tv.ui.view;

public interface RefreshCallback {
    void onRefresh();
}
