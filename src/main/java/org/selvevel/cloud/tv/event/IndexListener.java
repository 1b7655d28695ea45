/*
 * A callback that is handed one int index on each call.
 */
package org.selvevel.cloud.tv.event;

public interface IndexListener {

	void onIndex(int index);
}
