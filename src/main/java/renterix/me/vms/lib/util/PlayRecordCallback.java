/*
 * Logs the outcome of an OkHttp request. A failure logs the exception message and a response logs
 * its full body text. The held service reference is not read here.
 */
package renterix.me.vms.lib.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class PlayRecordCallback implements Callback {
    final PushPlayRecordService service;

    PlayRecordCallback(final PushPlayRecordService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        LogUtil.info("PushPlayRecordService   IOException=" + e.getMessage());
    }

    @Override
    public final void onResponse(final Call call, final Response response)
            throws IOException {
        // string() reads and consumes the whole body, so it cannot be read again after this.
        LogUtil.info("PushPlayRecordService   ResponseBody="
                + response.body().string().toString());

    }
}
