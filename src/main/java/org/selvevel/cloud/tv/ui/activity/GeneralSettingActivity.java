/*
 * Shows the general settings screen: it draws the skin background, titles the page "Settings >
 * General setting" and hands the left tab list and the fragment area to a SettingTabController.
 * Key handling moves focus between the controller's list and the fragment area. Left returns focus
 * to the list, and Right moves it into the fragment area once the controller is settled. Back
 * finishes the activity from the list, returns to the list from the three general-setting
 * fragments, or pops the back stack. play() finds the visible fragment for that decision, and
 * results are forwarded to the fragment in R.id.fragment_container.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SettingTabController;
import org.selvevel.cloud.tv.event.IndexListener;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment2;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingDisplayFragment;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ScreenUtil;

public class GeneralSettingActivity extends BaseActivity implements
		IndexListener {

	private ImageView backgroundImage;
	private TextView titleText;
	/**
	 * Created in onCreate; the other callbacks still check it for null before use.
	 */
	public SettingTabController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_setting);
		backgroundImage = (ImageView) findViewById(R.id.fragment_background);
		try {
			String skin = PreferenceStore.getString("current.skin",
					"org.renterix.skin.bule");
			if (backgroundImage != null) {
				backgroundImage.setImageBitmap(null);
				int resId = R.drawable.home_bg;
				// Uses the same skin-to-fallback mapping as FragmentManagerActivity.updateSkin,
				// for example "org.renterix.skin.red" gives background_red.
				if (!("org.renterix.skin.bule".equals(skin))) {
					if ("org.renterix.skin.purple".equals(skin)) {
						resId = R.drawable.background_violet;
					} else if ("org.renterix.skin.green".equals(skin)) {
						resId = R.drawable.background_green;
					} else if ("org.renterix.skin.red".equals(skin)) {
						resId = R.drawable.background_red;
					}
				}
				backgroundImage.setImageBitmap(SkinResources.getBitmap(this,
						skin, "home_bg", resId,
						ScreenUtil.getScreenWidth(this),
						ScreenUtil.getScreenHeight(this)));
			}
		} catch (OutOfMemoryError e) {
			// The background stays cleared, but the title and controller are still set up after
			// this.
			LogUtil.error("GeneralSettingActivity setBackground e "
					+ e.getMessage());
			e.printStackTrace();
			Runtime.getRuntime().gc();
		}
		titleText = (TextView) findViewById(R.id.title_setting);
		titleText.setText(getApplicationContext().getResources().getString(
				R.string.title_settings)
				+ " > "
				+ getApplicationContext().getResources().getString(
						R.string.title_general_setting));
		// The controller is built with the activity's handler and must exist before initViews lays
		// out the list and fragment area.
		controller = new SettingTabController(this, handler);
		controller.initViews(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (controller != null)
			controller.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_container);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (controller != null)
			controller.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundImage != null) {
			backgroundImage.setImageBitmap(null);
		}
	}

	@Override
	public void onBackPressed() {
		// Only moves focus back to the list; when the list already has focus this does nothing, so
		// the activity is not finished by this path.
		if (controller != null && !controller.hasListFocus()) {
			controller.refreshLeftFocus(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		boolean bRepeat = event.getRepeatCount() == 0;
		boolean bDown = event.getAction() == KeyEvent.ACTION_DOWN;
		boolean bPressed = bRepeat && bDown;
		// Only the first ACTION_DOWN of a press is handled here; repeats and key-ups go straight
		// to super.onKeyDown.
		if (bPressed) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && controller != null) {
				LogUtil.info("GeneralSettingActivity onKeyDown KEYCODE_DPAD_LEFT ");
				controller.refreshLeftFocus(true);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& controller != null) {
				LogUtil.info("GeneralSettingActivity onKeyDown KEYCODE_DPAD_RIGHT");
				if (controller.hasListFocus()) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						LogUtil.info("GeneralSettingController  leftmenu KeyEvent.ACTION_DOWN");
						// Until the controller is settled, Right is consumed so focus cannot leave
						// the list yet.
						if (!controller.isSettled) {
							return true;
						}
					}
					// Blocking descendant focus and making the container unfocusable takes it out
					// of the focus search before the fragments' focusability is refreshed. Right
					// is then not consumed and continues to super.onKeyDown.
					controller.focusContainer
							.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					controller.focusContainer.setFocusable(false);
					controller.refreshFragmentFocusability();
				}
			}
			if (keyCode == KeyEvent.KEYCODE_BACK && controller != null) {
				if (controller.hasListFocus()) {
					finish();
				} else {
					// These three fragments send focus back to the list and still fall through to
					// super.onKeyDown. Any other visible fragment is popped off the back stack and
					// the key is consumed.
					if (play() instanceof GeneralSettingBasisFragment
							|| play() instanceof GeneralSettingBasisFragment2
							|| play() instanceof GeneralSettingDisplayFragment) {
						controller.refreshLeftFocus(true);
					} else {
						getSupportFragmentManager().popBackStack();
						return true;
					}
				}
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	public final void onIndex(int index) {

	}

	/**
	 * Returns the first non-null visible fragment in the manager's list order, or null when the
	 * list is null or nothing is visible.
	 */
	private Fragment play() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			LogUtil.info("GeneralSettingActivity getVisibleFragment  "
					+ fragments.toString());
			Iterator<Fragment> itr = fragments.iterator();
			while (itr.hasNext()) {
				Fragment fragment = itr.next();
				if (fragment != null && fragment.isVisible()) {
					return fragment;
				}
			}
		}
		return null;
	}

}
