/*
 * A zoom grid that draws a vertical scrollbar over itself and forwards scroll and focus events to
 * listeners. onDraw counts rows from getRealDataSize. From three rows up, and once
 * setScrollBarGeometry has given a positive length, it draws a track line and a rounded thumb
 * whose position follows the selected row. Page and row scrolls call flipPageListener first. The
 * focus animation calls shakeListener first. With the flip animation off, up on the first row is
 * consumed.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.UiUtils;

public class CustomScrollBarZoomGridView extends ItemHomeMovieBarZoomGridView {

	/**
	 * Field initialisers run after the super constructor, so getContext() is already available
	 * here.
	 */
	private final float thumbWidth = UiUtils.getDimension2(getContext(),
			R.dimen.fy_itemhome_detail_zoomfgridview_thumbwidth);
	
	private final float strokeWidth = UiUtils.getDimension2(getContext(),
			R.dimen.fy_itemhome_detail_zoomfgridview_strokewidth);

	private final float thumbMargin = UiUtils.getDimension2(getContext(),
			R.dimen.fy_itemhome_detail_zoomfgridview_thumbmargin);
	
	private final float thumbRadius = UiUtils.getDimension2(getContext(),
			R.dimen.fy_itemhome_detail_zoomfgridview_thumbradiusconers);

	private RefreshCallback flipPageListener;
	private DismissCallback shakeListener;

	private float scrollBarLength = 0;
	private float scrollBarTop = 0;
	private float scrollBarRightOffset = 0;
	/**
	 * Stays false until setScrollBarGeometry receives a positive length.
	 */
	private boolean scrollBarVisible = false;
	Paint paint = new Paint();
	private RectF thumbRect = new RectF();
	private boolean flipAnimationEnabled = true;

	public CustomScrollBarZoomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollBarZoomGridView(Context context) {
		super(context);
	}

	public void setOnFlipPageListener(RefreshCallback l) {
		this.flipPageListener = l;
	}

	public void setOnShakeListener(DismissCallback l) {
		this.shakeListener = l;
	}
	
	public void setFlagWithFlipAnimation(boolean with) {
		this.flipAnimationEnabled = with;
	}

	private int pageCount = 0;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Row count. 10 items in 4 columns gives ceil(2.5) = 3 rows; two or fewer rows draw no
		// bar.
		pageCount = (int) Math.ceil(getRealDataSize() * 1.0 / getNumColumns());
		if (pageCount <= 2)
			return;

		if (!scrollBarVisible) {
			return;
		}

		// 1-based row of the selection. Position 9 with 4 columns gives 9 / 4 + 1 = 3.
		int thuCurrentPage = getSelectedItemPosition() / getNumColumns() + 1;

		paint.reset();
		paint.setARGB(100, 0, 0, 0);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		// Track line, scrollBarRightOffset in from the right edge, running from scrollBarTop down
		// scrollBarLength.
		canvas.drawLine((getMeasuredWidth() - scrollBarRightOffset),
				scrollBarTop, (getMeasuredWidth() - scrollBarRightOffset),
				scrollBarTop + scrollBarLength, paint);

		float l = getMeasuredWidth() - scrollBarRightOffset - thumbMargin;
		// Thumb height h = 3L / (2n + 1), and each row moves the thumb 2h / 3. The last row's
		// thumb then ends exactly at L. Example: L = 300, n = 3 gives h ≈ 128.6 and step ≈ 85.7,
		// so row 3 spans 171.4 to 300.
		float t = scrollBarTop + (thuCurrentPage - 1)
				* (updateCurrentPage() * (2f / 3f));

		// Pulls the thumb back inside the track if the row puts it past the end.
		if (t + updateCurrentPage() > scrollBarTop + scrollBarLength) {
			t = scrollBarTop + scrollBarLength - updateCurrentPage();
		}

		paint.setARGB(200, 0xff, 0xff, 0xff);

		thumbRect.left = l;
		thumbRect.top = t;
		thumbRect.right = l + thumbWidth;
		thumbRect.bottom = t + updateCurrentPage();
		canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);
	}

	public final void setScrollBarGeometry(float rightOffset, float top,
			float length) {
		// A non-positive length hides the bar and keeps the earlier geometry values.
		if (length <= 0) {
			scrollBarVisible = false;
		} else {
			scrollBarVisible = true;
			this.scrollBarLength = length;
			this.scrollBarTop = top;
			this.scrollBarRightOffset = rightOffset;
		}
	}

	float thumbHeight = 0;

	private float updateCurrentPage() {
		// Returns the thumb height and caches it in thumbHeight; the result depends on pageCount
		// from the latest onDraw.
		thumbHeight = 3f * scrollBarLength / (2f * pageCount + 1f);
		return thumbHeight;
	}

	@SuppressLint("NewApi")
	@Override
	public final void scrollUpPage() {
		// The listener is called before the grid scrolls.
		if (flipPageListener != null) {
			flipPageListener.onRefresh();
		}

		super.scrollUpPage();
	}

	@SuppressLint("NewApi")
	@Override
	public final void scrollDownToItem(int paramInt) {
		if (flipPageListener != null) {
			flipPageListener.onRefresh();
		}
		super.scrollDownToItem(paramInt);
	}

	@SuppressLint("NewApi")
	@Override
	public final void scrollUpRow() {
		if (flipPageListener != null) {
			flipPageListener.onRefresh();
		}
		
		super.scrollUpRow();
	}

	@Override
	protected final void playFocusAnimation() {
		if (shakeListener != null) {
			// Called before the parent plays its focus animation.
			shakeListener.onDismiss2();
		}
		super.playFocusAnimation();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		boolean result = false;
		// Without the flip animation, up on the first row is consumed and reported to
		// onDpadUpAtFirstRowListener even when no listener is set; other keys go to dispatchKeyEventSuper.
		if (!flipAnimationEnabled) {
			boolean isKeyDown = paramKeyEvent.getRepeatCount() == 0
					&& paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN;
			int keyCode = paramKeyEvent.getKeyCode();
			if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_UP && isFirstRow()) {
				if (this.onDpadUpAtFirstRowListener != null) {
					getSelectedItemPosition();
					this.onDpadUpAtFirstRowListener.refresh();
				}
				result = true;
			} else {
				return dispatchKeyEventSuper(paramKeyEvent);
			}
		} else {
			result = super.dispatchKeyEvent(paramKeyEvent);
		}

		return result;
	}
}
