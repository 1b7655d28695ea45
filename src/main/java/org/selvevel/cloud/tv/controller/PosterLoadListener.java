package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;

final class PosterLoadListener extends com.b.a.b.f.d {
	final HuashuMovieBarController owner;

	PosterLoadListener(HuashuMovieBarController owner) {
		this.owner = owner;
	}

	@Override
	public final void a(Bitmap loadedImage) {
		if (loadedImage != null && owner.activity != null && !owner.activity.isFinishing()) {
			owner.posterBackground.setImageBitmap(loadedImage);
		}
	}
}
