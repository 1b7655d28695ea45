package org.selvevel.cloud.tv.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

/**
 * The wheel of the wheel dialogs: the dialog moves its row with setSelection on up and down (the
 * wheel leaves those keys to the dialog), and OK reports the row to the WheelItemClickListener.
 */
public class WheelViewDialog extends ListView {

	private WheelItemClickListener itemClickListener;
	private int currentPosition = 0;

	public WheelViewDialog(Context context) {
		super(context);
	}

	public WheelViewDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelViewDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(WheelItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Puts the row in the middle of the wheel once the wheel has a height.
	 */
	@Override
	public void setSelection(int position) {
		currentPosition = position;
		int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
		super.setSelectionFromTop(position, Math.max(0, (getHeight() - rowHeight) / 2));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return false;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (itemClickListener != null) {
				itemClickListener.onItemClick(currentPosition);
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
