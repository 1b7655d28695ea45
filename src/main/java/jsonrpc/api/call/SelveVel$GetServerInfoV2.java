package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

import org.codehaus.jackson.JsonNode;

/**
 * What the media server reports about itself: name, uuid, service type, protocol, ports and version.
 */
public class SelveVel$GetServerInfoV2 extends AbstractCall<SelveVelMode$ServerInfoV2> {

    @Override
    protected final Object parseResult(JsonNode result) {
        return result == null ? null : new SelveVelMode$ServerInfoV2(result);
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    public final String getMethodName() {
        return "SelveVel.GetServerInfoV2";
    }
}
