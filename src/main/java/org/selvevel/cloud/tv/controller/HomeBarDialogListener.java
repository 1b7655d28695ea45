/*
 * Expiry prompt listener for home bar controllers: cancelling stops the controller's movie bar
 * callback if one is set, and confirming opens FilterFragment inside FragmentManagerActivity.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.ExpirePromptListener;
import org.selvevel.cloud.tv.ui.fragment.FilterFragment;

final class HomeBarDialogListener implements ExpirePromptListener {
	final AbstractHomeBarController controller;

	HomeBarDialogListener(AbstractHomeBarController c) {
		this.controller = c;
	}

	@Override
	public void onCancel() {
		// With no callback set, cancelling does nothing.
		if (controller.movieBarCallback != null) {
			controller.movieBarCallback.stop();
		}
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(controller.activity,
				FragmentManagerActivity.class);
		intent.putExtra("fragment_name",
				FilterFragment.class.getName());
		controller.activity.startActivity(intent);
	}
}
