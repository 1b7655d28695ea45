/*
 * Server base that adds an enable switch, a broadcast to all clients, and a stop listener.
 */
package org.selvevel.lib.playto;

public abstract class AbstractServer extends
		AbstractPlayTo {

    protected Action listener;

    public abstract void setEnabled(boolean enabled);
    public abstract void sendAllMessage(String mag);

    public final void setListener(Action listener) {
		this.listener = listener;
	}

}
