/*
 * Pager adapter that shows AdPictureDialog's pictures as full-size ImageViews loaded through
 * Universal Image Loader. In loop mode it reports a huge count and maps positions back with a
 * modulo, so the pager can keep scrolling forward. Otherwise it reports exactly one page per
 * picture.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.ui.view.RecyclingPagerAdapter;

final class PictureAdapter extends RecyclingPagerAdapter
{
  private List<String> pictures;
  /**
   * When true, positions wrap with modulo dialog.pageCount. When false, they index pictures
   * directly.
   */
  private boolean loop;
  private DisplayImageOptions displayOptions;
  final AdPictureDialog dialog;

  public PictureAdapter(AdPictureDialog dialog, List<String> pictures, boolean loop)
  {
	  super();
	  this.dialog = dialog;
	  this.pictures = pictures;
	  this.loop = loop;
	  // Images are cached on disk but not in memory, downsampled by whole-number factors, and
	  // decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
	  this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  @Override
  public final View getView(int position, View convertView)
  {
    PictureViewHolder holder;
    // A new ImageView is created only when no recycled view is given. Its holder rides in the
    // view's tag so later calls can reuse it.
    if (convertView == null)
    {
      holder = new PictureViewHolder(this);
      ImageView imageView = new ImageView(dialog.activity);
      convertView = imageView;
      holder.imageView = imageView;
      convertView.setTag(holder);
    }
    else
    {
      holder = (PictureViewHolder)convertView.getTag();
    }
    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // Worked example in loop mode with pageCount 3: position 7 maps to index 7 % 3 = 1.
    String picturePath = this.pictures.get(this.loop ? position % dialog.pageCount : position);
    if (picturePath.startsWith("assets://"))
    {
      ImageLoader.getInstance().displayImage(picturePath, holder.imageView, this.displayOptions);
    }
    else
    {
      String thumbUrl = ImageUrls.buildHttpImageUrl(picturePath, dialog.host, dialog.port);
      ImageLoader.getInstance().displayImage(thumbUrl, holder.imageView, this.displayOptions);
    }
    return convertView;
  }

  @Override
  public final int getCount()
  {
    int count;
    if (this.loop)
    {
      // Integer.MAX_VALUE, the largest int, makes a looping pager effectively endless. A single
      // picture reports a count of 1, so nothing scrolls.
      count = 2147483647;
      if (dialog.pageCount == 1)
        count = dialog.pageCount;
    }
    else
    {
      count = this.pictures.size();
    }
    return count;
  }
}
