package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$CloudInstalledApp;

public final class SelveVel$GetInstalledApps extends AbstractCall<SelveVelMode$CloudInstalledApp> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Typed to SelveVelMode$CloudInstalledApp, with no reply handler of its own.
     */
    public final String getMethodName() {
        return "SelveVel.GetInstalledApps";
    }
}
