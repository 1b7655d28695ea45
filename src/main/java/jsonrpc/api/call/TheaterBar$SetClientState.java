package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * 
SetClientState状态 
response: {ret:true/false} 
params:clientip,cmd, from,mode 
method: TheaterBar.SetClinetState 
 */
public class TheaterBar$SetClientState extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		// Null when "ret" is absent, so a missing answer stays distinct from false. A ret that is
		// not a boolean reads as false.
		Boolean isSuccess = null;
		if (jsonNode.has("ret")) {
			isSuccess = Boolean.valueOf(jsonNode.get("ret").getBooleanValue());
		}

		return isSuccess;
	}

	/**
	 *SetClientState状态
	response: {ret:true/false} 
	params:clientip,cmd, from,mode 
	method: TheaterBar.SetClinetState 
	 * @param clientIp
	 * @param cmd
	 * @param from
	 * @param mode
	 */
	public TheaterBar$SetClientState(final String clientIp, final String cmd, final String from, final String mode) {
		super();
		// All four values are strings, cmd and mode included. The key clientip is lower case here.
		addParam("clientip", clientIp);
		addParam("cmd", cmd);
		addParam("from", from);
		addParam("mode", mode);
	}
	
	@Override
	public final String getMethodName() {
		// The method string is spelled SetClinetState, as in the class comment. Keep it as
		// written.
		return "TheaterBar.SetClinetState";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
