/*
 * Caches the views of one choice row so a recycled row needs no new lookups; owner keeps the
 * adapter that built the holder.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChoiceViewHolder {

    public LinearLayout rootLayout;
    public View dividerView;

    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView checkIcon;
    
    public TextView titleText;
    public TextView subtitleText;
    
    final ChoiceAdapter owner;

    public ChoiceViewHolder(ChoiceAdapter owner) {
    	this.owner = owner;
    }
}
