/*
 * Sends SelveVel.GetTagsOrder with no parameters and turns the reply's "tags" array into one
 * SelveVelMode$TagsOrder per element, in the server's order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The order of the home screen's tags: reply {tags:[{category, type}, ...]}.
 */
public class SelveVel$GetTagsOrder extends AbstractCall<SelveVelMode$TagsOrder> {

    @Override
    public final String getMethodName() {
        return "SelveVel.GetTagsOrder";
    }

    @Override
    protected final boolean isListResult() {
        // True here, matching the parseListResult override below rather than parseResult.
        return true;
    }

    @Override
    protected final ArrayList<SelveVelMode$TagsOrder> parseListResult(JsonNode node) {
        ArrayNode array = getArrayNode(node, "tags");
        // A missing "tags" array yields an empty list sized zero, never null.
        ArrayList<SelveVelMode$TagsOrder> list = new ArrayList<SelveVelMode$TagsOrder>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new SelveVelMode$TagsOrder(array.get(i)));
            }
        }
        return list;
    }
}
