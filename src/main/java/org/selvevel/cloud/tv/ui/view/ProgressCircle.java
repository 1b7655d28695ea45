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
 * A ring of sections filled clockwise from the top in proportion to progress between min and max.
 * The filled sections shade from startColor to endColor, the rest are inactiveColor. ringBias is
 * the ring's thickness as a fraction of the radius and sectionRatio the drawn part of each section.
 * Reads styleable SeekCircle.
 */
public class ProgressCircle extends View {

	private static final int SECTIONS = 60;

	protected float centerX;
	protected float centerY;
	protected float ringRadius;
	/**
	 * Half the ring's thickness: touches this close to ringRadius count as on the ring.
	 */
	protected float touchTolerance;
	protected int minValue;
	protected int maxValue;
	protected int progress;

	private final int startColor;
	private final int endColor;
	private final int inactiveColor;
	private final float ringBias;
	private final float sectionRatio;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ProgressCircle(Context context) {
		this(context, null);
	}

	public ProgressCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekCircle, defStyle, 0);
		minValue = a.getInt(R.styleable.SeekCircle_min, 0);
		maxValue = a.getInt(R.styleable.SeekCircle_max, 100);
		progress = a.getInt(R.styleable.SeekCircle_progress, minValue);
		startColor = a.getColor(R.styleable.SeekCircle_startColor, Color.rgb(0, 200, 255));
		endColor = a.getColor(R.styleable.SeekCircle_endColor, Color.rgb(0, 90, 255));
		inactiveColor = a.getColor(R.styleable.SeekCircle_inactiveColor, Color.DKGRAY);
		ringBias = a.getFloat(R.styleable.SeekCircle_ringBias, 0.15f);
		sectionRatio = a.getFloat(R.styleable.SeekCircle_sectionRatio, 0.6f);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		updateProgress(progress);
	}

	/**
	 * Clamps to min..max; true when the value changed.
	 */
	protected boolean updateProgress(int progress) {
		int value = Math.max(minValue, Math.min(maxValue, progress));
		if (value == this.progress) {
			return false;
		}
		this.progress = value;
		invalidate();
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2f;
		centerY = h / 2f;
		float radius = Math.min(w, h) / 2f;
		float thickness = radius * ringBias;
		ringRadius = radius - thickness / 2f;
		touchTolerance = thickness / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeWidth(touchTolerance * 2);
		oval.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
		float section = 360f / SECTIONS;
		int range = Math.max(1, maxValue - minValue);
		int filled = Math.round(SECTIONS * (progress - minValue) / (float) range);
		for (int i = 0; i < SECTIONS; i++) {
			paint.setColor(i < filled ? blend(startColor, endColor, i / (float) SECTIONS) : inactiveColor);
			canvas.drawArc(oval, -90 + i * section, section * sectionRatio, false, paint);
		}
	}

	private static int blend(int from, int to, float f) {
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
	}
}
