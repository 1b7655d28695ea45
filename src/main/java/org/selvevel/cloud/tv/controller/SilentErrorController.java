/*
 * Controller whose onError2 discards every error it receives, so this class shows and logs nothing
 * for them.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public final class SilentErrorController extends AbstractController3 {

	public SilentErrorController(FragmentActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void onError2(Exception e, String errorApi) {
		// errors are ignored
	}
}
