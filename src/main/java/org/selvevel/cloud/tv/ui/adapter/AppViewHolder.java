/*
 * Caches the icon, label and container views of one app row, so AppListAdapter looks them up only
 * once per inflated row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AppViewHolder {
    final AppListAdapter owner;

    public AppViewHolder(AppListAdapter owner) {
        this.owner = owner;
    }

    public ImageView icon;
    public TextView label;
    public RelativeLayout container;
}
