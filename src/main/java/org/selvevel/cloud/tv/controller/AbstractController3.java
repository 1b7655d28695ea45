/*
 * Keeps the device's front-panel display in step with system state by sending LED commands through
 * the app: a clock, and WiFi, LAN and USB flags. The constructor sends the first values. init
 * registers receivers for media mounts, time changes, connectivity and the playing broadcast, and
 * unregisterReceivers removes them. The clock is a handler loop: updateClock posts clockRunnable
 * one second later, and clockRunnable calls updateClock again. Code that restarts the clock must
 * first remove pending clockRunnable posts, as the constructor and TimeChangeReceiver do, or two
 * loops would run.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemProperties;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.selvevel.cloud.tv.VMTVApp;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.ShellUtils;

public abstract class AbstractController3 extends AbstractController {
  /**
   * Created in init rather than at construction, so it is null until init runs;
   * unregisterReceivers checks for that.
   */
  private MediaMountReceiver mediaReceiver;
  private final BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);
  private NetworkChangeReceiver connectivityReceiver;
  private final BroadcastReceiver playingReceiver = new PlayingReceiver(this);
  /**
   * Fixed zone id. While it is null, TimeChangeReceiver follows the system's zone-change
   * broadcasts; it is package-private so that receiver can read it.
   */
  String timeZoneId;
  /**
   * updateClock treats a null value as the signal to stop rescheduling the clock loop.
   */
  private Calendar calendar;
  /**
   * Package-private so TimeChangeReceiver can remove its pending posts before restarting the
   * clock.
   */
  Runnable clockRunnable = new ClockUpdateRunnable(this);

  public AbstractController3(final FragmentActivity activity,
                             final Handler handler) {
    super(activity, handler);
    setTimeZone(timeZoneId);
    // Clears any pending tick so that the updateClock call below starts exactly one one-second
    // loop.
    this.handler.removeCallbacks(clockRunnable);
    updateClock();
    updateNetworkFlags();
    updateUsbFlags();
  }

  @Override
  public final void init() {
    mediaReceiver = new MediaMountReceiver(this);
    IntentFilter usbreceiverfilter = new IntentFilter();
    usbreceiverfilter.addAction(Intent.ACTION_MEDIA_EJECT);
    usbreceiverfilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
    usbreceiverfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    // Media broadcasts carry a file: URI as data, and a filter without this scheme would not match
    // them.
    usbreceiverfilter.addDataScheme("file");
    activity.registerReceiver(mediaReceiver, usbreceiverfilter);
    IntentFilter timeIntentFilter = new IntentFilter();
    timeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
    timeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
    timeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    activity.registerReceiver(timeReceiver, timeIntentFilter);
    connectivityReceiver = new NetworkChangeReceiver(this);
    IntentFilter connectivityFilter = new IntentFilter();
    connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    activity.registerReceiver(connectivityReceiver, connectivityFilter);
    IntentFilter playingFilter = new IntentFilter();
    playingFilter.addAction("action.playting");
    activity.registerReceiver(playingReceiver, playingFilter);
  }

  @Override
  public final void pause() {
    super.pause();
  }

  /**
   * Also stops the clock loop, so no SETCLOCK commands are sent once the receivers are gone.
   */
  public final void unregisterReceivers() {
    if (mediaReceiver != null) {
      activity.unregisterReceiver(mediaReceiver);
    }
    activity.unregisterReceiver(timeReceiver);
    if (connectivityReceiver != null) {
      activity.unregisterReceiver(connectivityReceiver);
    }
    if (playingReceiver != null) {
      activity.unregisterReceiver(playingReceiver);
    }
    handler.removeCallbacks(clockRunnable);
  }

  public final void updateNetworkFlags() {
    final ConnectivityManager connectivityManager =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    // A null NetworkInfo counts as disconnected. Both the WIFI and LAN flags are sent on every
    // call, each as FLAGON or FLAGOFF.
    boolean wifiState = networkinfo == null ? false : networkinfo.isConnected();
    LogUtil.info("AbstractController wifiState " + wifiState);
    if (wifiState) {
      VMTVApp.getInstance().sendLedCommand("FLAGON[WIFI]");
    } else {
      VMTVApp.getInstance().sendLedCommand("FLAGOFF[WIFI]");
    }
    boolean ethernetState = NetworkUtils2.isEthernetConnected(activity);
    LogUtil.info("AbstractController ethernetState " + ethernetState);
    if (ethernetState) {
      VMTVApp.getInstance().sendLedCommand("FLAGON[LAN]");
    } else {
      VMTVApp.getInstance().sendLedCommand("FLAGOFF[LAN]");
    }
  }

  /**
   * Turns the USB flag on when at least one storage volume is left after SATA disks and the
   * mmcblk1p1 card are dropped. A null or empty list sends FLAGOFF[USB].
   */
  final void updateUsbFlags() {
    List<File> storageVolumes = MediaFileUtils.getStorageVolumes(activity);
    if (storageVolumes != null && storageVolumes.size() > 0) {
      File volume;
      String volumePath;
      boolean isSataDisk;
      // SATA disks and the mmcblk1p1 card do not count as USB storage
      List<File> sataVolumes = new ArrayList<File>();
      for (int i = 0; i < storageVolumes.size(); i++) {
        volume = storageVolumes.get(i);
        volumePath = volume.getAbsolutePath();
        String volumeName = volume.getName();
        isSataDisk = false;
        if (!TextUtils.isEmpty(volumePath)) {
          LogUtil.info("AbstractControllerisSata path" + volumePath);
          // Gets the block device name from the path. The leading slash is stripped, then the text
          // between the first slash and the last one is taken, or the text to the end if there is
          // no later slash. Example: "/storage/sda1" becomes "storage/sda1", with nameStart 8 and
          // nameEnd 7, so the name is "sda1".
          if (volumePath.startsWith("/")) {
            volumePath =
                volumePath.substring(volumePath.indexOf("/") + 1);
          }
          int nameStart = volumePath.indexOf("/") + 1;
          int nameEnd = volumePath.lastIndexOf("/");
          // readlink -f resolves the sysfs link to the device's real path. A path that contains
          // ahci marks the volume as a SATA disk. An empty read leaves the volume counted as USB.
          String type =
              ShellUtils.execAndReadFirstLine("busybox readlink -fnv "
                  + "/sys/block/"
                  + volumePath.substring(nameStart,
                      nameEnd >= nameStart ? nameEnd : volumePath.length()));
          if (!TextUtils.isEmpty(type) && type.indexOf("ahci") >= 0) {
            isSataDisk = true;
          } else {
            LogUtil.info("AbstractControllerFileBrowserController isSata type" + type);
          }
        }
        // The name check also runs when the path is empty.
        if (isSataDisk || volumeName.equals("mmcblk1p1")) {
          sataVolumes.add(storageVolumes.get(i));
        }
      }
      if (sataVolumes.size() > 0) {
        storageVolumes.removeAll(sataVolumes);
      }
    }
    if (storageVolumes != null && storageVolumes.size() > 0) {
      VMTVApp.getInstance().sendLedCommand("FLAGON[USB]");
    } else {
      VMTVApp.getInstance().sendLedCommand("FLAGOFF[USB]");
    }
  }

  /**
   * A null id gives the device default zone. Java maps an unknown id to GMT.
   */
  final void setTimeZone(final String id) {
    if (id != null) {
      calendar = Calendar.getInstance(TimeZone.getTimeZone(id));
    } else {
      calendar = Calendar.getInstance();
    }
  }

  final void updateClock() {
    // This flag is read before the calendar check; PlayingReceiver sets it.
    boolean handled = VMTVApp.getInstance().isKeyHandled();
    if (calendar != null) {
      final String strTimeFormat =
          android.provider.Settings.System.getString(
              activity.getContentResolver(),
              android.provider.Settings.System.TIME_12_24);
      // Each call takes a fresh default-zone Calendar for the time it shows.
      calendar = Calendar.getInstance();
      // Any setting other than "24", including null, gives 12-hour form: 14:05 shows as "2:05", or
      // as "14:05" when the setting is "24".
      CharSequence s =
          DateFormat.format(
              "24".equals(strTimeFormat) ? "H:mm" : "h:mm", calendar);
      // A missing property reads as 0.
      int wheelplayState = SystemProperties.getInt("renterix.play.state", 0);
      // the clock is not shown on the front panel while playing
      if (!handled && wheelplayState != 1) {
        VMTVApp.getInstance().sendLedCommand(
            "SETCLOCK[" + s.toString() + "]");
      }
      // The loop is rescheduled every 1000 ms whether or not a command was sent, so it keeps
      // running during playback.
      handler.postDelayed(clockRunnable, 1000);
    }
  }
}
