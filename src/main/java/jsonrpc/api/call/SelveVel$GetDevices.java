package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Devices;

public final class SelveVel$GetDevices extends AbstractCall<SelveVelMode$Devices> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Typed to SelveVelMode$Devices, with no reply handler overridden here.
     */
    public final String getMethodName() {
        return "SelveVel.GetDeives";
    }
}
