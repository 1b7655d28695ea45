/*
 * Takes no parameters and calls TheaterBar.GetNotifyWelcomeUI. It returns a
 * SelveVelMode$NotifyWelcomeUI built from the reply's value object only when ret is true.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyWelcomeUI;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * GetNotifyWelcomeUI 
	用户取得欢迎语和UI
	params: null 
	method: TheaterBar.GetNotifyWelcomeUI
	return:  {ret:true, value:{...}} 
 */
public class TheaterBar$GetNotifyWelcomeUI extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		SelveVelMode$NotifyWelcomeUI result = null;
		// Here ret is boolean, unlike the integer ret of GetNotifyClubSetting. Starting at false
		// means a reply without ret yields null.
		boolean ret = false;
		
		if(jsonNode.has("ret")) {
			// getBooleanValue gives false for a non-boolean node, so {ret:1,value:{...}} or
			// {ret:"true",...} still yields null.
			ret = jsonNode.get("ret").getBooleanValue();
		}
		
		if(ret && jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			if(value != null) {
				// A JSON null value comes back as a NullNode and is rejected here before the cast
				// to ObjectNode.
				if(value instanceof NullNode) {
					return null;
				}
				
				// value must be a JSON object. Any other non-null node type makes this cast throw
				// ClassCastException.
				ObjectNode objectNode = (ObjectNode) value;
				if(objectNode != null) {
					result = new SelveVelMode$NotifyWelcomeUI(objectNode);
				}
			}
		}
		
		return result;
	}

	/**
	 * GetNotifyWelcomeUI 
		用户取得欢迎语和UI
		params: null 
		method: TheaterBar.GetNotifyWelcomeUI
	 */
	public TheaterBar$GetNotifyWelcomeUI() {
		super();
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyWelcomeUI";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
