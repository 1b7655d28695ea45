/*
 * Declares a callback whose onEvent method receives a SetVideoQualityRequest.
 */
package org.selvevel.lib.playto;

public interface MessageListener {
	void onEvent(SetVideoQualityRequest message);
}
