package jsonrpc.api.connection;

/**
 * The server refused the request's authentication (an error reply about authentication, or HTTP 401/405). Unchecked, like every exception of this layer.
 */
public class AuthenticationException extends RuntimeException {

	public AuthenticationException() {
	}

	public AuthenticationException(String message) {
		super(message);
	}
}
