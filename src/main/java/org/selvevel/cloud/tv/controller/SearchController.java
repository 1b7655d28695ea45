/*
 * Runs the search screen. The user builds a query with an on-screen key grid, a nine-key pad or
 * the system keyboard, and a search runs on every change to the query field. Whatever the input,
 * edits go through searchInput, whose TextWatcher callback afterTextChanged sends the text to
 * searchClient with a SearchCallback. That callback fills three SearchResultFragment pages held in
 * a ViewPager. The searching flag is shared with SearchCallback and onError2, which clear it when
 * a query ends. bindViews assigns the views that nearly every other method uses, so it has to run
 * before them.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.adapter.KeyGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.TwoLineViewHolder;
import org.selvevel.cloud.tv.ui.fragment.SearchResultFragment;
import org.selvevel.cloud.tv.ui.view.LetterSelectListener;
import org.selvevel.cloud.tv.ui.view.NineKeyBoardView;
import org.selvevel.cloud.tv.ui.view.NineKeyboardPopup;
import org.selvevel.cloud.tv.ui.view.ScrollPositionListener;
import renterix.me.vms.lib.manager.TaskExecutor;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ResultApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ScreenUtil;

/**
 * Serves as its own listener for query text changes, tab clicks and tab focus, key grid clicks,
 * letters picked in the nine-key popup, and ScrollPositionListener events through onScroll.
 */
@SuppressLint("NewApi")
public final class SearchController extends
				AbstractController
				implements
				TextWatcher,
				OnClickListener,
				OnFocusChangeListener,
				OnItemClickListener,
				LetterSelectListener,
				ScrollPositionListener {
	/**
	 * Replaced in afterTextChanged when a query is still running; release and cancelSearch unbind
	 * its listener.
	 */
	private ResultApi searchClient;
	private ImageView backgroundView;
	private FrameLayout keyboardContainer;
	private EditText searchInput;
	private NineKeyBoardView nineKeyBoard;
	private LinearLayout buttonBar;
	private Button resultTab;
	private Button nineKeyTab;
	private Button keyboardTab;
	private Button clearButton;
	private ImageButton deleteButton;
	private ViewPager pager;
	private SearchPagerAdapter pagerAdapter;
	/**
	 * Built in bindViews and served by SearchPagerAdapter. SearchCallback puts movies on page 0,
	 * tvShows on page 1 and others on page 2.
	 */
	List<Fragment> pages;

	GridView resultGrid;
	private KeyGridAdapter keyAdapter;
	/**
	 * The cell focusItem last highlighted. unfocusItem restores its look but leaves it set, so the
	 * grid listeners null it themselves.
	 */
	protected View focusedView;
	TextView movieCountView;
	TextView tvCountView;
	TextView albumCountView;

	/**
	 * Values of inputMode. They are also stored under "input_type" and set as each tab's tag,
	 * which onFocusChange compares with inputMode.
	 */
	private final int MODE_RESULTS = 0;
	private final int MODE_NINE_KEY = 1;
	private final int MODE_KEYBOARD = 2;

	LinearLayout loadingView;
	/**
	 * Replaced by onScroll on every press of positions 2 to 9; onLetterSelected hides the most
	 * recent one.
	 */
	private NineKeyboardPopup keyPopup = null;
	private int inputMode;

	/**
	 * Set when afterTextChanged sends a query. Cleared by SearchCallback, by onError2 for
	 * "getVmsSearch", or by afterTextChanged itself when new text arrives mid-query.
	 */
	boolean searching;

	public SearchController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		searchClient = ServiceHolder.getStreamService(
						this.activity.getApplicationContext(), this);
	}

	@Override
	public void init() {

	}

	public void bindViews(Activity activity) {
		backgroundView = (ImageView) activity
						.findViewById(R.id.search_background);

		// Only OutOfMemoryError is caught. Binding then carries on with the background left empty,
		// after requesting garbage collection.
		try {
			String skinName = PreferenceStore.getString(
							"current.skin",
							"org.renterix.skin.bule");
			if (backgroundView != null) {
				// Drops the old bitmap first, so a failed load leaves the view empty rather than
				// showing the previous image.
				backgroundView.setImageBitmap(null);
				// Skin names not listed below fall back to the same resource as
				// "org.renterix.skin.bule".
				int resId = R.drawable.home_bg;
				if ("org.renterix.skin.bule".equals(skinName)) {
					resId = R.drawable.home_bg;
				} else if ("org.renterix.skin.purple".equals(skinName)) {
					resId = R.drawable.home_bg_purple;
				} else if ("org.renterix.skin.green".equals(skinName)) {
					resId = R.drawable.home_bg_green;
				} else if ("org.renterix.skin.red".equals(skinName)) {
					resId = R.drawable.home_bg_red;
				}
				// SkinResources receives the skin name, the "home_bg" name, the built-in resource
				// chosen above and the screen size.
				Bitmap background = SkinResources.getBitmap(this.activity, skinName,
								"home_bg", resId, ScreenUtil.getScreenWidth(this.activity),
								ScreenUtil.getScreenHeight(this.activity));

				backgroundView.setImageBitmap(background);
			}
		} catch (OutOfMemoryError e) {
			LogUtil.error("AbstractController setBackground e "
							+ e.getMessage());
			e.printStackTrace();
			Runtime.getRuntime().gc();
		}

		searchInput = (EditText) activity.findViewById(R.id.search_input);
		keyboardContainer = (FrameLayout) activity.findViewById(R.id.key_group);
		nineKeyBoard = (NineKeyBoardView) activity
						.findViewById(R.id.nine_keyboard);
		nineKeyBoard.setOnKeyBoardItemSelectListener(this);

		// Every edit to the field, from any input mode, ends in afterTextChanged and so starts or
		// clears a search.
		searchInput.addTextChangedListener(this);
		loadingView = (LinearLayout) activity
						.findViewById(R.id.search_loading_ll);

		buttonBar = (LinearLayout) activity
						.findViewById(R.id.search_button_bar);
		resultTab = (Button) activity.findViewById(R.id.search_result_button);
		nineKeyTab = (Button) activity
						.findViewById(R.id.search_nine_key_button);
		keyboardTab = (Button) activity.findViewById(R.id.search_keyboard_button);
		clearButton = (Button) activity.findViewById(R.id.search_clear_button);
		deleteButton = (ImageButton) activity.findViewById(R.id.delete_button);

		movieCountView = (TextView) activity.findViewById(R.id.movie_count);
		tvCountView = (TextView) activity.findViewById(R.id.tv_count);
		albumCountView = (TextView) activity.findViewById(R.id.album_count);

		pager = (ViewPager) activity.findViewById(R.id.search_pager);

		resultTab.setOnClickListener(this);
		nineKeyTab.setOnClickListener(this);
		keyboardTab.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		resultTab.setOnFocusChangeListener(this);
		nineKeyTab.setOnFocusChangeListener(this);
		keyboardTab.setOnFocusChangeListener(this);

		resultGrid = (GridView) activity.findViewById(R.id.key_grid);

		// Posted so the focus request runs from the UI thread's message queue after bindViews has
		// returned, not during it.
		resultGrid.post(new FocusGridTask(this));
		resultGrid.setSmoothScrollbarEnabled(true);
		resultGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);

		keyAdapter = new KeyGridAdapter(activity);
		resultGrid.setAdapter(keyAdapter);
		resultGrid.setOnItemClickListener(this);
		resultGrid.setOnFocusChangeListener(new GridFocusListener(this));
		resultGrid
						.setOnItemSelectedListener(new GridItemSelectedListener2(
										this));

		// Restores the mode last picked in onClick. The default, 0, is MODE_RESULTS; an unknown
		// value leaves views and tabs as the layout set them.
		int inputType = PreferenceStore.getInt(
						"input_type",
						0);
		LogUtil.info("SearchController："+"inputtyep=" + inputType);
		switch (inputType) {
		case MODE_RESULTS:
			switchToResults();
			break;
		case MODE_NINE_KEY:
			switchToNineKey();
			break;
		case MODE_KEYBOARD:
			switchToKeyboard();
			break;

		default:
			break;
		}

		pages=new ArrayList<Fragment>();
		pages.add(new SearchResultFragment(0));
		pages.add(new SearchResultFragment(1));
		pages.add(new SearchResultFragment(2));
		// With three pages, a limit of 3 keeps every page attached once created, so getFragment's
		// tag lookups keep finding them.
		pager.setOffscreenPageLimit(3);
		pager.setClipChildren(false);
		pager.setClipToPadding(false);
		pagerAdapter=new SearchPagerAdapter(this, this.activity.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	/**
	 * Acts on a reported position. Positions 0 and 1 append that digit; 2 to 9 open a letter popup
	 * for that key at location; 10 deletes the last character; 11 clears the field; other values
	 * are ignored. Example: position 1 appends "1", which triggers a search.
	 */
	@Override
	public void onScroll(int[] location, int position) {
		switch (position) {
		case 0:
			appendText(position + "");
			break;
		case 1:
			appendText(position + "");
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			// A fresh popup per press; the letter chosen in it comes back through
			// onLetterSelected.
			keyPopup = new NineKeyboardPopup(activity);
			keyPopup.setLetterSelectListener(this);
			keyPopup.showLetter(position);
			keyPopup.showAt(keyboardContainer, location);
			break;
		case 10:
			deleteLastChar();
			break;
		case 11:
			clearText();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLetterSelected(String letter) {
		appendText(letter);
		keyPopup.hide();
	}

	/**
	 * Sets the whole text at once, so afterTextChanged runs and queries the new text; for example
	 * "ab" plus "c" searches "abc".
	 */
	private void appendText(String append) {
		String origin = searchInput.getText().toString();
		origin = origin + append;
		searchInput.setText(origin);
	}

	private void deleteLastChar() {
		String origin = searchInput.getText().toString();
		// Empty text is left alone, so no extra search runs; "abc" becomes "ab".
		if (origin.length() > 0) {
			searchInput.setText(origin.substring(0, origin.length() - 1));
		}
	}

	private void clearText() {
		searchInput.setText("");
	}

	public static void reset() {
	}

	@Override
	public void pause() {
		super.pause();
		if (searchClient != null) {
			searchClient.bindListener(this);
		}
	}

	public void release() {
		if (searchClient != null) {
			searchClient.bindListener((TaskExecutor) null);
		}
		if (backgroundView != null) {
			backgroundView.setImageBitmap(null);
		}

		if (messageDialog != null) {
			messageDialog = null;
		}

	}

	@Override
	public void onError2(Exception e, String tag) {
		// Only failures tagged "getVmsSearch" end the query and blank the pages; other tags are
		// ignored.
		if ("getVmsSearch".equals(tag)) {
			searching = false;
			clearResults();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Runs after every edit to searchInput. Once any running query is dealt with, non-empty text
	 * shows the loading view and queries with a new SearchCallback, and empty text calls
	 * clearResults. Example: typing "a" then "ab" before the first answer resets searching and the
	 * service, then queries "ab".
	 */
	@Override
	public void afterTextChanged(Editable s) {
		final String string = searchInput.getText().toString();
		// a search is still running: restart the service before searching again
		if (searching) {
			searching = false;
			ServiceHolder.releaseStreamService();
			searchClient = ServiceHolder.getStreamService(
							activity.getApplicationContext(), this);
			searchClient.bindListener(this);
		}
		if (!TextUtils.isEmpty(string)) {
			final String key = searchInput.getText().toString();
			if (!searching) {
				searching = true;
				loadingView.setVisibility(View.VISIBLE);

				// The SearchCallback given here fills the pages and clears searching when it runs.
				searchClient.updateResult(new SearchCallback(this), key,
								Boolean.TRUE);
			}
		} else {
			clearResults();
		}
	}

	/**
	 * Hides the input method if it is showing for the search field.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	/**
	 * Only unbinds the listener; searching keeps its value.
	 */
	public void cancelSearch() {
		if (searchClient != null) {
			searchClient.bindListener((TaskExecutor) null);
		}
	}

	/**
	 * Tab clicks switch modes and save the choice under "input_type" for bindViews to restore.
	 * Clear and delete edit the text, which re-runs the search.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_clear_button:
			clearText();
			break;
		case R.id.delete_button:
			deleteLastChar();
			break;
		case R.id.search_result_button:
			switchToResults();
			PreferenceStore.putInt("input_type", MODE_RESULTS);
			break;
		case R.id.search_nine_key_button:
			switchToNineKey();
			PreferenceStore.putInt("input_type", MODE_NINE_KEY);
			break;
		case R.id.search_keyboard_button:
			switchToKeyboard();
			PreferenceStore.putInt("input_type", MODE_KEYBOARD);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows only the nine-key board and makes searchInput unfocusable. This tab is marked active
	 * while the other two go plain.
	 */
	private void switchToNineKey() {
		inputMode = MODE_NINE_KEY;
		resultGrid.setVisibility(View.GONE);
		nineKeyBoard.setVisibility(View.VISIBLE);
		buttonBar.setVisibility(View.INVISIBLE);
		searchInput.setFocusableInTouchMode(false);
		searchInput.setFocusable(false);
		selectTab(nineKeyTab);
		// The tag lets onFocusChange recognise this tab as the active one.
		nineKeyTab.setTag(MODE_NINE_KEY);
		setTabState(keyboardTab, false);
		setTabState(resultTab, false);
	}

	/**
	 * Hides both key views and hands input to the system keyboard through a searchInput that is
	 * now focusable.
	 */
	private void switchToKeyboard() {
		inputMode = MODE_KEYBOARD;
		resultGrid.setVisibility(View.GONE);
		nineKeyBoard.setVisibility(View.GONE);
		buttonBar.setVisibility(View.INVISIBLE);
		searchInput.setFocusableInTouchMode(true);
		searchInput.setFocusable(true);
		searchInput.requestFocus();

		InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles, so if the input method is already showing, this call hides it.
		imm.toggleSoftInputFromWindow(searchInput.getWindowToken(), 0,
						InputMethodManager.HIDE_NOT_ALWAYS);
		// The cursor goes to the end, so typed characters extend the current query.
		searchInput.setSelection(searchInput.getText().length());
		searchInput.setCursorVisible(true);
		selectTab(keyboardTab);
		keyboardTab.setTag(MODE_KEYBOARD);
		setTabState(nineKeyTab, false);
		setTabState(resultTab, false);
	}

	/**
	 * Shows the key grid with the button bar; searchInput becomes unfocusable, as in nine-key
	 * mode.
	 */
	private void switchToResults() {
		inputMode = MODE_RESULTS;
		resultGrid.setVisibility(View.VISIBLE);
		nineKeyBoard.setVisibility(View.GONE);
		buttonBar.setVisibility(View.VISIBLE);
		selectTab(resultTab);
		resultTab.setTag(MODE_RESULTS);
		setTabState(nineKeyTab, false);
		setTabState(keyboardTab, false);
		searchInput.setFocusableInTouchMode(false);
		searchInput.setFocusable(false);
	}

	/**
	 * Only a first press counts (ACTION_DOWN, repeat 0). With the nine-key board visible, D-pad
	 * down from its delete, zero or confirm key moves focus to the keyboard, nine-key or result
	 * tab, and still returns false. D-pad left on the visible, focused key grid is the only case
	 * that returns true.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean down = false;
		if (event.getRepeatCount() == 0
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
			down = true;
		}
		if ((down) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
						&& nineKeyBoard.getVisibility() == View.VISIBLE) {
			if (nineKeyBoard.deleteButton.isFocused()) {
				keyboardTab.requestFocus();
			} else if (nineKeyBoard.zeroButton.isFocused()) {
				nineKeyTab.requestFocus();
			} else if (nineKeyBoard.confirmButton.isFocused()) {
				resultTab.requestFocus();
			}
		}

		if ((down) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
						&& resultGrid.getVisibility() == View.VISIBLE &&
						resultGrid.isFocused()) {
			return true;
		}

		return false;
	}

	/**
	 * Cell strings "ABC" and "123" switch the adapter between letters and numbers, "delete" and
	 * "alldelete" edit the text, and any other string is appended. The clicked cell's value view
	 * then grows to three times its size while fading out over 200 ms, the three animators playing
	 * together.
	 */
	@Override
	public void onItemClick(AdapterView<?> item, View view, int position,
					long id) {
		String obj = keyAdapter.getItems().get(position);
		if ("ABC".equals(obj)) {
			keyAdapter.showLetters();
		} else if ("123".equals(obj)) {
			keyAdapter.showNumbers();
		} else if ("delete".equals(obj)) {
			deleteLastChar();
		} else if ("alldelete".equals(obj)) {
			clearText();
		} else {
			appendText(obj);
		}
		// The cast expects every key cell to carry a TwoLineViewHolder tag; focusItem checks this,
		// but here it is assumed.
		TwoLineViewHolder holder = (TwoLineViewHolder) view.getTag();

		ObjectAnimator oa = ObjectAnimator.ofFloat(holder.value, "scaleX", 1.0f,
						3.0f);
		oa.setDuration(200);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(holder.value, "scaleY", 1.0f,
						3.0f);
		oa2.setDuration(200);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(holder.value, "alpha", 1.0f,
						0f);
		oa3.setDuration(200);
		AnimatorSet oas = new AnimatorSet();
		oas.playTogether(oa, oa2, oa3);
		oas.start();
	}

	/**
	 * Ignores views without a TwoLineViewHolder tag and leaves focusedView as it was. It doesn't
	 * touch the previously highlighted cell; callers that move the highlight call unfocusItem
	 * first.
	 */
	protected void focusItem(View view) {

		if (view != null && view.getTag() != null
						&& view.getTag() instanceof TwoLineViewHolder) {
			TwoLineViewHolder holder = (TwoLineViewHolder) view.getTag();
			holder.label
							.setBackgroundResource(R.drawable.home_grid_selected);
			holder.label.setTextColor(activity.getResources().getColor(
							R.color.service_text_selected));
			holder.value.setVisibility(View.VISIBLE);
			focusedView = view;
		}
	}

	/**
	 * Restores the normal background and text colour and hides the value, but leaves focusedView
	 * set.
	 */
	protected void unfocusItem() {
		if (focusedView != null && focusedView.getTag() != null
						&& focusedView.getTag() instanceof TwoLineViewHolder) {
			TwoLineViewHolder holder = (TwoLineViewHolder) focusedView.getTag();
			holder.label.setBackground(activity.getResources().getDrawable(
							R.drawable.home_grid_normal));
			holder.label.setTextColor(activity.getResources().getColor(
							R.color.base_text_color_poster));
			holder.value.setVisibility(View.INVISIBLE);
		}
	}

	private void selectTab(Button btn) {
		btn.setBackground(activity.getResources().getDrawable(
						R.drawable.search_nine_key_bg_seleted));
		btn.setTextColor(activity.getResources().getColor(
						R.color.title_bar_text_color));
	}

	/**
	 * true gives a focused but inactive tab its highlighted look; false gives the plain one.
	 */
	private void setTabState(Button btn, boolean b) {
		btn.setBackgroundResource(b ? R.drawable.search_nine_key_bg_selected
						: R.drawable.home_grid_normal);
		btn.setTextColor(b ? activity.getResources().getColor(R.color.base_text_color_search_nine_key_selected)
						: activity.getResources().getColor(R.color.base_text_color_search_nine_key));
	}

	/**
	 * Registered only on the three tabs, hence the Button cast. A tab's tag holds its mode once
	 * that mode has been switched to; untagged tabs count as -1. The active tab keeps its selected
	 * look with or without focus; other tabs turn highlighted on focus and plain on losing it.
	 * Example: in MODE_NINE_KEY, the keyboard tab gaining focus gets setTabState(btn, true).
	 */
	@Override
	public void onFocusChange(View view, boolean focused) {
		Button btn = (Button) view;
		int type = -1;
		if (btn.getTag() != null) {
			type = (Integer) btn.getTag();
		}
		if (inputMode == type) {
			selectTab(btn);
		} else if (!focused || inputMode == type) {
			setTabState(btn, false);
		} else {
			setTabState(btn, true);
		}
	}

	/**
	 * Rebuilds the tag FragmentPagerAdapter gives each page, "android:switcher:" plus the pager id
	 * and position. The result is null until the pager has created that page.
	 */
	public SearchResultFragment getFragment(int position) {
		FragmentManager fm=activity.getSupportFragmentManager();
		String tag = "android:switcher:"+pager.getId()+":"+position;
		Fragment f=fm.findFragmentByTag(tag);
		return f==null?null:(SearchResultFragment)f;
	}

	/**
	 * Hides loading, returns each of the three pages to its loading state with no grid adapter,
	 * and zeroes all counts. It expects getFragment to find every page.
	 */
	void clearResults() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		for (int i = 0; i < 3; i++) {
			SearchResultFragment fragment = getFragment(i);
			fragment.showLoading();
			fragment.resultGrid.setAdapter(null);
		}
		albumCountView.setText("0");
		tvCountView.setText("0");
		movieCountView.setText("0");
	}

}
