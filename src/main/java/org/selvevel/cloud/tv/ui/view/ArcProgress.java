/*
 * Attributes are read once in the constructor into plain fields, each with a default; setMax and
 * setProgress change them and invalidate. onDraw derives the arc bounds, sweep and text positions
 * from the current size on every frame. One paint draws both strokes, and a second paint draws all
 * three texts, with its size switched before each one.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.selvevel.cloud.tv.R;

/**
 * An open ring (arc_angle degrees, gap at the bottom) filled in proportion to progress / max, with
 * the progress and its suffix in the middle and an optional text in the gap. Reads styleable
 * ArcProgress.
 */
public class ArcProgress extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private int progress;
	private int max;
	private float arcAngle;
	private float strokeWidth;
	private int finishedColor;
	private int unfinishedColor;
	private float textSize;
	private int textColor;
	private String suffixText;
	private float suffixTextSize;
	private float suffixTextPadding;
	private String bottomText;
	private float bottomTextSize;

	public ArcProgress(Context context) {
		this(context, null);
	}

	public ArcProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the one- and two-argument constructors attrs may be null, and then every field below
		// takes its default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyle, 0);
		progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
		max = a.getInt(R.styleable.ArcProgress_arc_max, 100);
		// The default of 288 degrees leaves a 72-degree gap at the bottom.
		arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288f);
		strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, dp(4));
		finishedColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
		unfinishedColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.rgb(72, 106, 176));
		textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, sp(18));
		textColor = a.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
		suffixText = a.getString(R.styleable.ArcProgress_arc_suffix_text);
		if (suffixText == null) {
			suffixText = "%";
		}
		suffixTextSize = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, sp(15));
		suffixTextPadding = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, dp(4));
		bottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
		bottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, sp(10));
		// The TypedArray is recycled only after the last read, because its values cannot be used
		// once it is recycled.
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}

	public void setMax(int max) {
		// A max of 0 or less is ignored, so setMax never makes the divisor in onDraw zero or
		// negative.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public int getMax() {
		return max;
	}

	/**
	 * Values above max show as max.
	 */
	public void setProgress(int progress) {
		// Only the upper end is clamped, against max as it is at this moment; negative values are
		// kept as given.
		this.progress = Math.min(progress, max);
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = strokeWidth / 2f;
		// The bounds are inset by half the stroke width so the stroke stays inside the view.
		rect.set(half, half, getWidth() - half, getHeight() - half);
		// Canvas angles run clockwise from three o'clock, so 270 points straight up; with 288
		// degrees the arc starts at 126 and ends at 414, which is 54, and the gap is at the
		// bottom.
		float startAngle = 270 - arcAngle / 2f;
		// For example, progress 25 of max 100 on a 288-degree arc sweeps 72 degrees.
		float finishedSweep = progress / (float) max * arcAngle;
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(unfinishedColor);
		// The full unfinished arc is drawn first, and the finished part is drawn over it from the
		// same start.
		canvas.drawArc(rect, startAngle, arcAngle, false, paint);
		paint.setColor(finishedColor);
		canvas.drawArc(rect, startAngle, finishedSweep, false, paint);

		String text = String.valueOf(progress);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		float textWidth = textPaint.measureText(text);
		// ascent is negative and descent positive, so this baseline centres the digits vertically.
		float baseline = (getHeight() - (textPaint.descent() + textPaint.ascent())) / 2f;
		canvas.drawText(text, (getWidth() - textWidth) / 2f, baseline, textPaint);
		textPaint.setTextSize(suffixTextSize);
		// The suffix starts at the right edge of the centred number plus the padding, on the same
		// baseline.
		canvas.drawText(suffixText, getWidth() / 2f + textWidth / 2f + suffixTextPadding, baseline, textPaint);

		if (!TextUtils.isEmpty(bottomText)) {
			textPaint.setTextSize(bottomTextSize);
			float bottomWidth = textPaint.measureText(bottomText);
			// The baseline is raised by the descent so that descenders stay inside the view.
			canvas.drawText(bottomText, (getWidth() - bottomWidth) / 2f, getHeight() - textPaint.descent(), textPaint);
		}
	}
}
