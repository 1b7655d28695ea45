/*
 * Declares a callback whose onEvent method receives a ControlPlayRequest.
 */
package org.selvevel.lib.playto;

public interface ItemListener {
	void onEvent(ControlPlayRequest message);
}
