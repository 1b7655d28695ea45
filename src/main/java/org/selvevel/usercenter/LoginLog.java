package org.selvevel.usercenter;

import android.util.Log;

/**
 * Log lines of the user center.
 */
public class LoginLog {
	public static final String TAG = "LoginLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
