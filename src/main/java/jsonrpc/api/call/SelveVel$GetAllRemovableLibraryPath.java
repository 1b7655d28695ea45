/*
 * Issues SelveVel.GetAllRemovableLibraryPath as a list call; when the reply's ret flag is true,
 * each element of its paths array is wrapped as a SelveVelMode$LibraryPath.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$LibraryPath;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetAllRemovableLibraryPath extends AbstractCall<SelveVelMode$LibraryPath> {
    protected final boolean isListResult() {
        return true;
    }

    public final String getMethodName() {
        return "SelveVel.GetAllRemovableLibraryPath";
    }

    protected final ArrayList<SelveVelMode$LibraryPath> parseListResult(JsonNode jsonNode) {
        ArrayList<SelveVelMode$LibraryPath> arrayList;
        // A null reply, a missing ret, or a ret of false each produce an empty list instead of
        // null.
        if (jsonNode == null) {
            return new ArrayList<>(0);
        }
        if (!jsonNode.has("ret")) {
            return new ArrayList<>(0);
        }
        if (Boolean.valueOf(jsonNode.get("ret").getBooleanValue()).booleanValue()) {
            // Reached only when ret is true; paths must then be an array of objects, since its
            // size is read and each element is cast to ObjectNode.
            ArrayNode paths = getArrayNode(jsonNode, "paths");
            arrayList = new ArrayList<>(paths.size());
            for (int i = 0; i < paths.size(); i++) {
                arrayList.add(new SelveVelMode$LibraryPath((ObjectNode) paths.get(i)));
            }
        } else {
            arrayList = new ArrayList<>(0);
        }
        return arrayList;
    }
}
