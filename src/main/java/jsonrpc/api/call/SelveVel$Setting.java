/*
 * Declares a single-result call typed to SelveVelMode$SettingData whose method name is null and
 * which overrides no reply handler.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$SettingData;

public final class SelveVel$Setting extends AbstractCall<SelveVelMode$SettingData> {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return null;
    }
}
