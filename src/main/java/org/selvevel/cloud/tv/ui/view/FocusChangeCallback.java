/*
 * Callback told true or false when focus is gained or lost.
 */
package org.selvevel.cloud.tv.ui.view;

public interface FocusChangeCallback {
    void onFocusChanged(boolean focused);
}
