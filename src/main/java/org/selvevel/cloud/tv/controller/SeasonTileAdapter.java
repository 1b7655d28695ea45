/*
 * Turns a season list, assigned to the seasons field by its owner, into one tile per season
 * labelled from the tvshow_season string. Each bind stores the position in the tile's tag. The
 * click and focus listeners read that tag when they fire and pass it to the TileActionListener.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.TileActionListener;
import org.selvevel.cloud.tv.ui.adapter.TileViewHolder;

/**
 * The season tiles of the TV-show detail, one per season, in the playlist tiles' layout. Clicks
 * and focus changes go to the TileActionListener with the season's position.
 */
final class SeasonTileAdapter extends RecyclerView.Adapter<TileViewHolder> {

	private final Activity activity;
	private final TileActionListener listener;
	/**
	 * Written directly by TvShowDetailsController.showSeasons, which then calls
	 * notifyDataSetChanged. Null until then.
	 */
	List<SelveVelMode$EpisondesData> seasons;

	SeasonTileAdapter(Activity activity, TileActionListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.other_tile_item_layout, parent, false);
		return new TileViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final TileViewHolder holder, int position) {
		SelveVelMode$EpisondesData season = seasons.get(position);
		// The "|" in the resource is replaced by the season's name; for season "2" the "|" becomes
		// "2". A null season just removes the "|".
		String title = activity.getString(R.string.tvshow_season).replace("|",
				season.season == null ? "" : season.season);
		holder.normalLayer.setText(title);
		holder.focusedLayer.setText(title);
		// The listeners read the tag when they fire rather than capturing position, so a recycled
		// holder always reports the position of its latest bind.
		holder.itemView.setTag(Integer.valueOf(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.playPlaylistItem((Integer) holder.itemView.getTag());
			}
		});
		holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				listener.toggleTileAnimation(holder.itemView, hasFocus, (Integer) holder.itemView.getTag());
			}
		});
	}

	@Override
	public int getItemCount() {
		// While seasons is null the strip has no tiles.
		return seasons == null ? 0 : seasons.size();
	}
}
