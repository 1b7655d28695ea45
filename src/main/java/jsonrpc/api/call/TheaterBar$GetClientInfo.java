/*
 * Queries TheaterBar.GetClientInfo for one client ip and wraps the reply's client object in a
 * ClientInfoModel$ClientInfo.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;

import org.codehaus.jackson.JsonNode;

/**
 * 
客户端信息查询 
response: {client:{...}} 
params:clientip 
method: TheaterBar.GetClientInfo 
 */
public class TheaterBar$GetClientInfo extends AbstractCall {
	
	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		// Nothing is checked first. If client is absent, get returns null and that null reaches
		// the constructor, and a null reply throws NullPointerException here.
		return new ClientInfoModel$ClientInfo(jsonNode.get("client"));
	}

	/**
	 * 
客户端信息查询 
params:clientip 
method: TheaterBar.GetClientInfo 
	 * @param clientIp
	 */
	public TheaterBar$GetClientInfo(final String clientIp) {
		super();
		addParam("clientip", clientIp);
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetClientInfo";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
