/*
 * Keeps at most one live manager per api in static fields, all guarded by the ServiceHolder class
 * lock because every method is static synchronized. A getter builds the manager the first time,
 * then binds the caller's executor on every call, so a second screen asking for the same api takes
 * it over from the first. Release methods exist for the home, composite video, movie, server info
 * and result managers; the other managers, once built, stay in their fields.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import renterix.me.vms.lib.rpc.callback.ClientInfoApi;
import renterix.me.vms.lib.rpc.callback.CloudApi;
import renterix.me.vms.lib.rpc.callback.DomainSyncApi;
import renterix.me.vms.lib.rpc.callback.EpisodeApi;
import renterix.me.vms.lib.rpc.callback.LivesApi;
import renterix.me.vms.lib.rpc.callback.MediaLibraryApi;
import renterix.me.vms.lib.rpc.callback.MmadApi;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.rpc.callback.NameListApi;
import renterix.me.vms.lib.rpc.callback.NotifyApi;
import renterix.me.vms.lib.rpc.callback.PackageLogApi;
import renterix.me.vms.lib.rpc.callback.PlayUrlApi;
import renterix.me.vms.lib.rpc.callback.PlayerApi;
import renterix.me.vms.lib.rpc.callback.ResultApi;
import renterix.me.vms.lib.rpc.callback.ServerInfoApi;
import renterix.me.vms.lib.rpc.callback.SkinApi;
import renterix.me.vms.lib.rpc.callback.SubtitleApi;
import renterix.me.vms.lib.rpc.callback.TvShowApi;

/**
 * One shared manager per api. Each getter creates its manager on first use and binds the given
 * executor, so results and errors go to the caller that asked last. A release stops the manager's
 * worker thread and drops it; the next getter builds a new one.
 */
public final class ServiceHolder {

    /**
     * Public as well as reachable through getLibraryService; code reading this field directly sees
     * null until the getter has run once.
     */
    public static NameListApi libraryService;
    /**
     * Field names do not follow the managers they hold: this one holds a CompositeVideoManager,
     * historyService a PlayUrlManager, playerService a DomainSyncManager, pluginService a
     * SubtitleManager, ratingService a ServerInfoManager and streamService a ResultManager.
     */
    private static PlayerApi filterService;
    private static MediaLibraryApi clientService;
    private static PackageLogApi configService;
    private static LivesApi deviceService;
    private static SkinApi downloadService;
    private static CloudApi sampleService;
    private static ClientInfoApi userService;
    private static TvShowApi videoService;
    private static MmadApi adService;
    private static MovieApi movieService;
    private static EpisodeApi episodeService;
    private static PlayUrlApi historyService;
    private static NotifyApi notifyService;
    private static DomainSyncApi playerService;
    private static SubtitleApi pluginService;
    private static ServerInfoApi ratingService;
    private static ResultApi streamService;

    /**
     * The null check and the creation run under the class lock, so two threads asking at once
     * still share one FilterManager.
     */
    public static synchronized NameListApi getLibraryService(Context context, TaskExecutor executor) {
        if (libraryService == null) {
            libraryService = new FilterManager(context);
        }
        libraryService.bindListener(executor);
        return libraryService;
    }

    public static synchronized PlayerApi getFilterService(Context context, TaskExecutor executor) {
        if (filterService == null) {
            // The getter returns it as a PlayerApi, so callers see only that interface.
            filterService = new CompositeVideoManager(context);
        }
        filterService.bindListener(executor);
        return filterService;
    }

    public static synchronized MediaLibraryApi getClientService(Context context, TaskExecutor executor) {
        if (clientService == null) {
            // Cleared by releaseClientService, so the first call after a release builds a fresh
            // HomeManager with that call's context.
            clientService = new HomeManager(context);
        }
        clientService.bindListener(executor);
        return clientService;
    }

    /**
     * The context argument matters only on the call that builds the manager; later calls use just
     * the executor.
     */
    public static synchronized PackageLogApi getConfigService(Context context, TaskExecutor executor) {
        if (configService == null) {
            configService = new LogManager(context);
        }
        configService.bindListener(executor);
        return configService;
    }

    public static synchronized LivesApi getDeviceService(Context context, TaskExecutor executor) {
        if (deviceService == null) {
            deviceService = new LiveManager(context);
        }
        deviceService.bindListener(executor);
        return deviceService;
    }

    public static synchronized SkinApi getDownloadService(Context context, TaskExecutor executor) {
        if (downloadService == null) {
            downloadService = new SkinManager(context);
        }
        downloadService.bindListener(executor);
        return downloadService;
    }

    public static synchronized CloudApi getSampleService(Context context, TaskExecutor executor) {
        if (sampleService == null) {
            sampleService = new CloudManager(context);
        }
        sampleService.bindListener(executor);
        return sampleService;
    }

    public static synchronized ClientInfoApi getUserService(Context context, TaskExecutor executor) {
        if (userService == null) {
            userService = new ClientManager(context);
        }
        userService.bindListener(executor);
        return userService;
    }

    public static synchronized TvShowApi getVideoService(Context context, TaskExecutor executor) {
        if (videoService == null) {
            videoService = new TvShowManager(context);
        }
        videoService.bindListener(executor);
        return videoService;
    }

    public static synchronized MmadApi getAdService(Context context, TaskExecutor executor) {
        if (adService == null) {
            // Nothing here releases the ad manager, so its executor changes only when getAdService
            // is called again.
            adService = new AdFileManager(context);
        }
        adService.bindListener(executor);
        return adService;
    }

    public static synchronized MovieApi getMovieService(Context context, TaskExecutor executor) {
        if (movieService == null) {
            movieService = new MovieManager(context);
        }
        movieService.bindListener(executor);
        return movieService;
    }

    public static synchronized EpisodeApi getEpisodeService(Context context, TaskExecutor executor) {
        if (episodeService == null) {
            episodeService = new EpisodeManager(context);
        }
        episodeService.bindListener(executor);
        return episodeService;
    }

    public static synchronized PlayUrlApi getHistoryService(Context context, TaskExecutor executor) {
        if (historyService == null) {
            historyService = new PlayUrlManager(context);
        }
        historyService.bindListener(executor);
        return historyService;
    }

    public static synchronized NotifyApi getNotifyService(Context context, TaskExecutor executor) {
        if (notifyService == null) {
            notifyService = new NotifyManager(context);
        }
        notifyService.bindListener(executor);
        return notifyService;
    }

    public static synchronized DomainSyncApi getPlayerService(Context context, TaskExecutor executor) {
        if (playerService == null) {
            playerService = new DomainSyncManager(context);
        }
        playerService.bindListener(executor);
        return playerService;
    }

    public static synchronized SubtitleApi getPluginService(Context context, TaskExecutor executor) {
        if (pluginService == null) {
            pluginService = new SubtitleManager(context);
        }
        pluginService.bindListener(executor);
        return pluginService;
    }

    public static synchronized ServerInfoApi getRatingService(Context context, TaskExecutor executor) {
        if (ratingService == null) {
            ratingService = new ServerInfoManager(context);
        }
        ratingService.bindListener(executor);
        return ratingService;
    }

    public static synchronized ResultApi getStreamService(Context context, TaskExecutor executor) {
        if (streamService == null) {
            streamService = new ResultManager(context);
        }
        streamService.bindListener(executor);
        return streamService;
    }

    /**
     * Unbinds first so the caller's executor is dropped before the manager is told to release; a
     * second call finds the field null and does nothing.
     */
    public static synchronized void releaseClientService() {
        if (clientService != null) {
            clientService.bindListener(null);
            // A caller still holding the old reference holds a manager that has had release()
            // called, while the next getter builds a separate one.
            clientService.release();
            clientService = null;
        }
    }

    public static synchronized void releaseFilterService() {
        if (filterService != null) {
            filterService.bindListener(null);
            filterService.release();
            filterService = null;
        }
    }

    /**
     * The next getMovieService call after this one gets a new MovieManager, not the released one.
     */
    public static synchronized void releaseMovieService() {
        if (movieService != null) {
            movieService.bindListener(null);
            movieService.release();
            movieService = null;
        }
    }

    /**
     * Drops the ServerInfoManager held in ratingService; getRatingService afterwards builds a new
     * one.
     */
    public static synchronized void releaseRatingService() {
        if (ratingService != null) {
            ratingService.bindListener(null);
            ratingService.release();
            ratingService = null;
        }
    }

    /**
     * Same three steps for the result manager; calling it before any getter has run is a no-op.
     */
    public static synchronized void releaseStreamService() {
        if (streamService != null) {
            streamService.bindListener(null);
            streamService.release();
            streamService = null;
        }
    }
}
