package org.selvevel.cloud.tv.ui.view.shadow;

import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

/**
 * Moves its MainUpView's frame to a view or a rect, animated over tranDurAnimTime ms (0 jumps).
 */
public class OpenEffectBridge {

	private final MainUpView upView;
	private int tranDurAnimTime = 300;
	/**
	 * setVisibleWidget(true) hides the frame, false shows it again.
	 */
	boolean hidden = false;
	/**
	 * Where the frame is now, in the MainUpView's coordinates; empty until the first move.
	 */
	final Rect frameRect = new Rect();
	private ValueAnimator animator;

	OpenEffectBridge(MainUpView upView) {
		this.upView = upView;
	}

	public void setTranDurAnimTime(int time) {
		tranDurAnimTime = time;
	}

	public void setVisibleWidget(boolean hide) {
		hidden = hide;
		upView.invalidate();
	}

	public void MoveBorder(Rect rect) {
		if (rect != null) {
			moveTo(rect);
		}
	}

	public void MoveBorder(View view) {
		if (view != null) {
			moveTo(findLocationWithView(view));
		}
	}

	/**
	 * The view's bounds in the MainUpView's coordinates.
	 */
	public Rect findLocationWithView(View view) {
		int[] viewLocation = new int[2];
		int[] upLocation = new int[2];
		view.getLocationInWindow(viewLocation);
		upView.getLocationInWindow(upLocation);
		int left = viewLocation[0] - upLocation[0];
		int top = viewLocation[1] - upLocation[1];
		return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
	}

	/**
	 * Scales the view about its centre and moves the frame to its scaled bounds.
	 */
	final void onFocusView(View view, float scaleX, float scaleY) {
		if (view == null) {
			return;
		}
		view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(tranDurAnimTime).start();
		Rect rect = findLocationWithView(view);
		int dx = (int) (rect.width() * (scaleX - 1) / 2);
		int dy = (int) (rect.height() * (scaleY - 1) / 2);
		rect.inset(-dx, -dy);
		moveTo(rect);
	}

	private void moveTo(Rect target) {
		if (animator != null) {
			animator.cancel();
		}
		if (tranDurAnimTime <= 0 || frameRect.isEmpty()) {
			frameRect.set(target);
			upView.invalidate();
			return;
		}
		animator = ValueAnimator.ofObject(new RectEvaluator(), new Rect(frameRect), new Rect(target));
		animator.setDuration(tranDurAnimTime);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				frameRect.set((Rect) animation.getAnimatedValue());
				upView.invalidate();
			}
		});
		animator.start();
	}
}
