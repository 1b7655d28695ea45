/*
 * GridView that grows to the full height of its rows instead of scrolling inside itself, and that
 * hides the soft keyboard when a tap lands on empty space rather than on an item. Each constructor
 * casts the context to Activity, so the view must be created from one.
 */
package org.selvevel.cloud.tv.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

public class NoScrollGrideView extends GridView {

	private Activity activity;

	public NoScrollGrideView(Context context) {
		super(context);
		this.activity = (Activity) context;
	}

	public NoScrollGrideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
	}

	public NoScrollGrideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity) context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int position = pointToPosition((int) event.getX(),
					(int) event.getY());
			// pointToPosition returns -1 when no item lies under the finger; the event is consumed
			// so the grid performs no item click.
			if (position == -1) {
				// Tapping empty space hides the soft keyboard
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(this.getWindowToken(), 0);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a measure spec hold the mode, so MAX_VALUE >> 2 is the largest size
		// that fits; AT_MOST with it lets GridView measure every row at full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
