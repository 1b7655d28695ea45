package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$LimitsReturned;

import org.codehaus.jackson.JsonNode;

/**
 * Reads the "limits" block (start, end, total) of a list reply; it is given the reply of another
 * list call, never sent itself.
 */
public class Limit$Limits extends AbstractCall<ListModel$LimitsReturned> {

    @Override
    protected final Object parseResult(JsonNode result) {
        return result == null || !result.has("limits") ? null : new ListModel$LimitsReturned(result.get("limits"));
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    public final String getMethodName() {
        return "Limit.Limits";
    }
}
