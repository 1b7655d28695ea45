/*
 * A Handler bound to a given Looper that holds its upload service and adds no message handling.
 */
package renterix.me.vms.lib.util;

import android.os.Handler;
import android.os.Looper;

final class UploadHandler extends Handler {
    final UploadService service;

    public UploadHandler(final UploadService service, final Looper looper) {
        super(looper);
        this.service = service;
    }
}
