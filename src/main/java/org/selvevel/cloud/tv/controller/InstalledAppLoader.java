/*
 * Builds AppManagerController's app list on a background thread and hands it to the adapter on the
 * UI thread. The list starts with a placeholder for org.selvevel.live when that app is installed.
 * Installed packages that pass a filter follow it. The filter drops system apps, this app, the
 * live app (already first), org.renterix.skin packages and several named packages. onPostExecute
 * sets the adapter items and records the count on the owner and on its zoom grid.
 */
package org.selvevel.cloud.tv.controller;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

final class InstalledAppLoader extends AsyncTask<Void, Void, List<PackageInfo>> {
	final AppManagerController owner;
	
	InstalledAppLoader(AppManagerController controller) {
		this.owner=controller;
	}

	@Override
	protected final List<PackageInfo> doInBackground(Void[] params) {
		return loadInstalledApps();
	}

	@Override
	protected final void onPostExecute(List<PackageInfo> result) {
		if(result != null) {
			owner.appAdapter.setItems(result, true);
			owner.datasSize = ((result == null) ? 0: result.size());
			if (owner.zoomGridView != null) {
				owner.zoomGridView.setRealDataSize(owner.datasSize);	
			}
		}
	}

	/**
	 * If looking up this app's own package fails, selfPname stays null and the literal "null" is
	 * compared instead.
	 */
	private List<PackageInfo> loadInstalledApps() {
		PackageInfo info0 = null;
		try {
			info0 = owner.activity.getPackageManager().getPackageInfo(
					owner.activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		String selfPname = null;
		if (info0 != null) {
			selfPname = info0.packageName;
		}

		List<PackageInfo> appInfos = new ArrayList<PackageInfo>();
		if (owner.isLiveAppInstalled()) {
			// Carries only packageName; AppItemClickListener handles it specially because it has
			// no applicationInfo.
			PackageInfo temp = new PackageInfo();
			temp.packageName = "org.selvevel.live";
			appInfos.add(temp);
		}
		List<PackageInfo> list = owner.activity.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < list.size(); i++) {
			PackageInfo info = list.get(i);
			// Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so preinstalled system apps are skipped.
			if (((info.applicationInfo.flags & 1) > 0)
					|| (info.packageName == null)
					|| (info.packageName.startsWith("org.renterix.skin"))
					|| (info.packageName
							.equalsIgnoreCase("org.renterix.skin.logo"))
					|| (info.packageName
							.equalsIgnoreCase("org.renterix.resource.cloudtvreplaceicon"))
					|| (info.packageName
							.equalsIgnoreCase("com.estrongs.android.pop.pro"))
					|| (info.packageName.equalsIgnoreCase("org.selvevel.live"))
					|| (info.packageName
							.equalsIgnoreCase(selfPname != null ? selfPname
									: "null"))) {
				continue;
			}
			if ((info.packageName
					.equalsIgnoreCase("com.baidu.input_baidutv"))) {
				continue;
			}

			appInfos.add(info);
		}
		return appInfos;
	}
}
