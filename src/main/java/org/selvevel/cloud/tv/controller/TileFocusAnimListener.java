/*
 * Finishes a tile focus animation on the TvShowDetailsController screen by drawing the focus
 * border on the tile view.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.TileViewHolder;

import renterix.me.vms.lib.util.LogUtil;

final class TileFocusAnimListener implements Animator.AnimatorListener {
	final TvShowDetailsController owner;
	final TileViewHolder tileHolder;
	final Integer tileTag;
	final View tileView;

	TileFocusAnimListener(TvShowDetailsController controller, TileViewHolder holder,
			Integer tag, View tile) {
		this.owner = controller;
		this.tileHolder = holder;
		this.tileTag = tag;
		this.tileView = tile;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@SuppressLint("NewApi")
	@Override
	public final void onAnimationEnd(Animator animation) {
		LogUtil.info("MovieOtherTileDialog  onItemFocused   onAnimationEnd");
		// The holder may be bound to another item by the time the animation ends. The border is
		// therefore applied only if the item view still carries this listener's tag and still has
		// focus. Without this check, a recycled tile or one that lost focus would show a stale
		// border.
		if (tileTag.equals(tileHolder.itemView.getTag())) {
			if (tileHolder.itemView.isFocused()) {
				tileView.setBackground(owner.activity.getResources().getDrawable(
						R.drawable.border_focus));
			}
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}
}
