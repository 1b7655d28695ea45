package org.selvevel.cloud.tv.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Label and value views of one row, tied to the KeyGridAdapter that created them.
 */
public final class TwoLineViewHolder {

    public RelativeLayout container;
    public TextView label;
    public TextView value;
    final KeyGridAdapter adapter;

    public TwoLineViewHolder(KeyGridAdapter adapter) {
        this.adapter = adapter;
    }
}
