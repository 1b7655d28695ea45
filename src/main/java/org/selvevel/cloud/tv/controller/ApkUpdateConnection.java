/*
 * Connects the APK update service binding to MainController. On connect it sets the bound flag,
 * stores the service taken from the binder and starts an SDK version check. On disconnect it only
 * clears the flag.
 */
package org.selvevel.cloud.tv.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.service.ServiceBinder;

final class ApkUpdateConnection implements ServiceConnection {
    final MainController controller;

    ApkUpdateConnection(MainController controller) {
        this.controller = controller;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        controller.serviceBound = false;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        controller.serviceBound = true;
        ServiceBinder binder = (ServiceBinder) service;
        controller.apkUpdateService = binder.getService();
        controller.apkUpdateService.checkSdkVersion();
    }
}
