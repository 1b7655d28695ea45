/*
 * Lets the user shrink or enlarge the display area with the left and right remote keys, and shows
 * the result as an arc running from 66 to 100. onCreate reads the current display rectangle from
 * HiDisplayClient and derives the starting progress from its left margin. handleKey changes the
 * four margins and the progress, then posts message 1 to ProgressHandler. ProgressHandler reads
 * these package-visible fields, clamps them, writes the region back to the display client and
 * redraws the arc. margins is set in onCreate and arcProgress in onCreateView, and the handler
 * uses both.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selnelor.display.proxy.HiDisplayClient;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ArcProgress;
import renterix.me.vms.lib.util.LogUtil;

public class ArcProgressFragment extends Fragment {

	int progress;
	ArcProgress arcProgress;
	RelativeLayout container;
	/**
	 * Largest allowed left and right margin. It is also the exact left margin that onCreate maps
	 * to the minimum progress of 66.
	 */
	private int maxMargin = 200;
	/**
	 * Limit for MOVE mode: a press applies only while the margin it increases is still below 180.
	 */
	private int midMargin = 180;
	private int moveStep = 4;
	/**
	 * Change per press: top and bottom move by 4 and left and right by 6, so each press changes
	 * the width faster than the height.
	 */
	private int scaleVerticalStep = 4;
	private int scaleHorizontalStep = 6;
	
	private final int valueZero=0;
	private final int valueOne=1;
	private final int valueTwo=2;
	
	/**
	 * Current display margins. onCreate fills them from getDisplayRect, handleKey changes them,
	 * and ProgressHandler sends them to setDisplayRegion.
	 */
	int marginTop = 0;
	int marginLeft = 0;
	int marginRight = 0;
	int marginBottom = 0;
	ScaleMode mode = ScaleMode.SCALE;
	HiDisplayClient margins = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this fragment, so
	 * messages are handled there.
	 */
	private Handler handler = new ProgressHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		margins = new HiDisplayClient();
		Rect rect = new Rect();
		rect = margins.getDisplayRect();
		marginLeft = rect.left;
		marginTop = rect.top;
		marginRight = rect.right;
		marginBottom = rect.bottom;
		// Maps the left margin to a starting progress. A margin of 0 gives 100 and exactly 200
		// gives 66. Any other value gives 100 - left/6 with integer division, so left 60 gives 90
		// and left 100 gives 84.
		if (marginLeft == valueZero) {

			progress =100;

		} 
		else if (marginLeft == maxMargin) {

			progress =66;

		}
		else {

			progress =100 - marginLeft/6;
		}
		LogUtil.info("HiGeneralDisplayDetailFragment" + "rect=" + rect.left+ " " + rect.top + " " + rect.right + " " + rect.bottom + " "+ rect.height() + " " + rect.width() + "mLastProgress" + progress);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.hi_arc_progress, container, false);
		arcProgress = (ArcProgress) view.findViewById(R.id.arc_progress);
		this.container = (RelativeLayout)view.findViewById(R.id.container);
		// Progress 100, the full-screen state, uses the focused background image. ProgressHandler
		// makes the same choice again after each key press.
		this.container.setBackgroundResource(progress == 100 ? R.drawable.img_screen_ratio_full_focused : R.drawable.img_screen_ratio_full);
		arcProgress.setMax(100);
		arcProgress.setProgress(progress);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * Acts only on key-down DPAD right and DPAD left. Any other key, and any key-up event, changes
	 * nothing and posts no message. The value returned is false on every path.
	 */
	public final boolean handleKey(final int keyCode, final KeyEvent event) {
		boolean result = false;
		final boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);
		
		if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode && isDown) {

			if (mode == ScaleMode.SCALE) {

				// Right in SCALE mode enlarges the picture, but only while some margin is still
				// positive. Each press raises progress by 1 and shrinks every margin by its step,
				// clamped at 0. For example, from left 60 and top 40, one press gives left 54, top
				// 36 and progress one higher, capped at 100.
				if (marginTop > 0 || marginBottom > 0 || marginLeft > 0 || marginRight > 0) {
					progress ++;
					marginTop -= scaleVerticalStep;
					marginBottom -= scaleVerticalStep;
					marginLeft -= scaleHorizontalStep;
					marginRight -= scaleHorizontalStep;

					if (marginTop < valueZero) marginTop = valueZero;
					if (marginBottom < valueZero) marginBottom = valueZero;
					if (marginRight < valueZero) marginRight = valueZero;
					if (marginLeft < valueZero) marginLeft = valueZero;

					if (progress > 100) progress = 100;
				}
			}
			else {

				// MOVE mode moves 4 units from the top margin to the bottom margin. It stops once
				// the bottom margin is no longer below 180.
				if (marginBottom < midMargin) {
					marginTop -= moveStep;
					marginBottom += moveStep;
				}
			}

			// The display update and the arc redraw run later in ProgressHandler, not inside this
			// call.
			handler.sendEmptyMessage(1);
		}
		else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode && isDown) {

			if (mode == ScaleMode.SCALE) {

				// Left in SCALE mode shrinks the picture while the left margin is below 200.
				// Progress drops by 1 and all four margins grow. Only left and right are capped at
				// 200 here, and progress is held at 66 or more.
				if (marginLeft < maxMargin){
					progress --;

					marginTop += scaleVerticalStep;
					marginBottom += scaleVerticalStep;
					marginLeft += scaleHorizontalStep;
					marginRight += scaleHorizontalStep;
					if (marginLeft > maxMargin){
						marginLeft = maxMargin;
					}
					if (marginRight > maxMargin){
						marginRight = maxMargin;
					}
					if (progress < 66) progress =66;
				}
			}
			else {

				if (marginTop < midMargin) {

					marginTop += moveStep;
					marginBottom -= moveStep;
				}
			}

			handler.sendEmptyMessage(1);
		}


		return result;
	}
	
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
