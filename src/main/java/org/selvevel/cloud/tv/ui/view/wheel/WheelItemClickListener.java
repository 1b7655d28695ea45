package org.selvevel.cloud.tv.ui.view.wheel;

/**
 * Told the position of the wheel row the user picked.
 */
public interface WheelItemClickListener {

	void onItemClick(int position);
}
