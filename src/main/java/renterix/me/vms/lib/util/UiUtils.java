/*
 * Reads dimension and string resources from a context and builds solid-colour drawables with only
 * the bottom corners rounded.
 */
package renterix.me.vms.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class UiUtils {
	public static float getDimension2(final Context context, final int rid) {
		return context.getResources().getDimension(rid);
	}

	public static String getString3(final Context context, final int rid) {
		return context.getResources().getString(rid);
	}

	public static Drawable createCornerDrawable(final int colour,
			final float radius, final float padding) {
		final GradientDrawable mDrawable = new GradientDrawable();
		mDrawable.setColor(colour);
		// The radii go in (x, y) pairs for top-left, top-right, bottom-right and bottom-left. The
		// top corners stay square, bottom-right uses radius on both axes, and bottom-left uses
		// padding.
		mDrawable.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius,
				padding, padding });
		return mDrawable;
	}
}
