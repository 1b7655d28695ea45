/*
 * Decodes raw resources into Bitmaps. It either decodes at full size in the 16-bit RGB_565 format,
 * or downsamples to fit a screen size by reading only the image bounds first and then decoding
 * with a computed inSampleSize.
 */
package renterix.me.vms.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapUtil {
    public static Bitmap decodeRawResource(Context context, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public static Bitmap decodeSampledRawResource(Context context, int id, int screenWidth, int screentHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        InputStream is = context.getResources().openRawResource(id);
        // 只解析宽和高
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
        // outHeight. The stream is then spent, so a fresh one is opened for the real decode.
        BitmapFactory.decodeStream(is, null, opts);
        IoUtils.closeQuietly(is);

        final int width = opts.outWidth;
        final int height = opts.outHeight;

        LogUtil.info("BitmapUtils" + "width = " + width + " , height = " + height);
        LogUtil.info("BitmapUtils" + "screenWidth = " + screenWidth + " , screentHeight = " + screentHeight);

        int sampleSize = 1;

        if (height > screentHeight || width > screenWidth) {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float)height / (float)screentHeight);
            final int widthRatio = Math.round((float)width / (float)screenWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值 这样可以保证最终图片的宽和高
            // 一定大于等于目标的宽和高
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // A ratio rounds to 0 when one side is under half the target; the float division by
            // zero below then gives infinity, and the loop lifts the factor to 1.
            final float totalPixels = width * height;

            // 解码后的像素数不超过目标宽高的像素数
            final float totalReqPixelsCap = screenWidth * screentHeight;

            // Raises the factor until the decoded pixel count fits the screen's. For 4000x3000 on
            // 1000x1000 the ratios are 3 and 4, so it starts at 3; then 12,000,000/9 exceeds
            // 1,000,000, and it ends at 4 with 750,000 pixels.
            while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
                sampleSize++;
            }
        }
        LogUtil.info("BitmapUtils" + "sampleSize = " + sampleSize);
        opts.inSampleSize = Math.max(sampleSize, 1);

        opts.inJustDecodeBounds = false;

        opts.inPurgeable = true;
        opts.inInputShareable = true;
        is = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    private final static String[] EXIF_ORIENTATION_KEYS = {
            "orientation"
    };

}
