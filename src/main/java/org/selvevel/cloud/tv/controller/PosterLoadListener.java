/*
 * Puts a loaded poster into the owner's posterBackground, but skips null images and skips it when
 * the owner's activity is null or finishing.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PosterLoadListener extends SimpleImageLoadingListener {
	final HuashuMovieBarController owner;

	PosterLoadListener(HuashuMovieBarController owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && owner.activity != null && !owner.activity.isFinishing()) {
			owner.posterBackground.setImageBitmap(loadedImage);
		}
	}
}
