/*
 * Launches the app behind a clicked cell of AppManagerController's grid. Clicks are refused with a
 * toast while VMTVApp's paused flag is set, and they are ignored when the adapter is missing or
 * empty. The org.selvevel.live entry opens FragmentManagerActivity showing InfoFragment. Any other
 * package starts through its launch intent. An exception shows error_start_app.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.InfoFragment;

import renterix.me.vms.lib.util.LogUtil;

final class AppItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AppManagerController owner;
	
	AppItemClickListener(AppManagerController owner) {
		this.owner=owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (VMTVApp.getInstance().paused) {
			owner.showToast(R.string.invalid_home_key);
			return;
		}

		if ((owner.appAdapter == null) || (owner.appAdapter.getCount() <= 0))
			return;
		try {
			List<PackageInfo> packageList = owner.appAdapter.getItems();
			// arg2 is the clicked position and indexes the adapter's list directly; an
			// out-of-range index is caught by the handler below.
			String packageName = packageList.get(arg2).packageName;
			LogUtil.info("AppManagerFragmentController onItemClick"
					+ packageName);
			// Must be checked before the launch-intent path, because InstalledAppLoader adds this
			// entry as a bare PackageInfo with only packageName set, so it has no applicationInfo
			// to read.
			if ("org.selvevel.live".equals(packageName)) {

					Intent intent = new Intent(owner.activity,
							FragmentManagerActivity.class);
					intent.putExtra("fragment_name",
							InfoFragment.class.getName());
					owner.activity.startActivity(intent);

				return;
			}

			Intent queryIntent = new Intent();
			
			queryIntent = owner.activity.getPackageManager()
					.getLaunchIntentForPackage(
							packageList.get(arg2).applicationInfo.packageName);
			owner.activity.startActivity(queryIntent);

		} catch (Exception e) {
			e.printStackTrace();
			AppHelper.showToast(owner.activity, R.string.error_start_app);
		}
	}
}
