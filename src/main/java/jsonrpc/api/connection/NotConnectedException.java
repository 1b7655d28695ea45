package jsonrpc.api.connection;

/**
 * No server host is set, so no request can be sent. Unchecked, like every exception of this layer.
 */
public class NotConnectedException extends RuntimeException {

	public NotConnectedException() {
	}

	public NotConnectedException(String message) {
		super(message);
	}
}
