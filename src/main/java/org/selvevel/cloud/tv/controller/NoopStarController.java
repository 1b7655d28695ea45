/*
 * A controller whose init and error handler do nothing; only the base class constructor runs.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public final class NoopStarController extends AbstractController {

	public NoopStarController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}
	
	@Override
	public final void init() {
	}

    @Override
    public final void onError2(Exception e, String methodName) {

    }

}
