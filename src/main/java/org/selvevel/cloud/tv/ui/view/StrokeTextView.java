/*
 * A TextView with an outline. A second TextView, built from the same attributes, is given a stroke
 * paint and the outline colour and is drawn behind this view's own text. The outline view is never
 * added to a parent, so this class passes layout params, measuring, layout, text and drawing to it
 * by hand.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public class StrokeTextView extends TextView {

	private TextView outlineView = null;

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built from the same attributes, so the text size and font match this view.
		outlineView = new TextView(context, attrs);
		setupOutline();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		outlineView = new TextView(context, attrs, defStyle);
		setupOutline();
	}

	public StrokeTextView(Context context) {
		super(context);
		outlineView = new TextView(context);
		setupOutline();
	}

	private void setupOutline() {
		TextPaint strokePaint = outlineView.getPaint();
		strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(
				R.dimen.stroke_text_width));
		strokePaint.setStyle(Paint.Style.STROKE);
		outlineView.setTextColor(getResources().getColor(
				R.color.stroke_text_color));

		// Gravity is copied once here; later setGravity calls are not passed on.
		outlineView.setGravity(getGravity());
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		outlineView.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		CharSequence s1 = outlineView.getText();
		CharSequence s2 = this.getText();
		// Text is synced here because setText on this view is not passed on. postInvalidate makes
		// sure the new outline gets drawn.
		if (s1 == null || !s1.equals(s2)) {
			outlineView.setText(getText());
			postInvalidate();
		}
		outlineView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		outlineView.layout(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The outline is drawn first, so the filled text sits on top of it.
		outlineView.draw(canvas);
		super.onDraw(canvas);
	}
}
