/*
 * Callback contract for anything that can be cancelled through a single no-argument call.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface Cancellable {
	void cancel();
}
