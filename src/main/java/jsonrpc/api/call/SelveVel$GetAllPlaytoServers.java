/*
 * Issues SelveVel.GetAllPlaytoServer as a list call and builds one SelveVelMode$PlaytoServers for
 * each element of the reply's serverlist array, in array order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$PlaytoServers;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

public final class SelveVel$GetAllPlaytoServers extends AbstractCall<SelveVelMode$PlaytoServers> {
    protected final boolean isListResult() {
        return true;
    }

    public final String getMethodName() {
        return "SelveVel.GetAllPlaytoServer";
    }

    protected final ArrayList<SelveVelMode$PlaytoServers> parseListResult(JsonNode jsonNode) {
        ArrayList<SelveVelMode$PlaytoServers> arrayList;
        // A null from getArrayNode yields an empty list rather than null, so callers can iterate
        // the result directly.
        ArrayNode serverList = getArrayNode(jsonNode, "serverlist");
        if (serverList != null) {
            // Sized to the array, so three servers fill a list of capacity three without regrowth.
            arrayList = new ArrayList<>(serverList.size());
            for (int i = 0; i < serverList.size(); i++) {
                arrayList.add(new SelveVelMode$PlaytoServers(serverList.get(i)));
            }
        } else {
            arrayList = new ArrayList<>(0);
        }
        return arrayList;
    }
}
