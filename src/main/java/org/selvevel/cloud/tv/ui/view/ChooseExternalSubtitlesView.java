/*
 * Pairs a title list on the left with a subtitle list on the right inside an inflated dialog
 * layout. Left moves focus from the right list to the left list and unblocks the container's
 * descendant focus. Right moves focus from the left list to the right list, but only when the
 * right list has items, and then blocks the container. Other keys go to FrameLayout.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class ChooseExternalSubtitlesView extends FrameLayout {

	private FrameLayout container;
	private ListView leftList;
	private ListView rightList;

	public ChooseExternalSubtitlesView(Context context) {
		super(context);
		initViews(context);
	}

	public ChooseExternalSubtitlesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// True, so every first press of left or right is consumed even when focus stays put, for
		// example left while the title list already has focus.
		boolean result = true;
		boolean isKeyDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();

		if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (rightList.isFocused()) {

				setContainerFocusable(true);

				leftList.requestFocus();
			}
		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (leftList.isFocused()) {
				// A null or empty adapter leaves focus on the title list.
				if (rightList.getAdapter() != null
						&& rightList.getAdapter().getCount() != 0) {
					rightList.requestFocus();

					// Blocked only after the right list has taken focus.
					setContainerFocusable(false);
				}
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.choose_external_subtitle_dialog, null);
		container = (FrameLayout) view.findViewById(R.id.choose_external_subtitle_container);
		leftList = (ListView) view.findViewById(R.id.choose_external_subtitle_title);
		rightList = (ListView) view.findViewById(R.id.choose_external_subtitle_list);
		addView(view);
	}

	private void setContainerFocusable(boolean focusable) {
		int focusable_flag = focusable ? FOCUS_AFTER_DESCENDANTS
				: FOCUS_BLOCK_DESCENDANTS;
		container.setDescendantFocusability(focusable_flag);
	}
}
