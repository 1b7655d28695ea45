/*
 * A display-settings side panel that inflates a layout, takes the VerticalSeekBar inside the
 * brightness bar, and listens for its focus changes. Left and right walk focus along the chain
 * container, brightness, contrast, sharpness, and every first press of either key is consumed. The
 * brightness bar's focus callback switches the panel background to the white variant while it is
 * focused.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;

public class DisplaySettingsLayout extends FrameLayout implements
		FocusChangeCallback {

	private View rootView;
	private RelativeLayout seekBarContainer;
	private VerticalSeekBar brightnessSeekBar;
	// not bound by this layout, so they may be null
	private VerticalSeekBar contrastSeekBar;
	private VerticalSeekBar sharpnessSeekBar;

	public DisplaySettingsLayout(Context context) {
		super(context);

		rootView = inflate(context, R.layout.display_settings_layout, null);

		seekBarContainer = (RelativeLayout) rootView.findViewById(R.id.display_settings_container_seekbar);

		DisplaySettingsSeekBar brightnessBar = (DisplaySettingsSeekBar) rootView.findViewById(R.id.setting_brightness_bar);
		// The bar's first child must be a VerticalSeekBar, or this cast throws ClassCastException.
		brightnessSeekBar = (VerticalSeekBar) brightnessBar.getChildAt(0);
		brightnessSeekBar.setOnSeekBarForcusChangedListener(this);

		rootView.setBackgroundResource(R.drawable.side_bar_default_bg);
		addView(rootView);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// True, so sideways first presses never leave the panel, even when focus does not move.
		boolean result = true;
		boolean isKeyDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();

		if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (brightnessSeekBar.isFocused()) {
				// Left from brightness moves focus to the container.
				seekBarContainer.requestFocus();

			} else if (contrastSeekBar != null && contrastSeekBar.isFocused()) {
				brightnessSeekBar.requestFocus();

			} else if (sharpnessSeekBar != null && sharpnessSeekBar.isFocused()) {
				contrastSeekBar.requestFocus();
			}

		} else if (isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (seekBarContainer.isFocused()) {
				brightnessSeekBar.requestFocus();

			} else if (brightnessSeekBar.isFocused()) {
				// Right on brightness asks for focus on brightness again, so focus stays where it
				// is.
				brightnessSeekBar.requestFocus();

			} else if (contrastSeekBar != null && contrastSeekBar.isFocused()) {
				sharpnessSeekBar.requestFocus();
			}

		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;

	}

	@Override
	public final void onFocusChanged(boolean focused) {
		// Called by the brightness seek bar: the white background while it has focus, the default
		// one otherwise.
		rootView.setBackgroundResource(focused ? R.drawable.side_bar_default_bg_white
				: R.drawable.side_bar_default_bg);
	}
}
