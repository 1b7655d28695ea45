package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

public class SelveVel$UpdatePlayerId extends AbstractCall<Boolean> {
    protected final boolean b() {
        return false;
    }

    /**
     * Both ip and id are sent, with id boxed to Integer.
     */
    public SelveVel$UpdatePlayerId(String ip, int id) {
        a("ip", ip);
        a("id", Integer.valueOf(id));
    }

    public final String a() {
        return "VtxTransfer.UpdatePlayerId";
    }
}
