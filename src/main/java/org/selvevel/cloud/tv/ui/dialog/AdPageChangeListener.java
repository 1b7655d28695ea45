/*
 * Restarts a 5-second dismiss timer each time the pager reaches the last picture of an
 * AdPictureDialog. Scroll callbacks are ignored.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.support.v4.view.ViewPager;

import renterix.me.vms.lib.util.LogUtil;

final class  AdPageChangeListener implements ViewPager.OnPageChangeListener
{

	final AdPictureDialog dialog;

	 AdPageChangeListener(AdPictureDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{

		LogUtil.info(" ShowAdPictureDialog onPageSelected " + position);
		// dismiss the dialog a while after the last picture is shown
		if (position == dialog.pageCount - 1)
		{
			// Dropping any pending run first means that reselecting the last page restarts the
			// timer instead of queuing a second dismiss.
			dialog.handler.removeCallbacks(dialog.autoScrollTask);
			dialog.handler.postDelayed(dialog.autoScrollTask, 5000L);
		}
	}
}
