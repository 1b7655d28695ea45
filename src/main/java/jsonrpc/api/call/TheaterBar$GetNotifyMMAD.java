/*
 * Calls TheaterBar.GetNotifyMMAD with clientIp and clientName and wraps the reply's value node in
 * a SelveVelMode$NotifyMMAD, the same model TheaterBar$GetStandbyAds builds.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

/**
 * GetNotifyMMAD
 * params:clientIp, clientName(用户名) 
 * method: TheaterBar.GetNotifyMMAD 
 * return:  {value:{...}}
 */
public class TheaterBar$GetNotifyMMAD extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		SelveVelMode$NotifyMMAD result = null;
		
		// No ret field is read here. The outcome depends only on value, and an absent value leaves
		// result null.
		if(jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			// JSON null comes back from get as a NullNode rather than Java null, so it is tested
			// separately. For example, {value:null} returns null.
			if(value != null && !(value instanceof NullNode)) {
				result = new SelveVelMode$NotifyMMAD(value);
			}
		}
		
		return result;
	}

	/**
	 * GetNotifyMMAD
	 * params:clientIp, clientName(用户名) 
	 * method: TheaterBar.GetNotifyMMAD  
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetNotifyMMAD(final String clientIp, final String clientName) {
		super();
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyMMAD";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
