/*
 * Callbacks for an item's checked-state change and for index selection.
 */
package org.selvevel.cloud.tv.ui.adapter;

public interface SettingListener {

	void onItemStateChanged(ItemViewHolder vh, Boolean ischecked, Integer position);

	void setIndex(int pos);
}
