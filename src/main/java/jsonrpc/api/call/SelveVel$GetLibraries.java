/*
 * Issues SelveVel.GetLibraries as a list call, with an optional type parameter, and turns each
 * element of the reply's libraries array into a SelveVelMode$MediaLibrary.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetLibraries extends AbstractCall<SelveVelMode$MediaLibrary> {
    /**
     * Both constructors set this field to subjects.
     */
    public final String subjectsKey;

    protected final boolean isListResult() {
        return true;
    }

    public SelveVel$GetLibraries() {
        this.subjectsKey = "subjects";
    }

    /**
     * Adds type as a request parameter; the no-argument constructor adds no parameters.
     */
    public SelveVel$GetLibraries(String type) {
        this.subjectsKey = "subjects";
        addParam("type", type);
    }

    public final String getMethodName() {
        return "SelveVel.GetLibraries";
    }

    protected final ArrayList<SelveVelMode$MediaLibrary> parseListResult(JsonNode jsonNode) {
        if (jsonNode == null) {
            return new ArrayList<>(0);
        }
        // ret is read with no presence check, so the reply must carry it; a ret of false gives an
        // empty list.
        if (!jsonNode.get("ret").getBooleanValue()) {
            return new ArrayList<>(0);
        }
        // A null from getArrayNode also gives an empty list, so this method never returns null;
        // each element is cast to ObjectNode, so every entry must be an object.
        ArrayNode libraries = getArrayNode(jsonNode, "libraries");
        if (libraries != null) {
            ArrayList<SelveVelMode$MediaLibrary> arrayList = new ArrayList<>(libraries.size());
            for (int i = 0; i < libraries.size(); i++) {
                arrayList.add(new SelveVelMode$MediaLibrary((ObjectNode) libraries.get(i)));
            }
            return arrayList;
        }
        return new ArrayList<>(0);
    }
}
