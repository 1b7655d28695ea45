package org.selvevel.cloud.tv.ui.view;

/**
 * A callback interface that receives a new integer position when it changes.
 */
public interface PositionListener {

	public void onPositionChanged(int position);
}
