/*
 * Shows search results in a grid whose look depends on gridType, which is kept in the fragment
 * arguments so it survives re-creation. Types 0 and 1 get a four-column poster layout with a
 * SearchPosterAdapter and differ only in their placeholder image. Type 2 gets the grid dimensions,
 * the search shadow and a SearchGridAdapter. onCreateView configures grid, shadow and placeholder,
 * registers the grid and placeholder with the base class, and binds them to a new
 * SearchResultController. showResults later fills whichever adapter matches the type and hides the
 * placeholder, which showLoading makes visible again.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SearchResultController;
import org.selvevel.cloud.tv.ui.adapter.SearchGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.SearchPosterAdapter;
import org.selvevel.cloud.tv.ui.view.SearchResultGridView;
import org.selvevel.cloud.tv.ui.view.ShadowLayout;
import renterix.me.vms.lib.util.BitmapUtil;

public final class SearchResultFragment extends BaseGridFragment2 {

	private View rootView;
	private ImageView placeholderImage;
	/**
	 * Public field; null until onCreateView assigns it.
	 */
	public SearchResultGridView resultGrid;
	private ShadowLayout shadowLayout;

	private SearchResultController searchController;

	// 0 and 1 show a poster grid, 2 shows a movie grid
	private int gridType = 0;
	/**
	 * Only one adapter is created, by onCreateView: movieAdapter for type 2, posterAdapter for
	 * types 0 and 1; the other stays null.
	 */
	private SearchGridAdapter movieAdapter;
	private SearchPosterAdapter posterAdapter;

	/**
	 * Android re-creates fragments through this no-argument constructor; gridType then starts at 0
	 * and onCreate restores the saved value from the arguments.
	 */
	public SearchResultFragment() {
	}

	/**
	 * The type must be 0, 1 or 2; no other value creates an adapter or configures the grid. It is
	 * kept in the arguments, so a page that the system rebuilds from saved state keeps it.
	 */
	public SearchResultFragment(int type) {
		// Also set directly, so the value is in place even before onCreate reads the arguments.
		gridType = type;
		Bundle args = new Bundle();
		args.putInt("grid_type", type);
		setArguments(args);
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Without arguments the field keeps its current value; with arguments but no "grid_type"
		// key, getInt yields 0.
		if (getArguments() != null) {
			gridType = getArguments().getInt("grid_type");
		}
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.fragmnet_movie_search_result,
				paramViewGroup, false);
		resultGrid = (SearchResultGridView) rootView.findViewById(R.id.grid);
		this.placeholderImage = (ImageView) rootView
				.findViewById(R.id.placeholder);
		this.shadowLayout = (ShadowLayout) rootView.findViewById(R.id.shadow);
		switch (gridType) {
		case 0:
			resultGrid.setColumnWidth(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_grid_view_width));
			resultGrid.setVerticalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_item_vertical_space));
			resultGrid.setHorizontalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_item_horizon_space));
			// Only left and right padding are set; top and bottom are forced to 0.
			resultGrid.setPadding(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.grid_view_padding_left), 0,
					getActivity().getResources().getDimensionPixelSize(
							R.dimen.grid_view_padding_right), 0);
			resultGrid.setNumColumns(4);
			((FrameLayout.LayoutParams) resultGrid.getLayoutParams())
					.topMargin = this
					.getActivity()
					.getResources()
					.getDimensionPixelSize(
							R.dimen.movie_search_result_poster_top);
			// The margin is changed in place on the existing LayoutParams object; passing it back
			// through setLayoutParams makes the view request a new layout with it.
			resultGrid.setLayoutParams(resultGrid.getLayoutParams());
			this.posterAdapter = new SearchPosterAdapter(getActivity());
			// The adapter is told the type, 0 here or 1 in the next case.
			this.posterAdapter.setMode(gridType);
			// Called after the top margin update, so the shadow is placed from the grid's new top
			// margin and its left margin.
			this.shadowLayout
					.initShadow(R.drawable.movie_detail_header_shadow, this
							.getActivity()
							.getResources()
							.getDimensionPixelSize(R.dimen.shadow_extra_width),
							this.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.shadow_extra_height),
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).topMargin,
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).leftMargin, this
									.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.shadow_poster_width),
							this.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.poster_width_full));
			placeholderImage.setImageBitmap(BitmapUtil.decodeRawResource(
					getActivity(), R.drawable.movie_placeholder));
			break;
		case 1:
			resultGrid.setColumnWidth(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_grid_view_width));
			resultGrid.setVerticalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_item_vertical_space));
			resultGrid.setHorizontalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.poster_item_horizon_space));
			resultGrid.setPadding(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.grid_view_padding_left), 0,
					getActivity().getResources().getDimensionPixelSize(
							R.dimen.grid_view_padding_right), 0);
			resultGrid.setNumColumns(4);
			((FrameLayout.LayoutParams) resultGrid.getLayoutParams())
					.topMargin = this
					.getActivity()
					.getResources()
					.getDimensionPixelSize(
							R.dimen.movie_search_result_poster_top);
			resultGrid.setLayoutParams(resultGrid.getLayoutParams());
			this.posterAdapter = new SearchPosterAdapter(getActivity());
			this.posterAdapter.setMode(gridType);
			this.shadowLayout
					.initShadow(R.drawable.movie_detail_header_shadow, this
							.getActivity()
							.getResources()
							.getDimensionPixelSize(R.dimen.shadow_extra_width),
							this.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.shadow_extra_height),
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).topMargin,
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).leftMargin, this
									.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.shadow_poster_width),
							this.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.poster_width_full));
			placeholderImage.setImageBitmap(BitmapUtil.decodeRawResource(
					getActivity(), R.drawable.movie_backdrop_placeholder));
			break;
		case 2:
			// Type 2 uses the non-poster grid dimensions and leaves padding and column count as
			// the inflated layout has them.
			resultGrid.setColumnWidth(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.grid_view_width));
			resultGrid.setVerticalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.grid_item_vertical_space));
			resultGrid.setHorizontalSpacing(getActivity().getResources()
					.getDimensionPixelSize(R.dimen.grid_item_horizon_space));
			((FrameLayout.LayoutParams) resultGrid.getLayoutParams())
					.topMargin = this
					.getActivity()
					.getResources()
					.getDimensionPixelSize(
							R.dimen.movie_search_result_grid_top);
			resultGrid.setLayoutParams(resultGrid.getLayoutParams());
			this.movieAdapter = new SearchGridAdapter(getActivity());
			this.movieAdapter.setMode(gridType);
			// Same order as the poster cases: the shadow reads the margins after the top margin is
			// set, with search-specific shadow and cell sizes.
			this.shadowLayout
					.initShadow(R.drawable.shadow_bg_search, this.getActivity()
							.getResources().getDimensionPixelSize(
									R.dimen.shadow_width_search), this
							.getActivity()
							.getResources()
							.getDimensionPixelSize(
									R.dimen.shadow_height_search),
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).topMargin,
							((FrameLayout.LayoutParams) resultGrid
									.getLayoutParams()).leftMargin, this
									.getActivity()
									.getResources()
									.getDimensionPixelSize(
											R.dimen.shadow_grid_width), this
									.getActivity()
									.getResources()
									.getDimensionPixelSize(R.dimen.grid_height));
			placeholderImage.setImageBitmap(BitmapUtil.decodeRawResource(
					getActivity(), R.drawable.search_placeholder));
			break;
		}
		// Set for every gridType, including one outside 0 to 2 that matched no case.
		super.contentGrid = resultGrid;
		super.emptyView = placeholderImage;
		// A new controller is created on each onCreateView; bind receives both adapter fields, one
		// of which is null for any type.
		searchController = new SearchResultController(getActivity());
		searchController.bind(resultGrid, gridType, movieAdapter, posterAdapter,
				shadowLayout);
		return rootView;
	}

	@Override
	public final void showResults(ArrayList<VideoModel$SearchModle> paramArrayList) {
		// A null list changes nothing and leaves the placeholder as it was.
		if (paramArrayList != null) {
			// The adapter used must be the one onCreateView created for this type; setItems gets
			// true as its second argument, and the adapter is set on the grid again on every call.
			if (gridType == 2) {
				movieAdapter.setItems(paramArrayList, true);
				resultGrid.setAdapter(movieAdapter);
			} else {
				posterAdapter.setItems(paramArrayList, true);
				resultGrid.setAdapter(posterAdapter);
			}
			// The placeholder also serves as the loading indicator, so arriving results hide it.
			hideLoading();
		}
	}

	@Override
	public final void showLoading() {
		placeholderImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideLoading() {
		// INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
		placeholderImage.setVisibility(View.INVISIBLE);
	}
}
