/*
 * Declares a single finish method with no arguments and no result.
 */
package org.selvevel.lib.playto;

public interface Finishable {
	public void finish();
}
