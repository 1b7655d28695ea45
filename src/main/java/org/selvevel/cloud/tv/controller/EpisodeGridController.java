package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$EpisodeDetail;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;

/**
 * Works TVShowSelectEpisodeDialog: the episodes of the season at the "seasionposition" extra
 * (from VMTVApp.episodes, which the TV-show detail fills) in a grid; a click plays the episode.
 */
public final class EpisodeGridController extends AbstractController implements AdapterView.OnItemClickListener {

	/** The controller of the dialog on screen; the dialog's static lifecycle hooks act on it. */
	private static EpisodeGridController current;

	private GridView grid;
	private List<VideoModel$EpisodeDetail> episodes = new ArrayList<VideoModel$EpisodeDetail>();
	private int seasonPosition;

	public EpisodeGridController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public final void init() {
		current = this;
		grid = (GridView) activity.findViewById(R.id.episode_grid);
		seasonPosition = activity.getIntent().getIntExtra("seasionposition", 0);
		List<SelveVelMode$EpisondesData> seasons = VMTVApp.getInstance().episodes;
		if (seasons != null && seasonPosition >= 0 && seasonPosition < seasons.size()
				&& seasons.get(seasonPosition).episodes != null) {
			episodes = seasons.get(seasonPosition).episodes;
		}
		List<String> names = new ArrayList<String>();
		for (VideoModel$EpisodeDetail episode : episodes) {
			names.add((episode.episode < 10 ? "0" : "") + episode.episode + "  " + episode.title);
		}
		grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		grid.setOnItemClickListener(this);
		grid.requestFocus();
	}

	/** A direction key while the grid has lost focus brings the focus back to it. */
	public final void onFocusDirection(int keyCode) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
				&& grid != null && !grid.hasFocus()) {
			grid.requestFocus();
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (VMTVApp.getInstance().paused) {
			showToast(R.string.server_service_pause);
			return;
		}
		VideoModel$EpisodeDetail episode = episodes.get(position);
		Intent intent = createPlayIntent(episode.file, episode.title, 3, parseVideoResolution(episode.meta),
				episode.thumbnail, null);
		if (intent == null) {
			activity.setResult(99);
			activity.finish();
			return;
		}
		intent.putExtra("video.seasean.index", seasonPosition);
		intent.putExtra("video.episonde.index", position);
		intent.putExtra("video.tvshow.id", episode.tvShowId);
		activity.startActivityForResult(intent, 0);
	}

	/** The dialog stopped: nothing of this controller may still run on its handler. */
	public static void onHostStop() {
		if (current != null) {
			current.handler.removeCallbacksAndMessages(null);
		}
	}

	public static void onHostDestroy() {
		current = null;
	}

	@Override
	public final void onError2(Exception e, String tag) {
	}
}
