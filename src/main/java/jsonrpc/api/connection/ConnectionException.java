package jsonrpc.api.connection;

/**
 * The JSON-RPC server could not be reached. Unchecked, like every exception of this layer.
 */
public class ConnectionException extends RuntimeException {

	public ConnectionException() {
	}

	public ConnectionException(String message) {
		super(message);
	}
}
