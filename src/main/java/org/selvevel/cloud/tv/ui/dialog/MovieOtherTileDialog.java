/*
 * Lists a movie's other playable items as tiles in a horizontal, centering RecyclerView and starts
 * playback of the chosen item. onCreate reads the file, name, resolution and artwork URLs from the
 * launching Intent and asks PlaylistLoader to load the playlist for that file. It also registers a
 * receiver that shows playback errors as toasts. Choosing a tile sends an Intent to TempActivity
 * with the media server address and ports from PlayerSession and the item's file. Result 100 from
 * that activity is passed up and also closes this screen, and a missing local file closes it with
 * result 99.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.BitmapBlur;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.adapter.TileActionListener;
import org.selvevel.cloud.tv.ui.adapter.TileController;
import org.selvevel.cloud.tv.ui.adapter.TileViewHolder;
import org.selvevel.cloud.tv.ui.view.HorizonalCenterRecycleView;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.PlayerSession;
import jsonrpc.api.call.model.SelveVelMode$Playlist;

@SuppressLint("NewApi")
public class MovieOtherTileDialog extends LandscapeDialogBase implements
		TileActionListener {

	HorizonalCenterRecycleView recyclerView;
	TileController playController;
	FrameLayout backgroundLayer;
	ProgressBar progressBar;

	private PlaylistLoader playlistLoader;

	/**
	 * Read by playPlaylistItem; a null or empty list makes that method do nothing.
	 */
	List<SelveVelMode$Playlist> playlists;

	private String resolution;
	private String movieName;
	private String thumbnailUrl;
	private String backdropUrl;
	/**
	 * Screenshot passed in the Intent. It is the source for the blurred background and is recycled
	 * in onDestroy.
	 */
	Bitmap activityBitmap;

	private LinearLayoutManager layoutManager;

	// Draws the bitmap at 1/8 scale behind the view's area, blurs it and uses it as the view's background
	void blur(Bitmap bitmap, View view) {
		if (bitmap != null) {
			try {
				long startTime = System.currentTimeMillis();
				// The overlay is 1/8 of the view in each axis, so a 1920×1080 view gives 240×135.
				// A view that is not yet measured gives a zero size, createBitmap throws, and the
				// catch leaves the background unchanged.
				Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / 8.0f),
						(int) (view.getMeasuredHeight() / 8.0f), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(overlay);
				// The translate comes before the scale, so the shift is in overlay pixels. The
				// part of the bitmap under the view's top-left corner lands at the overlay origin,
				// shrunk to 1/8.
				canvas.translate(-view.getLeft() / 8.0f, -view.getTop() / 8.0f);
				canvas.scale(0.125f, 0.125f);
				Paint paint = new Paint();
				// Alpha 230 of 255 draws the source about 90% opaque, and bitmap filtering smooths
				// the downscale before the blur.
				paint.setAlpha(230);
				paint.setFlags(Paint.FILTER_BITMAP_FLAG);
				canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
				Bitmap blurred = BitmapBlur.blur(overlay);
				view.setBackground(new BitmapDrawable(getResources(), blurred));
				LogUtil.info("MovieOtherTileDialog    blurTime: "
						+ (System.currentTimeMillis() - startTime) + "ms");
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_tile_dialog_layout);
		
		playlistLoader = new PlaylistLoader(this, this, new Handler());
		playController = new TileController(this);
		backgroundLayer = (FrameLayout) findViewById(R.id.dialog_root_layout);

		recyclerView = (HorizonalCenterRecycleView) findViewById(R.id.recycler_view);
		// The same horizontal layout manager instance goes to both setLayoutManager and
		// setManager.
		layoutManager = new LinearLayoutManager(this);

		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setManager(layoutManager);

		// The width of one tile is used as the list spacing.
		int spacerPx = getResources().getDimensionPixelSize(
				R.dimen.movie_episode_tile_width);

		recyclerView.setSpacing(spacerPx);
		progressBar = (ProgressBar) findViewById(R.id.menu_progress);

		// These extra keys must match the sender's keys exactly, spelled as written, including
		// vidoe.resolution and movie_thumnail.
		String url = getIntent().getStringExtra("movie_file");
		resolution = getIntent().getStringExtra("vidoe.resolution");
		movieName = getIntent().getStringExtra("movie_name");
		thumbnailUrl = getIntent().getStringExtra("movie_thumnail");
		backdropUrl = getIntent().getStringExtra("movie_backdrop");

		activityBitmap = getIntent().getParcelableExtra("movie_activity");
		// The pre-draw listener is added only when there is a bitmap. Pre-draw callbacks come
		// after measure and layout, when the measured size that blur needs is known.
		if(activityBitmap != null) {
			backgroundLayer.getViewTreeObserver().addOnPreDrawListener(new MovieBlurPreDrawListener(this));
		}
		
		playController.setOnTileActionListener(this);

		PlaylistLoader.loadPlaylist(playlistLoader, url);

		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregisterReceiver throws.
		receiver = new MovieErrorReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SEND_PLAY_ERROR);
		registerReceiver(receiver, filter);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 from the playback activity is forwarded as this screen's own result and
		// closes it; any other result code keeps this screen open.
		if(resultCode == 100) {
			setResult(100);
			finish();
			overridePendingTransition(0, R.anim.scale_in);
		}
	}


	private MovieErrorReceiver receiver;

	private static final String ACTION_SEND_PLAY_ERROR = "action.send.play.error";

	class MovieErrorReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_SEND_PLAY_ERROR)) {
				// The broadcast must carry extras; its error string is shown as a long toast.
				String error = intent.getExtras().getString("error");
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the Intent bitmap only if it is still live, and clears the blurred background
		// drawable.
		if (activityBitmap != null && !activityBitmap.isRecycled()) {
			activityBitmap.recycle();
			activityBitmap = null;
		}
		backgroundLayer.setBackground(null);
		unregisterReceiver(receiver);
	}

	@Override
	public void playPlaylistItem(int index) {
		// index must be a valid position in playlists; a null or empty list makes this a no-op.
		if (playlists != null && playlists.size() > 0) {
			VMTVApp.getInstance().setKeyHandled(true);
			ServerInfo server = PlayerSession.getInstance().getMediaSource();
			// Without a media source, host, port strings and server name are null and port is 0;
			// the Intent is still sent.
			String host = server == null ? null : server.getIp();
			int port = server == null ? 0 : server.getPort();
			String vtxPort = server == null ? null : server.getVtxPort();
			String tcpPort = server == null ? null : server.getTcpPort();
			SelveVelMode$Playlist item = playlists.get(index);
			boolean is3d = (item.is3d == null ? false : item.is3d);
			String file = item.file;
			String serverName = server == null ? null : server.getName();
			String name = Build.MODEL;
			String vendor = Build.BRAND;
			String deviceName = name;
			// Joins model and brand unless the model already contains the brand. Model M1 with
			// brand B gives M1-B, while model B M1 stays B M1.
			if (!(name.equals(vendor) || name.contains(vendor))) {
				deviceName = name + "-" + vendor;
			}
			Intent intent = new Intent(MovieOtherTileDialog.this,
					TempActivity.class);

			intent.putExtra("serverName", serverName);
			intent.putExtra("deviceName", deviceName);
			intent.putExtra("video.play.name", movieName);
			intent.putExtra("vidoe.resolution", resolution);
			intent.putExtra("video.host", host);
			intent.putExtra("video.port", port);
			intent.putExtra("video.vtxport", vtxPort);
			intent.putExtra("video.tcpport", tcpPort);
			// Only absolute local paths are checked; other values pass through unchanged. When
			// isDiscFolderMarker accepts the parent folder, the folder above it must exist;
			// otherwise the parent itself must exist. If the required folder is missing, the
			// screen closes with result 99.
			if (file.startsWith("/")) {
				File f = new File(file);
				File f1 = f.getParentFile();
				if (MediaFileUtils.isDiscFolderMarker(f1.getAbsolutePath())) {
					File f2 = new File(f1.getAbsolutePath());
					if (!f2.getParentFile().exists()) {
						setResult(99);
						finish();
						overridePendingTransition(0, R.anim.scale_in);
						LogUtil.info("file no exists");
						return;
					}
				} else {
					File f2 = new File(f1.getAbsolutePath());
					if (!f2.exists()) {
						LogUtil.info("file no exists");
						setResult(99);
						finish();
						overridePendingTransition(0, R.anim.scale_in);
						return;
					}
				}
			}
			// The same path is stored under both play-file keys.
			intent.putExtra("video.selvevel.original.play.file", file);

			intent.putExtra("vidoe.mode", 1);
			intent.putExtra("video.request", "vmf");
			intent.putExtra("video.play.type", 1);
			intent.putExtra("video.selvevel.play.file", file);
			intent.putExtra("video.thumbnail", thumbnailUrl);
			intent.putExtra("video.backdrop", backdropUrl);
			intent.putExtra("is3d", is3d);
			intent.putExtra("renterix.username", "guest");
			// Request code 0; the result comes back in onActivityResult.
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void toggleTileAnimation(View view, Boolean focus, Integer position) {
		TileViewHolder holder = new TileViewHolder(view);
		RelativeLayout rootView = holder.rootLayout;
		View tileImage = holder.tileImage;
		RelativeLayout tileInfo = holder.infoLayout;
		if (focus) {
			if (position != null) {
				recyclerView.centerItem(position);
			}
			
			holder.focusedLayer.setVisibility(View.VISIBLE);
			tileImage.setVisibility(View.VISIBLE);
			holder.normalLayer.setVisibility(View.GONE);
			AnimationUtil
					.scaleAndTranslate(rootView, 1.0f, 1.232614f,
							1.0f, 1.2351f,
							tileImage, 100.0f, 0.0f, new MovieFocusAnimationListener(this, holder, position, tileInfo));
		} else {
			AnimationUtil.scaleAndTranslate(rootView, 1.232614f,
					1.0f, 1.2351f, 1.0f,
					tileImage, 0.0f, 100.0f, new MovieHideAnimationListener(this, tileInfo, tileImage));
			// On unfocus, the layers swap right after the shrink animation starts; on focus, they
			// swap before it starts.
			holder.normalLayer.setVisibility(View.VISIBLE);
			holder.focusedLayer.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns a copy scaled ten times in each axis, so 100×60 becomes 1000×600. It then recycles
	 * the input, and returns null if anything throws.
	 */
	static Bitmap scaleBitmap(Bitmap origin) {
		Bitmap toReturn = null;
		try {
			int width = 10;
			int height = 10;
			Matrix matrix = new Matrix();
			matrix.postScale(width, height);
			toReturn = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
			if (origin!=null && !origin.isRecycled()) {
				origin.recycle();
			}
		} catch (Exception e) {

		}
		return toReturn;
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final int action = event.getAction();
		final int repCnt = event.getRepeatCount();
		final boolean isSingleDown = (repCnt == 0)
				&& (action == KeyEvent.ACTION_DOWN);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first BACK down closes the screen with the scale_in exit transition, and
			// the event still goes on to super.
			if (keyCode == KeyEvent.KEYCODE_BACK && isSingleDown) {
				finish();
				overridePendingTransition(0, R.anim.scale_in);
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
