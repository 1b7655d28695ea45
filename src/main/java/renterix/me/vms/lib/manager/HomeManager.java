/*
 * Queues three lookups on the task queue: media libraries for a type string, the tags order, and a
 * boolean flag. Each method returns at once, and results land in the caller's ApiTask and are
 * delivered through this manager as error callback.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MediaLibraryApi;

public final class HomeManager extends BaseManager
    implements MediaLibraryApi
{

    public HomeManager(Context context)
    {
        super(context, "HomeManager");
    }

    @Override
    public final void fetchMediaLibraries(ApiTask<List<SelveVelMode$MediaLibrary>> apitask, String s)
    {
        taskQueue.post(new LibrariesCommand(this, this, apitask, "getVmsLibraries", s, apitask));
    }

    @Override
    public final void fetchTagsOrder(ApiTask<List<SelveVelMode$TagsOrder>> apitask)
    {
        taskQueue.post(new TagsOrderCommand(this, this, apitask, "getTagsOrder", apitask));
    }

    @Override
    public final void fetchFlag(ApiTask<Boolean> apitask)
    {
        // FlagCommand never throws from execute, so this request always ends in deliver, with
        // false on failure.
        taskQueue.post(new FlagCommand(this, this, apitask, "isHuashu", apitask));
    }
}
