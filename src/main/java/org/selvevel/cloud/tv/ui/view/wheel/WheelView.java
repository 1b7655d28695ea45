package org.selvevel.cloud.tv.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

/**
 * The player menu's wheel: a list whose current row its controller moves (setSelectionTo, then
 * refreshSelection). It consumes up and down itself, since the controller has already moved the
 * row, and reports picks to its WheelItemClickListener.
 */
public class WheelView extends ListView {

	private WheelItemClickListener itemClickListener;
	private int currentPosition = 0;
	/**
	 * Top offset of the current row when it is shown.
	 */
	private int finalY = 0;
	/**
	 * true when the last move went down.
	 */
	private boolean scrollDown = true;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(WheelItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setScrollDirection(boolean down) {
		scrollDown = down;
	}

	public void setSelectionTo(int position) {
		currentPosition = position;
	}

	/**
	 * Shows the current row at finalY.
	 */
	public void refreshSelection() {
		super.setSelectionFromTop(currentPosition, finalY);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Reports the row as picked; nothing happens without a listener.
	 */
	public void selectItem(int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position);
		}
	}

	public void setFinalY(int y) {
		finalY = y;
	}

	@Override
	public void setSelection(int position) {
		currentPosition = position;
		super.setSelectionFromTop(position, finalY);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return true;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			selectItem(currentPosition);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
