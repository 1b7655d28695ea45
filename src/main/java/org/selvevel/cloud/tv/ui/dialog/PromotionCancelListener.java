/*
 * Cancel-button handler for PromotionDialog. It notifies the callback, if one was given, and then
 * dismisses the dialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

final class PromotionCancelListener implements View.OnClickListener {
	final PromotionDialog dialog;

	PromotionCancelListener(PromotionDialog popuppromotiondialog) {
		super();
		dialog = popuppromotiondialog;
	}

	public final void onClick(View view) {
		if(dialog.listener != null) {
			dialog.listener.onCancel();
		}
		// Dismissal happens whether or not a callback exists.
		dialog.dismiss();
	}
}
