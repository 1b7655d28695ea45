/*
 * Issues SelveVel.CreateDiscLibrary and copies three reply fields into a new DiscLibraryResult,
 * filling a default for each one that is absent.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.result.DiscLibraryResult;

import org.codehaus.jackson.JsonNode;

public class SelveVel$CreateDiscLibrary extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.CreateDiscLibrary";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        DiscLibraryResult result = new DiscLibraryResult();
        // The defaults are LibraryId -1, ret false and code 0, so a reply of {"ret":true} gives
        // libraryId -1, ret true and code 0.
        result.libraryId = jsonNode.has("LibraryId") ? jsonNode.get("LibraryId").getIntValue() : -1;
        result.ret = jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false;
        result.code = jsonNode.has("code") ? jsonNode.get("code").getIntValue() : 0;
        return result;
    }
}
