/*
 * Issues SelveVel.DiscLibraryOn and decodes the reply into a DiscLibraryResult: parseResult
 * delegates to parseDiscLibrary, which reads the library id, the ret flag and an optional array of
 * ids.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.result.DiscLibraryResult;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class SelveVel$DiscLibraryOn extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return "SelveVel.DiscLibraryOn";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        return parseDiscLibrary(jsonNode);
    }

    private static DiscLibraryResult parseDiscLibrary(JsonNode jsonNode) {
        DiscLibraryResult result = new DiscLibraryResult();
        // LibraryId falls back to -1 and ret to false when absent.
        result.libraryId = jsonNode.has("LibraryId") ? jsonNode.get("LibraryId").getIntValue() : -1;
        result.ret = jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false;
        // LibraryIds is read only when present; otherwise libraryIds is not assigned here.
        if (jsonNode.has("LibraryIds")) {
            try {
                // ObjectMapper converts the JSON array to Integer[]; a mapping failure is printed
                // and swallowed, so the id and ret fields are still returned.
                result.libraryIds = new ObjectMapper().readValue(jsonNode.get("LibraryIds"), Integer[].class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
