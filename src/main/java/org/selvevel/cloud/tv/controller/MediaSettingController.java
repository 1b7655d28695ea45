/*
 * Drives the top-level playback settings menu. buildMenu fills the shared adapter with option
 * labels, key events move or pick the wheel selection, and initWindow turns the selected label
 * back into a numeric mode. That mode decides whether the logo shows and whether the selection
 * listener fires. One hide task is posted on the inherited handler with a 5000 ms delay on show
 * and after every key while visible, so the menu hides after five idle seconds unless holdShowing
 * sets keepShowing. animateIn and animateOut collapse or expand the drawer with one 200 ms
 * animation set and post a background change shortly after.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.BitmapUtil;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;

public class MediaSettingController extends BaseMediaController {
	/**
	 * When true, hide() does nothing; holdShowing and setShow set it, show and releaseShowing
	 * clear it.
	 */
	boolean keepShowing;
	private MediaSettingSelectionCallback onMenuItemSelectedListener;
	private List<String> items = new ArrayList<String>();
	/**
	 * The single delayed task behind the auto-hide timer; removeCallbacks can cancel it because
	 * the same instance is posted every time.
	 */
	private Runnable hideRunnable = new MediaSettingDelayedReload(this);

	public MediaSettingController(Context context) {
		super(context);
		// Mode 1 is set only by this constructor; the attribute constructor leaves the inherited
		// value as it is.
		this.mode = 1;
	}

	public MediaSettingController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews(View mediaControlView) {
		super.initViews(mediaControlView);
	}

	@Override
	public final void show(int timeout) {
		super.show(timeout);
		updateVisibility();
		// Reset so that a hold left over from an earlier showing cannot block the coming
		// auto-hide.
		keepShowing = false;
		handler.postDelayed(hideRunnable, 5000L);
	}

	@Override
	public final void hide() {
		// A held menu ignores hide requests, and the pending timer is not cancelled in that case.
		if (!keepShowing) {
			handler.removeCallbacks(hideRunnable);
			super.hide();
		}
	}

	@Override
	public void setOnKeyDown(int keyCode, BaseAdapter adapter, int count) {
		super.setOnKeyDown(keyCode, adapter, count);
		// The mode is read after the base class has handled the key, so it reflects the newly
		// selected label; modes 3, 4 and 8 are reported to the listener at once.
		int menuMode = initWindow();
		if ((menuMode == 3 || menuMode == 4 || menuMode == 8)
				&& onMenuItemSelectedListener != null) {
			onMenuItemSelectedListener.onSettingSelected(menuMode);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		LogUtil.info("MediaSettingController dispatchKeyEvent keycode"
				+ event.getKeyCode());
		LogUtil.info("MediaSettingController dispatchKeyEvent mShowing"
				+ visible);
		// Every key cancels the pending auto-hide, and it is re-armed below only while visible, so
		// each key restarts the five-second countdown.
		handler.removeCallbacks(hideRunnable);
		if (visible) {
			handler.postDelayed(hideRunnable, 5000L);
			int keyCode = event.getKeyCode();

			// Only the first ACTION_DOWN of a press counts; repeats and ACTION_UP fall through to
			// the base dispatch.
			final boolean uniqueDown = event.getRepeatCount() == 0
					&& event.getAction() == KeyEvent.ACTION_DOWN;
			if (uniqueDown) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP
						|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					setOnKeyDown(keyCode, adapter, adapter.getData()
							.size());
					// Logo visibility follows the new selection; moving onto the mode 3 entry, for
					// example, shows it.
					updateVisibility();
					return super.dispatchKeyEvent(event);
				}

				else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (wheelView != null) {
						final int position = wheelView.getCurrentPosition();
						if (position >= 0) {
							adapter.getItemId(position);
							wheelView.selectItem(position);
						}
						// RIGHT is consumed here whenever a wheel exists, even when the position
						// is negative, so the base class never sees it.
						return true;
					}
				}
			}
			handled = super.dispatchKeyEvent(event);
		}
		// While hidden, nothing is dispatched and true is returned, so the key counts as consumed.
		return handled;
	}

	/**
	 * Compares the current item label against each menu_mode string in turn; a null or unmatched
	 * label yields 7.
	 */
	public final int initWindow() {
		Resources resources = getResources();
		String selectedString = getCurrentItem();
		int windowMode = 7; // 7: none window
		if (resources.getString(R.string.media_menu_mode_0).equals(
				selectedString))
			windowMode = 0;
		else if (resources.getString(R.string.media_menu_mode_1)
				.equals(selectedString))
			windowMode = 1;
		else if (resources.getString(R.string.media_menu_mode_2)
				.equals(selectedString))
			windowMode = 2;
		else if (resources.getString(R.string.media_menu_mode_3).equals(
				selectedString))
			windowMode = 3;
		else if (resources.getString(R.string.media_menu_mode_4).equals(
				selectedString))
			windowMode = 4;
		else if (resources.getString(R.string.media_menu_mode_5).equals(
				selectedString))
			windowMode = 5;
		else if (resources.getString(R.string.media_menu_mode_6).equals(
				selectedString))
			windowMode = 6;
		else if (resources.getString(R.string.media_menu_mode_8).equals(
				selectedString))
			windowMode = 8;
		else if (resources.getString(R.string.media_menu_mode_9).equals(
				selectedString))
			windowMode = 9;
		else if (resources.getString(R.string.media_menu_mode_10)
				.equals(selectedString))
			windowMode = 10;
		else if (resources.getString(R.string.media_menu_mode_11)
				.equals(selectedString))
			windowMode = 11;

		return windowMode;
	}

	private void updateVisibility() {
		int windowMode = initWindow();
		// The logo shows for modes 2, 3, 4, 5, 6 and 8 and is set to GONE for 0, 1, 7, 9, 10 and
		// 11.
		if (windowMode == 2 ||
				windowMode == 3 ||
				windowMode == 4 ||
				windowMode == 5 ||
				windowMode == 6 ||
				windowMode == 8
		) {
			logoView.setVisibility(View.VISIBLE);
		} else {
			logoView.setVisibility(View.GONE);
		}
	}

	public void setOnMenuItemSelectedListener(
			MediaSettingSelectionCallback callback) {
		onMenuItemSelectedListener = callback;
	}

	/**
	 * Keeps the menu open by blocking hide and cancelling the pending timer until releaseShowing
	 * is called.
	 */
	public final void holdShowing() {
		keepShowing = true;
		handler.removeCallbacks(hideRunnable);
	}

	/**
	 * Only sets the flag; unlike holdShowing, it leaves any posted hide task in place.
	 */
	public void setShow(boolean visible) {
		this.keepShowing = visible;
	}

	public final void releaseShowing() {
		keepShowing = false;
		// Restarts the full five-second countdown rather than resuming the earlier one.
		handler.postDelayed(hideRunnable, 5000L);
	}

	public final void release() {
		// A null token removes every pending callback and message on the handler, including the
		// hide and background tasks.
		handler.removeCallbacksAndMessages(null);
		onMenuItemSelectedListener = null;
	}

	/**
	 * Entries are added in this order: audio (mode 2) when extra tracks exist; modes 3 and 4
	 * always; 3D (mode 11) unless the app channel equals the excluded channel value; then subtitle
	 * (mode 5) and subtitle volume (mode 10). With every flag false, the menu holds just the two
	 * fixed entries.
	 */
	public final void buildMenu(boolean hasExtrAudioTracks,
			boolean hasExtraSubTitle, boolean hasSubTitleVoumes,
			boolean hasVideoFormat3D) {
		items.clear();
		if (hasExtrAudioTracks)
			items.add(context.getString(R.string.media_menu_mode_2));
		items.add(context.getString(R.string.media_menu_mode_3));
		items.add(context.getString(R.string.media_menu_mode_4));
		if (!"yingbaYBFoot".equals(ChannelUtil.getChannel(this.context.getApplicationContext()))) {
			if (hasVideoFormat3D) {
				items.add(context.getString(R.string.media_menu_mode_11));
			}
		}
		if (hasExtraSubTitle) {
			items.add(context.getString(R.string.media_menu_mode_5));
		}
		if (hasSubTitleVoumes) {
			items.add(context.getString(R.string.media_menu_mode_10));
		}
		adapter.setData(items, true);
	}

	public final void animateIn() {
		int center = drawerLayout.getWidth();
		this.adapter.setCollapsed(true);
		// The container shrinks in X from 1.0 to 0.4268 while the wheel, arrow and logo shrink in
		// Y to 0.45. The container also slides left by 0.5732 times half its width; a width of
		// 1000 gives -286.6.
		startTransition(drawerLayout, 1.0F, 0.4268F, wheelView, leftArrow, 1.0F, 0.45F, 0.0F, -0.5732F * center / 2, new MediaSettingAnimatorListener(this));
		// The focused background is applied 180 ms into the 200 ms animation.
		handler.postDelayed(new MediaSettingFocusedBackground(this), 180L);
	}

	public final void animateOut() {
		int center = drawerLayout.getWidth();
		this.adapter.setCollapsed(false);
		// The big selection image is set before expanding, so it is already visible during the
		// reverse animation.
		this.leftArrow.setImageBitmap(BitmapUtil.decodeRawResource(context,
				R.drawable.bg_play_menu_select_item_big));
		startTransition(drawerLayout, 0.4268F, 1.0F, wheelView, leftArrow, 0.45F, 1.0F, -0.5732F * center / 2, 0.0F, new MediaSettingReverseAnimatorListener(this));
		// The unfocused background comes after 50 ms, early in the expansion, unlike the 180 ms
		// delay on the way in.
		handler.postDelayed(new MediaSettingUnfocusedBackground(this), 50L);
	}

	/**
	 * The float pairs are start and end values: the second and third floats animate the container
	 * scaleX, the wheel pair animates scaleY of the wheel, arrow and logo, and the translation
	 * pair animates the container translationX.
	 */
	private void startTransition(View containerView, float containerScaleX, float containerScaleY,
			View wheelView, View leftArrowView, float wheelScaleX, float wheelScaleY,
			float containerTranslationX, float wheelTranslationX, Animator.AnimatorListener listener) {
		ObjectAnimator containerAnimatorX = ObjectAnimator.ofFloat(containerView, "scaleX", new float[] { containerScaleX, containerScaleY });
		ObjectAnimator wheelAnimatorX = ObjectAnimator.ofFloat(wheelView, "scaleY", new float[] { wheelScaleX, wheelScaleY });
		ObjectAnimator leftArrowAnimatorX = ObjectAnimator.ofFloat(leftArrowView, "scaleY", new float[] { wheelScaleX, wheelScaleY });
		ObjectAnimator leftLogoAnimatorX = ObjectAnimator.ofFloat(logoView, "scaleY", new float[] { wheelScaleX, wheelScaleY });
		ObjectAnimator containerTranslateAnimX = ObjectAnimator.ofFloat(containerView, "translationX", new float[] { containerTranslationX, wheelTranslationX });
		AnimatorSet containerLayoutSet = new AnimatorSet();
		containerLayoutSet.playTogether(containerAnimatorX, wheelAnimatorX, containerTranslateAnimX,
				leftArrowAnimatorX, leftLogoAnimatorX);
		// All five animators run together for 200 ms with deceleration, and the listener receives
		// the events of the whole set.
		containerLayoutSet.setDuration(200L);
		containerLayoutSet.setInterpolator(new DecelerateInterpolator());
		containerLayoutSet.addListener(listener);
		containerLayoutSet.start();
	}
}
