/*
 * Hosts one fragment in R.id.content, picked by the full class name in the launching intent's
 * "fragment_name" extra, and routes key events and activity results to it. onCreate draws the
 * saved skin's background, sets the logo and welcome text, shows the welcome banner for page types
 * 0, 4 and 5, and passes the page type to the fragment as "from_page_type". play() looks up
 * whatever fragment the container holds now, and onKeyDown, dispatchKeyEvent, onActivityResult and
 * onResume all go through it. The activity registers with ListenerRegistry in onCreate and removes
 * itself in onDestroy; in between, each message is taken as a skin name and redraws the
 * background.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MessageListener;
import org.selvevel.cloud.tv.settings.ListenerRegistry;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.fragment.AboutFragment;
import org.selvevel.cloud.tv.ui.fragment.ArcProgressFragment;
import org.selvevel.cloud.tv.ui.fragment.DisconnectServerFragment;
import org.selvevel.cloud.tv.ui.fragment.DisplayDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.DisplayScaleFragment;
import org.selvevel.cloud.tv.ui.fragment.EditFragment;
import org.selvevel.cloud.tv.ui.fragment.EmptyFragment;
import org.selvevel.cloud.tv.ui.fragment.ExitFragment;
import org.selvevel.cloud.tv.ui.fragment.FilterFragment;
import org.selvevel.cloud.tv.ui.fragment.FilterMovieBarFragment;
import org.selvevel.cloud.tv.ui.fragment.HiddenMenuFragment;
import org.selvevel.cloud.tv.ui.fragment.MediaServerFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayerSettingsFragment;
import org.selvevel.cloud.tv.ui.fragment.ServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.ServerListFragment;
import org.selvevel.cloud.tv.ui.fragment.SettingFragment;
import org.selvevel.cloud.tv.ui.fragment.SettingsFragment2;
import org.selvevel.cloud.tv.ui.fragment.SkinFragment;
import org.selvevel.cloud.tv.ui.fragment.TVShowDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.TitleBarFragment;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ScreenUtil;

@SuppressLint("NewApi")
public class FragmentManagerActivity extends BaseActivity implements MessageListener {

	public static final String TAG = FragmentManagerActivity.class
			.getSimpleName();
	/**
	 * Page type from the "type.extra" intent extra, -1 when the extra is absent; it decides
	 * whether the banner shows and whether Back goes to EmptyFragment (type 0) or to the general
	 * fragment checks.
	 */
	private int currentType;
	private RelativeLayout rootLayout;
	private TextView welcomeText;
	private ImageView logoImage;
	private ImageView backgroundImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_manager);
		// Must be looked up before updateSkin runs, because updateSkin draws nothing while
		// backgroundImage is null.
		backgroundImage = (ImageView) findViewById(R.id.fragment_background);
		updateSkin(PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule"));
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		welcomeText = (TextView) findViewById(R.id.welcome);
		logoImage = (ImageView) findViewById(R.id.logo);
		logoImage.setImageDrawable(SkinResources.getDrawable2(this,
				"org.renterix.resource.cloudtvreplaceicon", "logo_selvevel",
				R.drawable.logo_selvevel));
		welcomeText.setText(SkinResources.getString2(this,
				"org.renterix.resource.cloudtvreplaceicon", "welcome",
				R.string.welcome));
		String name = null;
		currentType = getIntent().getIntExtra("type.extra", -1);
		name = getIntent().getStringExtra("fragment_name");
		final String entryFragmentType = name;
		// Only types 0, 4 and 5 make the banner visible; other types keep the layout's own
		// visibility. For these types the generic welcome text is replaced only when the entry
		// fragment is ServerListFragment or ServerGuideFragment.
		switch (currentType) {
		case 0:
		case 4:
		case 5:
			if (ServerListFragment.class.getName().equals(entryFragmentType)) {
				welcomeText
						.setText(SkinResources
								.getString2(this,
										"org.renterix.resource.cloudtvreplaceicon",
										"login_Selvevel_account",
										R.string.login_Selvevel_account));
			} else if (ServerGuideFragment.class.getName().equals(
					entryFragmentType)) {
				welcomeText
						.setText(SkinResources
								.getString2(this,
										"org.renterix.resource.cloudtvreplaceicon",
										"select_Renterix_server",
										R.string.select_Renterix_server));
			}
			welcomeText.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.VISIBLE);
			break;
		}
		// Fragment.instantiate treats name as a class name, so the "fragment_name" extra must hold
		// a fragment's full class name.
		Fragment fragment = Fragment.instantiate(this, name);
		Bundle args = new Bundle();
		args.putInt("from_page_type", currentType);
		fragment.setArguments(args);
		// replace rather than add, so the container holds only one fragment at a time and play()
		// finds that one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, fragment).commit();
		// Paired with removeListener in onDestroy, so skin messages are received only while the
		// activity is alive.
		ListenerRegistry.getInstance().addListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result goes on to the fragment in the container, so a fragment that started another
		// activity receives its result.
		Fragment fragment = play();
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Refreshed on every resume, so currentFragment tracks whatever the container holds at
		// that moment.
		currentFragment = play();
		super.onResume();
	}

	/**
	 * Returns null when nothing has been placed in R.id.content yet.
	 */
	public final Fragment play() {
		return getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundImage != null) {
			// Dropping the bitmap releases the view's reference before a garbage collection is
			// requested.
			backgroundImage.setImageBitmap(null);
			Runtime.getRuntime().gc();
		}
		ListenerRegistry.getInstance().removeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// bRepeat is true only for the first event of a press, so together with ACTION_DOWN
		// bPressed counts a held key once.
		boolean bRepeat = event.getRepeatCount() == 0;
		boolean bDown = event.getAction() == KeyEvent.ACTION_DOWN;
		boolean bPressed = bRepeat && bDown;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// For type 0, a fresh Back press goes to EmptyFragment and returns false without
			// calling super.onKeyDown, so the default Back handling is skipped; repeat events
			// break out to the generic path below.
			if (currentType == 0) {
				if (bPressed) {
					Fragment fragment = play();
					if (fragment instanceof EmptyFragment) {
						((EmptyFragment) fragment).performAction();
					}
					return false;
				}
				break;
			}
			// Fragments that handle Back themselves get the press and the method returns early; if
			// a cast fails, the exception is printed and the key falls through to the generic path
			// below.
			if (keyCode == KeyEvent.KEYCODE_BACK && bPressed) {
				try {
					Fragment fragment = play();
					if (fragment != null) {
						if (fragment instanceof TitleBarFragment) {
							((TitleBarFragment) fragment).performAction();
							return false;
						} else if (fragment instanceof MovieDetailFragment) {
							((MovieDetailFragment) fragment).handleBack();
							return false;
						} else if (fragment instanceof TVShowDetailFragment) {
							((TVShowDetailFragment) fragment).closeScreen();
							return false;
						} else if (fragment instanceof DisconnectServerFragment) {
							return ((ExitFragment) fragment).isConnected();
						}
					}
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}
			break;
		}

		// Keys not consumed above reach a TitleBarFragment directly; with any other fragment the
		// default activity handling applies.
		Fragment fragment = play();
		if (fragment != null && fragment instanceof TitleBarFragment) {
			result = ((TitleBarFragment) fragment).handleKeyEvent(keyCode,
					event);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.info("FragmentManagerActivity====dispatchKeyEvent");
		boolean result = false;
		boolean down = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		int keyCode = event.getKeyCode();
		Fragment fragment = play();
		// While a MovieDetailFragment reports canExit, every fresh non-Back key press is consumed
		// here and never reaches the fragment or onKeyDown; Back still passes through.
		if (fragment != null && fragment instanceof MovieDetailFragment
				&& down && keyCode != KeyEvent.KEYCODE_BACK
				&& ((MovieDetailFragment) fragment).canExit()) {
			return true;
		}
		// These fragments swallow the menu key
		if (down && keyCode == KeyEvent.KEYCODE_MENU) {
			LogUtil.info("FragmentManagerActivity====fragment instanceof SettingFragment=="
					+ (fragment instanceof SettingFragment));
			if (fragment != null && fragment instanceof SettingFragment
					|| fragment instanceof AboutFragment
					|| fragment instanceof EditFragment
					|| fragment instanceof FilterFragment
					|| fragment instanceof PlayerSettingsFragment
					|| fragment instanceof MediaServerFragment
					|| fragment instanceof SettingsFragment2
					|| fragment instanceof SkinFragment
					|| fragment instanceof FilterMovieBarFragment) {
				return true;
			}
		}
		// Only the first matching type handles the key. FilterMovieBar, Skin, Setting, HiddenMenu
		// and TitleBar fragments end dispatch when their handler returns true. DisplayScale,
		// DisplayDetail and ArcProgress fragments are only notified, so the event always continues
		// to super.dispatchKeyEvent and from there to onKeyDown.
		if (fragment instanceof FilterMovieBarFragment) {
			result = ((FilterMovieBarFragment) fragment).onKeyDown(keyCode,
					event);
			if (result) {
				return result;
			}
		} else if (fragment instanceof SkinFragment) {
			result = ((SkinFragment) fragment).handleKeyEvent(keyCode, event);
			if (result) {
				return result;
			}
		} else if (fragment instanceof SettingFragment) {
			result = ((SettingFragment) fragment).handleKeyEvent(keyCode, event);
			if (result) {
				return result;
			}
		} else if (fragment instanceof DisplayScaleFragment) {

			((DisplayScaleFragment) fragment).onKeyDown(keyCode, event);
		} else if (fragment instanceof DisplayDetailFragment) {

			((DisplayDetailFragment) fragment).handleKeyEvent(keyCode, event);
		} else if (fragment instanceof ArcProgressFragment) {

			((ArcProgressFragment) fragment).handleKey(keyCode, event);
		} else if (fragment instanceof HiddenMenuFragment) {
			result = ((HiddenMenuFragment) fragment).handleKeyEvent(keyCode,
					event);
			if (result) {
				return result;
			}
		} else if (fragment instanceof TitleBarFragment) {
			result = ((TitleBarFragment) fragment).handleKeyEvent(keyCode,
					event);
			if (result) {
				return result;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void onMessage(String message) {
		// The message is used directly as the skin package name.
		updateSkin(message);
	}

	/**
	 * Clears the old bitmap before decoding the new one, so both are not held at once. It loads
	 * the skin's "home_bg" scaled to the screen size, with resId as the fallback. If decoding runs
	 * out of memory, the error is logged, a collection is requested and the background stays
	 * cleared.
	 */
	private void updateSkin(String skin) {
		try {
			int resId = R.drawable.home_bg;
			if (backgroundImage != null) {
				backgroundImage.setImageBitmap(null);
				// The fallback resource follows the skin name: "org.renterix.skin.green" gives
				// R.drawable.background_green, and any unlisted name keeps R.drawable.home_bg.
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
			LogUtil.error(TAG + " updateSkin e " + e.getMessage());
			e.printStackTrace();
			Runtime.getRuntime().gc();
		}
	}
}
