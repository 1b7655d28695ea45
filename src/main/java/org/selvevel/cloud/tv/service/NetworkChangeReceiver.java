/*
 * Reacts to connectivity broadcasts by re-running an update check that ApkUpdateService flagged as
 * skipped for lack of network. A pending SDK check takes priority over a pending APK check.
 * Nothing happens while neither Ethernet nor Wi-Fi is connected.
 */
package org.selvevel.cloud.tv.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {

    NetworkChangeReceiver(ApkUpdateService service) {
        this.service = service;
    }

    final ApkUpdateService service;

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkEhernetInfo = connectionManager
                .getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo networkInfo = connectionManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备可能没有以太网或wifi
        if ((networkEhernetInfo != null && networkEhernetInfo.isConnected())
                || (networkInfo != null && networkInfo.isConnected())) {
            // When both flags are set, only checkSdkVersion runs on this broadcast; the APK check
            // waits for a later broadcast once noNetwork has been cleared.
            if (service.noNetwork) {
                service.checkSdkVersion();
            } else if (service.noNetworkOnCheck) {
                ApkUpdateService.checkApkVersion(service);
            }
        }
    }
}
