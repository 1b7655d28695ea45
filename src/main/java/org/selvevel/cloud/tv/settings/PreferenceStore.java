package org.selvevel.cloud.tv.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.selvevel.cloud.tv.VMTVApp;

/**
 * The app's "Preferences" shared preferences, read and written through VMTVApp's context. The same
 * file is opened directly (MODE_MULTI_PROCESS) by the player and the play-to service.
 */
public final class PreferenceStore {

	private static SharedPreferences preferences() {
		return VMTVApp.getInstance().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
	}

	public static String getString(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	/**
	 * 0 when the key was never written.
	 */
	public static long getLong(String key) {
		return preferences().getLong(key, 0L);
	}

	public static void putString(String key, String value) {
		preferences().edit().putString(key, value).commit();
	}

	public static void putInt(String key, int value) {
		preferences().edit().putInt(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		preferences().edit().putBoolean(key, value).commit();
	}

	public static void putLong(String key, long value) {
		preferences().edit().putLong(key, value).commit();
	}
}
