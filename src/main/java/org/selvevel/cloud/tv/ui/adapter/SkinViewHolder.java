/*
 * Caches a skin tile's views, kept as the tile's tag by SkinAdapter; progress, bigProgress, layout
 * and checkView also get per-skin tags on each bind.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.view.RoundProgressBar;

public final class SkinViewHolder {
	public ImageView icon;
	public ImageView checkView;
	public TextView nameView;
	public RoundProgressBar progress;
	public RelativeLayout container;
	public RoundProgressBar bigProgress;
	public RelativeLayout innerContainer;
	public FrameLayout layout;
}
