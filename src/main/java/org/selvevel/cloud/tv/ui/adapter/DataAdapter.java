/*
 * Contract for a source of views: an item count, views per position, an item view, an empty view,
 * and DataSetObserver registration for change notices.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DataAdapter {
	public int getCount();

	public View getView(int position, View convertView, ViewGroup parent);

	public View getItemView(View itemData, ViewGroup parent);

	public void registerObserver(DataSetObserver observer);

	public void unregisterObserver(DataSetObserver observer);

	public View getEmptyView(View convertView, ViewGroup parent);
}
