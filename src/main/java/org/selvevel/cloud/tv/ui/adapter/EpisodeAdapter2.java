/*
 * Binds season entries to RecyclerView cards that show a thumbnail and "S" followed by the season
 * number, and reports clicks and focus changes to an OnItemActionListener. Each bind tags the item
 * view with its position and attaches a new EpisodeClickListener2 and EpisodeFocusListener2, which
 * read that tag when the event happens. setEpisodes only replaces the list reference and sends no
 * change notice.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;

/**
 * Season grid. episodes must be set before getItemCount() or binding runs, because both read the list.
 */
@SuppressWarnings("rawtypes")
public final class EpisodeAdapter2 extends RecyclerView.Adapter {
	private Context context;
	private List<SelveVelMode$EpisondesData> episodes;
	private DisplayImageOptions displayOptions;
	/**
	 * May stay null; EpisodeClickListener2 and EpisodeFocusListener2 then ignore their events.
	 */
	OnItemActionListener listener;
	/**
	 * Set by EpisodeFocusListener2 on each focus gain or loss.
	 */
	int focusedPosition;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staggered_gridview_item_episode2, null);
		EpisodeViewHolder2 viewHolder = new EpisodeViewHolder2(itemView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		EpisodeViewHolder2 holder = (EpisodeViewHolder2) viewHolder;

		SelveVelMode$EpisondesData episode = episodes.get(position);

		// There is no separate branch for a missing thumbnail; whatever buildThumbUrl returns goes
		// to the loader, and the light banner shows while it loads.
		String imageUrl = ImageUrls.buildThumbUrl(episode.thumbnail);
		ImageLoader.getInstance().displayImage(imageUrl, holder.coverView, displayOptions);

		// No padding here: season 2 shows "S2" and season 12 shows "S12".
		holder.seasonView.setText("S"+episode.season);

		// Read by both listeners at event time, so it must be refreshed on each bind.
		holder.itemView.setTag(Integer.valueOf(position));

		holder.root.setOnClickListener( new EpisodeClickListener2(this, holder) ) ;

		// EpisodeFocusListener2 calls the View form of onItemFocusChanged, which does nothing
		// unless the listener overrides it.
		holder.root.setOnFocusChangeListener( new EpisodeFocusListener2(this, holder) );
	}

	public EpisodeAdapter2(Context context) {
		this.context = context;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.banner_bak_light)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.considerExifParams(true)
		.resetViewBeforeLoading(true)
		.displayer(new RoundedBitmapDisplayer(5))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public void setEpisodes(List<SelveVelMode$EpisondesData> episodes) {
		this.episodes = episodes;
	}

	@Override
	public int getItemCount() {
		return episodes.size();
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}
}
