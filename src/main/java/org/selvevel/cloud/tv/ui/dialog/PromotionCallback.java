/*
 * Reports the outcome of a PromotionDialog: confirm, cancel, or the grid position of a clicked
 * movie.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface PromotionCallback {
	void onConfirm();
	void onCancel();
	void onItemSelected(int position);
}
