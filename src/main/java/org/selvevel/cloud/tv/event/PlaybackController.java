package org.selvevel.cloud.tv.event;

/**
 * What a movie-bar host (activity or fragment) offers the controllers of its pages.
 */
public interface PlaybackController {

	/**
	 * Shows the page count and the current page.
	 */
	void setSize(int width, int height);

	/**
	 * D-pad up from a grid's first row: the host takes the focus back.
	 */
	void play();

	/**
	 * The menu key in a page or one of its dialogs.
	 */
	void stop();

	/**
	 * true while the host shows the huashu page.
	 */
	boolean isPlaying();

	/**
	 * true while the host shows the 3D films page.
	 */
	boolean isPaused();
}
