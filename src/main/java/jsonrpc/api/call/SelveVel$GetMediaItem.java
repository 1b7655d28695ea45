package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$MediaItem;

public final class SelveVel$GetMediaItem extends AbstractCall<SelveVelMode$MediaItem> {
    protected final boolean isListResult() {
        return true;
    }

    /**
     * Typed to SelveVelMode$MediaItem, with no reply handler overridden here.
     */
    public final String getMethodName() {
        return "SelveVel.GetMediaItem";
    }
}
