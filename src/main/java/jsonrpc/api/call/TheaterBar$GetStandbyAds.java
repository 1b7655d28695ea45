/*
 * Fetches standby ads for a clientIp and clientName from TheaterBar.GetStandbyAds and wraps the
 * reply's value node in SelveVelMode$NotifyMMAD, the same model as TheaterBar$GetNotifyMMAD.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

/**
 * 
	获取待机广告显示
	GetStandbyAds
		params:clientIp, clientName(用户名) 
	method: TheaterBar.GetStandbyAds 
	return:  {value:{...}}
 */
public class TheaterBar$GetStandbyAds extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		SelveVelMode$NotifyMMAD result = null;
		
		// Only the presence of value is checked; there is no ret test. A reply without value
		// returns null.
		if(jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			// get turns JSON null into a NullNode, so {value:null} is rejected here and the result
			// stays null instead of a model built from a null node.
			if(value != null && !(value instanceof NullNode)) {
				result = new SelveVelMode$NotifyMMAD(value);
			}
		}
		
		return result;
	}

	/**
	 * 获取待机广告显示
	GetStandbyAds
		params:clientIp, clientName(用户名) 
	method: TheaterBar.GetStandbyAds 
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetStandbyAds(final String clientIp, final String clientName) {
		super();
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetStandbyAds";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
