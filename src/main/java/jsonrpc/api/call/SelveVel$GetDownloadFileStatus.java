/*
 * Declares a single-result call typed to TDDownloadModel$DownloadFileStatus whose method name is
 * null and which overrides no reply handler.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.TDDownloadModel$DownloadFileStatus;

public final class SelveVel$GetDownloadFileStatus extends AbstractCall<TDDownloadModel$DownloadFileStatus> {
    protected final boolean isListResult() {
        return false;
    }

    public final String getMethodName() {
        return null;
    }
}
