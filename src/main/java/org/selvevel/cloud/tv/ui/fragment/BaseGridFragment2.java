/*
 * Abstract page fragment that holds a scroll view, a results grid and an empty-state image, and
 * leaves it to subclasses to show a list of search results and to show or hide a loading state.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.selvevel.cloud.tv.ui.view.ScrollViewX;

/**
 * A page of search results: SearchLayoutView hands it results and loading states.
 */
public abstract class BaseGridFragment2 extends Fragment {

	public ScrollViewX scrollView;
	protected GridView contentGrid;
	public ImageView emptyView;

	/**
	 * Each subclass decides how the list is laid into contentGrid and when emptyView is shown.
	 */
	public abstract void showResults(ArrayList<VideoModel$SearchModle> results);

	public abstract void showLoading();

	public abstract void hideLoading();
}
