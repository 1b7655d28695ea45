package org.selvevel.cloud.tv.settings;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur run twice in each direction, which comes close to a Gaussian blur.
 */
public final class BitmapBlur {

	private static final int RADIUS = 8;

	/**
	 * Returns a new mutable bitmap of the same size; the source is left as it is.
	 */
	public static Bitmap blur(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, temp, w, h, 1, w);
			boxBlur(temp, pixels, h, w, w, 1);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages each pixel with its RADIUS neighbours on each side along one direction. A line is
	 * length pixels apart by step; the lines are lines apart by lineStep. Edges repeat the end pixel.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
		int window = RADIUS * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -RADIUS; i <= RADIUS; i++) {
				int p = in[base + clamp(i, length) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8)
						| (b / window);
				int add = in[base + clamp(i + RADIUS + 1, length) * step];
				int sub = in[base + clamp(i - RADIUS, length) * step];
				a += (add >>> 24) - (sub >>> 24);
				r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
				b += (add & 0xff) - (sub & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : (i >= length ? length - 1 : i);
	}
}
