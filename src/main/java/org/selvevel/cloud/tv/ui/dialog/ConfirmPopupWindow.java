package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * Popup shown at the bottom of the window with confirm and cancel buttons. Unless shown with
 * buttons, it is dismissed by handler message 1 after a timeout that defaults to 3000 ms.
 */
@SuppressLint("HandlerLeak")
public final class ConfirmPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private Context context;
	private View contentView;
	private Button cancelButton;
	private Button confirmButton;
	private TextView messageView;
	boolean shown;
	private long timeoutMs = 0L;
	private PopupCallback listener;
	/**
	 * Sending message 1 to this handler dismisses the popup.
	 */
	public Handler handler = new PopupHandler(this);

	public ConfirmPopupWindow(Context context) {
		this.context = context;
		contentView = ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(R.layout.tip_message_view,
				null);
		// The popup stays unfocusable until showWithButtons, so it does not take key events from
		// the window behind it.
		setFocusable(false);
		setOutsideTouchable(true);
		setContentView(contentView);
		messageView = ((TextView) contentView
				.findViewById(R.id.popup_message));
		cancelButton = ((Button) contentView
				.findViewById(R.id.popup_cancel_button));
		cancelButton.setOnClickListener(this);
		confirmButton = ((Button) contentView
				.findViewById(R.id.popup_confirm_button));
		confirmButton.setOnClickListener(this);
		int popupHeight = (int) this.context.getResources().getDimension(
				R.dimen.confirm_popup_height);
		setWidth(-1);
		setHeight(popupHeight);
		setAnimationStyle(R.style.animation_popu);
		cancelButton
				.setOnFocusChangeListener(new CancelFocusListener(this));
		confirmButton
				.setOnFocusChangeListener(new ConfirmFocusListener(this));
	}

	/**
	 * Sets the message shown in the confirmation popup.
	 *
	 * @param resId
	 *            string resource id for the popup message
	 */
	public final void setMessage(int resId) {
		this.messageView.setText(resId);
	}

	/**
	 * Sets the message shown in the confirmation popup.
	 *
	 * @param resId
	 *            string resource id for the popup message
	 * @param timeoutMs
	 *            display time in milliseconds; 0 or less means 3000
	 */
	public final void showWithTimeout(int resId, long timeoutMs) {
		this.messageView.setText(resId);
		// This only sets the message and the timeout. showAt must be called to display the popup.
		this.timeoutMs = (timeoutMs > 0L ? timeoutMs : 3000L);
	}

	/**
	 * Sets the message shown in the confirmation popup.
	 *
	 * @param message
	 *            text string of the popup message
	 */
	public final void setMessage(String message) {
		this.messageView.setText(message);
	}

	/**
	 * Sets a longer display time. The default is 3 seconds.
	 */
	public final void setLongTimeout() {
		this.timeoutMs = 6000L;
	}

	/**
	 * Show this popup with a timer after calling setMessage(). The popup will
	 * be dismissed after the timer expires.
	 *
	 * @param parent
	 *            the view whose window the popup is shown in
	 */
	public final void showAt(View parent) {
		// If the popup is already shown or the parent has no window token, nothing new is shown;
		// only the pending timeout restarts.
		if ((!this.shown) && (parent != null)
				&& (parent.getWindowToken() != null)) {
			// 80 is Gravity.BOTTOM.
			showAtLocation(parent, 80, 0, 0);
			this.shown = true;
			scheduleAutoDismiss();
		} else {
			this.handler.removeMessages(1);
			scheduleAutoDismiss();
		}
	}

	public final void showAt(View parent, PopupCallback cb) {
		// The callback is stored even when the popup is not newly shown.
		this.listener = cb;
		if ((!this.shown) && (parent != null)
				&& (parent.getWindowToken() != null)) {
			showAtLocation(parent, 80, 0, 0);
			this.shown = true;
			scheduleAutoDismiss();
		} else {
			this.handler.removeMessages(1);
			scheduleAutoDismiss();
		}
	}

	/**
	 * Sets the cancel button to its default label and the confirm button to
	 * the given label, then focuses the cancel button.
	 *
	 * @param labelResId
	 *            string resource id for the confirm button label
	 */
	public final void setConfirmLabel(int labelResId) {
		if (cancelButton != null) {
			cancelButton.setText(R.string.popup_cancel_label);
		}
		if (confirmButton != null) {
			confirmButton.setText(labelResId);
		}

		cancelButton.requestFocus();
	}

	public final void focusConfirmButton() {
		if (confirmButton != null) {
			confirmButton.setText(R.string.popup_cancel_label);
			confirmButton.requestFocus();
		}
	}

	/**
	 * Shows this popup without an auto-dismiss timer and calls the callback
	 * when a button is clicked.
	 *
	 * @param parent
	 *            the view whose window the popup is shown in
	 * @param showCancelButton
	 *            shows the cancel button when true
	 * @param cb
	 *            callback for button clicks and dismissal
	 */
	public final void showWithButtons(View parent, boolean showCancelButton,
			PopupCallback cb) {
		this.listener = cb;

		// The popup is made focusable so the buttons can take D-pad focus. No auto-dismiss is
		// scheduled here.
		cancelButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
		confirmButton.setVisibility(View.VISIBLE);
		setFocusable(true);
		if ((!this.shown) && (parent != null)
				&& (parent.getWindowToken() != null)) {
			showAtLocation(parent, 80, 0, 0);
			shown = true;
		}
	}

	private void scheduleAutoDismiss() {
		if (this.handler != null) {
			// A timeout of zero or less falls back to 3000 ms.
			long delay = this.timeoutMs > 0L ? this.timeoutMs : 3000L;
			this.handler.sendEmptyMessageDelayed(1, delay);
		}
	}

	public final void cancelAutoDismiss() {
		if (this.handler != null)
			this.handler.removeMessages(1);
	}

	@Override
	public final void dismiss() {
		try {
			// shown is cleared and onDismissed is called only if the platform dismiss does not
			// throw an IllegalArgumentException.
			super.dismiss();
			this.shown = false;
			if (this.listener != null) {
				this.listener.onDismissed();
			}
		} catch (IllegalArgumentException e) {
			// ignore
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_confirm_button: {
			// The listener runs before the timer is cancelled and the popup dismissed, so
			// onDismissed follows onConfirm.
			if (this.listener != null)
				this.listener.onConfirm();
			cancelAutoDismiss();
			dismiss();
			break;
		}
		case R.id.popup_cancel_button: {
			if (this.listener != null)
				this.listener.onCancel();
			cancelAutoDismiss();
			dismiss();
			break;
		}

		}

	}
}
