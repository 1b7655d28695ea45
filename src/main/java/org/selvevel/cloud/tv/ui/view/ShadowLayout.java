/*
 * A FrameLayout that hosts one shadow ImageView. initShadow creates the view hidden. showAt makes
 * it visible at a given point, shifted by an offset and pulled back by an inset, and hideShadow
 * hides it again. showAt needs initShadow to have run first, while hideShadow returns quietly if
 * no shadow exists.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ShadowLayout extends FrameLayout {

	private Context context;
	private ImageView shadowView;
	private int offsetX;
	private int offsetY;
	private int insetX;
	private int insetY;

	@SuppressLint("NewApi")
	public ShadowLayout(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
	}

	public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ShadowLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * offy comes before offx in the parameters. Each call adds a new ImageView and keeps a
	 * reference only to the newest one.
	 */
	public final void initShadow(int drableId, int width, int height, int offy,
			int offx, int ix, int iy) {
		offsetY = offy;
		offsetX = offx;
		insetX = ix;
		insetY = iy;
		shadowView = new ImageView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
				height);
		shadowView.setLayoutParams(lp);
		shadowView.setBackgroundResource(drableId);
		shadowView.setVisibility(View.INVISIBLE);
		addView(shadowView);
	}

	/**
	 * pos holds x then y. With pos (100, 40), offsets (10, 8) and insets (4, 4), the shadow goes
	 * to (106, 44).
	 */
	public final void showAt(int[] pos) {
		shadowView.setVisibility(View.VISIBLE);
		shadowView.setX(pos[0] + offsetX - insetX);
		shadowView.setY(pos[1] + offsetY - insetY);
	}

	public final void hideShadow() {
		if (shadowView != null) {
			shadowView.setVisibility(View.INVISIBLE);
		}
	}
}
