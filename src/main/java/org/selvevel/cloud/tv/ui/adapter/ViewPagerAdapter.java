/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, which
 * lets isViewFromObject compare by identity. instantiateItem adds the view to the pager, and
 * destroyItem removes that same view.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
	private List<View> pages;
	private Activity activity;

	public ViewPagerAdapter(List<View> list, Activity activity) {
		this.pages = list;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView(pages.get(position));

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(pages.get(position), 0);

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}
}
