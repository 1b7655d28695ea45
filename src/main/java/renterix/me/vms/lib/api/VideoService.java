/*
 * Remote video-library queries: playlists, composite videos, movies, history, private videos,
 * movie and TV-show details, episodes and last-played items, plus sendEvent. Paged results come
 * back as the jsonrpc.api.result page types; other results come back as model objects or lists.
 * Every call declares IOException, and all but sendEvent also declare ApiException and
 * ConnectionException.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.SelveVelMode$Playlist;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;
import jsonrpc.api.result.CompositeVideoPage;
import jsonrpc.api.result.HistoryPage;
import jsonrpc.api.result.MoviePage;
import jsonrpc.api.result.PrivateVideoPage;

public interface VideoService extends RemoteEventListener {

    /**
     *
     * 获取播放列表
     */
    public List<SelveVelMode$Playlist> getPlaylists(
            String where
    ) throws IOException, ApiException, ConnectionException;

    /**
     * A filtered form of getPlaylists that takes a session id, an int size and a password along
     * with where.
     */
    public List<SelveVelMode$Playlist> getPlaylistsByFilter(String where, String sessionid, int size, String passwd) throws IOException, ApiException,ConnectionException;

    /**
     * Returns a CompositeVideoPage; the filter here is a ListModel$CompositeVideoFilter object
     * rather than a string.
     */
    public CompositeVideoPage getCompositeVideos(
            int licence,
            ListModel$Sort by,
            ListModel$CompositeVideoFilter findemuid,
            int fanart,
            int size
    ) throws IOException, ApiException, ConnectionException;

    /**
     * One of three getMovies overloads; this one passes its filter as plain strings x and y plus
     * an int idx. The overloads share their first two parameter types, so the argument count and
     * types choose among them.
     */
    public MoviePage getMovies(int licence, ListModel$Sort userref, String x, int idx, String y) throws IOException, ApiException, ConnectionException;

    /**
     * Returns history as a HistoryPage selected by an int page number.
     */
    public HistoryPage getHistory(int licence, int page) throws IOException, ApiException, ConnectionException;


    /**
     * 获取电影列表
     *
     * @param userref    排序
     * @param idx        过滤参数
     */
    public MoviePage getMovies(int licence, ListModel$Sort userref, ListModel$MovieFilter idx,
                               int sid, int start, int size,
                               boolean fullmethod) throws IOException, ApiException, ConnectionException;

    /**
     * Compared with the seven-argument overload, this one drops start, adds idplayist and
     * limitable, and adds fullargs after fullmethod.
     */
    public MoviePage getMovies(int licence, ListModel$Sort userref, ListModel$MovieFilter idx,
                               int sid, int size, int idplayist,
                               boolean limitable, boolean fullmethod, boolean fullargs) throws IOException, ApiException, ConnectionException;

    /**
     * 获取私有目录的视频
     *
     * @param mode 排序
     */
    public PrivateVideoPage getPrivateVideos(ListModel$Sort mode, int idx,
                                             int extra, String idplayist,
                                             int fanart, String inifile) throws IOException, ApiException, ConnectionException;

    /**
     * An overload that filters by a VideoLibrary$FilterPath instead of an int and inserts a size
     * argument before extra; the remaining parameters keep the same order.
     */
    public PrivateVideoPage getPrivateVideos(ListModel$Sort mode, VideoLibrary$FilterPath idx,
                                             int size, int extra,
                                             String idplayist, int fanart, String inifile) throws IOException, ApiException, ConnectionException;
    /**
     * 获取电影的详情
     */
    public VideoModel$MovieDetail getMovieDetail(int idMovie) throws IOException, ApiException, ConnectionException;


    /**
     * Unlike getMovieDetail, this call takes a licence value along with the id.
     */
    public VideoModel$TVShowDetail getTvShowDetail(int idTVShow, int licence) throws IOException, ApiException, ConnectionException;


    /**
     * Both episode calls return SelveVelMode$EpisondesData lists. This one takes only two ints,
     * while getEpisodes adds a where string, a season number, fanart and inifile.
     */
    public List<SelveVelMode$EpisondesData> getSeasonEpisodes(int type, int mpdVersion) throws IOException, ApiException, ConnectionException;

    public List<SelveVelMode$EpisondesData> getEpisodes(int episoder, String where, int season, int fanart, String inifile) throws IOException, ApiException, ConnectionException;

    /**
     * Unlike the other calls here, its throws clause names only IOException, and the call returns
     * a boolean.
     */
    public boolean sendEvent( int licence,  String type) throws IOException;

    /**
     * 获取最近播放的文件
     */
    public VideoModel$LastPlayedFile getLastPlayedFile(
            int mode,
            String idplayist,
            int fanart,
            int size,
            String inifile
    ) throws IOException, ApiException, ConnectionException;

    /**
     * Episode counterpart of getLastPlayedFile; it returns the same VideoModel$LastPlayedFile type
     * from two int arguments.
     */
    public VideoModel$LastPlayedFile getLastPlayedEpisode(int duration, int requestedQuality) throws IOException, ApiException, ConnectionException;

}
