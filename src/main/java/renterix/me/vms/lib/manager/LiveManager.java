/*
 * Manager for the live list; its worker thread is named "ChannlesManager", and fetchLives posts
 * GetLivesTask there.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Lives;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.LivesApi;

public final class LiveManager extends BaseManager implements LivesApi {

    public LiveManager(Context context) {
        super(context, "ChannlesManager");
    }

    @Override
    public final void fetchLives(ApiTask<List<SelveVelMode$Lives>> callback) {
        taskQueue.post(new GetLivesTask(this, this, callback, "getLives", callback));
    }

}
