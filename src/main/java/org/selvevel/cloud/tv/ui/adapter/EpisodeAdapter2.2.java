/*
 * Lists episodes as zero-padded number labels and highlights one selected row. The selection lives
 * in this class's own selectedIndex, which setSelectedPosition and getSelectedPosition2 use and
 * getView reads. The inherited selectedPosition, and so setSelectedPositionSilently, do not affect
 * highlighting here.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jsonrpc.api.call.model.VideoModel$EpisodeDetail;
import org.selvevel.cloud.tv.R;

public class EpisodeAdapter2 extends BaseListAdapter<VideoModel$EpisodeDetail> {
	public static final String TAG = EpisodeAdapter2.class.getSimpleName();

	private int selectedIndex = -1;

	public EpisodeAdapter2(Context context) {
		super(context);
	}

	@Override
	public final void setSelectedPosition(int position) {
		this.selectedIndex = position;
		super.notifyDataSetChanged();
	}

	@Override
	public final int getSelectedPosition2() {
		return this.selectedIndex;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder2 holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.episode_item, parent, false);

			holder = new EpisodeViewHolder2(this);
			holder.numberView = ((TextView) convertView
					.findViewById(R.id.episode_number));

			convertView.setTag(holder);
		} else {
			holder = (EpisodeViewHolder2) convertView.getTag();
		}

		// Set on every bind because rows are recycled; without it, a reused row could keep the
		// highlight of another position.
		holder.numberView.setSelected(position == this.selectedIndex);
		VideoModel$EpisodeDetail detail = (VideoModel$EpisodeDetail) this.items.get(position);
        // A value of -1 marks a special episode, which uses its alternate number
        int episodeNumber = detail.h == -1 ? detail.t : detail.h;
        String text = "";
        // Examples: h 7 gives "07" and h 12 gives "12". When h is -1 and t is 3, the result is
        // "D-03".
        if (episodeNumber < 10) {
            text = "0" + episodeNumber;
        } else {
            text = "" + episodeNumber;
        }
        if (detail.h == -1) {
            text = "D-" + text;
        }
		holder.numberView.setText(text);

		return convertView;
	}
}
