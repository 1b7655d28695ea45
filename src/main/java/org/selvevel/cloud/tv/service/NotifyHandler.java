/*
 * Handler bound to a supplied Looper that holds its NotifyService and adds no message handling of
 * its own.
 */
package org.selvevel.cloud.tv.service;

import android.os.Handler;
import android.os.Looper;

final class NotifyHandler extends Handler {

	NotifyService service;
    public NotifyHandler(NotifyService service,Looper looper) {
    	super(looper);
		this.service = service;
    }
}
