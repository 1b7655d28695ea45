/*
 * Caches the views of one live channel row so a recycled row needs no new lookups; owner keeps the
 * adapter that built the holder.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LiveViewHolder {
    public RelativeLayout rootLayout;

    public ImageView iconImage;

    public TextView nameText;

    final LiveAdapter owner;

    public LiveViewHolder(LiveAdapter owner) {
        this.owner = owner;
    }

}
