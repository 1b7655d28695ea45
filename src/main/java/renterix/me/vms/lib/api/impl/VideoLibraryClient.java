/*
 * Wraps each video-library request of the media server in a call object, sends it and returns what
 * the call gives back from the reply. Two private helpers do the transport. send uses
 * invokeJsonNode against the current server, and sendTo uses invokeJsonWithParams with an explicit
 * host, port and user. Both return null when nothing comes back, and each public method turns that
 * null into a null result, or into false for sendEvent. getHistory alone builds its page here,
 * deriving its counters from the records returned.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.VideoLibrary$GetCompositeVideos;
import jsonrpc.api.call.VideoLibrary$GetEpisodes;
import jsonrpc.api.call.VideoLibrary$GetHistoryRecords;
import jsonrpc.api.call.VideoLibrary$GetMovieDetails;
import jsonrpc.api.call.VideoLibrary$GetMovies;
import jsonrpc.api.call.VideoLibrary$GetPlaylists;
import jsonrpc.api.call.VideoLibrary$GetPrivVideos;
import jsonrpc.api.call.VideoLibrary$GetTVShowDetails;
import jsonrpc.api.call.VideoLibrary$GetTVShowLastplayedEpisode;
import jsonrpc.api.call.VideoLibrary$SendEvent;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.SelveVelMode$Playlist;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;
import jsonrpc.api.result.CompositeVideoPage;
import jsonrpc.api.result.HistoryPage;
import jsonrpc.api.result.MoviePage;
import jsonrpc.api.result.PrivateVideoPage;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.VideoService;

/**
 * The video library of the media server: films, composite videos, shows and episodes,
 * playlists and the play history. Calls that name a host, port and user go to that server; the
 * others go to the one set by setHost. Each returns null when no response arrives.
 */
public final class VideoLibraryClient extends BaseApi implements VideoService {

	public VideoLibraryClient(Context context) {
		super(context);
	}

	/** Sends the call to the current server and returns it answered, or null without a response. */
	private <C extends AbstractCall<?>> C send(C call) throws IOException {
		// Typed on the concrete call class, so callers get the same class back and read its own
		// getResult or getResults.
		ObjectNode response = connectClient.invokeJsonNode(call.getRequest());
		// A null response skips setResponse entirely, so the call is dropped without an answer.
		if (response == null) {
			return null;
		}
		call.setResponse(response);
		return call;
	}

	/** Same as send, to the server at host and port as user. */
	private <C extends AbstractCall<?>> C sendTo(C call, String host, int port, String user) throws IOException {
		// The only difference from send: the request goes to host and port as user, not to the
		// current server.
		ObjectNode response = connectClient.invokeJsonWithParams(call.getRequest(), host, port, user);
		if (response == null) {
			return null;
		}
		call.setResponse(response);
		return call;
	}

	@Override
	public final List<SelveVelMode$Playlist> getPlaylists(String key) throws IOException {
		// Fills only the first argument of the call that getPlaylistsByFilter fills with language,
		// scope, type and tag; the other three stay null.
		VideoLibrary$GetPlaylists call = send(new VideoLibrary$GetPlaylists(key, null, null, null));
		return call == null ? null : call.getResults();
	}

	@Override
	public final List<SelveVelMode$Playlist> getPlaylistsByFilter(String language, String scope, int type, String tag)
			throws IOException {
		VideoLibrary$GetPlaylists call = send(new VideoLibrary$GetPlaylists(language, scope, type, tag));
		return call == null ? null : call.getResults();
	}

	/**
	 * The call takes the limits ahead of the type, the reverse of this method's order.
	 */
	@Override
	public final CompositeVideoPage getCompositeVideos(int type, ListModel$Sort sort,
			ListModel$CompositeVideoFilter filter, int start, int end) throws IOException {
		// CompositeVideoCommand passes the library type first, then the page's first and end index.
		VideoLibrary$GetCompositeVideos call = send(new VideoLibrary$GetCompositeVideos(sort, filter,
				new ListModel$Limits(start, end), type));
		return call == null ? null : call.getResult();
	}

	@Override
	public final MoviePage getMovies(int libraryId, ListModel$Sort sort, String host, int port, String user)
			throws IOException {
		// No filter and no limits are sent, so the request carries only the library and the sort.
		VideoLibrary$GetMovies call = sendTo(new VideoLibrary$GetMovies(libraryId, sort, null, null), host, port,
				user);
		return call == null ? null : call.getResult();
	}

	@Override
	public final HistoryPage getHistory(int start, int end) throws IOException {
		// An end above zero selects the limited request. getHistory(0, 20) sends limits 0..20,
		// while getHistory(5, 0) sends no limits at all.
		VideoLibrary$GetHistoryRecords call = send(end > 0
				? new VideoLibrary$GetHistoryRecords(new ListModel$Limits(start, end))
				: new VideoLibrary$GetHistoryRecords());
		if (call == null) {
			return null;
		}
		HistoryPage page = new HistoryPage();
		// records may be null, and the count below guards that case.
		page.records = call.getResults();
		// As the other pages are read (LoadCallback, HistoryLoadCallback): total is the first
		// index, offset the next one and limit the number of records there are.
		int count = page.records == null ? 0 : page.records.size();
		// Example: start 20 and 10 records give total 20, offset 30 and limit 10. Null records
		// count as 0, leaving offset equal to start and limit 0.
		page.total = start;
		page.offset = start + count;
		page.limit = count;
		return page;
	}

	@Override
	public final MoviePage getMovies(int libraryId, ListModel$Sort sort, ListModel$MovieFilter filter, int kind,
			int start, int end, boolean withDetails) throws IOException {
		VideoLibrary$GetMovies call = send(new VideoLibrary$GetMovies(libraryId, sort, filter,
				new ListModel$Limits(start, end)));
		return call == null ? null : call.getResult();
	}

	/**
	 * Builds its request through the seven-argument overload, passing on the arguments the two
	 * share.
	 */
	@Override
	public final MoviePage getMovies(int libraryId, ListModel$Sort sort, ListModel$MovieFilter filter, int kind,
			int start, int end, boolean limited, boolean withDetails, boolean allFields) throws IOException {
		return getMovies(libraryId, sort, filter, kind, start, end, withDetails);
	}

	/**
	 * The signature takes end before start, but Limits is built as start, end; swapping them at a
	 * call site flips the range.
	 */
	@Override
	public final PrivateVideoPage getPrivateVideos(ListModel$Sort sort, int end, int start, String host, int port,
			String user) throws IOException {
		VideoLibrary$GetPrivVideos call = sendTo(new VideoLibrary$GetPrivVideos(sort, null,
				new ListModel$Limits(start, end)), host, port, user);
		return call == null ? null : call.getResult();
	}

	/**
	 * As above, with path added to the request in place of null.
	 */
	@Override
	public final PrivateVideoPage getPrivateVideos(ListModel$Sort sort, VideoLibrary$FilterPath path, int end,
			int start, String host, int port, String user) throws IOException {
		VideoLibrary$GetPrivVideos call = sendTo(new VideoLibrary$GetPrivVideos(sort, path,
				new ListModel$Limits(start, end)), host, port, user);
		return call == null ? null : call.getResult();
	}

	@Override
	public final VideoModel$MovieDetail getMovieDetail(int idFile) throws IOException {
		VideoLibrary$GetMovieDetails call = send(new VideoLibrary$GetMovieDetails(idFile));
		return call == null ? null : (VideoModel$MovieDetail) call.getResult();
	}

	/**
	 * The call takes libraryId before idTvShow, the reverse of this method's parameters.
	 */
	@Override
	public final VideoModel$TVShowDetail getTvShowDetail(int idTvShow, int libraryId) throws IOException {
		VideoLibrary$GetTVShowDetails call = send(new VideoLibrary$GetTVShowDetails(libraryId, idTvShow));
		return call == null ? null : (VideoModel$TVShowDetail) call.getResult();
	}

	@Override
	public final List<SelveVelMode$EpisondesData> getSeasonEpisodes(int idTvShow, int season) throws IOException {
		// Season variant: goes to the current server with the library left null. getEpisodes below
		// fills the library, leaves the season null and sends to the given server.
		VideoLibrary$GetEpisodes call = send(new VideoLibrary$GetEpisodes(idTvShow, null, season));
		return call == null ? null : call.getResults();
	}

	@Override
	public final List<SelveVelMode$EpisondesData> getEpisodes(int idTvShow, String host, int port, int libraryId,
			String user) throws IOException {
		VideoLibrary$GetEpisodes call = sendTo(new VideoLibrary$GetEpisodes(idTvShow, libraryId, null), host, port,
				user);
		return call == null ? null : call.getResults();
	}

	@Override
	public final boolean sendEvent(int event, String detail) throws IOException {
		VideoLibrary$SendEvent call = send(new VideoLibrary$SendEvent(event, detail));
		// False both without a response and when the result is anything but TRUE, null included;
		// Boolean.TRUE.equals avoids unboxing a null.
		return call != null && Boolean.TRUE.equals(call.getResult());
	}

	@Override
	public final VideoModel$LastPlayedFile getLastPlayedFile(int idTvShow, String host, int port, int libraryId,
			String user) throws IOException {
		// The call again takes libraryId first. This form goes to the given server, and
		// getLastPlayedEpisode below goes to the current one.
		VideoLibrary$GetTVShowLastplayedEpisode call = sendTo(
				new VideoLibrary$GetTVShowLastplayedEpisode(libraryId, idTvShow), host, port, user);
		return call == null ? null : (VideoModel$LastPlayedFile) call.getResult();
	}

	@Override
	public final VideoModel$LastPlayedFile getLastPlayedEpisode(int idTvShow, int libraryId) throws IOException {
		VideoLibrary$GetTVShowLastplayedEpisode call = send(
				new VideoLibrary$GetTVShowLastplayedEpisode(libraryId, idTvShow));
		return call == null ? null : (VideoModel$LastPlayedFile) call.getResult();
	}
}
