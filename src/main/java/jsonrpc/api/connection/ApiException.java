package jsonrpc.api.connection;

/**
 * A JSON-RPC call failed on the server side. Unchecked, like every exception of this layer.
 */
public class ApiException extends RuntimeException {

	public ApiException() {
	}

	public ApiException(String message) {
		super(message);
	}
}
