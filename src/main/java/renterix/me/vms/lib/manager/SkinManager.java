/*
 * Manager for skins; it runs on a worker thread named "AppManager", and fetchSkins posts a
 * GetSkinsTask there for the given path.
 */
package renterix.me.vms.lib.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Skin;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.SkinApi;

@SuppressLint("NewApi")
public final class SkinManager extends BaseManager implements SkinApi {
    public SkinManager(Context context) {
        super(context, "AppManager");
    }

    @Override
    public final void fetchSkins(ApiTask<List<SelveVelMode$Skin>> callback, String path) {
        // The callback fills both the user-callback and the result slots.
        taskQueue.post(new GetSkinsTask(this, this, callback, "getSikns", callback,  path));
    }

}
