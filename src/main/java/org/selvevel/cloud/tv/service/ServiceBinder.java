/*
 * Local binder that hands a bound client the ApkUpdateService instance directly through
 * getService.
 */
package org.selvevel.cloud.tv.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {

    public ServiceBinder(ApkUpdateService service) {
        this.service = service;
    }

    final ApkUpdateService service;

    public final ApkUpdateService getService() {
        return service;
    }
}
