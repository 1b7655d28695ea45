/*
 * A full-screen-styled dialog with no title bar. It closes itself on the first press of key code
 * 729 and hands every other key to the platform Dialog. Subclasses can reach the creating context
 * through the protected field.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import org.selvevel.cloud.tv.R;

public class BackDismissDialog extends Dialog {
	protected Context context;

	public BackDismissDialog(Context context) {
		super(context, R.style.dialog_style);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		boolean firstKeyDown = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		// Only the initial down event of this key dismisses the dialog and is consumed; repeats
		// and key-up events take the normal dispatch path.
		if (keyCode == 729 && firstKeyDown) {
			this.dismiss();
			onBackPressed();
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
