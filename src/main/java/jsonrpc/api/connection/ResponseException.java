package jsonrpc.api.connection;

/**
 * The JSON-RPC reply could not be used. Unchecked, like every exception of this layer.
 */
public class ResponseException extends RuntimeException {

	public ResponseException() {
	}

	public ResponseException(String message) {
		super(message);
	}
}
