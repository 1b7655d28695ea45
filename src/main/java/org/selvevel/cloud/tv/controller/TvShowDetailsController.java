/*
 * loadTvShowInfo sends three independent requests, whose answers may arrive in any order: the show
 * detail, every season with its episodes, and the last-played record. Each answer fills its own
 * field. The season list also goes to VMTVApp.episodes, from which EpisodeGridController later
 * picks a season by the "seasionposition" extra. SeasonTileAdapter calls back into
 * playPlaylistItem and toggleTileAnimation. onClick combines seasons and lastPlayed to pick the
 * episode to play. Call init, then bindViews, before loadTvShowInfo, and call clearState before
 * the screen closes.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$EpisodeDetail;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;
import jsonrpc.api.connection.ImageUrls;
import jsonrpc.api.connection.RpcException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.adapter.TileActionListener;
import org.selvevel.cloud.tv.ui.adapter.TileViewHolder;
import org.selvevel.cloud.tv.ui.dialog.TVShowEpisodeDialog;
import org.selvevel.cloud.tv.ui.view.HorizonalCenterRecycleView;

import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.TvShowApi;
import renterix.me.vms.lib.util.AnimationUtil;

/**
 * Detail screen of one TV show (sibling of MovieDetailController): poster, backdrop, title and
 * plot from GetTVShowDetails, one tile per season from GetEpisodes, and the last-played episode.
 * A season tile opens TVShowEpisodeDialog on that season's episodes; Play starts the last-played
 * episode, or the first one.
 */
public final class TvShowDetailsController extends MediaDetailsController implements TileActionListener {

	private TvShowApi tvShowApi;
	/**
	 * Stays 1 unless setLibraryId is called. It is sent with the detail and last-played requests
	 * and passed on to the episode dialog and the player.
	 */
	private int libraryId = 1;
	int tvShowId;
	private TextView titleView;
	VideoModel$TVShowDetail tvShowDetail;
	List<SelveVelMode$EpisondesData> seasons;
	VideoModel$LastPlayedFile lastPlayed;
	HorizonalCenterRecycleView seasonList;
	private SeasonTileAdapter seasonAdapter;

	public TvShowDetailsController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		tvShowApi = ServiceHolder.getVideoService(activity.getApplicationContext(), this);
	}

	public final void setLibraryId(int libraryId) {
		this.libraryId = libraryId;
	}

	@Override
	public final void init() {
		// -1 when the extra is missing; the requests are sent with it as is.
		tvShowId = activity.getIntent().getIntExtra("idtvshow", -1);
	}

	@Override
	public final void bindViews(View view) {
		super.bindViews(view);
		// The adapter exists only from here on, so bindViews must run before any season answer
		// reaches showSeasons.
		seasonAdapter = new SeasonTileAdapter(activity, this);
		seasonList = (HorizonalCenterRecycleView) view.findViewById(R.id.fy_movie_detail_cast);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		seasonList.setLayoutManager(layoutManager);
		seasonList.setManager(layoutManager);
		seasonList.setSpacing(activity.getResources().getDimensionPixelSize(R.dimen.general_12));
		seasonList.setAdapter(seasonAdapter);
		secondButton.requestFocus();
	}

	public final void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	/** Asks for the show's detail, its seasons with their episodes, and its last-played episode. */
	public final void loadTvShowInfo() {
		tvShowApi.fetchTvShowDetail(new ApiTask<VideoModel$TVShowDetail>() {
			@Override
			public void run() {
				// A failed detail request leaves every view unchanged.
				if (result != null) {
					showTvShowDetail(result);
				}
			}
		}, tvShowId, libraryId);
		// Season -1: every season of the show.
		tvShowApi.fetchEpisodesList(new ApiTask<List<SelveVelMode$EpisondesData>>() {
			@Override
			public void run() {
				if (result != null) {
					showSeasons(result);
				}
			}
		}, tvShowId, -1);
		tvShowApi.fetchTvLastPlayed(new ApiTask<VideoModel$LastPlayedFile>() {
			@Override
			public void run() {
				// A null answer is passed on too, so showLastPlayed hides the footer.
				showLastPlayed(result);
			}
		}, tvShowId, libraryId);
	}

	final void showTvShowDetail(VideoModel$TVShowDetail detail) {
		tvShowDetail = detail;
		nameText.setText(detail.title);
		// Only an empty title view is filled, so a title the host set earlier is kept.
		if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
			titleView.setText(detail.title);
		}
		setDescription(detail.plot);
		loadPoster(detail.fanart);
		// Without a thumbnail the cover image keeps whatever it showed before.
		if (!TextUtils.isEmpty(detail.thumbnail)) {
			ImageLoader.getInstance().displayImage(ImageUrls.buildThumbUrl(detail.thumbnail), coverImage,
					posterOptions);
		}
	}

	/** The seasons also go to VMTVApp.episodes, which TVShowEpisodeDialog reads by position. */
	final void showSeasons(List<SelveVelMode$EpisondesData> list) {
		seasons = list;
		// The same list object is shared, and clearState removes it from the app again.
		VMTVApp.getInstance().episodes = list;
		seasonAdapter.seasons = list;
		seasonAdapter.notifyDataSetChanged();
	}

	/** A show never played has no record (or a record without a file); then Play starts episode 1. */
	final void showLastPlayed(VideoModel$LastPlayedFile played) {
		if (played == null || TextUtils.isEmpty(played.file)) {
			lastPlayed = null;
			footerText.setVisibility(View.GONE);
		} else {
			lastPlayed = played;
			// The resource's "@" becomes the season number and its "|" the episode number; season
			// 2, episode 5 gives 2 and 5.
			footerText.setText(activity.getString(R.string.tvshow_last_played)
					.replace("@", String.valueOf(played.season)).replace("|", String.valueOf(played.episode)));
			footerText.setVisibility(View.VISIBLE);
		}
	}

	/** Opens the episode strip of the season at this position. */
	@Override
	public final void playPlaylistItem(int index) {
		// A tile pressed before the seasons arrive does nothing.
		if (seasons == null || index >= seasons.size()) {
			return;
		}
		Intent intent = new Intent(activity, TVShowEpisodeDialog.class);
		// The extra name matches the one EpisodeGridController reads to pick its season from
		// VMTVApp.episodes.
		intent.putExtra("seasionposition", index);
		intent.putExtra("idlibrary", libraryId);
		intent.putExtra("backdrop", tvShowDetail == null ? null : tvShowDetail.fanart);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public final void toggleTileAnimation(View view, Boolean focus, Integer position) {
		// A new holder over the same tile view reaches the same layers the adapter's holder set
		// up.
		TileViewHolder holder = new TileViewHolder(view);
		if (focus) {
			if (position != null) {
				// Keeps the focused season tile centred in the horizontal strip.
				seasonList.centerItem(position);
			}
			holder.focusedLayer.setVisibility(View.VISIBLE);
			holder.tileImage.setVisibility(View.VISIBLE);
			holder.normalLayer.setVisibility(View.GONE);
			// On focus the tile scales up while its image moves from 100 to 0. On blur the same
			// call runs with the values reversed.
			AnimationUtil.scaleAndTranslate(holder.rootLayout, 1.0f, 1.232614f, 1.0f, 1.2351f,
					holder.tileImage, 100.0f, 0.0f, new TileFocusAnimListener(this, holder, position, holder.infoLayout));
		} else {
			AnimationUtil.scaleAndTranslate(holder.rootLayout, 1.232614f, 1.0f, 1.2351f, 1.0f,
					holder.tileImage, 0.0f, 100.0f, new BackgroundHideListener(this, holder.infoLayout, holder.tileImage));
			holder.normalLayer.setVisibility(View.VISIBLE);
			holder.focusedLayer.setVisibility(View.GONE);
		}
	}

	/**
	 * Play: the last-played episode when its season and episode numbers are in the list, else the
	 * first episode of the first season.
	 */
	@Override
	public final void onClick(View view) {
		// Play does nothing before the seasons arrive or when the show has none.
		if (view.getId() != R.id.play_play || seasons == null || seasons.isEmpty()) {
			return;
		}
		// While the app's paused flag is set, playback is refused with a toast, as in
		// EpisodeGridController.
		if (VMTVApp.getInstance().paused) {
			showToast(R.string.server_service_pause);
			return;
		}
		int seasonIndex = 0;
		int episodeIndex = 0;
		if (lastPlayed != null) {
			// A match needs the season's name to equal the printed season number and the episode
			// number to be equal. The loop does not stop at the first match, so the last one wins.
			// With last played season 2, episode 3 and seasons "1" and "2", seasonIndex becomes 1
			// and episodeIndex the index of episode 3. Without a match both stay 0.
			for (int i = 0; i < seasons.size(); i++) {
				List<VideoModel$EpisodeDetail> episodes = seasons.get(i).episodes;
				for (int j = 0; episodes != null && j < episodes.size(); j++) {
					if (String.valueOf(lastPlayed.season).equals(seasons.get(i).season)
							&& episodes.get(j).episode == lastPlayed.episode) {
						seasonIndex = i;
						episodeIndex = j;
					}
				}
			}
		}
		List<VideoModel$EpisodeDetail> episodes = seasons.get(seasonIndex).episodes;
		// The chosen season can have a null or empty episode list; then nothing plays.
		if (episodes == null || episodes.isEmpty()) {
			showToast(R.string.player_no_epi_text);
			return;
		}
		VideoModel$EpisodeDetail episode = episodes.get(episodeIndex);
		Intent intent = createPlayIntent(episode.file, episode.title, 3, parseVideoResolution(episode.meta),
				episode.thumbnail, tvShowDetail == null ? null : tvShowDetail.fanart);
		// Unlike the episode grid, which finishes with result 99, this screen stays open and shows
		// a toast.
		if (intent == null) {
			showToast(R.string.movie_format_not_support);
			return;
		}
		// These are indexes into the seasons list and its episode list, not season or episode
		// numbers.
		intent.putExtra("video.seasean.index", seasonIndex);
		intent.putExtra("video.episonde.index", episodeIndex);
		intent.putExtra("video.tvshow.id", tvShowId);
		intent.putExtra("video.lib.id", libraryId);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (view.getId() == R.id.play_play) {
			if (hasFocus) {
				// Grows the Play button to 110% over 200 ms on focus and shrinks it back on blur.
				AnimationUtil.scaleView(view, 1.0f, 1.1f, 1.0f, 1.1f, 200L);
			} else {
				AnimationUtil.scaleView(view, 1.1f, 1.0f, 1.1f, 1.0f, 200L);
			}
		}
	}

	@Override
	public final void onError2(Exception e, String tag) {
		// Tested before IOException, so an exception that is of both kinds shows the network
		// message. Other exceptions show nothing.
		if (e instanceof NetworkException || e instanceof RpcException) {
			showToast(R.string.network_error);
		} else if (e instanceof IOException) {
			showToast(R.string.file_path_null);
		}
	}

	/** Before the screen closes: the shared season list belongs to this show only. */
	public final void clearState() {
		// A screen that reads VMTVApp.episodes later will not find this show's seasons.
		VMTVApp.getInstance().episodes = null;
	}

	public final void release() {
		// Drops everything still queued on the handler before the images are recycled.
		handler.removeCallbacksAndMessages(null);
		recycleImages();
	}
}
