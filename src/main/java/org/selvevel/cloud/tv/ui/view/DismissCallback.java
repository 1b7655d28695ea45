/*
 * Callback interface with one method, onDismiss2, for dismissal notifications.
 */
package org.selvevel.cloud.tv.ui.view;

public interface DismissCallback {
    void onDismiss2();
}
