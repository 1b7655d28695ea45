/*
 * Sends VideoLibrary.SendEvent with an event number and a detail string and reduces the reply to a
 * single Boolean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * Reports a player event to the media server: request {event, detail}, reply {ret:bool}.
 */
public class VideoLibrary$SendEvent extends AbstractCall<Boolean> {

    public VideoLibrary$SendEvent(Integer event, String detail) {
        addParam("event", event);
        addParam("detail", detail);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.SendEvent";
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // True only when the reply exists, has "ret" and that value is JSON true; a null reply or
        // missing key gives false.
        return Boolean.valueOf(node != null && node.has("ret") && node.get("ret").getBooleanValue());
    }
}
