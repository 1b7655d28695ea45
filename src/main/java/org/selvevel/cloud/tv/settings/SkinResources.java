package org.selvevel.cloud.tv.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Looks a value up by name in an installed skin package and falls back to the app's own resource
 * when the package is not given, not installed, or has no such name.
 */
public final class SkinResources {

	/**
	 * null when pkg is empty or not installed.
	 */
	private static Resources skinResources(Context context, String pkg) {
		if (TextUtils.isEmpty(pkg)) {
			return null;
		}
		try {
			return context.getPackageManager().getResourcesForApplication(pkg);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 0 when res is null or the package has no resource of that name and type.
	 */
	private static int skinId(Resources res, String pkg, String name, String type) {
		return res == null ? 0 : res.getIdentifier(name, type, pkg);
	}

	public static int getColor2(Context context, String pkg, String name, int defRes) {
		Resources res = skinResources(context, pkg);
		int id = skinId(res, pkg, name, "color");
		return id != 0 ? res.getColor(id) : context.getResources().getColor(defRes);
	}

	public static Drawable getDrawable2(Context context, String pkg, String name, int defRes) {
		Resources res = skinResources(context, pkg);
		int id = skinId(res, pkg, name, "drawable");
		return id != 0 ? res.getDrawable(id) : context.getResources().getDrawable(defRes);
	}

	public static String getString2(Context context, String pkg, String name, int defRes) {
		Resources res = skinResources(context, pkg);
		int id = skinId(res, pkg, name, "string");
		return id != 0 ? res.getString(id) : context.getResources().getString(defRes);
	}

	public static boolean getBoolean2(Context context, String pkg, String name, int defRes) {
		Resources res = skinResources(context, pkg);
		int id = skinId(res, pkg, name, "bool");
		return id != 0 ? res.getBoolean(id) : context.getResources().getBoolean(defRes);
	}

	/**
	 * The image scaled to width x height; null when it cannot be decoded.
	 */
	public static Bitmap getBitmap(Context context, String pkg, String name, int defRes, int width,
			int height) {
		Resources res = skinResources(context, pkg);
		int id = skinId(res, pkg, name, "drawable");
		Bitmap bitmap = id != 0 ? BitmapFactory.decodeResource(res, id)
				: BitmapFactory.decodeResource(context.getResources(), defRes);
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static String loadStringFrom2(Context context, String pkg, String name, int defRes) {
		return getString2(context, pkg, name, defRes);
	}

	public static Drawable loadDrawableFrom2(Context context, String pkg, String name, int defRes) {
		return getDrawable2(context, pkg, name, defRes);
	}
}
