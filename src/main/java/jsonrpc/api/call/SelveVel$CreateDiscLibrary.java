package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.result.d;

import org.codehaus.jackson.JsonNode;

public class SelveVel$CreateDiscLibrary extends AbstractCall {
    protected final boolean b() {
        return false;
    }

    public final String a() {
        return "SelveVel.CreateDiscLibrary";
    }

    /**
     * Each missing field falls back to a default: LibraryId to -1, ret to false, code to 0.
     */
    protected final Object b(JsonNode jsonNode) {
        d result = new d();
        result.b = jsonNode.has("LibraryId") ? jsonNode.get("LibraryId").getIntValue() : -1;
        result.a = jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false;
        result.d = jsonNode.has("code") ? jsonNode.get("code").getIntValue() : 0;
        return result;
    }
}
