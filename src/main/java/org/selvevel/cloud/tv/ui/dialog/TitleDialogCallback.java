/*
 * Reports confirm and cancel from a dialog such as SelfWatchMovieDialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

/**
 * 标题对话框回调
 */
public interface TitleDialogCallback {
	void onConfirm();
	void onCancel();
}
