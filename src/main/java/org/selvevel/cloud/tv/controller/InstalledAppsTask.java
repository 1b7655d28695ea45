package org.selvevel.cloud.tv.controller;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user-installed apps off the main thread and passes the filtered list to the owning
 * controller, which looks up the chosen app in it. The chooser opens only from an "app" button.
 */
final class InstalledAppsTask extends AsyncTask<Object, Void, List<PackageInfo>> {
  private final WelcomeController owner;

  InstalledAppsTask(final WelcomeController owner) {
    this.owner = owner;
  }

  @Override
  protected List<PackageInfo> doInBackground(final Object[] params) {
    return loadInstalledApps();
  }

  @Override
  protected void onPostExecute(final List<PackageInfo> result) {
    // A null result leaves both lists unset. An empty list sets allApps to null.
    if (result != null) {
      final List<PackageInfo> apps = result;
      if (apps == null || apps.size() == 0) {
        owner.allApps = null;
      } else {
        owner.allApps = apps;
      }
      WelcomeController.initChosenApp(owner);
    }
  }

  private List<PackageInfo> loadInstalledApps() {
    PackageInfo pinfo = null;
    try {
      pinfo =
          owner.activity.getPackageManager()
              .getPackageInfo(owner.activity.getPackageName(), 0);
    } catch (final PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // This app's own package name, used below to keep it out of its own list. It is null if the
    // lookup failed.
    final String lancherName = pinfo != null ? pinfo.packageName : null;
    final List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
    final List<PackageInfo> apps =
        owner.activity.getPackageManager().getInstalledPackages(0);
    for (int i = 0; i < apps.size(); i++) {
      final PackageInfo packageInfo = apps.get(i);
      // system package
      if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
        continue;
      }
      // package without a name
      if (packageInfo.packageName == null) {
        continue;
      }
      // skin package
      if (packageInfo.packageName.startsWith("org.renterix.skin")
          || packageInfo.packageName.equalsIgnoreCase("org.renterix.skin.logo")
          || packageInfo.packageName.equalsIgnoreCase("org.renterix.resource.cloudtvreplaceicon")) {
        continue;
      }
      // es file explorer package
      if ("com.estrongs.android.pop.pro".equalsIgnoreCase(packageInfo.packageName)) {
        continue;
      }
      // live package
      if ("org.selvevel.live".equalsIgnoreCase(packageInfo.packageName)) {
        continue;
      }
      // lancher application
      if (packageInfo.packageName.equalsIgnoreCase(lancherName != null ? lancherName : "null")) {
        continue;
      }
      // baidu input method
      if ("com.baidu.input_baidutv".equalsIgnoreCase(packageInfo.packageName)) {
        continue;
      }

      packageInfos.add(packageInfo);
    }
    return packageInfos;
  }

}
