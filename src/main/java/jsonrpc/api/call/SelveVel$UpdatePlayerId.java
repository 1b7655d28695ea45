/*
 * Issues VtxTransfer.UpdatePlayerId as a single-result call typed to Boolean that overrides no
 * reply handler.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

public class SelveVel$UpdatePlayerId extends AbstractCall<Boolean> {
    protected final boolean isListResult() {
        return false;
    }

    public SelveVel$UpdatePlayerId(String ip, int id) {
        addParam("ip", ip);
        // The id is boxed to Integer and added after ip.
        addParam("id", Integer.valueOf(id));
    }

    public final String getMethodName() {
        return "VtxTransfer.UpdatePlayerId";
    }
}
