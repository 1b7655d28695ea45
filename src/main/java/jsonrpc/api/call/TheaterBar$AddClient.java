/*
 * Builds the TheaterBar.AddClient request from a client ip and name, and reads the numeric code
 * field of the reply as an Integer.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * 客户端添加 
params:ip, 
name 
method: TheaterBar.AddClient 
 */
public class TheaterBar$AddClient extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		int code = 0;
		// A null reply or one without code returns null, not 0, so a caller can tell a missing
		// code from a code of 0.
		if (jsonNode != null && jsonNode.has("code")) {
			code = jsonNode.get("code").getIntValue();
		} else {
			return null;
		}
		return Integer.valueOf(code);
	}

	/**
	 * 客户端添加 
	params:ip, 
	name 
	method: TheaterBar.AddClient 

	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$AddClient(final String clientIp, final String clientName) {
		super();
		addParam("ip", clientIp);
		addParam("name", clientName);
	}
	
	@Override
	public final String getMethodName() {
		return "TheaterBar.AddClient";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
