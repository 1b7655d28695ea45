package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.aj;
import android.support.v7.widget.bf;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;

/**
 * Season grid. episodes must be set before a() or binding runs, because both read the list.
 */
@SuppressWarnings("rawtypes")
public final class EpisodeAdapter2 extends aj {
	private Context context;
	private List<SelveVelMode$EpisondesData> episodes;
	private d_2 displayOptions;
	OnItemActionListener listener;
	/**
	 * Position last passed to onItemFocusChanged, on gaining or losing focus.
	 */
	int focusedPosition;

	@Override
	public bf a(ViewGroup viewGroup) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.staggered_gridview_item_episode2, null);
		EpisodeViewHolder2 viewHolder = new EpisodeViewHolder2(itemView);
		return viewHolder;
	}

	@Override
	public void a(bf viewHolder, int position) {
		EpisodeViewHolder2 holder = (EpisodeViewHolder2) viewHolder;

		SelveVelMode$EpisondesData episode = episodes.get(position);

		String imageUrl = ImageUrls.buildThumbUrl(episode.thumbnail);
		f_2.a().a(imageUrl, holder.coverView, displayOptions);

		// Season with an S prefix and no padding, so season 2 shows "S2".
		holder.seasonView.setText("S"+episode.season);

		// Read back by EpisodeClickListener2 and EpisodeFocusListener2 when they fire.
		holder.a.setTag(Integer.valueOf(position));

		holder.root.setOnClickListener( new EpisodeClickListener2(this, holder) ) ;

		holder.root.setOnFocusChangeListener( new EpisodeFocusListener2(this, holder) );
	}

	public EpisodeAdapter2(Context context) {
		this.context = context;
		displayOptions = new e_2()
		.a(R.drawable.banner_bak_light)
		.a(true)
		.b(true)
		.a(com.b.a.b.a.e.IN_SAMPLE_INT)
		.b()
		.a()
		.a(new com.b.a.b.c.b(5))
		.a(Bitmap.Config.RGB_565)
		.c();
	}

	public void setEpisodes(List<SelveVelMode$EpisondesData> episodes) {
		this.episodes = episodes;
	}

	@Override
	public int a() {
		return episodes.size();
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}
}
