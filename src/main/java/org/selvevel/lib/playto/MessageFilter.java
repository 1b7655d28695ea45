/*
 * Declares a function taking a SeekStatusRequest and returning a SeekStatusRequest.
 */
package org.selvevel.lib.playto;

public interface MessageFilter {
	SeekStatusRequest apply(SeekStatusRequest callback);
}
