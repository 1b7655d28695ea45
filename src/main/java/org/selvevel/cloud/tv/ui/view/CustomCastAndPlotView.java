/*
 * Wraps an inflated layout with a cast list and a plot text, and turns D-pad presses into boundary
 * checks. First presses of down and up call isAtEnd and isAtStart on the registered
 * BoundaryChecker, then still dispatch normally. Left and right are swallowed while the plot text
 * has focus, so focus cannot leave it sideways.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public class CustomCastAndPlotView extends FrameLayout {

	private HorizonalCenterRecycleView castList;
	private TextView plotText;
	private BoundaryChecker focusedListener;

	public CustomCastAndPlotView(Context context) {
		super(context);
		initViews(context);
	}

	public CustomCastAndPlotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context) {
		View view = inflate(context, R.layout.fy_movie_detail_container, null);
		castList = (HorizonalCenterRecycleView) view.findViewById(R.id.fy_movie_detail_cast);
		plotText = (TextView) view.findViewById(R.id.fy_movie_detail_plot);
		addView(view);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only returned directly on the left/right early exits; every other path takes super's
		// result.
		boolean result = true;
		boolean isKeyDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();

		if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

			if (focusedListener != null) {
				// The return value is ignored, and the event still reaches super below.
				focusedListener.isAtEnd();
			}

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (focusedListener != null) {
				focusedListener.isAtStart();
			}

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Returning true here keeps the key from moving focus out of the plot text.
			if (plotText.isFocused()) {
				return result;
			}

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (plotText.isFocused()) {
				return result;
			}
		}

		result = super.dispatchKeyEvent(event);
		return result;
	}
	
	public void setOnCustomCastAndPlotViewFocusedListener(BoundaryChecker listener) {
		this.focusedListener = listener;
	}

}
