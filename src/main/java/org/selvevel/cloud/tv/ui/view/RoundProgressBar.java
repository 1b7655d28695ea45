/*
 * Draws a circular progress indicator: a full background ring, then an arc or wedge from twelve
 * o'clock whose sweep is progress over max, plus an optional percent label. The constructor reads
 * colors, width, max, label flag and style from XML. The setters change these fields and request a
 * redraw. onDraw rebuilds everything from the fields on each pass, using one shared Paint.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.selvevel.cloud.tv.R;

/**
 * A round progress: a ring (style STROKE) or a pie (style FILL) in roundProgressColor over a
 * roundColor ring, with the percentage in the middle when textIsDisplayable. Reads styleable
 * RoundProgressBar.
 */
public class RoundProgressBar extends View {

	/**
	 * Values of style; onDraw draws a ring for any value other than FILL, but draws the label only
	 * when style is exactly STROKE.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.GRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.WHITE);
		// The fallback 5 is taken as pixels, not scaled for screen density.
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = a.getInteger(R.styleable.RoundProgressBar_maxProgress, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	public void setStyle(int style) {
		this.style = style;
		invalidate();
	}

	public void setMax(int max) {
		if (max > 0) {
			this.max = max;
		}
	}

	/**
	 * Clamped to 0..max.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		// Uses postInvalidate rather than invalidate, so progress can be set from a thread other
		// than the UI thread.
		postInvalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width is read, and center serves as both x and y. With width 100 and roundWidth
		// 5, radius is 47.5, so the stroke's outer edge lands on the view's edge.
		float center = getWidth() / 2f;
		float radius = center - roundWidth / 2f;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(center - radius, center - radius, center + radius, center + radius);
		// Progress 25 of max 100 sweeps 90 degrees clockwise, starting at -90, the top.
		float sweep = 360f * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			canvas.drawArc(oval, -90, sweep, false, paint);
		}

		int percent = (int) (100f * progress / max);
		if (textIsDisplayable && style == STROKE && percent != 0) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(radius / 2f);
			String text = percent + "%";
			canvas.drawText(text, center - paint.measureText(text) / 2f, center + paint.getTextSize() / 3f, paint);
		}
	}
}
