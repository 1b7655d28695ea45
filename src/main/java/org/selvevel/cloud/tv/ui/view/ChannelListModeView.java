/*
 * Hosts a left group list and a right item list from an inflated layout and moves focus between
 * them with the D-pad. Every first press of left or right toggles focus: from the left list to the
 * right, otherwise back to the left. Back returns from the right list to the left. Moving right
 * blocks listContainer's descendant focus; moving left restores it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class ChannelListModeView extends FrameLayout {

	private FrameLayout listContainer;
	private ListView leftList;
	private ListView rightList;

	public ChannelListModeView(Context context) {
		super(context);
		initViews(context);
	}

	public ChannelListModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// True so the toggled keys are consumed instead of reaching FrameLayout.
		boolean result = true;
		boolean isKeyDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();

		// Left and right behave the same, as a toggle between the two lists, and differ only in
		// whether focusability changes before or after requestFocus.
		if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (leftList.isFocused()) {
				setListFocusable(false);
				rightList.requestFocus();
			} else {
				setListFocusable(true);
				leftList.requestFocus();
			}

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (leftList.isFocused()) {
				rightList.requestFocus();
				setListFocusable(false);
			} else {
				setListFocusable(true);
				leftList.requestFocus();
			}
			
		}else if (isKeyDown && keyCode == KeyEvent.KEYCODE_BACK && rightList.isFocused()) {
			// Back is only intercepted while the right list has focus; otherwise it passes to
			// super so the host can handle it.
			setListFocusable(true);
			leftList.requestFocus();
			
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.live_tv_list_mode, null);
		listContainer = (FrameLayout) view.findViewById(R.id.live_tv_list_mode_view);
		leftList = (ListView) view.findViewById(R.id.live_tv_list_group);
		rightList = (ListView) view.findViewById(R.id.live_tv_list_items);
		// The right item list is the one asked for focus first.
		rightList.requestFocus();
		addView(view);
	}

	private void setListFocusable(boolean focusable) {
		// FOCUS_AFTER_DESCENDANTS lets children take focus; FOCUS_BLOCK_DESCENDANTS keeps it off
		// them.
		int focusable_flag = focusable ? FOCUS_AFTER_DESCENDANTS
				: FOCUS_BLOCK_DESCENDANTS;
		listContainer.setDescendantFocusability(focusable_flag);
	}

}
