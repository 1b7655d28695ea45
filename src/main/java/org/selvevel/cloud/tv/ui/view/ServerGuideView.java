/*
 * A FrameLayout that inflates a server list and a button and gives the list the first focus. It
 * intercepts the first press of left and right. Left while the button has focus calls
 * canScrollDown, and right while the list has focus calls canScrollUp on the registered
 * ScrollDirectionChecker.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class ServerGuideView extends FrameLayout {

	private ListView serverList;
	private Button leftButton;
	private ScrollDirectionChecker focusListener;

	public ServerGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ServerGuideView(Context context) {
		super(context);
		initView(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean passed = true;
		boolean isFirst = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		// First presses of left and right are always consumed, even when no callback fires, so
		// they never move focus. Repeats, key-ups and all other keys go through normal dispatch.
		if (isFirst && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (leftButton.isFocused() && focusListener != null) {
				focusListener.canScrollDown();
			}
		} else if (isFirst && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (serverList.isFocused() && focusListener != null) {
				focusListener.canScrollUp();
			}
		} else {
			passed = super.dispatchKeyEvent(event);
		}
		return passed;
	}

	private void initView(Context context) {
		// The layout is inflated without a parent, so its root's XML size is ignored. addView then
		// gives it FrameLayout's default match-parent size.
		View v = inflate(context, R.layout.serger_guide_layout, null);
		serverList = (ListView) v.findViewById(R.id.server_listview);
		leftButton = (Button) v.findViewById(R.id.server_guide_crate);
		serverList.requestFocus();
		addView(v);
	}

	public void setOnFocusLeftOrRightListener(ScrollDirectionChecker listener) {
		focusListener = listener;
	}

}
