/*
 * Applies the welcome-screen settings from the server. A null result, or an enabled value other
 * than "1", turns welcome off by saving isWelcome false and calling finishWelcome. When welcome is
 * enabled, it preloads the background and picture-button images into the cache and saves isWelcome
 * true. Only when forwardWelcome is set does it go home and open WelcomeActivity with the result.
 * Opening is skipped while the video player or the welcome screen is running, or while the expire
 * dialog is showing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.WelcomeActivity;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.client.model.ServerDevice;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.DeviceManager;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeButtons;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomePictures;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;

final class WelcomeUiCallback extends ApiTask<CloudModel$WelcomeUi> {
  private final AbstractHomeBarController controller;
  /**
   * When false, the settings are still saved and the images preloaded, but no screen is opened.
   */
  private final boolean forwardWelcome;

  WelcomeUiCallback(final AbstractHomeBarController controller, final boolean forwardWelcome) {
    this.controller = controller;
    this.forwardWelcome = forwardWelcome;
  }

  @Override
  public void run() {
    super.run();
    // The result is stored on the app even when it is null.
    VMTVApp.getInstance().setWelcomeUi(result);
    if (result == null) {
      VDMLog.writeLog(1, "AbstractHomeBarController closeWelcome ");
      LogUtil.info("AbstractHomeBarController loadWelcome getWelcomeUi value is null");
      PreferenceStore.putBoolean("isWelcome", false);
      VMTVApp.getInstance().finishWelcome();
    } else {
      // The raw JSON is saved for any non-null result, including a disabled one; only a null
      // result keeps the last saved copy.
      PreferenceStore.putString("welcomeui.raw.data", result.rawJson);
      LogUtil.info("AbstractHomeBarController loadWelcome json:" + result.rawJson);
      LogUtil.info("AbstractHomeBarController loadWelcome getWelcomeUi enabled:" + result.enabled
          + " btn_style:" + result.btnStyle + " bgp_url:" + result.bgpUrl);
      // Only the exact string "1" enables welcome; null, "0" or any other value closes it.
      if ("1".equals(result.enabled)) {
        loadWelcomeImages(result);
        PreferenceStore.putBoolean("isWelcome", true);
        if (!AbstractHomeBarController.isActivityRunning(controller.activity,
            "org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")
            && !AbstractHomeBarController.isActivityRunning(controller.activity,
                "org.selvevel.cloud.tv.ui.activity.WelcomeActivity")) {
          if (controller.expireDialog == null || !controller.expireDialog.isShowing()) {
            VDMLog.writeLog(1, "AbstractHomeBarController showWelcome forwardWelcome"
                + forwardWelcome);
            if (forwardWelcome) {
              VMTVApp.getInstance().backHome();
              final Intent intent = new Intent(controller.activity, WelcomeActivity.class);
              // The whole result goes to WelcomeActivity under its dataKey extra.
              intent.putExtra(WelcomeActivity.dataKey, result);
              controller.activity.startActivity(intent);
            }
          }
        }
      } else {
        LogUtil.info("AbstractHomeBarController loadWelcome getWelcomeUi close welcom");
        VDMLog.writeLog(1, "AbstractHomeBarController closeWelcome ");
        PreferenceStore.putBoolean("isWelcome", false);
        VMTVApp.getInstance().finishWelcome();
      }
    }
  }

  // Preloads the welcome background and picture buttons into the image cache.
  private void loadWelcomeImages(final CloudModel$WelcomeUi welcomeUi) {
    if (!TextUtils.isEmpty(welcomeUi.bgpUrl)) {
      final String imageUrl = ImageUrls.buildImageUrl(welcomeUi.bgpUrl);
      if (!TextUtils.isEmpty(imageUrl)) {
        // A null listener means the image is only fetched into the cache using
        // controller.imageOptions; nothing is displayed here.
        ImageLoader.getInstance().loadImage(imageUrl, controller.imageOptions, null);
      }
    }

    final List<CloudModel$WelcomeButtons> buttonList = welcomeUi.buttons;
    if (buttonList != null && buttonList.size() > 0) {
      for (CloudModel$WelcomeButtons buttons : buttonList) {
        // Only buttons of type "picture" have images to preload; buttons of other types are
        // skipped.
        if ("picture".equals(buttons.type)) {
          List<CloudModel$WelcomePictures> pictureList = buttons.pictures;
          if (pictureList != null && pictureList.size() > 0) {
            for (CloudModel$WelcomePictures pictures : pictureList) {
              String picUrl = pictures.url;
              // Asset URLs load as they are. Other URLs are turned into http URLs using the
              // connected server's IP and port, and with no connected device the picture is
              // skipped.
              if (picUrl.startsWith("assets://")) {
                ImageLoader.getInstance().loadImage(picUrl, controller.imageOptions, null);
              } else {
                ServerDevice device = DeviceManager.getInstance().getConnectDevice();
                if (device != null) {
                  String ipUrl =
                      ImageUrls.buildHttpImageUrl(picUrl, device.getIp(), device.getPort().intValue());
                  ImageLoader.getInstance().loadImage(ipUrl, controller.imageOptions, null);
                }
              }
            }
          }
        }
      }
    }
  }
}
