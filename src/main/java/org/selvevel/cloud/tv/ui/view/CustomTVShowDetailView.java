/*
 * Wraps an inflated TV-show detail layout and reports D-pad presses to a ListStateProvider before
 * normal dispatch. Down is reported on every key-down: held repeats call isEmpty and a first press
 * calls hasNext. First presses of up, left and right call hasPrevious, isLoading and isScrolling.
 * Listener results are ignored and each event then goes to FrameLayout. Every event is also logged
 * with its time gap from lastEventTime.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

public class CustomTVShowDetailView extends FrameLayout {

	private Button actionButton;
	private LinearLayout buttonRow;
	private HorizonalCenterRecycleView castList;
	private ListStateProvider focusedListener;

	public CustomTVShowDetailView(Context context) {
		super(context);
		initViews(context);
	}

	public CustomTVShowDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.fy_tv_detail_container, null);
		
		actionButton = (Button) view.findViewById(R.id.fy_tv_detail_action_button);
		buttonRow = (LinearLayout) view.findViewById(R.id.fy_tv_detail_action_button_row);
		castList = (HorizonalCenterRecycleView) view.findViewById(R.id.fy_movie_detail_cast);
		
		addView(view);
	}

    private long lastEventTime;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Always overwritten by super's result; the listener calls never consume a key.
		boolean result = false;
		boolean isKeyDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();

        LogUtil.info("CustomTVShowDetailView  dispatchKeyEvent()  event.getEventTime()- eventTime2 " + (event.getEventTime() - lastEventTime));

		// Checks the action alone, not isKeyDown, so auto-repeats of down also reach this branch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // A repeat count above 0 means down is being held.
            if (event.getRepeatCount() != 0) {
                LogUtil.info("CustomTVShowDetailView  dispatchKeyEvent()  event.getRepeatCount() != 0" );

                if (focusedListener != null) {
                    focusedListener.isEmpty();
                }
            } else {
                LogUtil.info("CustomTVShowDetailView  dispatchKeyEvent()  event.getRepeatCount() = 0");
                if (focusedListener != null) {
                    focusedListener.hasNext();
                }
            }

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Up, left and right are reported only on their first press.
			if (focusedListener != null) {
				focusedListener.hasPrevious();
			}
		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (focusedListener != null) {
				focusedListener.isLoading();
			}
		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (focusedListener != null) {
				focusedListener.isScrolling();
			}
		}

		result = super.dispatchKeyEvent(event);
		return result;
	}
	
	public void setOnCustomTVShowDetailViewFocusedListener(ListStateProvider focusedListener) {
		this.focusedListener = focusedListener;
	}
}
