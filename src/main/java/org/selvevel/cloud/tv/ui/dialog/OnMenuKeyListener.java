/*
 * Callback that WatchMovieOverPromptDialog invokes on a fresh menu key press.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnMenuKeyListener {

    void onMenuKey();
}
