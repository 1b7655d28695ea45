package jsonrpc.api.connection;

/**
 * A JSON-RPC request failed. Unchecked, like every exception of this layer.
 */
public class JsonRpcException extends RuntimeException {

	public JsonRpcException() {
	}

	public JsonRpcException(String message) {
		super(message);
	}
}
