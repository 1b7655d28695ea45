/*
 * Anything a caller can tell to refresh through one no-argument method.
 */
package org.selvevel.cloud.tv.event;

public interface Refreshable {

	void refresh();
}
