/*
 * Turns a playback request into a CompositeVideoCommand posted on the task queue, with the manager
 * itself as error callback. The call returns at once, and the result arrives through the ApiTask.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;
import android.os.Bundle;

import jsonrpc.api.result.CompositeVideoPage;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.PlayerApi;

public final class CompositeVideoManager extends BaseManager
    implements PlayerApi
{

    public CompositeVideoManager(Context context)
    {
        super(context, "CompositeVideoManager");
    }

    @Override
    public final void startPlayback(ApiTask<CompositeVideoPage> apitask, int i, int j, int k, Bundle bundle, int l, int i1)
    {
        // Argument mapping: i becomes the page, j and k the sort field and order, l the page size,
        // and i1 the extra value.
        taskQueue.post(new CompositeVideoCommand(this, this, apitask, "getVmsCompositeVideo", j, k, bundle, apitask, i, l, i1));
    }
}
