/*
 * Draws a horizontal rounded progress bar holding three values on a shared maxCount scale:
 * currentCount is the committed position, sendCount a preview past it while dragging forward,
 * threeCount a preview behind it while dragging back. mode records which setter ran last;
 * getActiveCount returns that value and setOnKeyMoveCount commits it to currentCount. Touch down
 * and move turn the finger's x into a preview and report it to a WheelTouchListener, and touch up
 * commits the release point and clears both previews. setMaxCount should get a positive value
 * before any count, since each setter clamps against it and onDraw divides by it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.selvevel.cloud.tv.R;

@SuppressLint("DrawAllocation")
public class PlayRoundProgressBar extends View {
	private float maxCount;
	private float currentCount;
	private float sendCount;
	private float threeCount;
	private float threeFlag;
	private int viewWidth;
	private int viewHeight;
	private Paint paint;
	private int mode = 1;
	private Context context;
	private WheelTouchListener seekBarListener;
	private float downX;

	public PlayRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.context = context;
	}

	public PlayRoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.context = context;
	}

	public PlayRoundProgressBar(Context context) {

		super(context);
		this.context = context;
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		// Half the height as corner radius gives each bar semicircular ends.
		int smallRadius = viewHeight / 2;

		paint.setColor(context.getResources().getColor(
				R.color.play_progressbar_high_color));

		RectF high = new RectF(0, 0, viewWidth, viewHeight);
		canvas.drawRoundRect(high, smallRadius, smallRadius, paint);

		paint.setColor(context.getResources().getColor(
				R.color.second_card_info_txt));

		RectF second = new RectF(0, 0, viewWidth, viewHeight);

		canvas.drawRoundRect(second, smallRadius, smallRadius, paint);

		// Each bar spans 0 to value/maxCount of the width; e.g. width 200, maxCount 100, current
		// 30 and send 70 draw the send bar to 140 and the current bar to 60 over it, so only the
		// part beyond 60 shows the send colour.
		float sendCountPoint = sendCount / maxCount;

		RectF sendRect = new RectF(0, 0, sendCountPoint * viewWidth, viewHeight);

		paint.setColor(context.getResources().getColor(
				R.color.third_text_tile_discrible));

		canvas.drawRoundRect(sendRect, smallRadius, smallRadius, paint);

		float currentCountPoint = currentCount / maxCount;
		RectF rect = new RectF(0, 0, viewWidth * currentCountPoint, viewHeight);

		// At zero the current bar is drawn transparent so no rounded dot appears at the left edge.
		if (currentCountPoint != 0) {
			paint.setColor(context.getResources().getColor(
					R.color.third_text_tile_discrible2));
		} else {
			paint.setColor(Color.TRANSPARENT);
		}
		canvas.drawRoundRect(rect, smallRadius, smallRadius, paint);

		// The back-drag bar runs from the preview point to the current point: width 200, maxCount
		// 100, current 60 and three 20 span 40 to 120. With three at zero threeFlag is 0, both
		// edges are 0 and nothing shows.
		float threeCountPoint = threeCount / maxCount;
		RectF threeRect = new RectF(viewWidth * threeCountPoint, 0,
				viewWidth * currentCountPoint * threeFlag, viewHeight);

		paint.setColor(context.getResources().getColor(
				R.color.third_text_tile_discrible));

		canvas.drawRoundRect(threeRect, smallRadius, smallRadius, paint);

	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	public void setCurrentCount(float currentCount) {
		// Only an upper clamp: values above maxCount become maxCount, while negatives pass through
		// unchanged.
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		invalidate();
	}

	public void setSendCurrentCount(float sendCurrentCount) {
		mode = 2;
		this.sendCount = sendCurrentCount > maxCount ? maxCount
				: sendCurrentCount;
		invalidate();
	}

	public void setThreeCurrentCount(float threeCurrentCount) {
		mode = 3;
		this.threeCount = threeCurrentCount > maxCount ? maxCount
				: threeCurrentCount;
		// threeFlag is taken from the unclamped argument and switches the back-drag bar on or off
		// in onDraw.
		if (threeCurrentCount == 0) {
			threeFlag = 0;
		} else {
			threeFlag = 1;
		}
		invalidate();
	}

	public final float getCurrentCount() {
		return currentCount;
	}

	public final float getSendCount() {
		return sendCount;
	}

	public final float getThreeCount() {
		return threeCount;
	}

	public final float getActiveCount() {
		float count = 0;
		switch (mode) {
		case 1:
			count = currentCount;
			break;
		case 2:
			count = sendCount;
			break;
		case 3:
			count = threeCount;
			break;
		default:
			count = currentCount;
			break;
		}
		return count;
	}

	public void setOnKeyMoveCount() {
		switch (mode) {
		case 1:
			setCurrentCount(currentCount);

			break;
		case 2:
			// currentCount is set before the clearing calls, which zero sendCount and threeCount.
			setCurrentCount(sendCount);
			setSendCurrentCount(0);
			setThreeCurrentCount(0);
			break;
		case 3:
			setCurrentCount(threeCount);
			setSendCurrentCount(0);
			setThreeCurrentCount(0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Set the view's sizes
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST minus UNSPECIFIED (0) equals AT_MOST, so width takes the parent's size for
		// EXACTLY or AT_MOST and is 0 when unspecified.
		if (widthMode == MeasureSpec.EXACTLY
				|| widthMode == MeasureSpec.AT_MOST
						- View.MeasureSpec.UNSPECIFIED) {
			// Parent has told us how big to be. So be it.
			viewWidth = widthSize;
		} else {
			viewWidth = 0;
		}
		// Only an EXACTLY height is used as given; the 15dp fallback rounds to the nearest pixel,
		// e.g. 30 at density 2.0 and 23 at density 1.5.
		if (heightMode != MeasureSpec.AT_MOST
				&& heightMode != View.MeasureSpec.UNSPECIFIED) {
			// Parent has told us how big to be. So be it.
			viewHeight = heightSize;
		} else {
			// Fall back to a default height of 15dp
			viewHeight = (int) (15 * getContext().getResources()
					.getDisplayMetrics().density + 0.5f);
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}

	public void setOnSeekBarChangeListener(WheelTouchListener listener) {
		seekBarListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			setPressed(true);
			downX = event.getX();
			updateFromTouch(event);
			if (seekBarListener != null) {
				seekBarListener.onStart();
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			setPressed(true);
			updateFromTouch(event);
			return true;
		// Release commits: the listener hears onFlingEnd then onRelease, both previews are
		// cleared, then currentCount jumps to the touch point. Cancel only ends the fling and
		// leaves the previews as drawn.
		case MotionEvent.ACTION_UP:
			setPressed(false);
			if (seekBarListener != null) {
				seekBarListener.onFlingEnd();
			}
			float sentPoint = calculateProgress(event);
			int sentVal = new Float(sentPoint)
					.intValue();
			if (seekBarListener != null) {
				seekBarListener.onRelease();
			}
			setSendCurrentCount(0);
			setThreeCurrentCount(0);
			setCurrentCount(sentPoint);
			break;
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			if (seekBarListener != null) {
				seekBarListener.onFlingEnd();
			}
			break;
		default:
			return true;
		}

		invalidate();
		return true;
	}

	private void updateFromTouch(MotionEvent event) {
		float sentPoint = calculateProgress(event);
		// A point past the current position previews forward with sendCount; an equal or earlier
		// one previews backward with threeCount, and the other preview is zeroed first.
		if (sentPoint > currentCount) {
			setThreeCurrentCount(0);
			setSendCurrentCount(sentPoint);
			if (seekBarListener != null) {
				seekBarListener.onMove(sentPoint);
			}
		} else {
			setSendCurrentCount(0);
			setThreeCurrentCount(sentPoint);
			if (seekBarListener != null) {
				seekBarListener.onMove(sentPoint);
			}
		}

	}

	private float calculateProgress(MotionEvent event) {
		int width = getWidth();
		float progress = 0;
		int x = (int) event.getX();
		// x is clamped to 0..width and scaled: width 200, x 50 and maxCount 300 give 0.25 × 300 =
		// 75.
		if (x < 0) {
			progress = 0;
		} else if (x > width) {
			progress = 1;
		} else {
			progress = (float) x / (float) width;
		}

		return progress * maxCount;
	}
}
