/*
 * Declares a single release method with no arguments and no result.
 */
package org.selvevel.lib.playto;

public interface Releasable {
	public void release();
}
