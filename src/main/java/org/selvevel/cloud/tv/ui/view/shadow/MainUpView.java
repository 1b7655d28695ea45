package org.selvevel.cloud.tv.ui.view.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import org.selvevel.cloud.tv.R;

/**
 * The focus frame: an overlay view that draws its up-rect image (and, under it, its shadow image)
 * around the focused view. Its OpenEffectBridge moves the frame from view to view.
 */
public class MainUpView extends View {

	private final OpenEffectBridge effectBridge;
	private Drawable upRectDrawable;
	private Drawable shadowDrawable;
	private final Rect upRectPadding = new Rect();

	public MainUpView(Context context) {
		this(context, null);
	}

	public MainUpView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainUpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainUpView);
		upRectDrawable = a.getDrawable(R.styleable.MainUpView_upImageRes);
		shadowDrawable = a.getDrawable(R.styleable.MainUpView_shadowImageRes);
		a.recycle();
		effectBridge = new OpenEffectBridge(this);
	}

	public OpenEffectBridge getEffectBridge() {
		return effectBridge;
	}

	/**
	 * How far the frame reaches beyond the focused view on each side.
	 */
	public void setDrawUpRectPadding(Rect padding) {
		upRectPadding.set(padding);
		invalidate();
	}

	public void setUpRectDrawable(Drawable drawable) {
		upRectDrawable = drawable;
		invalidate();
	}

	public void setFocusView(View view, float scale) {
		effectBridge.onFocusView(view, scale, scale);
	}

	public void setFocusViewToLocation(View view, float scaleX, float scaleY) {
		effectBridge.onFocusView(view, scaleX, scaleY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = effectBridge.frameRect;
		if (effectBridge.hidden || rect.isEmpty()) {
			return;
		}
		if (shadowDrawable != null) {
			drawAround(canvas, shadowDrawable, rect);
		}
		if (upRectDrawable != null) {
			drawAround(canvas, upRectDrawable, rect);
		}
	}

	/**
	 * The drawable's own padding (a nine-patch's) and upRectPadding both lie outside the rect.
	 */
	private void drawAround(Canvas canvas, Drawable drawable, Rect rect) {
		Rect padding = new Rect();
		drawable.getPadding(padding);
		drawable.setBounds(rect.left - padding.left - upRectPadding.left,
				rect.top - padding.top - upRectPadding.top,
				rect.right + padding.right + upRectPadding.right,
				rect.bottom + padding.bottom + upRectPadding.bottom);
		drawable.draw(canvas);
	}
}
