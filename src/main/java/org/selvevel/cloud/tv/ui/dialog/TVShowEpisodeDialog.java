/*
 * An activity, through LandscapeDialogBase, that lists a season's episodes in a horizontal
 * recycler view that centers the focused item. onCreate reads the season position, library id,
 * backdrop bitmap and backdrop URL from the intent, then wires the adapter to
 * EpisodeListController. It also registers a play-error receiver, which onDestroy unregisters.
 * Clicking an episode asks the controller for a play intent and starts it for a result, and a
 * result code of 100 is passed up to close this screen too. Focus changes scale the episode cover,
 * and a pre-draw listener is added to the container only when a backdrop bitmap was passed.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.BitmapBlur;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.ui.adapter.EpisodeAdapter;
import org.selvevel.cloud.tv.ui.adapter.EpisodeSelectListener;
import org.selvevel.cloud.tv.ui.adapter.EpisodeViewHolder;
import org.selvevel.cloud.tv.ui.view.HorizonalCenterRecycleView;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$EpisodeDetail;

public class TVShowEpisodeDialog extends LandscapeDialogBase implements EpisodeSelectListener {

  private PlayErrorReceiver errorReceiver;
  HorizonalCenterRecycleView recyclerView;
  FrameLayout container;
  Bitmap backdropBitmap;
  /**
   * Season index from the intent, -1 when the extra is missing; it is copied unchanged into each
   * play intent.
   */
  int seasonPosition;
  /**
   * Library id, 1 by default and whenever the intent lacks the extra.
   */
  private int libraryId = 1;
  private String backdropUrl;
  EpisodeAdapter adapter;
  private LinearLayoutManager layoutManager;
  private EpisodeListController presenter;
  ProgressBar loadingBar;

  // draws the view's part of the bitmap at an eighth of its size, blurs it and uses it as background
  static void setBlurredBackground(TVShowEpisodeDialog dialog, Bitmap bitmap, View view) {
    if (bitmap != null) {
      try {
        long startTime = System.currentTimeMillis();
        // For a 1920 x 1080 view the target is 240 x 135 pixels. Translating by the view's left
        // and top over 8 before scaling by 0.125 puts the part of the bitmap under the view at the
        // origin. A view under 8 pixels wide or high gives a zero size, and the resulting
        // exception is swallowed, leaving the background unchanged.
        Bitmap scaled = Bitmap.createBitmap((int) (view.getMeasuredWidth() / 8.0F),
            (int) (view.getMeasuredHeight() / 8.0F), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.translate(-view.getLeft() / 8.0F, -view.getTop() / 8.0F);
        canvas.scale(0.125F, 0.125F);
        Paint paint = new Paint();
        // Alpha 230 of 255 draws the source slightly translucent onto the empty target, and bitmap
        // filtering smooths the downscale.
        paint.setAlpha(230);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        Bitmap blurred = BitmapBlur.blur(scaled);
        view.setBackground(new BitmapDrawable(dialog.getResources(), blurred));
        LogUtil.info("TVShowEpisodeDialog    blurTime: "
            + (System.currentTimeMillis() - startTime) + "ms");
      } catch (Exception e) {
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tvshow_episode_list);
    presenter = new EpisodeListController(this, this, new Handler());
    adapter = new EpisodeAdapter(this);
    container = (FrameLayout) findViewById(R.id.container);
    recyclerView = (HorizonalCenterRecycleView) findViewById(R.id.list_play_view);
    layoutManager = new LinearLayoutManager(this);
    // 0 is LinearLayoutManager.HORIZONTAL.
    layoutManager.setOrientation(0);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setManager(layoutManager);
    final int spacing = getResources().getDimensionPixelSize(R.dimen.general_12);
    recyclerView.setSpacing(spacing);
    recyclerView.setAdapter(adapter);
    loadingBar = (ProgressBar) findViewById(R.id.loading);
    seasonPosition = getIntent().getIntExtra("seasionposition", -1);
    libraryId = getIntent().getIntExtra("idlibrary", 1);
    // The backdrop arrives as a Parcelable extra; this activity recycles it in onDestroy.
    backdropBitmap = getIntent().getParcelableExtra("iddetailbitmap");
    backdropUrl = getIntent().getStringExtra("backdrop");
    if (backdropBitmap != null) {
      container.getViewTreeObserver().addOnPreDrawListener(new EpisodePreDrawListener(this));
    }
    adapter.setSelectListener(this);
    presenter.playSelected();
    errorReceiver = new PlayErrorReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action.send.play.error");
    registerReceiver(errorReceiver, intentFilter);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 100 from the started activity is forwarded to this screen's caller, and the
    // screen closes with a fade-out.
    if (resultCode == 100) {
      setResult(100);
      finish();
      overridePendingTransition(0, R.anim.fade_out);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Recycles the bitmap only if it is still alive; setting the field to null prevents a second
    // recycle.
    if (backdropBitmap != null && !backdropBitmap.isRecycled()) {
      backdropBitmap.recycle();
      backdropBitmap = null;
    }
    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(errorReceiver);
  }

  @Override
  public final void onEpisodeClicked(int position) {
    // While the app-wide paused flag is set, only a toast is shown and nothing plays.
    if (VMTVApp.getInstance().paused) {
      presenter.showToast(R.string.video_resume_info);
    } else {
      VideoModel$EpisodeDetail episodeDetail = adapter.getEpisode(position);
      if (episodeDetail != null) {
        String fullResolution = EpisodeListController.parseVideoResolution(episodeDetail.meta);
        Intent intent =
            presenter.createPlayIntent(episodeDetail.file, episodeDetail.title, 3,
                fullResolution, episodeDetail.thumbnail, backdropUrl);
        // A null play intent ends this screen with result 99 instead of starting playback.
        if (intent != null) {
          intent.putExtra("video.seasean.index", seasonPosition);
          intent.putExtra("video.episonde.index", position);
          intent.putExtra("video.tvshow.id", episodeDetail.tvShowId);
          intent.putExtra("video.lib.id", libraryId);
          startActivityForResult(intent, 0);
        } else {
          setResult(99);
          finish();
        }
        // The fade-out and the refresh event run in both branches, so the clicked episode is
        // posted even when no player is started.
        overridePendingTransition(0, R.anim.fade_out);
        KeyValue keyValue = new KeyValue("refresh_season_episode", episodeDetail);
        VMTVApp.getInstance().postEvent(keyValue);
      }
    }
  }

  // enlarges the focused episode cover and shrinks it back when the focus leaves
  @Override
  public final void onEpisodeFocusChanged(View v, Boolean update, Integer integer) {
    EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(v);
    RelativeLayout posterLayout = episodeViewHolder.posterLayout;
    View infoView = episodeViewHolder.infoView;
    RelativeLayout focusLayout = episodeViewHolder.focusLayout;

    // On focus gain, the list centers on the position when one is given and shows the focused
    // view. The cover is then animated with scale values from 1.0 to 1.232614 and 1.0 to 1.2351,
    // and with the info view's values from 100 to 0. EpisodeFocusListener receives the holder,
    // position and focus layout.
    if (update) {
      if (integer != null) {
        recyclerView.centerItem(integer.intValue());
      }
      episodeViewHolder.focusedView.setVisibility(View.VISIBLE);
      infoView.setVisibility(View.VISIBLE);
      episodeViewHolder.normalView.setVisibility(View.GONE);
      AnimationUtil.scaleAndTranslate(posterLayout, 1.0F, 1.232614F, 1.0F, 1.2351F, infoView, 100.0F, 0.0F,
          new EpisodeFocusListener(this, episodeViewHolder, integer, focusLayout));
    } else {
      // On focus loss, the same values run in reverse and the normal view is restored right away;
      // HighlightAnimatorListener gets the focus layout and info view.
      AnimationUtil.scaleAndTranslate(posterLayout, 1.232614F, 1.0F, 1.2351F, 1.0F, infoView, 0.0F, 100.0F,
          new HighlightAnimatorListener(this, focusLayout, infoView));
      episodeViewHolder.normalView.setVisibility(View.VISIBLE);
      episodeViewHolder.focusedView.setVisibility(View.GONE);
    }
  }

  /**
   * Returns a filtered copy scaled ten times in each direction and recycles the source; for
   * example, a 48 x 27 input gives 480 x 270. Any exception, including a null input, yields null.
   */
  static Bitmap blurBitmap(Bitmap bitmap) {
    Bitmap newBitmap = null;
    try {
      Matrix matrix = new Matrix();
      matrix.postScale(10, 10);
      newBitmap =
          Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    } catch (Exception e) {
    }
    return newBitmap;
  }

  @Override
  public boolean onKeyDown(final int keyCode, KeyEvent event) {
    boolean isFirstDown =
        (event.getRepeatCount() == 0) &&
            (event.getAction() == KeyEvent.ACTION_DOWN);
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // A first back press finishes with a fade-out; the key is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFirstDown) {
          finish();
          overridePendingTransition(0, R.anim.fade_out);
        }
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }
  
}
