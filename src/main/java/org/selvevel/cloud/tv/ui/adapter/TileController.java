package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Playlist;

import org.selvevel.cloud.tv.R;

/**
 * The playlist tiles of MovieOtherTileDialog: one tile per playlist entry, titled by the file's
 * name. Clicks and focus changes go to the TileActionListener with the tile's position.
 */
public final class TileController extends RecyclerView.Adapter<TileViewHolder> {

	private final Activity activity;
	private final List<SelveVelMode$Playlist> items = new ArrayList<SelveVelMode$Playlist>();
	TileActionListener listener;

	public TileController(Activity activity) {
		this.activity = activity;
	}

	public void setOnTileActionListener(TileActionListener listener) {
		this.listener = listener;
	}

	/** Appends the entries; the caller refreshes the list. */
	public void addItems(List<SelveVelMode$Playlist> playlists) {
		items.addAll(playlists);
	}

	@Override
	public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.other_tile_item_layout, parent, false);
		return new TileViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final TileViewHolder holder, int position) {
		String file = items.get(position).file;
		String title = file == null ? "" : new File(file).getName();
		holder.normalLayer.setText(title);
		holder.focusedLayer.setText(title);
		// The listeners read the position back from the tag, so a recycled tile reports its new one.
		holder.itemView.setTag(Integer.valueOf(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.playPlaylistItem((Integer) holder.itemView.getTag());
				}
			}
		});
		holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (listener != null) {
					listener.toggleTileAnimation(holder.itemView, hasFocus, (Integer) holder.itemView.getTag());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
