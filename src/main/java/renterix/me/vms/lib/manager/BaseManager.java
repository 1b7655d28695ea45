/*
 * Base for the manager classes: each instance owns a worker thread (taskQueue) started in its
 * constructor, and the fetch methods wrap their arguments in ApiCommand tasks posted to that
 * thread. Tasks call back into the manager's protected getters to reach a service from
 * ApiImplFactory. Results and errors go out through deliver and onError to the TaskExecutor set by
 * bindListener, and release stops the worker. Static helpers turn sort ids and bundle filters into
 * request models for subclasses.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilter$And;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.SelveVelMode$Playlist;
import renterix.me.vms.lib.api.ListService;
import renterix.me.vms.lib.api.FavoriteService;
import renterix.me.vms.lib.api.LibraryService;
import renterix.me.vms.lib.api.LiveService;
import renterix.me.vms.lib.api.LogService;
import renterix.me.vms.lib.api.NotifyService2;
import renterix.me.vms.lib.api.PlayService;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.ServerInfoService;
import renterix.me.vms.lib.api.ServerListService;
import renterix.me.vms.lib.api.SubtitleService;
import renterix.me.vms.lib.api.VideoService;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.api.impl.MovieFilters;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.BaseApi;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;
import renterix.me.vms.lib.rpc.callback.ThreadRunner;
import renterix.me.vms.lib.rpc.callback.WorkerThread;

/**
 * Implements ErrorCallback itself, so each fetch passes this both as the owning manager and as the
 * task's error callback.
 */
public abstract class BaseManager implements BaseApi, ErrorCallback {

    /**
     * Kept for the service getters, which each pass its application context to ApiImplFactory.
     */
    protected Context context;
    /**
     * Receiver for results and errors; null until bindListener is called, which is why deliver and
     * onError check it.
     */
    protected TaskExecutor listener;
    /**
     * Worker that runs posted tasks; either constructor creates and starts it, so subclasses can
     * post as soon as super returns.
     */
    protected ThreadRunner taskQueue;

    public static final String TAG = BaseManager.class.getSimpleName();

    /**
     * Stores the context as given and names the worker thread threadName; LiveManager and
     * SkinManager use this form.
     */
    public BaseManager(Context context, String threadName) {
        this.context = context;

        initTaskQueue();
        taskQueue.start(threadName);
    }

    /**
     * Stores the application context rather than the caller's, and names the worker thread
     * "AbstractManager".
     */
    public BaseManager(Context context) {
        this.context = context.getApplicationContext();
        initTaskQueue();
        taskQueue.start("AbstractManager");
    }

    private void initTaskQueue() {
        taskQueue = new WorkerThread();
    }

    // Maps a sort id and order (0 descending, 1 ascending) to a sort model.
    protected static ListModel$Sort toSortModel(int sortId, int sortOrder) {

        String method = null;

        // Example: sortId 3 selects "rating"; ids 5 and 8 both select "modifiedtime", and any id
        // not listed, such as 9, falls back to "lastplayed", the same as 0.
        switch (sortId) {
            case 6:
                method = "year";
                break;


            case 2:
                method = "title";
                break;

            case 1:
                method = "dateadded";
                break;

            case 4:
                method = "size";
                break;

            case 3:
                method = "rating";
                break;

            case 0:
                method = "lastplayed";
                break;

            case 14:
                method = "playbacktimes";
                break;

            case 8:
                method = "modifiedtime";
                break;

            case 7:
                method = "pubtime";
                break;

            case 5:
                method = "modifiedtime";
                break;

            case 13:
                method = "file";
                break;

            default:
                method = "lastplayed";
                break;

        }

        ListModel$Sort sortModel = null;

        // Only 1 gives ascending; 0 and every other value give descending, so toSortModel(3, 1)
        // sorts by rating ascending and toSortModel(3, 7) by rating descending.
        switch (sortOrder) {
            case 0:
                sortModel = new ListModel$Sort(false, method, "descending");
                break;

            case 1:
                sortModel = new ListModel$Sort(false, method, "ascending");
                break;

            default:
                sortModel = new ListModel$Sort(false, method, "descending");
                break;
        }

        return sortModel;

    }

    /**
     * Each getter asks ApiImplFactory for a service bound to the application context; those
     * declaring NetworkException pass that failure on to the calling task's execute.
     */
    protected final VideoService getAppService() throws NetworkException {
        return ApiImplFactory.getDeviceApi(context.getApplicationContext());
    }

    protected final LogService getCloudService() throws NetworkException {
        return ApiImplFactory.getFileApi(context.getApplicationContext());
    }

    /**
     * Uses the unchecked factory call, so unlike getCloudService it declares no NetworkException.
     */
    protected final LogService getLocalService() {
        return ApiImplFactory.getFileApiUnchecked(context.getApplicationContext());
    }


    protected final ListService getSkinService() throws NetworkException {
        return ApiImplFactory.getPlaybackApi(context.getApplicationContext());
    }

    protected final ServerInfoService getSettingService() throws NetworkException {
        return ApiImplFactory.getAccountApi(context.getApplicationContext());
    }

    protected final PlayService getSystemService() throws NetworkException {
        return ApiImplFactory.getUserApi(context.getApplicationContext());
    }

    protected final ServerListService getUserService() {
        return ApiImplFactory.getLibraryApi(context.getApplicationContext());
    }

    protected final SubtitleService getPlayService() throws NetworkException {
        return ApiImplFactory.getSystemApi(context.getApplicationContext());
    }

    protected final FavoriteService getLiveService()
            throws NetworkException {
        return ApiImplFactory.getCloudApi(context.getApplicationContext());
    }

    protected final LibraryService getFileService() throws NetworkException {
        return ApiImplFactory.getShareApi(context.getApplicationContext());
    }

    protected final LiveService getClientService()
            throws NetworkException {
        return ApiImplFactory.getLivesApi(context.getApplicationContext());
    }

    protected final NotifyService2 getInfoService() {
        return ApiImplFactory.getNotifyApi(context.getApplicationContext());
    }

    /**
     * Service used by ClientManager's tasks; it declares no NetworkException, unlike most getters
     * here.
     */
    protected final RemoteApi getConfigService() {
        return ApiImplFactory.getSamplesApi(context.getApplicationContext());
    }

    @Override
    public final void fetchPlaylists(final ApiTask<List<SelveVelMode$Playlist>> callback, String language, String scope, int type, String tag) {
        // Runs GetPlaylistByFilterTask on the worker with the thread tag "getplayList"; the same
        // callback fills both the user-callback and the result slots.
        taskQueue.post(new GetPlaylistByFilterTask(this, this, callback, "getplayList",
                callback, language, scope, type, tag));
    }

    @Override
    public final void fetchPlaylistsBy(final ApiTask<List<SelveVelMode$Playlist>> callback, String language) {
        // Uses the same tag as fetchPlaylists; language becomes the task's key and is passed on to
        // getPlaylists.
        taskQueue.post(new GetPlaylistTask(this, this, callback, "getplayList",
                callback, language));
    }


    @Override
    public final void bindListener(TaskExecutor taskExecutor) {
        // Replaces any earlier listener; later deliver and onError calls go to the new one.
        this.listener = taskExecutor;
    }

    @Override
    public final void deliver(ApiTask<?> callbackTask) {
        // With no listener bound nothing is posted, so a result arriving before bindListener never
        // reaches a caller.
        if (listener != null) {
            listener.post(callbackTask);
        }
    }

    @Override
    public final void release() {
        // Stops the worker thread; the null check covers a queue that was never set.
        if(taskQueue != null) {
            taskQueue.stop();
        }
    }

    @Override
    public final void onError(Exception error, String threadTag) {
        // The error is forwarded with the thread tag it was given, so the listener can tell which
        // request it belongs to.
        if (listener != null) {
            listener.onError(error, threadTag);
        }

    }


    // Combines every non-empty bundle entry into one AND filter; null for an empty bundle.
    protected static ListModel$MovieFilter toMovieFilter(Bundle bundleData) {
        // Example: a bundle with year "2020" and an empty genre yields an AND of one contains
        // filter on year; a null or empty bundle returns null.
        ListModel$MovieFilter movieFilter = null;

        if (bundleData != null && !bundleData.isEmpty()) {
            List<ListModel$MovieFilter> list = new ArrayList<>();

            // Keys are read in a fixed order, country through watchoption, and each non-empty
            // value becomes a contains filter on the field of the same name, so the AND lists them
            // in that order.
            String country = bundleData.getString("country");
            if (!TextUtils.isEmpty(country)) {
                list.add(MovieFilters.createContainsFilter(country, "country"));
            }

            String language = bundleData.getString("menu");
            if (!TextUtils.isEmpty(language)) {
                list.add(MovieFilters.createContainsFilter(language, "menu"));
            }

            String scope = bundleData.getString("year");
            if (!TextUtils.isEmpty(scope)) {
                list.add(MovieFilters.createContainsFilter(scope, "year"));
            }

            String type = bundleData.getString("genre");
            if (!TextUtils.isEmpty(type)) {
                list.add(MovieFilters.createContainsFilter(type, "genre"));
            }

            String skin = bundleData.getString("film3d");
            if (!TextUtils.isEmpty(skin)) {
                list.add(MovieFilters.createContainsFilter(skin, "film3d"));
            }

            String range = bundleData.getString("film4K");
            if (!TextUtils.isEmpty(range)) {
                list.add(MovieFilters.createContainsFilter(range, "film4K"));
            }

            String title = bundleData.getString("title");
            if (!TextUtils.isEmpty(title)) {
                list.add(MovieFilters.createContainsFilter(title, "title"));
            }

            String mode = bundleData.getString("watchoption");
            if (!TextUtils.isEmpty(mode)) {
                list.add(MovieFilters.createContainsFilter(mode, "watchoption"));
            }

            // A non-empty bundle that holds none of these keys still reaches here and gets an AND
            // over an empty list rather than null.
            ListModel$MovieFilter$And andFilter = new ListModel$MovieFilter$And(list);
            movieFilter = new ListModel$MovieFilter(andFilter);
        }

        return movieFilter;
    }

}
