/*
 * Shows installed-app packages in a full-screen, centred dialog of swipeable pages, with 18 apps
 * per page in a six-column grid and one indicator dot per page. The constructor sizes the window
 * to the display and counts the pages. It builds one empty grid per page for the pager, fills page
 * 0 and adds the dots. Each page change moves the disabled dot and refills the selected grid from
 * the package list. The background colour follows the stored skin and later skin messages until
 * dismiss unregisters this listener.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MessageListener;
import org.selvevel.cloud.tv.settings.ListenerRegistry;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.AppGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.ViewPagerAdapter;
import org.selvevel.cloud.tv.ui.view.NoScrollGrideView;
import renterix.me.vms.lib.util.LogUtil;

public final class AppGridDialog extends BackDismissDialog implements
		OnPageChangeListener, MessageListener {
	private LinearLayout rootLayout;
	private TextView emptyView;
	private String skinName;
	private int pageCount;
	private int currentPage;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private ViewPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private List<PackageInfo> packages;
	/**
	 * Holds only the page slice most recently built by loadPage. AppItemClickListener reads it, so
	 * a click position indexes this slice, not the full package list.
	 */
	List<PackageInfo> appList;
	OnAppSelectedListener callback;
	private ImageView[] pageIndicators;

	public AppGridDialog(Context context, OnAppSelectedListener callback,
			List<PackageInfo> packages) {
		super(context);
		setContentView(R.layout.dialog_app_layout);
		this.callback = callback;
		this.packages = packages;
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams activityParams = dialogWindow.getAttributes();
		// Gravity 17 centres the window, and the display's width and height make it cover the
		// screen.
		dialogWindow.setGravity(17);
		activityParams.height = screenHeight;
		activityParams.width = screenWidth;
		dialogWindow.setAttributes(activityParams);

		this.skinName = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");
		this.rootLayout = ((LinearLayout) findViewById(R.id.app_grid_root));
		this.emptyView = ((TextView) findViewById(R.id.app_grid_empty));
		// Registers for skin-change messages, which arrive through onMessage until dismiss.
		ListenerRegistry.getInstance().addListener(this);
		// With no packages only the empty message is shown; the pager, dots and pageViews stay
		// unset.
		if ((this.packages == null) || (this.packages.size() == 0))
			this.emptyView.setVisibility(0);
		else {
			// Page count is the ceiling of size / 18: 40 packages give 2 full pages plus 1 for the
			// 4 left over, so 3 pages.
			this.pageCount = (this.packages.size() / 18);
			if (this.packages.size() % 18 > 0)
				this.pageCount += 1;
			this.viewPager = ((ViewPager) findViewById(R.id.app_grid_pager));
			this.indicatorLayout = ((LinearLayout) findViewById(R.id.app_grid_indicator));
			this.viewPager.setOnPageChangeListener(this);
			// createPageViews must run before loadPage(0), which reads pageViews.
			this.pagerAdapter = new ViewPagerAdapter(createPageViews(),
					(Activity) this.context);
			this.viewPager.setAdapter(this.pagerAdapter);
			loadPage(0);
			createIndicators();
		}

		this.applySkin(this.skinName);
	}

	private List<View> createPageViews() {
		this.pageViews = new ArrayList<View>();

		for (int i = 0; i < this.pageCount; i++) {
			NoScrollGrideView pageView = new NoScrollGrideView(context);
			LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
					-1, -1);
			pageParams.weight = context.getResources().getDimension(R.dimen.app_grid_page_weight);
			pageParams.height = ((int) context.getResources().getDimension(
					R.dimen.app_grid_page_height));
			pageView.setLayoutParams(pageParams);
			pageView.setColumnWidth((int) this.context.getResources()
					.getDimension(R.dimen.app_grid_column_width));
			// Six columns with 18 items per page gives three rows per page.
			pageView.setNumColumns(6);
			pageView.setSelector(R.drawable.bg_app_dialog__white_line);
			this.pageViews.add(pageView);
		}
		return this.pageViews;

	}

	private void createIndicators() {
		this.pageIndicators = new ImageView[this.pageCount];

		for (int i = 0; i < this.pageCount; i++) {
			this.pageIndicators[i] = new ImageView(context);
			LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
					-2, -2);
			indicatorParams.rightMargin = ((int) context.getResources()
					.getDimension(R.dimen.app_grid_indicator_margin_right));
			this.pageIndicators[i].setLayoutParams(indicatorParams);
			this.pageIndicators[i].setImageResource(R.drawable.selector_main_app_dialog_point);
			this.pageIndicators[i].setEnabled(true);
			this.indicatorLayout.addView(this.pageIndicators[i]);
		}

		this.currentPage = 0;
		// The current page's dot is the one left disabled, and onPageSelected swaps this state on
		// each page change.
		this.pageIndicators[this.currentPage].setEnabled(false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPx) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The dot swap is skipped for an unchanged position, but the page is still reloaded with a
		// new adapter.
		if ((position >= 0) && (position <= this.pageCount - 1)
				&& (this.currentPage != position)) {
			this.pageIndicators[position].setEnabled(false);
			this.pageIndicators[this.currentPage].setEnabled(true);
			this.currentPage = position;
		}
		this.loadPage(position);
	}

	private void loadPage(int page) {
		NoScrollGrideView grideView = (NoScrollGrideView) this.pageViews
				.get(page);
		appList = new ArrayList<PackageInfo>();
		// Slice bounds: with 40 packages, page 2 starts at 36 and would end at 54, but as the last
		// page with 40 % 18 = 4 left it ends at 40. When size is a multiple of 18 the last page
		// keeps all 18.
		int i = page * 18;
		int j = 18 + i;
		if ((page == this.pageCount - 1)
				&& (this.packages.size() % 18 != 0))
			j = i + this.packages.size() % 18;

		while (i < j) {
			appList.add(this.packages.get(i));
			i++;
		}

		AppGridAdapter adapter = new AppGridAdapter(this.context);
		grideView.setAdapter(adapter);
		adapter.setItems(appList, true);
		grideView.setOnItemClickListener(new AppItemClickListener(this));
	}

	private void applySkin(String newSkin) {
		try {
			int colorResId = -1;
			if (this.rootLayout != null) {
				this.rootLayout.setBackgroundColor(this.context
						.getResources().getColor(R.color.transparent));
				// Unknown skin names get the same colour as the default skin name used in the
				// constructor.
				if ("org.renterix.skin.bule".equals(newSkin))
					colorResId = R.color.c_6000233e;
				else if ("org.renterix.skin.purple".equals(newSkin))
					colorResId = R.color.c_60280038;
				else if ("org.renterix.skin.red".equals(newSkin))
					colorResId = R.color.c_60481123;
				else if ("org.renterix.skin.green".equals(newSkin))
					colorResId = R.color.c_6006170a;
				else
					colorResId = R.color.c_6000233e;
				this.rootLayout.setBackgroundColor(this.context
						.getResources().getColor(colorResId));
			}
		} catch (OutOfMemoryError localOutOfMemoryError) {
			// An OutOfMemoryError while setting the colour is logged and a collection requested
			// rather than thrown on.
			localOutOfMemoryError.printStackTrace();
			Runtime localRuntime = Runtime.getRuntime();
			localRuntime.gc();
			LogUtil.error("WelcomeMovieBarDialog  updateSkin e "
					+ localOutOfMemoryError.getMessage());
		}

	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}

	@Override
	protected final void onStop() {
		super.onStop();
	}

	@Override
	@SuppressLint("NewApi")
	public final void dismiss() {
		// Removing the listener stops later skin messages from reaching the dismissed dialog.
		if (this.rootLayout != null) {
			this.rootLayout.setBackground(null);
		}
		ListenerRegistry.getInstance().removeListener(this);
		super.dismiss();
		LogUtil.info("MainAppDialog dismiss");
	}

	@Override
	public final void onMessage(String message) {
		LogUtil.info("MainAppDialog  onSkinChanged");
		// The message text is taken as the new skin name.
		applySkin(message);
	}
}
