/*
 * A no-argument callback; EventBus keeps a set of these.
 */
package org.selvevel.cloud.tv.event;

public interface ChangeListener {

	void onChanged();
}
