/*
 * Loads the genre names into the filter grid, then loads the films of the stored genre into the
 * item grid. The stored preference is the only state the two grids share. bindViews selects it, a
 * genre click rewrites it, and loadMovies reads it again on every load. Call bindViews after
 * construction. release only unbinds the loaders' listeners.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.result.MoviePage;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;
import org.selvevel.cloud.tv.ui.adapter.ValueAdapter;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.rpc.callback.NameListApi;

/**
 * The films filter of FilterFragment (opened from the settings menu): the genres in the filter
 * grid, the films of the chosen genre in the item grid. The chosen genre is the one the filter bar
 * keeps under "movie_classify_type_key" ("" for all).
 */
public final class FilterController extends AbstractController implements
		AdapterView.OnItemClickListener {
	private NameListApi classifyLoader;
	private MovieApi movieLoader;
	private GridView filterGrid;
	private GridView itemGrid;
	private ValueAdapter genreAdapter;
	private MovieDetailAdapter movieAdapter;

	public FilterController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		// Both loaders report failures to onError2, which only closes the wait dialog, so the
		// grids keep what they already show.
		classifyLoader = ServiceHolder.getLibraryService(
				activity.getApplicationContext(), this);
		movieLoader = ServiceHolder.getMovieService(
				activity.getApplicationContext(), this);
	}

	@Override
	public void init() {
	}

	public void bindViews(View view) {
		filterGrid = (GridView) view.findViewById(R.id.filter_grid);
		itemGrid = (GridView) view.findViewById(R.id.filter_item_grid);
		genreAdapter = new ValueAdapter(activity);
		filterGrid.setAdapter(genreAdapter);
		filterGrid.setOnItemClickListener(this);
		movieAdapter = new MovieDetailAdapter(activity);
		itemGrid.setAdapter(movieAdapter);
		itemGrid.setOnItemClickListener(this);

		// The wait dialog covers only the genre request; film loads run without it.
		showWaitDialog();
		classifyLoader.searchNames(new ApiTask<List<String>>() {
			@Override
			public void run() {
				dismissWaitDialog();
				// A failed genre request leaves both grids empty, and no films are loaded.
				if (result == null) {
					return;
				}
				// Position 0 is "all", as in the filter bar's type row.
				result.add(0, activity.getResources().getString(R.string.movie_all_type));
				genreAdapter.setItems(result, true);
				String genre = PreferenceStore.getString("movie_classify_type_key", "");
				// indexOf gives -1 for a stored genre that is no longer listed, and max turns it
				// into 0, the "all" entry. A genre found at index 3 stays 3.
				int position = Math.max(0, result.indexOf(genre));
				genreAdapter.setSelectedPosition(position);
				filterGrid.setSelection(position);
				// Films are loaded only after the genres arrive, so the first film page matches
				// the highlighted genre.
				loadMovies();
			}
		}, 0, "movie");
	}

	/**
	 * Loads the first 60 films (the filter bar's page size) of the stored genre, of all genres
	 * when none is stored.
	 */
	private void loadMovies() {
		Bundle filter = new Bundle();
		String genre = PreferenceStore.getString("movie_classify_type_key", "");
		// An empty genre adds no "genre" key, so the request covers all films.
		if (!TextUtils.isEmpty(genre)) {
			filter.putString("genre", genre);
		}
		movieLoader.fetchMovieFilesEx(new ApiTask<MoviePage>() {
			@Override
			public void run() {
				// A failed answer gives null to setItems in place of a film list.
				movieAdapter.setItems(result == null ? null : result.movies, true);
			}
		}, 0, 1, 0, 0, 60, filter, 0, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both grids share this listener; the parent tells a genre click from a film click.
		if (parent == filterGrid) {
			genreAdapter.setSelectedPosition(position);
			// Position 0 stores "" rather than the "all" label, so the label is never sent as a
			// genre filter.
			PreferenceStore.putString("movie_classify_type_key",
					position == 0 ? "" : (String) genreAdapter.getItem(position));
			loadMovies();
		} else {
			// The film grid's adapter holds VideoModel$MovieDetail items, which makes this cast
			// hold.
			VideoModel$MovieDetail movie = (VideoModel$MovieDetail) movieAdapter.getItem(position);
			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
			intent.putExtra("movie_file", movie.file);
			intent.putExtra("movie_meta", movie.meta);
			intent.putExtra("movie_name", movie.title);
			intent.putExtra("movie_thumnail", movie.thumbnail);
			intent.putExtra("movie_idfile", movie.idFile.intValue());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onError2(Exception e, String tag) {
		dismissWaitDialog();
	}

	/**
	 * Leaves the filter: pending answers no longer reach this screen.
	 */
	public void closeFilter() {
		classifyLoader.bindListener(null);
		movieLoader.bindListener(null);
	}

	public void release() {
		closeFilter();
	}
}
