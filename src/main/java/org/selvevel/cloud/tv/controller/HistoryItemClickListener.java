/*
 * Click handler for the history grid that looks up the clicked record in the controller's adapter
 * and opens it according to its type. Type 2 opens a movie detail fragment, type 1 plays the file
 * directly, and any other type opens a TV show detail fragment, all through the controller's
 * activity.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.TVShowDetailFragment;
import jsonrpc.api.call.model.VideoModel$HistoryRecord;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final HistoryRecordController controller;

	HistoryItemClickListener(HistoryRecordController c) {
		this.controller = c;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		List<VideoModel$HistoryRecord> recordList = controller.historyAdapter.getItems();
		// Nothing happens when the adapter has no list; the click position is used as a direct
		// index into it.
		if (null != recordList) {
			// The same intent serves both detail branches, with the fragment_name extra choosing
			// which fragment FragmentManagerActivity shows.
			Intent intent = new Intent(controller.activity,
					FragmentManagerActivity.class);
			VideoModel$HistoryRecord item = recordList.get(position);
			if (2 == item.type) {
				intent.putExtra("fragment_name",
						MovieDetailFragment.class.getName());
				intent.putExtra("movie_file", item.file);
				intent.putExtra("movie_meta", item.meta);
				intent.putExtra("movie_name", item.name);
				intent.putExtra("backcolor", item.backColor);
				intent.putExtra("movie_idfile", item.idFile);
				controller.activity.startActivity(intent);
			} else if (1 == item.type) {
				// createPlayIntent may return null, in which case a toast reports the item as
				// missing instead of starting playback.
				Intent playIntent = controller.createPlayIntent(item.file,
						item.name, 2,
						controller.parseVideoResolution(item.meta),
						item.poster, null);
				if (playIntent != null) {
					controller.activity.startActivity(playIntent);
				} else {
					controller.showToast(R.string.halt_item_not_exist);
				}
			} else {
				// show detail
				intent.putExtra("fragment_name",
						TVShowDetailFragment.class.getName());
				intent.putExtra("idtvshow", item.idTvShow);
				intent.putExtra("library.id", item.libraryId);
				controller.activity.startActivity(intent);
			}
		}
	}

}
