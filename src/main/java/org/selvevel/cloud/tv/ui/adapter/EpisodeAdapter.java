/*
 * Binds episode details to RecyclerView cards that show a thumbnail and a two-digit episode
 * number, and forwards clicks and focus changes to an EpisodeSelectListener. Each bind stores the
 * position in the item view's tag and attaches a new EpisodeClickListener and EpisodeFocusListener
 * to the card root; those listeners read the tag when the event happens. setEpisodes only swaps
 * the list reference and sends no change notice to the RecyclerView.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$EpisodeDetail;
import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;

/**
 * Episode grid. episodes stays null until setEpisodes is called, and both getItemCount() and binding read it.
 */
@SuppressWarnings("rawtypes")
public final class EpisodeAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<VideoModel$EpisodeDetail> episodes;
	private DisplayImageOptions displayOptions;
	/**
	 * May stay null; both listener classes then drop their events.
	 */
	EpisodeSelectListener selectListener;
	/**
	 * Written by EpisodeFocusListener on every focus change, gain or loss, so it holds the
	 * position of the card last focused or unfocused.
	 */
	int focusedPosition;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staggered_gridview_item_episode, null);
		EpisodeViewHolder viewHolder = new EpisodeViewHolder(itemView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;

		VideoModel$EpisodeDetail episode = episodes.get(position);

		String imageUrl = episode.thumbnail;
		// With no thumbnail, any pending load for this recycled view is cancelled so a late image
		// cannot replace the dark banner set next.
		if ( imageUrl != null && !TextUtils.isEmpty(imageUrl) ) {
			imageUrl = ImageUrls.buildThumbUrl(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, holder.coverView, displayOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.coverView);
			holder.coverView.setImageResource(R.drawable.banner_bak_dark);
		}

		int number = episode.episode;
		// Pads to two digits: 7 shows "07" and 12 shows "12".
		if ( number < 10 )
			holder.numberView.setText("0" + number);
		else
			holder.numberView.setText(String.valueOf(number));

		// Reset on every bind, so a recycled card reports its current position and not the one it
		// had before.
		holder.itemView.setTag(Integer.valueOf(position));

		// New listener objects are created on every bind; each one holds this holder and reads its
		// tag when the event fires.
		holder.root.setOnClickListener( new EpisodeClickListener(this, holder) ) ;

		holder.root.setOnFocusChangeListener( new EpisodeFocusListener(this, holder) );
	}

	public EpisodeAdapter(Context context) {
		this.context = context;
		// The dark banner is also the loading placeholder, so a card looks the same while loading
		// as with no thumbnail.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.banner_bak_dark)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.considerExifParams(true)
		.resetViewBeforeLoading(true)
		.displayer(new RoundedBitmapDisplayer(5))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public void setEpisodes(List<VideoModel$EpisodeDetail> episodes) {
		this.episodes = episodes;
	}

	@Override
	public int getItemCount() {
		return episodes.size();
	}

	/**
	 * Lets a listener turn the reported position back into its episode detail.
	 */
	public VideoModel$EpisodeDetail getEpisode(int position) {
		return episodes.get(position);
	}

	public void setSelectListener(EpisodeSelectListener listener) {
		selectListener = listener;
	}

}
