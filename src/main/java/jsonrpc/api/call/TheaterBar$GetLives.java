/*
 * Reads the lives array returned by TheaterBar.GetLiveList and builds one SelveVelMode$Lives per
 * element. The class name differs from the method string it sends.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Lives;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * 取得live列表 
response: {lives:[...]} 
method: TheaterBar.GetLiveList 
params: null 
 */
public class TheaterBar$GetLives extends AbstractCall<SelveVelMode$Lives> {

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetLiveList";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<SelveVelMode$Lives> parseListResult(JsonNode jsonNode) {
		// Unlike the path-list calls, the reply is not checked for null before getArrayNode, so
		// that case rests on getArrayNode.
		ArrayNode jArray = getArrayNode(jsonNode, "lives");
		ArrayList<SelveVelMode$Lives> resultList;
		// A missing lives array yields an empty list. Each element, of any JSON type, is handed
		// unchanged to the Lives constructor.
		if(jArray != null) {
			resultList = new ArrayList<SelveVelMode$Lives>(jArray.size());
			for (int i = 0; i < jArray.size(); i++) {
				resultList.add(new SelveVelMode$Lives(jArray.get(i)));
			}
		} else {
			resultList = new ArrayList<SelveVelMode$Lives>(0);
		}
		return resultList;
	}

}
