/*
 * Opens a clicked search result by mode. Mode 0 shows a movie detail screen and 1 a TV show detail
 * screen, each started through FragmentManagerActivity with request code 2 and fed from the poster
 * adapter. Mode 2 plays the grid adapter's item directly. Other modes do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.adapter.SearchGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.SearchPosterAdapter;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.TVShowDetailFragment;
import jsonrpc.api.call.model.VideoModel$SearchModle;

final class SearchResultItemClickListener implements OnItemClickListener {
	final SearchResultController controller;
	/**
	 * The controller passes its columnCount here, so the grid's column count chooses the click
	 * behaviour.
	 */
	final int mode;
	final SearchPosterAdapter posterAdapter;
	final SearchGridAdapter listAdapter;

	SearchResultItemClickListener(SearchResultController ctrl, int mode,
					SearchPosterAdapter posterAd, SearchGridAdapter list) {
		controller = ctrl;
		this.mode = mode;
		posterAdapter = posterAd;
		listAdapter = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		switch (mode) {
		case 0:
			// poster
			VideoModel$SearchModle sItem = (VideoModel$SearchModle) posterAdapter.getItem(position);
			Intent intent = new Intent(controller.activity,
					FragmentManagerActivity.class);
			intent.putExtra("fragment_name",
				MovieDetailFragment.class.getName());
			intent.putExtra("movie_file", sItem.file);
			intent.putExtra("movie_meta", sItem.meta);
			intent.putExtra("movie_name", sItem.name);
			intent.putExtra("movie_thumnail", sItem.thumbnail);
			// The movie screen's "movie_idfile" extra is taken from idTvShow as an int.
			intent.putExtra("movie_idfile", sItem.idTvShow.intValue());
			controller.activity.startActivityForResult(intent,
			2);
			break;
		case 1:
			// tv
			VideoModel$SearchModle tvItem = (VideoModel$SearchModle) posterAdapter.getItem(position);
			Intent intent2 = new Intent(controller.activity,
					FragmentManagerActivity.class);
			intent2.putExtra("fragment_name",
				TVShowDetailFragment.class.getName());
			// The TV screen gets only the show id and its library id.
			intent2.putExtra("idtvshow", tvItem.idTvShow);
			intent2.putExtra("library.id", tvItem.libraryId);
			controller.activity.startActivityForResult(intent2,
			2);
			break;
		case 2:
			// music
			if (VMTVApp.getInstance().paused) {
				controller.showToast(R.string.category_resource_deprecated);
				return;
			}
			VideoModel$SearchModle vItem = (VideoModel$SearchModle) listAdapter.getItem(position);
			// The same thumbnail fills both image arguments, and meta is parsed into the
			// resolution argument.
			controller.startPlay(vItem.file, vItem.name, 1,
					SearchResultController.parseVideoResolution(vItem.meta), vItem.thumbnail,
					vItem.thumbnail, false);
			break;
		default:
			break;
		}
	}
}
