/*
 * Calls TheaterBar.GetSamplesList with no parameters and returns the strings in the reply's
 * properties.pathes array, marking the result as a list.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
	get the samples list.
	response:
	{"properties":{"pathes":[...]}}
*/

public class TheaterBar$GetSamplesList extends AbstractCall<String> {

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetSamplesList";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<String> parseListResult(JsonNode jsonNode) {
		ArrayList<String> resultList;
		ArrayNode jArray;
		if(jsonNode != null) {
			// The paths sit one level down, under properties. If that field is missing, get
			// returns null and that null is what getArrayNode receives.
			jArray = getArrayNode(jsonNode.get("properties"), "pathes");
			// Without a pathes array the result is an empty list. A null reply ends the same way
			// through the outer else.
			if(jArray != null) {
				resultList = new ArrayList<String>(jArray.size());
				for(int i = 0 ; i < jArray.size() ; i++) {
					// Non-text entries become null through getTextValue, so the list always has as
					// many entries as the array.
					resultList.add(jArray.get(i).getTextValue());
				}
			} else {
				resultList = new ArrayList<String>(0);
			}
		} else {
			resultList = new ArrayList<String>(0);
		}
		
		return resultList;
	}
	
}
