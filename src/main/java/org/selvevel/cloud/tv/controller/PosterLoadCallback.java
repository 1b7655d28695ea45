/*
 * Image-loader listener from loadPoster: when loading completes with a bitmap, it shows it in the
 * controller's poster view, unless the activity is gone or finishing, in which case the late
 * result is dropped.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PosterLoadCallback extends SimpleImageLoadingListener {
    final MediaDetailsController controller;

    PosterLoadCallback(MediaDetailsController paramMediaDetailsController) {
        super();
        this.controller = paramMediaDetailsController;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap paramBitmap) {
        if ((paramBitmap != null) && (this.controller.activity != null) && (!this.controller.activity.isFinishing()))
            this.controller.posterImage.setImageBitmap(paramBitmap);
    }
}
