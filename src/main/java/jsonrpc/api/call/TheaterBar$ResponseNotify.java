/*
 * Acknowledges a received notification by sending its id to TheaterBar.ResponseNotify. The reply's
 * boolean ret is returned, defaulting to false.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

/**
	反馈接收到的通知
	ResponseNotify 
	params:id，通知的index
	method: TheaterBar.ResponseNotify 
	Result:Boolean 
 */
public class TheaterBar$ResponseNotify extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		boolean result = false;
		if (jsonNode != null) {
			// A JSON null reply is excluded here as well as a Java null. Every missing or
			// non-boolean case leaves result false, and the primitive is boxed, so the returned
			// Boolean is never null.
			if (!(jsonNode instanceof NullNode) && !jsonNode.isNull()) {
				if(jsonNode.has("ret")) {
					result = jsonNode.get("ret").getBooleanValue();
				}
			} 
		}
		
		return result;
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.ResponseNotify";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

	/**
	 * 反馈接收到的通知 ResponseNotify params:id，通知的index
	 * method: TheaterBar.ResponseNotify Result:Boolean 
	 * @param id
	 */
	public TheaterBar$ResponseNotify(final Integer id) {
		super();
		// The Integer id is added as is, without conversion, under the key id.
		addParam("id", id);
	}
	
	
}
