/*
 * Builds a sort model and an optional filter from a Bundle of strings, then asks the app service
 * for one page of composite videos and stores it in the ApiTask. CompositeVideoManager creates and
 * queues the command, and ApiCommand.run supplies attempt counting and delivery.
 */
package renterix.me.vms.lib.manager;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import jsonrpc.api.result.CompositeVideoPage;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            CompositeVideoManager, ApiCommand

final class CompositeVideoCommand extends ApiCommand<CompositeVideoPage>
{

    final CompositeVideoManager manager;
    final int page;
    final int pageSize;
    final ApiTask task;
    final int sortField;
    final int sortOrder;
    final Bundle filterArgs;
    final int extra;

    /**
     * Parameter order differs from field order: i and j are the sort field and order, k and l the
     * page and page size, and i1 the extra value.
     */
    CompositeVideoCommand(CompositeVideoManager compositevideomanager, ErrorCallback errorcallback, ApiTask apitask, String s, 
            int i, int j, Bundle bundle, ApiTask apitask1, int k, int l, int i1)
    {
        super(errorcallback, apitask, s);
        manager = compositevideomanager;
        sortField = i;
        sortOrder = j;
        filterArgs = bundle;
        task = apitask1;
        page = k;
        pageSize = l;
        extra = i1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        ListModel$Sort sort = CompositeVideoManager.toSortModel(sortField, sortOrder);
        ListModel$CompositeVideoFilter compositevideofilter = null;
        // A null or empty Bundle leaves the filter null, so the request is sent with no filter.
        if (filterArgs != null && !filterArgs.isEmpty())
        {
            String s3 = filterArgs.getString("country");
            String s4 = filterArgs.getString("year");
            String s = filterArgs.getString("genre");
            String s5 = filterArgs.getString("actor");
            String s1 = filterArgs.getString("menu");
            String s6 = filterArgs.getString("film3d");
            String s7 = filterArgs.getString("film4K");
            String s2 = filterArgs.getString("episodePkg");
            // Keys are read in one order but passed as genre, country, actor, year, menu, film3d,
            // film4K, episodePkg. A missing or empty year becomes "0" and so the Integer 0. A
            // non-numeric year such as "abc" makes Integer.valueOf throw NumberFormatException,
            // which run reports through onError.
            compositevideofilter = new ListModel$CompositeVideoFilter(s, s3, s5, Integer.valueOf(TextUtils.isEmpty(s4) ? "0" : s4), s1, s6, s7, s2);
        }
        task.result = manager.getAppService().getCompositeVideos(page, sort, compositevideofilter, pageSize, extra);
    }
}
