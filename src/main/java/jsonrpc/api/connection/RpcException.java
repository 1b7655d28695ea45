package jsonrpc.api.connection;

/**
 * A remote call failed. Unchecked, like every exception of this layer.
 */
public class RpcException extends RuntimeException {

	public RpcException() {
	}

	public RpcException(String message) {
		super(message);
	}
}
