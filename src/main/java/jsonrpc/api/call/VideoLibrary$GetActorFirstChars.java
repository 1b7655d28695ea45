/*
 * Requests the first characters of actor names for a library id and type. It returns them as a
 * list of strings, upper-cased, with "#" prepended.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.TextNode;

public class VideoLibrary$GetActorFirstChars extends AbstractCall<String>{

    public VideoLibrary$GetActorFirstChars(int libraryId, String type)
    {
        addParam("idlibrary", libraryId);
        addParam("type", type);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetActorFirstChars";
    }

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<String> parseListResult(JsonNode node) {
        // For chars ["a","b"] the list becomes ["#","A","B"]. When the reply has no "chars" array,
        // the list is empty and has no "#".
        final ArrayNode array = getArrayNode(node, "chars");
		ArrayList<String> list;
		if(array != null)
		{
			list = new ArrayList<String>(array.size());
			// "#" always leads the returned characters
			list.add("#");
			for(int i=0;i<array.size();i++)
				list.add(((TextNode)array.get(i)).getTextValue().toUpperCase());
		}
		else
		{
			list = new ArrayList<String>(0);
		}
		return list;
	}
}
