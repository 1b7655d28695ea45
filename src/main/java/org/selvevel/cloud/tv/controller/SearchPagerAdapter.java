/*
 * Hands the controller's pages list to the ViewPager in order. Returning POSITION_NONE makes the
 * pager treat every page as changed whenever the adapter is notified, so it rebuilds them.
 */
package org.selvevel.cloud.tv.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SearchPagerAdapter extends FragmentPagerAdapter {
	final SearchController controller;
	public SearchPagerAdapter(SearchController ctrl,FragmentManager fm) {
		super(fm);
		controller=ctrl;
	}
	@Override
	public Fragment getItem(int position) {
		return controller.pages.get(position);
	}
	@Override
	public int getCount() {
		return controller.pages.size();
	}
	@Override
	public int getItemPosition(Object object) {  
        return POSITION_NONE;
	}
}
