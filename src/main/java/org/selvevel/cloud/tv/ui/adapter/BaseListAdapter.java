/*
 * Base for ListView adapters whose rows come from a List held by reference, with a shared
 * LayoutInflater and a selection index. A null list counts as empty: getCount returns 0 and
 * getItem returns null. setItems refreshes the view only on request, while clearItems and
 * setItemArray always refresh. addItems and the silent selection setter never refresh, so their
 * callers must call notifyDataSetChanged themselves.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected ArrayList<Integer> selectedPositions = new ArrayList();
    public boolean checkable = false;
    protected int selectedPosition = -1;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        super.notifyDataSetChanged();
    }

    public int getSelectedPosition2() {
        return this.selectedPosition;
    }

    public final void setSelectedPositionSilently(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public final List<T> getItems() {
        return this.items;
    }

    /**
     * Stores the caller's list itself, so later changes to that list, including those made by
     * addItems, change what the adapter shows.
     */
    public final void setItems(List<T> items, boolean notify) {
        this.items = items;

        if (notify)
            notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which mutates whatever list was passed to setItems earlier.
     * With no list yet, the given list is adopted as is.
     */
    public final void addItems(List<T> items) {
        if (this.items != null)
            this.items.addAll(items);
        else
            this.items = items;
    }

    public final void clearItems() {
        this.items = null;
        notifyDataSetChanged();
    }

    public final void setItemArray(T[] array) {
        ArrayList list = new ArrayList(array.length);
        for (Object o : array) {
            list.add(o);
        }

        setItems(list, true);
    }

    /**
     * Keeps at most one entry: a new position replaces the old one, and repeating the current one
     * changes nothing.
     */
    public final void selectPosition(int position) {
        if (this.selectedPositions.contains(position))
            return;

        this.selectedPositions.clear();
        this.selectedPositions.add(position);
    }
}
