/*
 * Turns package install and removal broadcasts into callbacks on the home-bar controller it was
 * built with. For an added or removed package, names starting with org.renterix.skin go to the
 * logo callback when they equal org.renterix.skin.logo ignoring case, and to the skin callback
 * otherwise, with true for install and false for removal. Every add or remove, skin or not, then
 * triggers the package-list callback; other actions and a null intent do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renterix.me.vms.lib.util.LogUtil;

public class AbstractHomeBarController$PackageChangedReceiver extends BroadcastReceiver
{
  final AbstractHomeBarController homeController;

  public AbstractHomeBarController$PackageChangedReceiver(AbstractHomeBarController controller)
  {
    this.homeController = controller;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    LogUtil.info("HomeMoviebarController PackageChangedReceiver");
    if (intent != null)
    {
      String action = intent.getAction();
      if ("android.intent.action.PACKAGE_ADDED".equals(action))
      {
        // The intent data is a package: URI, so its scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        LogUtil.info("HomeMoviebarController install  packageName=" + packageName);
        if (packageName.startsWith("org.renterix.skin"))
        {
          if (packageName.equalsIgnoreCase("org.renterix.skin.logo"))
            this.homeController.onLogoPackageChanged(true, packageName);
          else
            this.homeController.onSkinPackageChanged(true, packageName);
        }
        this.homeController.onPackageListChanged();
      }
      else if ("android.intent.action.PACKAGE_REMOVED".equals(action))
      {
        String packageName = intent.getData().getSchemeSpecificPart();
        LogUtil.info("HomeMoviebarController uninstall  packageName=" + packageName);
        if (packageName.startsWith("org.renterix.skin"))
        {
          if (packageName.equalsIgnoreCase("org.renterix.skin.logo"))
            this.homeController.onLogoPackageChanged(false, packageName);
          else
            this.homeController.onSkinPackageChanged(false, packageName);
        }
        this.homeController.onPackageListChanged();
      }
    }
  }
}
