package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;

final class PosterLoadCallback extends com.b.a.b.f.d {
    final MediaDetailsController controller;

    PosterLoadCallback(MediaDetailsController paramMediaDetailsController) {
        super();
        this.controller = paramMediaDetailsController;
    }

    /**
     * Ignores a null bitmap, and any result that arrives after the activity is null or finishing.
     */
    @Override
    public final void a(Bitmap paramBitmap) {
        if ((paramBitmap != null) && (this.controller.activity != null) && (!this.controller.activity.isFinishing()))
            this.controller.posterImage.setImageBitmap(paramBitmap);
    }
}
