/*
 * Callback with a single onUpdate notification that takes no arguments.
 */
package org.selvevel.cloud.tv.ui.view;

public interface UpdateCallback {
    void onUpdate();
}
