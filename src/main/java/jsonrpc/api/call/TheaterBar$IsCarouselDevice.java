/*
 * Asks TheaterBar.IsCarouselDevice whether the clientIp and clientName pair is a carousel device
 * and reports the reply's ret field as a Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * 
IsCarouselDevice 
response: {ret:true/false} 
params:clientIp,clientName(客户端名字) 
method: TheaterBar.IsCarouselDevice 
 */
public class TheaterBar$IsCarouselDevice extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		Boolean isCarousel = null;
		// There are three outcomes. Without ret the result is null. A boolean ret maps to TRUE or
		// FALSE. Any other ret type, such as 1, maps to FALSE because getBooleanValue returns
		// false for non-boolean nodes.
		if (jsonNode.has("ret")) {
			isCarousel = Boolean.valueOf(jsonNode.get("ret").getBooleanValue());
		}

		return isCarousel;
	}

	/**
	 * response: {ret:true/false} 
	 * params:clientIp,clientName(客户端名字) 
	 * method: TheaterBar.IsCarouselDevice 
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$IsCarouselDevice(final String clientIp, final String clientName) {
		super();
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.IsCarouselDevice";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
