/*
 * Issues SelveVel.GetAllRemovableLibraryExtra as a list call and returns the strings of the
 * reply's extra array, in order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.TextNode;

public final class SelveVel$GetAllRemovableLibraryExtra extends AbstractCall<String> {
    protected final boolean isListResult() {
        return true;
    }

    public final String getMethodName() {
        return "SelveVel.GetAllRemovableLibraryExtra";
    }

    protected final ArrayList<String> parseListResult(JsonNode jsonNode) {
        // A null reply, or one without extra, gives an empty list, never null.
        if (jsonNode == null) {
            return new ArrayList<>(0);
        }
        if (!jsonNode.has("extra")) {
            return new ArrayList<>(0);
        }
        // extra must be a JSON array of text nodes for these casts; each element's text is
        // appended, so ["a","b"] gives a list holding a then b.
        ArrayNode extras = (ArrayNode) jsonNode.get("extra");
        ArrayList<String> arrayList = new ArrayList<>(extras.size());
        int i = 0;
        while (i < extras.size()) {
            arrayList.add(((TextNode) extras.get(i)).getTextValue());
            i++;
        }
        return arrayList;
    }
}
