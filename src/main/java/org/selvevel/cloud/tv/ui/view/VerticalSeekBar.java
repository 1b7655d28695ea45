/*
 * A SeekBar drawn vertically. Width and height are swapped for measuring and size changes, and the
 * canvas is rotated -90 degrees. D-pad up and down change progress by one and re-run the size
 * logic so the drawables follow. On focus change it swaps the progress drawable, keeps the old
 * bounds and reports the change to focusListener.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import org.selvevel.cloud.tv.R;

public class VerticalSeekBar extends SeekBar implements View.OnFocusChangeListener {

	private FocusChangeCallback focusListener;

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		setOnFocusChangeListener(this);
		
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnFocusChangeListener(this);
	}

	public VerticalSeekBar(Context context) {
		super(context);
		setOnFocusChangeListener(this);
	}

	public void setOnSeekBarForcusChangedListener(FocusChangeCallback listener) {
		focusListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The dimensions are swapped so the base SeekBar lays out its track along the view's
		// height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// Measured as if horizontal with swapped specs, then the result is swapped back.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// After rotating -90 and shifting by -height, a drawing x of 0 lands at the bottom and x
		// of height at the top, so progress grows upward.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Up adds one and down subtracts one. The event then also goes to SeekBar's own key
		// handling, whose result is returned.
		int progress = getProgress();
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			progress++;
			setProgress(progress);
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			invalidate();
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			progress--;
			setProgress(progress);
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			invalidate();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Re-runs the size logic with the swapped dimensions so the drawables are placed again
		// after each change.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The old bounds are saved and reapplied so the new drawable keeps the bounds from the
		// swapped layout.
		Rect rect = getProgressDrawable().getBounds();
		if(hasFocus){
			setProgressDrawable(getResources().getDrawable(R.drawable.seek_progress));
		}else{
			setProgressDrawable(getResources().getDrawable(R.drawable.seek_progress_default));
		}
		getProgressDrawable().setBounds(rect);
		// Called without a null check, so a listener must be set before the bar can gain or lose
		// focus.
		focusListener.onFocusChanged(hasFocus);
	}

}
