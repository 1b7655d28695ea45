/*
 * Fills a movie detail screen from the launching intent's extras and a fetched movie detail, and
 * starts 2D or 3D playback. bindViews must run before initData, because initData uses the views it
 * looks up. initData reads the extras, lays out the play buttons, requests the detail through
 * vmsClient with detailCallback, and may start a countdown timer. setDetailInfo then copies the
 * detail into the views. Playback starts from onClick, from sendChangeFilmPlay on a movie_auto
 * screen, or from onEvent when the client state becomes playing. The hasStarted flag keeps the
 * last two from starting playback twice.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$ClientState;
import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.connection.ImageUrls;
import jsonrpc.api.connection.RpcException;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.BitmapBlur;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.MovieOtherTileDialog;
import org.selvevel.cloud.tv.ui.dialog.OverTimePromptDialog;
import org.selvevel.cloud.tv.ui.fragment.CastAndPlotFragment;
import org.selvevel.lib.clientstate.SetStateService;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.ColorUtil;
import renterix.me.vms.lib.util.FormatUtils;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.ScreenUtil;
import renterix.me.vms.lib.util.PlayerSession;

public final class MovieDetailController extends MediaDetailsController
		implements View.OnClickListener, EventHandler {

	/**
	 * forward3d, forward2d and the click cases check this for null, but setDetailInfo reads it
	 * without a check, so it must be set before that call.
	 */
	VideoModel$MovieDetail movieDetail;

	/**
	 * Field initializers run after the superclass constructor returns, so this reads activity as
	 * that constructor left it.
	 */
	private MovieApi vmsClient = ServiceHolder.getMovieService(activity.getApplicationContext(), this);

	private ImageView huashuIcon;

	/**
	 * JSON text from the movie_meta extra; is3D() parses it again on every call.
	 */
	String movieMeta;

	String movieName;

	String thumbnailUrl;

	String movieFile;

	/**
	 * Set by any click and by every automatic start; sendChangeFilmPlay and onEvent do nothing
	 * once it is true.
	 */
	boolean hasStarted = false;

	private boolean isHuashu;

	private LinearLayout focusContainer;

	boolean isAutoPlay = false;

	/**
	 * Comes from the movie_play3d extra. The automatic paths choose 3D only when this flag and the
	 * is3D() check on the meta are both true.
	 */
	boolean is3D = false;

	/**
	 * Comes from the movie_isbyMovie extra and controls the QR code area, the countdown and the
	 * playing command. The play click cases use a local of the same meaning taken from the
	 * play_mode preference instead.
	 */
	boolean isByMovie;

	String weixinUrl = null;

	/**
	 * Holds the scaled bottom strip made by createBottomBitmap, which is passed to the other-title
	 * dialog; recycleImages recycles it and sets it to null.
	 */
	Bitmap blurredBackdrop;

	Bitmap backdropBitmap;

	/**
	 * Comes from the backcolor extra, default 0; setDetailInfo uses it when the detail carries no
	 * color.
	 */
	int backColor;

	/**
	 * Countdown length in seconds, from the rwtime preference with a default of 300.
	 */
	private long timeLimit;

	private CountDownTimer countDownTimer;

	/**
	 * Overtime prompt from the last play click; recycleImages dismisses it if it is still showing.
	 */
	private OverTimePromptDialog dialog;

	TextView titleView;

	View unusedView;

	TextView writerText;

	View weixinCodeLayout;

	ImageView weixinCodeImage;

	TextView weixinTipText;

	/**
	 * The view with id play_btn, if the layout has one; GlobalFocusListener points its right and up
	 * moves back at the view focus came from.
	 */
	View playButton;

	public static void emptyStatic() {

	}

	public MovieDetailController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	/**
	 * A color of -1, or a missing one, means the backdrop falls back to backColor. Missing lists
	 * become empty text, and a missing or zero year becomes empty text. For example, a runtime of
	 * 5400 seconds is passed to formatMillis as 5,400,000 ms.
	 */
	void setDetailInfo() {
		loadPoster(movieDetail.fanart);
		Integer backdropColor = movieDetail.color == null ? -1 : movieDetail.color.intValue();
		if (backdropColor.intValue() != -1) {
			rootView.setBackgroundColor(ColorUtil.resolveColor(activity,
					backdropColor.intValue(), 0.85f, 0.2f, 230, R.color.detail_background_default));
		} else {
			rootView.setBackgroundColor(ColorUtil.resolveColor(activity, backColor,
					0.85f, 0.2f, 230, R.color.detail_background_default));
		}
		LogUtil.info("MovieDetailsController setDetailInfor backdropbg " + backdropColor
				+ " backColor " + backColor);
		String title = movieDetail.title;
		nameText.setText(TextUtils.isEmpty(title) ? movieName : title);
		long runtime = movieDetail.runtime == null ? 0L : movieDetail.runtime.intValue();
		durationText.setText(FormatUtils.formatMillis(runtime * 1000L));
		List<String> genres = movieDetail.genres;
		genreText.setText(genres == null ? "" : FormatUtils.joinStrings(",", genres));
		countryText.setText(movieDetail.tagline);
		List<String> directors = movieDetail.directors;
		directorText.setText(directors == null ? "" : FormatUtils.joinStrings("/", directors));
		int year;
		if (movieDetail.year == null) {
			year = 0;
		} else {
			year = movieDetail.year;
		}
		yearText.setText(year == 0 ? "" : String.valueOf(year));
		setRating(movieDetail.rating);
		List<String> writers = movieDetail.writers;
		writerText.setText(writers == null ? "" : FormatUtils.joinStrings("/", writers));
		setDescription(movieDetail.plot);
		setCast(movieDetail.cast);
		// Registers a new pre-draw listener on bottomLayout with this controller on every call.
		bottomLayout.getViewTreeObserver().addOnPreDrawListener(
				new CaptureDrawListener(this));
		// Only by-movie screens change the QR code area here; on other screens its visibility
		// stays as the layout sets it.
		if (isByMovie) {
			if (TextUtils.isEmpty(weixinUrl)) {
				bottomLayout.setVisibility(View.GONE);
				badgeImage.setVisibility(View.GONE);
			} else {
				bottomLayout.setVisibility(View.VISIBLE);
				weixinCodeLayout.setVisibility(View.VISIBLE);
				weixinTipText.setVisibility(View.VISIBLE);
				// The QR image is requested only while PlayerSession has a media source; otherwise
				// only an error is logged, but the tip text and badge are still shown.
				if (PlayerSession.getInstance().getMediaSource() != null
						&& !TextUtils.isEmpty(weixinUrl)) {
					VDMLog.writeLog(1, "MovieDetailsController weixinUrl " + weixinUrl);
					// QR code image is loaded without memory or disk caching
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
					ImageLoader.getInstance().displayImage(weixinUrl, weixinCodeImage, options);
				} else {
					LogUtil.error("MovieDetailsController create2DCoderBitmapWeChat error server is null");
				}
				// The number in the img tag goes to HtmlImageGetter as-is, and the icon it returns
				// sits between the two tip strings.
				String tip = activity.getResources().getString(R.string.weixin_scan_tip)
						+ "  <img src='2130837709'/>  "
						+ activity.getResources().getString(R.string.weixin_scan_tip_end);
				weixinTipText.setText(Html.fromHtml(tip, new HtmlImageGetter(this, weixinTipText), null));
				badgeImage.setVisibility(View.VISIBLE);
			}
		}
	}

	// Cuts the bottom strip of the backdrop, scaled down, for the other-title dialog
	void createBottomBitmap() {
		try {
			int screenWidth = ScreenUtil.getScreenWidth(activity);
			int screenHeight = ScreenUtil.getScreenHeight(activity);
			if (backdropBitmap != null) {
				Matrix matrix = new Matrix();
				// A 0.1 scale shrinks each side to a tenth: a 1920-pixel-wide strip becomes 192
				// pixels wide.
				matrix.postScale(0.1f, 0.1f);
				// The crop is the full screen width by movie_bottom_height, taken from the bottom
				// of the backdrop. If that rectangle falls outside the backdrop, createBitmap
				// throws, the catch below swallows it, and blurredBackdrop keeps its old value.
				blurredBackdrop = Bitmap.createBitmap(backdropBitmap, 0,
						(int) (screenHeight - activity.getResources().getDimension(R.dimen.movie_bottom_height)),
						screenWidth,
						(int) activity.getResources().getDimension(R.dimen.movie_bottom_height),
						matrix, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void bindViews(View parent) {
		super.bindViews(parent);
		huashuIcon = (ImageView) parent.findViewById(R.id.huashu_flag);
		focusContainer = (LinearLayout) parent.findViewById(R.id.movie_info_footer);
		writerText = (TextView) parent.findViewById(R.id.writer_text);
		weixinCodeLayout = parent.findViewById(R.id.weixin_code_layout);
		weixinCodeImage = (ImageView) parent.findViewById(R.id.weixin_code_image);
		weixinTipText = (TextView) parent.findViewById(R.id.weixin_tip_text);
		playButton = parent.findViewById(R.id.play_btn);

	}

	void hideCountdown() {
		footerText.setVisibility(View.GONE);
	}

	/**
	 * Runs once the detail has arrived: a screen opened with movie_auto starts playing at once, 3D
	 * when both the meta and the play3d extra say so.
	 */
	void sendChangeFilmPlay() {
		// hasStarted must be set before playback begins, so a later client-state event cannot
		// start a second playback.
		if (isAutoPlay && !hasStarted) {
			hasStarted = true;
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			if (is3D() && is3D) {
				// The argument 2 only tags the log line; clicks pass 3 and client-state events
				// pass 4.
				forward3d(2);
			} else {
				forward2d(2);
			}
		}
	}

	public final boolean isByMovie() {
		return isByMovie;
	}

	/**
	 * Hands the command to SetStateService in the ext.cmd extra; onClick sends "playing" here on
	 * by-movie screens.
	 */
	public final void setCmd(String cmd) {
		Intent intent = new Intent(activity, SetStateService.class);
		intent.putExtra("ext.cmd", cmd);
		activity.startService(intent);
		VDMLog.writeLog(1, "MovieDetailsController setCmd " + cmd);
	}

	@Override
	public final void recycleImages() {
		// Errors while dismissing the dialog are ignored, so the cleanup below still runs.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {

		}

		// Undoes the registration made in init, so onEvent stops receiving events.
		VMTVApp.getInstance().removeListener(this);

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		messageDialog = null;

		// Each bitmap is set to null after recycling, so later null checks, such as the one in
		// createBottomBitmap, skip it.
		if (blurredBackdrop != null && !blurredBackdrop.isRecycled()) {
			blurredBackdrop.recycle();
			blurredBackdrop = null;
		}
		if (backdropBitmap != null && !backdropBitmap.isRecycled()) {
			backdropBitmap.recycle();
			backdropBitmap = null;
		}
		super.recycleImages();
	}

	/**
	 * Puts the formatted time in place of the "|" placeholder in countdown_text. For example,
	 * 300000 ms is formatted by formatMillis and replaces that character.
	 */
	void showCountdown(long totalTime) {
		String value = FormatUtils.formatMillis(totalTime);
		String text = activity.getString(R.string.countdown_text);
		text = text.replace("|", value);
		if (footerText != null) {
			footerText.setText(text);
		}
	}

	@Override
	public final void init() {
		VMTVApp.getInstance().addListener(this);
	}

	/**
	 * Requires bindViews to have run first. Without an intent nothing is loaded, no detail is
	 * requested and no countdown starts.
	 */
	public final void initData(TextView title) {
		titleView = title;
		focusContainer.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new GlobalFocusListener(this));
		Intent intent = activity.getIntent();
		if (intent != null) {
			weixinUrl = intent.getStringExtra("movie.weixinurl");
			isByMovie = intent.getBooleanExtra("movie_isbyMovie", false);
			movieFile = intent.getStringExtra("movie_file");
			thumbnailUrl = intent.getStringExtra("movie_thumnail");
			movieName = intent.getStringExtra("movie_name");
			movieMeta = intent.getStringExtra("movie_meta");
			is3D = intent.getBooleanExtra("movie_play3d", false);
			timeLimit = PreferenceStore.getInt("rwtime", 5 * 60);
			backColor = intent.getIntExtra("backcolor", 0);
			// The default of -1 is passed unchanged to fetchMovieDetail when the extra is missing.
			int idFile = intent.getIntExtra("movie_idfile", -1);
			isHuashu = intent.getBooleanExtra("huashuflag", false);
			isAutoPlay = intent.getBooleanExtra("movie_auto", false);

			if (!TextUtils.isEmpty(movieFile)) {
				showFileInfo(movieFile);
			}

			if (!TextUtils.isEmpty(movieMeta)) {
				showFormats(movieMeta);
			}

			if (!TextUtils.isEmpty(thumbnailUrl)) {
				String uri = ImageUrls.buildThumbUrl(thumbnailUrl);
				ImageLoader.getInstance().displayImage(uri, coverImage,
						posterOptions);
			}

			if (isHuashu) {
				huashuIcon.setVisibility(View.VISIBLE);
			} else {
				huashuIcon.setVisibility(View.GONE);
			}
			// detailCallback receives the result; onError2 handles failures whose tag is
			// getVmsMovieDetail.
			vmsClient.fetchMovieDetail(detailCallback, idFile);

			// A zero or negative rwtime on a by-movie screen falls back to 300 seconds before the
			// countdown check below.
			if (timeLimit <= 0 && isByMovie) {
				timeLimit = 5 * 60;
			}
			String cmd = PreferenceStore.getString("cmd", "free");
			LogUtil.info("MovieDetailsController cmd " + cmd);
			LogUtil.info("MovieDetailsController isByMovie " + isByMovie);
			LogUtil.info("MovieDetailsController time " + timeLimit);
			VDMLog.writeLog(1, "MovieDetailsController initData cmd" + cmd + " isByMovie "
					+ isByMovie + " time " + timeLimit);
			// The countdown runs only on by-movie screens whose stored cmd is "serve". For
			// example, an rwtime of 120 gives a 120000 ms timer and footer text.
			if (isByMovie && timeLimit > 0 && "serve".equals(cmd)) {
				footerText.setVisibility(View.VISIBLE);
				showCountdown(timeLimit * 1000L);
				countDownTimer = new AutoPlayTimer(this, timeLimit * 1000L);
				countDownTimer.start();
			}
		}
	}

	/**
	 * Chooses one of four button layouts by two tests, disc file or not and 3D or not, and wires
	 * the D-pad focus moves between the buttons, the play layout and movie_cast_and_plot.
	 */
	final void showFileInfo(String filePath) {
		if (!MediaFileUtils.isDiscFile(filePath)) {
			if (is3D()) {
				
				  // Outside disc files the third button is INVISIBLE rather than GONE, so it keeps
				  // its space in the row.
				  firstButton.setVisibility(View.VISIBLE);
				  thirdButton.setVisibility(View.INVISIBLE);
				  firstButton.setText
				  (activity.getResources().getString (R.string.play_3d));
				  secondButton.setText(activity.getResources ().getString
				  (R.string.play_2d));
				  firstButton.setNextFocusUpId(R.id.movie_cast_and_plot);
				  thirdButton.setNextFocusDownId(R.id. movie_cast_and_plot);
				  playLayout.setNextFocusDownId(R.id. play);
				  playLayout.setNextFocusUpId(R.id.
				  other_bottonm_presssed_bg);
				 
			} else {
				// A plain 2D file shows only the second button, labeled play, and gives it focus.
				secondButton
						.setText(activity.getResources().getString(R.string.play));
				firstButton.setVisibility(View.GONE);
				thirdButton.setVisibility(View.GONE);
				secondButton.setFocusable(true);
				secondButton.requestFocus();
				secondButton.setNextFocusDownId(R.id.movie_cast_and_plot);
				secondButton.setNextFocusUpId(R.id.movie_cast_and_plot);
				playLayout.setNextFocusUpId(R.id.play_play);
				playLayout.setNextFocusDownId(R.id.play_play);
			}
		} else {
			if (is3D()) {
				firstButton.setVisibility(View.VISIBLE);
				thirdButton.setVisibility(View.VISIBLE);
				firstButton.setText(activity.getResources().getString(R.string.play_3d));
				secondButton.setText(activity.getResources().getString(R.string.play_2d));
				firstButton.setNextFocusUpId(R.id.movie_cast_and_plot);
				thirdButton.setNextFocusDownId(R.id.movie_cast_and_plot);
				playLayout.setNextFocusDownId(R.id.play);
				playLayout.setNextFocusUpId(R.id.other_bottonm_presssed_bg);
			} else {
				// For a disc file in 2D the third button stays visible, and focus moves down from
				// the second button to other_bottonm_presssed_bg.
				secondButton
						.setText(activity.getResources().getString(R.string.play));
				firstButton.setVisibility(View.GONE);
				secondButton.setVisibility(View.VISIBLE);
				secondButton.setFocusable(true);
				secondButton.requestFocus();
				secondButton.setNextFocusDownId(R.id.other_bottonm_presssed_bg);
				secondButton.setNextFocusUpId(R.id.movie_cast_and_plot);
				thirdButton.setVisibility(View.VISIBLE);
				thirdButton.setNextFocusDownId(R.id.movie_cast_and_plot);
				playLayout.setNextFocusUpId(R.id.other_bottonm_presssed_bg);
				playLayout.setNextFocusDownId(R.id.play_play);
			}
		}
		if (filePath.startsWith("smb://")) {
			Uri uri = Uri.parse(filePath);
			String encodedPath = uri.getEncodedPath();
			String host = uri.getHost();
			fileSizeText.setText("smb://" + host + encodedPath);
		} else {
			fileSizeText.setText(filePath);
		}
	}

	/**
	 * Returns true only when the meta parses as JSON and has a non-empty 3DType. A missing key or
	 * malformed text throws JSONException, which is caught, so the result is false.
	 */
	final boolean is3D() {
		boolean _is3D = false;
		LogUtil.info("MovieDetailsController===is3D===meat==" + movieMeta);
		VDMLog.writeLog(1, "MovieDetailsController  meta " + movieMeta);
		if (!TextUtils.isEmpty(movieMeta)) {
			JSONObject json = null;
			try {
				json = new JSONObject(movieMeta);
				if (!TextUtils.isEmpty(json.getString("3DType"))) {
					_is3D = true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return _is3D;
	}

	/**
	 * fromAuto only tags the log. If the app is exiting while VideoPlayerActivity runs, the path
	 * goes out in a broadcast instead of a new start; otherwise the QR area is hidden and
	 * startPlay gets 100 where forward2d passes 1.
	 */
	void forward3d(int fromAuto) {
		VDMLog.writeLog(1, "MovieDetailsController forward3d from" + fromAuto);
		if (movieDetail != null) {
			footerText.setVisibility(View.GONE);
			String path = movieDetail.file;
			String videoName = movieDetail.title;
			String resolution = parseVideoResolution(movieDetail.meta);
			if (VMTVApp.getInstance().exiting
					&& isActivityRunning(activity,
							"org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")) {
				Intent intent = new Intent();
				intent.setAction("action.wheelplay。video");
				intent.putExtra("theme.video.path", path);
				intent.putExtra("theme.video.name",
						TextUtils.isEmpty(videoName) ? movieName : videoName);
				intent.putExtra("theme.video.thumnail", movieDetail.thumbnail);
				intent.putExtra("theme.video.thumnail", movieDetail.fanart);
				intent.putExtra("theme.video.is3d", true);
				activity.sendBroadcast(intent);
			} else {
				hideWeixinCode();
				startPlay(path, TextUtils.isEmpty(videoName) ? movieName : videoName,
						100, resolution, movieDetail.thumbnail, movieDetail.fanart,
						isByMovie);
			}
		} else {
			showToast(R.string.file_path_null);
		}
	}

	/**
	 * Cancels the countdown itself before playback; forward3d relies on its callers to do that.
	 */
	void forward2d(int fromAuto) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		VDMLog.writeLog(1, "MovieDetailsController forword2d from" + fromAuto);
		if (movieDetail != null) {
			footerText.setVisibility(View.GONE);
			String path = movieDetail.file;
			if (TextUtils.isEmpty(path)) {
				path = movieDetail.file;
			}
			String videoName = movieDetail.title;
			String resolution = parseVideoResolution(movieDetail.meta);
			if (VMTVApp.getInstance().exiting
					&& isActivityRunning(activity,
							"org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")) {
				Intent intent = new Intent();
				intent.setAction("action.wheelplay。video");
				intent.putExtra("theme.video.path", path);
				intent.putExtra("theme.video.name",
						TextUtils.isEmpty(videoName) ? movieName : videoName);
				intent.putExtra("theme.video.thumnail", movieDetail.thumbnail);
				activity.sendBroadcast(intent);
			} else {
				hideWeixinCode();
				startPlay(path, TextUtils.isEmpty(videoName) ? movieName : videoName,
						1, resolution, movieDetail.thumbnail, movieDetail.fanart,
						isByMovie);
			}
		} else {
			showToast(R.string.file_path_null);
		}
	}

	@Override
	public final void onClick(View view) {
		// Every click counts as a start, including the cast-and-plot button, so automatic playback
		// no longer follows any click.
		hasStarted = true;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (isByMovie) {
			VDMLog.writeLog(1, "MovieDetailsController movieid start for click ");
			setCmd("playing");
		}
		switch (view.getId()) {
		case R.id.play:
			if (VMTVApp.getInstance().paused) {
				showToast(R.string.server_service_pause);
				return;
			}
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			String cmd = PreferenceStore.getString("cmd", "free");
			boolean isPlayCtrl = PreferenceStore.getBoolean("playctrl", false);
			String playMode = PreferenceStore.getString("play_mode", null);
			// Shadows the field: here the by-movie test comes from the play_mode preference being
			// "movieid", not from the intent.
			boolean isByMovie = false;
			if (!TextUtils.isEmpty(playMode)) {
				isByMovie = "movieid".equals(playMode);
			}
			// While the state is "serve", pressing play stores the current time as the start point
			// for the overtime check below.
			if (isByMovie && "serve".equals(cmd)) {
				long time = System.currentTimeMillis();
				PreferenceStore.putLong("byMovieTime", time);
			}
			LogUtil.info("MovieDetailsControllerplay cmd" + cmd + "isPlayCtrl  "
					+ isPlayCtrl + " isByMovie" + isByMovie);
			if ("playing".equals(cmd) && isPlayCtrl && isByMovie) {
				boolean showOrverTime = PreferenceStore.getBoolean("showorvertime", true);
				LogUtil.info("MovieDetailsControllerplay showOverTime" + showOrverTime);
				if (showOrverTime) {
					long endTime = System.currentTimeMillis();
					long time = PreferenceStore.getLong("byMovieTime");
					int cfTime = PreferenceStore.getInt("cftime", 0);
					LogUtil.info("MovieDetailsControllerplay endTime" + endTime);
					LogUtil.info("MovieDetailsControllerplay time" + time);
					LogUtil.info("MovieDetailsControllerplay cfTime" + cfTime);
					// The prompt replaces playback once the time since byMovieTime reaches cftime
					// seconds. With cftime 60 and 90 s elapsed, the dialog shows; with cftime 0
					// the limit is 0, so it always shows.
					if (endTime - time >= (cfTime != 0 ? cfTime * 1000 : 0)) {
						dialog = new OverTimePromptDialog(activity);
						dialog.setListener(new PlayDialogListener(this));
						dialog.show();
						return;
					}
				}
			}
			// The play button always goes through forward3d, while play_play below goes through
			// forward2d.
			forward3d(3);

			break;
		case R.id.other_bottonm_presssed_bg:
			if (VMTVApp.getInstance().paused) {
				showToast(R.string.server_service_pause);
				return;
			}
			if (movieDetail != null) {
				Intent otherintent = new Intent(activity, MovieOtherTileDialog.class);
				otherintent.putExtra("movie_file", movieDetail.file);
				otherintent.putExtra("vidoe.resolution",
						parseVideoResolution(movieDetail.meta));
				otherintent.putExtra("movie_name", movieDetail.title);
				otherintent.putExtra("movie_thumnail", movieDetail.thumbnail);
				otherintent.putExtra("movie_backdrop", movieDetail.fanart);
				// The scaled strip from createBottomBitmap travels as a Parcelable extra; it is
				// null if that method never produced one.
				otherintent.putExtra("movie_activity", blurredBackdrop);

				activity.startActivityForResult(otherintent, 0);
				activity.overridePendingTransition(R.anim.scale_rotate_in, 0);

			} else {
				showToast(R.string.file_path_null);
			}
			break;
		case R.id.movie_cast_and_plot:
			if (movieDetail != null) {
				// The cast is copied into an ArrayList because the extra is put as a Serializable.
				ArrayList<String> actors = new ArrayList<String>();
				for (int i = 0; i < movieDetail.cast.size(); i++) {
					actors.add(movieDetail.cast.get(i));
				}
				String plot = movieDetail.plot;

				Intent intent = new Intent(activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name",
						CastAndPlotFragment.class.getName());
				// Plot and cast are added only when non-empty, so the fragment sees them as
				// missing extras instead of empty ones.
				if (!TextUtils.isEmpty(plot)) {
					intent.putExtra("movie_plot", plot);
				}

				if (actors.size() > 0) {
					intent.putExtra("file_casts", actors);
				}
				activity.startActivityForResult(intent, 0);
			}
			break;
		// Same checks as the play case, but it uses ResumeDialogListener and starts playback
		// through forward2d.
		case R.id.play_play:
			if (VMTVApp.getInstance().paused) {
				showToast(R.string.server_service_pause);
				return;
			}
			String mCmd = PreferenceStore.getString("cmd", "free");
			boolean isPlayControl = PreferenceStore.getBoolean("playctrl", false);
			String mPlayMode = PreferenceStore.getString("play_mode", null);
			boolean mIsByMovie = false;
			if (!TextUtils.isEmpty(mPlayMode)) {
				mIsByMovie = "movieid".equals(mPlayMode);
			}
			if (mIsByMovie && "serve".equals(mCmd)) {
				long time = System.currentTimeMillis();
				PreferenceStore.putLong("byMovieTime", time);
			}
			LogUtil.info("MovieDetailsControllerplay cmd" + mCmd + "isPlayCtrl  "
					+ isPlayControl + " isByMovie" + mIsByMovie);
			if ("playing".equals(mCmd) && isPlayControl && mIsByMovie) {
				boolean mShowOrverTime = PreferenceStore
						.getBoolean("showorvertime", true);
				LogUtil.info("MovieDetailsControllerplay showOverTime" + mShowOrverTime);
				if (mShowOrverTime) {
					long endTime = System.currentTimeMillis();
					long time = PreferenceStore.getLong("byMovieTime");
					int cfTime = PreferenceStore.getInt("cftime", 0);
					LogUtil.info("MovieDetailsControllerplay endTime" + endTime);
					LogUtil.info("MovieDetailsControllerplay time" + time);
					LogUtil.info("MovieDetailsControllerplay cfTime" + cfTime);
					if (endTime - time >= (cfTime != 0 ? cfTime * 1000 : 0)) {
						dialog = new OverTimePromptDialog(activity);
						dialog.setListener(new ResumeDialogListener(this));
						dialog.show();
						return;
					}
				}
			}

			forward2d(3);

			break;
		default:
			break;
		}
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void onEvent(KeyValue keyValue) {
		String key = keyValue.getKey();
		if ("refrehs_client_state".equals(key)) {
			SelveVelMode$ClientState clientState = (SelveVelMode$ClientState) keyValue
					.getValue();
			if (clientState != null) {
				String state = clientState.status;
				if (isByMovie && !hasStarted && "playing".equals(state)) {
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
					hasStarted = true;
					if (is3D() && is3D) {
						forward3d(4);
					} else {
						forward2d(4);
					}
				}
			}
		}
	}

	@Override
	public final void onError2(Exception e, String tag) {
		if ("getVmsMovieDetail".equals(tag)) {
			if (e instanceof NetworkException) {
				showToast(R.string.network_error);
			} else if (e instanceof RpcException) {
				showToast(R.string.network_error);
			} else if (e instanceof IOException) {
				showToast(R.string.file_path_null);
			}
		}
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		case R.id.play:
			if (hasFocus) {
				AnimationUtil.scaleView(view, 1.0f, 1.1f, 1.0f, 1.1f,
						200L);
			} else {
				AnimationUtil.scaleView(view, 1.1f, 1.0f, 1.1f, 1.0f,
						200L);
			}
			break;

		case R.id.other_bottonm_presssed_bg:
			if (hasFocus) {
				AnimationUtil.scaleView(view, 1.0f, 1.1f, 1.0f, 1.1f,
						200L);
			} else {
				AnimationUtil.scaleView(view, 1.1f, 1.0f, 1.1f, 1.0f,
						200L);
			}
			break;
		case R.id.play_play:
			if (hasFocus) {
				AnimationUtil.scaleView(view, 1.0f, 1.1f, 1.0f, 1.1f,
						200L);
			} else {
				AnimationUtil.scaleView(view, 1.1f, 1.0f, 1.1f, 1.0f,
						200L);
			}
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	public static void blurBackground(Context context, Bitmap bkg, View overlay) {
		try {
			long timestart = System.currentTimeMillis();
			Bitmap Background = Bitmap.createBitmap(
					(int) (overlay.getMeasuredWidth() / 8.0f),
					(int) (overlay.getMeasuredHeight() / 8.0f), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(Background);
			canvas.translate(-overlay.getLeft() / 8.0f, -overlay.getTop() / 8.0f);
			canvas.scale(0.125f, 0.125f);
			Paint paint = new Paint();
			paint.setAlpha(240);
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bkg, 0, 0, paint);
			Background = BitmapBlur.blur(Background);
			overlay.setBackground(new BitmapDrawable(context.getResources(), Background));
			LogUtil.info("FastBlurUtil    blurTime: "
					+ (System.currentTimeMillis() - timestart) + "ms");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during instance initialization, after vmsClient, so it already exists when initData
	 * passes it to fetchMovieDetail.
	 */
	ApiTask<VideoModel$MovieDetail> detailCallback = new MovieDetailTask(this);

	/**
	 * The badge is hidden only when the bottom layout was visible; otherwise both are left as they
	 * are.
	 */
	public final void hideWeixinCode() {
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			bottomLayout.setVisibility(View.GONE);
			if (badgeImage.getVisibility() == View.VISIBLE) {
				badgeImage.setVisibility(View.GONE);
			}
		}
	}

	public final boolean isWeixinShowing() {
		return bottomLayout.getVisibility() == View.VISIBLE;
	}
}
