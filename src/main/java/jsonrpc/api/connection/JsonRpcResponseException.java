package jsonrpc.api.connection;

/**
 * A JSON-RPC reply carried an error. Unchecked, like every exception of this layer.
 */
public class JsonRpcResponseException extends RuntimeException {

	public JsonRpcResponseException() {
	}

	public JsonRpcResponseException(String message) {
		super(message);
	}
}
