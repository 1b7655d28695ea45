/*
 * Shows a title-less dialog whose optional message comes from a string resource. showMessage hides
 * the text for id -1 and passes its flag to setCancelable. On back, the dialog dismisses and then
 * either calls the callback or falls back to default back handling.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class MessageDialog extends Dialog {
	private Context context;
	public TextView messageView;
	private DismissCallback callback;
	boolean cancelable = true;

	public MessageDialog(Context context) {
		super(context, R.style.dialog_style);
		this.context = context;
		requestWindowFeature(1);
		View contentView = View.inflate(context, R.layout.loading_dialog, null);
		messageView = ((TextView) contentView.findViewById(R.id.message_text));
		setContentView(contentView);
	}

	public final void showMessage(int messageResId) {
		showMessage(messageResId, true);
	}

	/**
	 * Shows the dialog and drops any callback, so a later back press uses default handling.
	 */
	public final void showAndClearCallback() {
		super.show();
		this.callback = null;
	}

	public final void showMessage(int messageResId, boolean cancelable) {
		setCancelable(cancelable);
		if (messageResId != -1) {
			messageView.setText(this.context.getResources().getString(
					messageResId));
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(8);
		}
		show();
	}

	@Override
	public final void onBackPressed() {
		if (cancelable) {
			dismiss();
			// With no callback, default back handling runs after the dismiss.
			if (callback == null)
				super.onBackPressed();
			else
				callback.onCancel();
		}
	}

	public final void setCallback(DismissCallback callback) {
		this.callback = callback;
	}
}
