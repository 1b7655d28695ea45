/*
 * Animator listener for an episode item's focus animation. Because a RecyclerView holder can be
 * rebound or lose focus while the animation runs, the end callback checks the holder's tag against
 * the stored position before applying the focused background. Position is an Integer compared with
 * equals, so the tag must be an Integer of the same value to match. The check reads
 * holder.itemView, but the background is set on the itemView passed in.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.EpisodeViewHolder;
import renterix.me.vms.lib.util.LogUtil;

final class EpisodeFocusListener implements Animator.AnimatorListener {
	final TVShowEpisodeDialog dialog;
	final View itemView;
	final EpisodeViewHolder holder;
	final Integer position;

	EpisodeFocusListener(TVShowEpisodeDialog dialog,
			EpisodeViewHolder episodeViewHolder, Integer position, View itemView) {
		this.dialog = dialog;
		this.holder = episodeViewHolder;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	@SuppressLint("NewApi")
	public final void onAnimationEnd(Animator animator) {
		LogUtil.info("TVShowEpisodeDialog  onItemFocused   onAnimationEnd");
		// only highlight if the holder still shows the same item and keeps the focus
		if (position.equals(holder.itemView.getTag()) && holder.itemView.isFocused()) {
			itemView.setBackground(dialog.getResources().
					getDrawable(R.drawable.ic_episode_focused));
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}
}
