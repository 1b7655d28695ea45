/*
 * Base for DataAdapter implementations that keeps the list of registered DataSetObservers,
 * creating it on first registration, and returns no empty view by default.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDataAdapter implements DataAdapter {

	/**
	 * Null until the first registerObserver call. Duplicates are kept, and each unregister removes
	 * only one occurrence.
	 */
	private List<DataSetObserver> observers;

	@Override
	public final void registerObserver(DataSetObserver observer) {
		if (null == observers) {
			observers = new LinkedList<DataSetObserver>();
		}

		observers.add(observer);
	}

	@Override
	public final void unregisterObserver(DataSetObserver observer) {
		if (null != observers) {
			observers.remove(observer);
		}
	}

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return null;
	}

}
