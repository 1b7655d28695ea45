/*
 * Checked exception whose message always asks the user to check the network.
 */
package renterix.me.vms.lib.network;

@SuppressWarnings("serial")
public final class NetworkException extends Exception {

	public NetworkException() {
		super("Please check your network");
	}

}
