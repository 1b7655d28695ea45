package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;

import org.codehaus.jackson.JsonNode;

/**
 * Asks the server to pack its log into a file the box can download.
 */
public class SelveVel$PackageVMSLog extends AbstractCall<SelveVelMode$PackageLogModel> {

    @Override
    protected final Object parseResult(JsonNode result) {
        return result == null ? null : new SelveVelMode$PackageLogModel(result);
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    public final String getMethodName() {
        return "SelveVel.PackageVMSLog";
    }
}
