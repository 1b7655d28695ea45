/*
 * Caches the views of one server row so a recycled row needs no new lookups; owner keeps the
 * adapter that built the holder.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ServerViewHolder {
	
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public TextView nameText;
    public ImageView checkIcon;
    
    final ServerAdapter owner;
    
    public ServerViewHolder(ServerAdapter owner){
    	this.owner = owner;
    }
    
}
