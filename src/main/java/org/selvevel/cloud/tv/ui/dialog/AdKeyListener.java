/*
 * Dismisses an AdPictureDialog on most key presses. Before dismissing, it removes the dialog from
 * the application's event listeners. Returning true consumes the key that closed the dialog;
 * returning false leaves the key to normal handling.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

import org.selvevel.cloud.tv.VMTVApp;

final class AdKeyListener implements View.OnKeyListener
{
	final AdPictureDialog dialog;

	AdKeyListener(AdPictureDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		boolean sign = false;
		// volume and mute keys pass through, any other key closes the dialog
		if ((keyCode != 25) && (keyCode != 24) && (keyCode != 164) && (keyCode != 91))
		{
			VMTVApp.getInstance().removeListener(dialog);
			dialog.dismiss();
			sign = true;
		}
		return sign;
	}
}
