/*
 * Queues one lookup command per public method on the shared task queue: years, countries, genres,
 * an actor page, or actor first characters. Each method returns at once. The same ApiTask is given
 * to the command as both result holder and target, and the manager acts as error callback, so
 * deliver or onError comes back here.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.util.List;

import jsonrpc.api.result.ActorPage;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.NameListApi;

public final class FilterManager extends BaseManager
    implements NameListApi
{

    public FilterManager(Context context)
    {
        super(context, "FilterManager");
    }

    @Override
    public final void fetchNames(ApiTask<List<String>> apitask, Integer integer, String s)
    {
        // fetchNames queries years, not a general name list.
        taskQueue.post(new YearsCommand(this, this, apitask, "getyears", integer, s, apitask));
    }

    @Override
    public final void fetchNamesByPage(ApiTask<List<String>> apitask, Integer integer, String s)
    {
        // fetchNamesByPage queries countries and takes no page arguments.
        taskQueue.post(new CountryCommand(this, this, apitask, "getCountry", integer, s, apitask));
    }

    @Override
    public final void searchNames(ApiTask<List<String>> apitask, Integer integer, String s)
    {
        // searchNames queries genres.
        taskQueue.post(new GenresCommand(this, this, apitask, "getGenres", integer, s, apitask));
    }

    @Override
    public final void fetchNameDetail(ApiTask<ActorPage> apitask, String s, String s1, int i, int j)
    {
        // s is the keyword and s1 the prefix; i and j are the page and page size.
        taskQueue.post(new ActorsCommand(this, this, apitask, "getActors", s, s1, i, j, apitask));
    }

    @Override
    public final void fetchNameList(ApiTask<List<String>> apitask, String s)
    {
        taskQueue.post(new ActorsFirstCharCommand(this, this, apitask, "getActorsFirstChar", s, apitask));
    }
}
