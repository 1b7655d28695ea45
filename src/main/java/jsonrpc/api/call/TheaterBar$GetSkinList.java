/*
 * Requests the skin list of one type from TheaterBar.GetSkinList and maps each element of the
 * reply's skins array to a SelveVelMode$Skin, returning an empty list when the array is absent.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Skin;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * GetSkinList 
	params:type 
	method: TheaterBar.GetSkinList 
	return:  {skins:[...]}
 */
public class TheaterBar$GetSkinList extends AbstractCall<SelveVelMode$Skin> {

	/**
	 * GetSkinList 
		params:type 
		method: TheaterBar.GetSkinList 

	 * @param date
	 */
	public TheaterBar$GetSkinList(final String date) {
		super();
		// The constructor argument named date is sent under the request key type.
		addParam("type", date);
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetSkinList";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<SelveVelMode$Skin> parseListResult(JsonNode jsonNode) {
		ArrayList<SelveVelMode$Skin> skinList;
		// The reply goes to getArrayNode without a null check here. A missing skins array leads to
		// the empty list in the else branch.
		ArrayNode jArray = getArrayNode(jsonNode, "skins");
		ObjectNode objectNode;
		if(jArray != null) {
			skinList = new ArrayList<SelveVelMode$Skin>(jArray.size());
			for(int i = 0 ; i < jArray.size() ; i++) {
				// Every element must be a JSON object. A string or number element makes this cast
				// throw ClassCastException and abandons the whole list.
				objectNode = (ObjectNode) jArray.get(i);
				skinList.add(new SelveVelMode$Skin(objectNode));
			}
		} else {
			skinList = new ArrayList<SelveVelMode$Skin>(0);
		}
		
		return skinList;
	}

}
