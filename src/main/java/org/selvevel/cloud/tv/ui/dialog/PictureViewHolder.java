/*
 * Per-page view holder kept in an ImageView's tag by PictureAdapter, so a recycled page reuses its
 * ImageView.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.widget.ImageView;

final class PictureViewHolder
{
  ImageView imageView;
  final PictureAdapter adapter;

  PictureViewHolder(PictureAdapter adapter)
  {
	  this.adapter = adapter;
  }
}
