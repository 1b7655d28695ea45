/*
 * Drives the left-hand menu of a movie home screen. It fills a list with fixed entries, swaps the
 * fragment in the theater container frame to match the selected row, and moves the focus border
 * between the list, a search bar and the content fragment. Selection is debounced: onItemSelected
 * reposts delayedForwardTask with a 500 ms delay, and forwardTo chooses a fragment from the row's
 * path and its endPos marker. Event-bus keys, package changes and connection callbacks feed into
 * reloadAll, which rebuilds the client service and reloads the menu and remote data. The flags
 * suppressSelection, skipNextSelection, canMoveRight and currentIndex are shared by the key,
 * selection and forward handlers.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.domain.MediaKey;
import org.selvevel.cloud.tv.event.ChangeListener;
import org.selvevel.cloud.tv.event.EventBus;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.ListenerRegistry;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.SearchActivity;
import org.selvevel.cloud.tv.ui.dialog.BackPressListener;
import org.selvevel.cloud.tv.ui.dialog.SystemInitingDialog;
import org.selvevel.cloud.tv.ui.fragment.AppManagerFragment;
import org.selvevel.cloud.tv.ui.fragment.BaseFragment;
import org.selvevel.cloud.tv.ui.fragment.ContentListFragment;
import org.selvevel.cloud.tv.ui.fragment.FilterMovieBarFragment;
import org.selvevel.cloud.tv.ui.fragment.GridFragment;
import org.selvevel.cloud.tv.ui.fragment.ListGridFragment;
import org.selvevel.cloud.tv.ui.fragment.PopularStarFragment;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.MediaLibraryApi;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;
import renterix.me.vms.lib.util.ScreenUtil;
import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

/**
 * Implements the list, key, focus, change, event and back-press listener interfaces itself, so
 * every callback reads and writes the same selection fields below.
 */
public class HomeMovieBarController extends AbstractHomeBarController
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        ChangeListener, EventHandler, BackPressListener {
    public static final String TAG = HomeMovieBarController.class.getSimpleName();
    private String allMoviesLabel;
    private String recentMoviesLabel;
    private String topScoreLabel;
    private String categoryLabel;
    private String historyLabel;
    private String collectionLabel;
    private String film3dLabel;
    private String huashuLabel;
    /**
     * Starts true. forwardTo only works while this is true. When it is false, forwardTo sets it
     * back to true and returns, so clearing it skips exactly one forward.
     */
    boolean suppressSelection = true;
    boolean appShowing = false;
    private boolean allMoviesSelected = false;
    /**
     * Cleared on every new list selection. While it is false, DPAD_RIGHT on any row other than 0
     * is consumed in onKey, so focus cannot jump into the content yet.
     */
    boolean canMoveRight = true;
    /**
     * When true, the next onItemSelected only re-anchors row 1 and clears the flag instead of
     * scheduling a forward. refreshLeftFocus and pause also read it to place the border from
     * savedBorderRect.
     */
    boolean skipNextSelection = false;
    /**
     * Border location cached the first time refreshLeftFocus needs it, then reused there and in
     * pause.
     */
    private Rect savedBorderRect = null;
    private boolean isFilm3dMode = false;
    private String skinPackage = "";
    private SystemInitingDialog connectDialog;
    /**
     * Previous selected row. performAction is skipped while this is 0, so the first selection
     * after row 0 does not trigger it.
     */
    private int lastPosition = 0;
    /**
     * Kept as a single instance so handler.removeCallbacks can cancel the pending post before
     * onItemSelected reposts it.
     */
    private Runnable delayedForwardTask = new ViewRefreshRunnable(this);
    private BaseFragment movieFragment;
    List<SelveVelMode$MediaLibrary> mediaLibraries;
    MediaLibraryApi vmsClient;
    /**
     * Row last forwarded to. forwardTo ignores a request for the same row, so callers set this to
     * 0 or -1 beforehand to force a reload.
     */
    private int currentIndex = 0;

    public HomeMovieBarController(FragmentActivity paramActivity, Handler paramHandler) {
        super(paramActivity, paramHandler);
        // The client is created with this controller as its callback target. reloadAll replaces it
        // with a fresh one.
        this.vmsClient = ServiceHolder.getClientService(this.activity.getApplicationContext(), this);
        this.appShowing = hasThirdPartyApps();
        // The textAD and text events only act while this stored flag is false, so each new
        // controller starts with them enabled.
        PreferenceStore.putBoolean("isThemeVideo", false);
    }

    @Override
    public final void init() {
        // Registers with both EventBus and the application object; release removes both
        // registrations.
        EventBus.getInstance().addListener(this);
        super.init();
        VMTVApp.getInstance().addListener(this);
        this.allMoviesLabel = this.activity.getResources().getString(R.string.label_main_video);
        this.recentMoviesLabel = this.activity.getResources().getString(R.string.label_main_new);
        this.topScoreLabel = this.activity.getResources().getString(R.string.label_main_score);
        this.film3dLabel = this.activity.getResources().getString(R.string.label_main_3d);
        this.categoryLabel = this.activity.getResources().getString(R.string.label_main_category);
        this.historyLabel = this.activity.getResources().getString(R.string.label_main_history);
        this.collectionLabel = this.activity.getResources().getString(R.string.label_main_collection);
        this.huashuLabel = this.activity.getResources().getString(R.string.label_main_huashu);
        // Falls back to the built-in skin package when none is stored.
        this.skinPackage = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
    }

    @Override
    public final void pause() {
        super.pause();
        // Rebinds this controller as the client's listener whenever the screen pauses.
        if (this.vmsClient != null)
            this.vmsClient.bindListener(this);
        // With a skip pending and no valid selected row or focused child, the border is moved to
        // the cached rect rather than to a missing view.
        if ((this.skipNextSelection) && ((this.itemListView.getSelectedItemPosition() < 0) || (this.itemListView.getFocusedChild() == null)) && (this.savedBorderRect != null)) {
            this.effectBridge.MoveBorder(this.savedBorderRect);
        }
    }

    @Override
    public final void initViews(Activity paramActivity) {
        super.initViews(paramActivity);
        this.itemListView.setOnItemSelectedListener(this);
        this.itemListView.setOnItemClickListener(this);
        this.itemListView.setOnKeyListener(this);
        this.rootLayout.setOnKeyListener(this);
        this.rootLayout.setOnClickListener(this);
        this.rootLayout.setOnFocusChangeListener(this);
        // Without Wi-Fi or Ethernet, a blocking dialog is shown with this controller as its
        // back-press listener. onChanged dismisses it, and onCancel reloads everything.
        if (!NetworkUtils2.isWifiOrEthernetConnected(this.activity)) {
            this.connectDialog = new SystemInitingDialog(this.activity, this);
            this.connectDialog.show();
        }
        // The bottom margin of the list is overridden only when the screen scale ratio is exactly
        // 1.0.
        if (ScreenUtil.getScaleRatio(this.activity) == 1.0F) {
            FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) this.itemListView.getLayoutParams();
            localLayoutParams.bottomMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.theater_listview_bottom_margin);
            this.itemListView.setLayoutParams(localLayoutParams);
        }
    }

    @Override
    public final void resume() {
        super.resume();
    }

    /**
     * Builds the menu from string resources. Row 0 is the filter entry, rows 1 to 6 are fixed
     * labels, and the collection row is appended only when appShowing is true. For example, the
     * list has 7 rows when third-party apps are absent and 8 when they are present.
     */
    public final void loadMovieBar() {
        ArrayList<MediaKey> movieDatas;
        ArrayList<String> sourceBarDatas = new ArrayList();
        sourceBarDatas.add(this.activity.getResources().getString(R.string.type_filter));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_video));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_new));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_category));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_score));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_3d));
        sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_history));
        if (this.appShowing)
            sourceBarDatas.add(this.activity.getResources().getString(R.string.label_main_collection));

        movieDatas = new ArrayList();
        for (int i_source = 0; i_source < sourceBarDatas.size(); i_source++) {
            MediaKey item_key = new MediaKey();
            item_key.path = sourceBarDatas.get(i_source);
            item_key.startPos = 0;
            // 1 marks a fixed menu entry, 2 a media library
            item_key.endPos = 1;
            movieDatas.add(item_key);
        }

        // Row 1 is selected and placed 300 px from the top, so the first real entry is active
        // rather than the filter row.
        listAdapter.setItems(movieDatas, true);
        itemListView.setSelectionFromTop(1, 300);
        listAdapter.setSelectedPosition(1);
        if (frameContainer != null) {
            frameContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            itemListView.requestFocus();
        }
        // Focus handling for the left menu is posted to the handler so it runs after the current
        // message, not inline.
        handler.post(new LeftMenuFocusTask(this));
    }

    @Override
    public final void onPackageListChanged() {
        LogUtil.info(TAG + " appUpdate ");
        // If the app manager fragment is on screen, it is told to refresh through handleResult
        // with code 1. This uses movieFragment, which showFragment set when that fragment was
        // shown.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.theater_container_frame);
        if (fragment != null && (fragment instanceof AppManagerFragment))
            movieFragment.handleResult(null, 1);
        // fetchFlag is requested only when the presence of third-party apps actually changed since
        // the last check.
        boolean bool = hasThirdPartyApps();
        LogUtil.info(TAG + " appUpdate show" + bool);
        LogUtil.info(TAG + " appUpdate isAppShow" + appShowing);
        if (appShowing != bool) {
            appShowing = bool;
            vmsClient.fetchFlag(new BooleanResultTask(this));
        }
    }

    /**
     * Returns focus to the left list. It takes focusability from the root layout, focuses the
     * list, then lets refreshFragmentFocusability block the container's descendants and notify the
     * fragment.
     */
    public final void refreshLeftFocus() {
        int i_left_index;
        rootLayout.setFocusable(false);
        if (frameContainer != null)
            frameContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        if (itemListView != null)
            itemListView.requestFocus();
        refreshFragmentFocusability(393216);

        i_left_index = itemListView.getSelectedItemPosition();
        LogUtil.info(TAG + "refreshLeftFocus selectedItemPosition " + i_left_index);
        // Row 0 (the filter) is never marked as focused; it is mapped to row 1.
        setAdapterSelection(true, i_left_index == 0 ? 1 : i_left_index);
        // With a skip pending, the border goes on the second child view, or on the first if only
        // one child exists. Child indexes count visible views, not adapter positions. The rect is
        // computed once and cached.
        if (skipNextSelection) {
            if (itemListView.getChildCount() > 0) {
                View child = itemListView.getChildAt(1);
                if (child == null)
                    child = itemListView.getChildAt(0);
                if (child != null) {
                    savedBorderRect = (this.savedBorderRect == null ? effectBridge.findLocationWithView(child) : this.savedBorderRect);
                    effectBridge.MoveBorder(this.savedBorderRect);
                }
            }
        } else
            effectBridge.MoveBorder(itemListView.getSelectedView());

        // The highlight widget is hidden only after the border has been placed.
        effectBridge.setVisibleWidget(false);
    }

    /**
     * Called with the list focused. It shows the highlight widget, settles which row is marked,
     * blocks focus inside the content frame, and forwards paramInt to the fragment's onIndex.
     */
    public final void refreshFragmentFocusability(int paramInt) {
        effectBridge.setVisibleWidget(true);
        int i_left_index = itemListView.getSelectedItemPosition();
        LogUtil.info(TAG + "refreshFragmentFocusability selectedItemPosition " + i_left_index);
        // On the filter row, suppressSelection is cleared so the next forwardTo is skipped. The
        // list jumps back to the adapter's second selected position, and the border follows it.
        if (i_left_index == 0) {
            suppressSelection = false;

            this.listAdapter.setFocusState(false, this.listAdapter.getSelectedPosition2());
            itemListView.setSelectionFromTop(this.listAdapter.getSelectedPosition2(), 300);

            effectBridge.MoveBorder(itemListView.getSelectedView());
        } else
            listAdapter.setFocusState(false, i_left_index);

        // Blocking descendants keeps D-pad focus in the list until something re-enables the frame.
        if (frameContainer != null)
            frameContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (movieFragment != null)
            movieFragment.onIndex(paramInt);
    }

    public final boolean isLeftFocused() {
        if (this.itemListView == null)
            return false;
        return this.itemListView.isFocused();
    }

    public static void doNothing() {
    }

    /**
     * Dispatches on the event key string. Keys that match no branch are ignored.
     */
    @Override
    @SuppressLint("NewApi")
    public final void onEvent(KeyValue keyValue) {
        Object obj = keyValue.getKey();
        if ("clear_vms_data".equals(obj)) {
            FragmentManager local1 = this.activity.getSupportFragmentManager();
            Fragment localFragment = local1.findFragmentById(R.id.theater_container_frame);
            if ((localFragment != null) && ((localFragment instanceof BaseFragment)))
                ((BaseFragment) localFragment).refresh();

            // Resetting currentIndex to 0 lets the reload forward to row 1 again even if it was
            // already current.
            currentIndex = 0;
            LogUtil.info(TAG + " handlerMessage CLEAR_VMS_DATA");
            VMTVApp.getInstance().exiting = false;
            PreferenceStore.putBoolean("isWheelplay", false);
            // The movie classification filters for type, year and zone are cleared together with
            // the cached libraries.
            PreferenceStore.putString("movie_classify_type_key", null);
            PreferenceStore.putString("movie_classify_year_key", null);
            PreferenceStore.putString("movie_classify_zone_key", null);
            if (mediaLibraries != null) {
                mediaLibraries.clear();
                mediaLibraries = null;
            }

            reloadAll();
        } else if ("refresh.notify.wheelplay".equals(obj))
            loadIsWheelPlay();
        else if ("refresh.notify.textAD.settting".equals(obj))
            this.loadNotifyTextSetting();
        else if ("refresh.notify.welcome".equals(obj)) {
            String token = PreferenceStore.getString("theater_token", null);
            if (!TextUtils.isEmpty(token)) {
                loadWelcome(token, false);
            }
        } else if ("refresh.notify.themevideo".equals(obj)) {
            // The value is cast without a check, so this key must carry a NotifyThemeVideo
            // payload.
            SelveVelMode$NotifyThemeVideo localTheaterNotify = (SelveVelMode$NotifyThemeVideo) keyValue.getValue();
            playThemeVideo(localTheaterNotify);
        } else if ("refresh.notify.changefilm".equals(obj))
            loadChangeFilm();
        else if ("refresh.notify.changeRoom".equals(obj))
            loadChangeRoom();
        else if ("refresh.notify.getStandbyAd".equals(obj))
            loadStandByAds();
        else if ("refresh.notify.textAD".equals(obj)) {
            // Text ads are shown only while no theme video is flagged. Non-empty texts are joined
            // with a wide space gap, and no gap is added after the last index. For example, ["A",
            // "", "B"] gives A, the gap, then B; ["A", ""] leaves a trailing gap after A.
            boolean z = PreferenceStore.getBoolean("isThemeVideo", false);
            LogUtil.info(TAG + " isThemeVideo " + z);
            VDMLog.writeLog(1, "REFRESH_NOTIFY_TXTAD isThemeVideo" + z);
            if (!z) {
                SelveVelMode$NotifyTxtAD localNotifyTxtAD = (SelveVelMode$NotifyTxtAD) keyValue.getValue();
                if (localNotifyTxtAD != null) {
                    List localList = localNotifyTxtAD.texts;
                    if (localList.size() > 0) {
                        StringBuilder localStringBuilder1 = new StringBuilder();
                        int k = 0;
                        while (k < localList.size()) {
                            String localLabel = (String) localList.get(k);
                            if (!TextUtils.isEmpty(localLabel)) {
                                localStringBuilder1.append(localLabel);
                                if (k != -1 + localList.size())
                                    localStringBuilder1.append("                                     ");

                            }

                            k++;
                        }
                        // Nothing is shown if every text was empty.
                        if (localStringBuilder1.length() > 0)
                            showADText(localStringBuilder1.toString(), 1);
                    }
                }
            }
        } else if ("refresh.notify.text".equals(obj)) {
            boolean z = PreferenceStore.getBoolean("isThemeVideo", false);
            LogUtil.info(TAG + " isThemeVideo " + z);
            VDMLog.writeLog(1, "REFRESH_NOTIFY_TXT isThemeVideo" + z);
            if (!z) {
                LogUtil.info(TAG + " handlerMessage loadNotifyText()");
                loadThemeVideos();
            }
        } else if ("refresh.default.skin".equals(obj)) {
            String str = (String) keyValue.getValue();
            LogUtil.info(TAG + " handlerMessage REFESH_DEFAULT_SKIN packageName " + str);
            // A null package name leaves the skin unchanged.
            if (str != null)
                onSkinPackageChanged(true, str);
        } else if ("refresh.notify.cloudsetting".equals(obj)) {
            // Footer info is loaded only when a theater token is stored.
            String token = PreferenceStore.getString("theater_token", null);
            if (!TextUtils.isEmpty(token))
                loadTheaterFootInfo(token);
        } else if ("refresh.reconnect.server".equals(obj)) {
            // After a reconnect, currentIndex is set to -1 so that forwardTo(1) cannot match it
            // and the first entry's fragment is shown again, unless suppressSelection is currently
            // false.
            if (this.connectDialog != null)
                this.connectDialog.dismiss();
            reloadAll();
            currentIndex = -1;
            forwardTo(1);
        }
    }

    @Override
    public final void release() {
        super.release();
        VMTVApp.getInstance().removeListener(this);
        EventBus.getInstance().removeListener(this);
    }

    /**
     * Requests all media libraries only when a network is active and a client exists. The result
     * is handled by MediaLibraryTask.
     */
    public final void loadMediaLibraries() {
        LogUtil.info("HomeMoviebarController getMediaLibraries start " + NetworkUtils2.isActiveNetworkAvailable(this.activity));
        if ((NetworkUtils2.isActiveNetworkAvailable(this.activity)) && (this.vmsClient != null))
            this.vmsClient.fetchMediaLibraries(new MediaLibraryTask(this), "all");
    }

    /**
     * The listener is bound again before the request so the client reports back to this
     * controller.
     */
    public final void loadTagOrder(boolean addHuaShu) {
        LogUtil.info("HomeMoviebarController getTagOrder start " + NetworkUtils2.isActiveNetworkAvailable(this.activity));
        LogUtil.info("HomeMoviebarController addHuaShu " + addHuaShu);
        VDMLog.writeLog(1, "HomeMoviebarController getTagsOrder addHuaShu" + addHuaShu);
        if (NetworkUtils2.isActiveNetworkAvailable(this.activity)) {
            this.vmsClient.bindListener(this);
            this.vmsClient.fetchTagsOrder(new TagsOrderTask(this, addHuaShu));
        }
    }

    /**
     * Opens the content for a menu row. Indexes are clamped first: a negative index becomes 1, an
     * index at or past the end becomes 0, and 0 becomes 1. For example, with 8 rows, forwardTo(9)
     * ends at row 1. An empty list returns early.
     */
    void forwardTo(int paramInt) {
        LogUtil.info(TAG + " forword " + paramInt);
        int startPos;
        int endPos;
        if (!suppressSelection) {
            suppressSelection = true;
            return;
        }
        if (paramInt < 0)
            paramInt = 1;
        if ((this.listAdapter != null) && (this.listAdapter.getItems() != null)) {
            if (this.listAdapter.getItems().size() == 0)
                return;
            if (paramInt >= this.listAdapter.getItems().size())
                paramInt = 0;
        }

        // The filter row is never opened here; it is handled by onItemClick instead.
        if ((this.listAdapter != null) && (this.listAdapter.getItems() != null)) {
            if (paramInt == 0)
                paramInt = 1;

            // A repeat request for the current row does nothing, which is why callers reset
            // currentIndex to force it.
            if (paramInt != currentIndex) {
                if (paramInt >= this.listAdapter.getItems().size())
                    paramInt = 0;
                currentIndex = paramInt;

                MediaKey item = (MediaKey) this.listAdapter.getItem(paramInt);
                startPos = item.startPos;
                endPos = item.endPos;
                // The 3D mode, all-movies flag and overlay are reset on every forward. Only the
                // matching branch sets them again.
                isFilm3dMode = false;
                allMoviesSelected = false;
                setOverlayVisible(false);
                // endPos 1 means a fixed entry, chosen by comparing its path with the label
                // strings.
                if (endPos == 1) {
                    Fragment fragment;
                    Bundle localBundle = null;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    String localStr = item.path;
                    // These five labels share one ListGridFragment. An existing instance is reused
                    // through handleResult with a bundle; otherwise a new one is created.
                    // All-movies passes a null bundle.
                    if ((this.allMoviesLabel.equals(localStr)) || (this.recentMoviesLabel.equals(localStr)) || (this.topScoreLabel.equals(localStr)) || (this.film3dLabel.equals(localStr)) || (this.huashuLabel.equals(localStr))) {
                        fragment = fm.findFragmentById(R.id.theater_container_frame);
                        infoText.setVisibility(View.VISIBLE);
                        if (this.allMoviesLabel.equals(localStr)) {
                            LogUtil.info(TAG + " forword allMovies");
                            allMoviesSelected = true;
                        } else if (this.recentMoviesLabel.equals(localStr)) {
                            localBundle = new Bundle();
                            // The recent and top-score entries differ only in their sort.key value
                            // and the flag name they set.
                            localBundle.putInt("sort.key", 6);
                            localBundle.putInt("orderby.key", 0);
                            localBundle.putBoolean("IS_SHOW_RECENTLY_MOVIE", true);
                        } else if (this.topScoreLabel.equals(localStr)) {
                            localBundle = new Bundle();
                            localBundle.putInt("sort.key", 3);
                            localBundle.putInt("orderby.key", 0);
                            localBundle.putBoolean("IS_SHOW_TOP_SCORE_MOVIE", true);
                        } else if (this.film3dLabel.equals(localStr)) {
                            isFilm3dMode = true;
                            localBundle = new Bundle();
                            localBundle.putString("film3d.key", "film3d");
                        } else if (this.huashuLabel.equals(localStr)) {
                            // The overlay is shown only for this label, so isTopBarVisible
                            // reflects it.
                            setOverlayVisible(true);
                            localBundle = new Bundle();
                            localBundle.putString("huashu.key", "huashu.key");
                        }

                        if ((fragment != null) && ((fragment instanceof ListGridFragment))) {
                            LogUtil.info(TAG + " forword MovieBarMovieFragment is exit");
                            movieFragment = (BaseFragment) fragment;
                            movieFragment.handleResult(localBundle, 0);
                        } else {
                            LogUtil.info(TAG + " forword MovieBarMovieFragment is null");
                            showFragment(ListGridFragment.class.getName(), localBundle, 0);
                        }
                    } else if (this.historyLabel.equals(localStr)) {
                        infoText.setVisibility(View.VISIBLE);
                        showFragment(ContentListFragment.class.getName(), null, 0);
                    } else if (this.categoryLabel.equals(localStr)) {
                        infoText.setVisibility(View.INVISIBLE);
                        showFragment(PopularStarFragment.class.getName(), null, 0);
                    } else if (this.collectionLabel.equals(localStr)) {
                        infoText.setVisibility(View.INVISIBLE);
                        showFragment(AppManagerFragment.class.getName(), null, 0);
                    }
                } else if (endPos == 2) {
                    allMoviesSelected = false;
                    infoText.setVisibility(View.VISIBLE);
                    FragmentManager fm = this.activity.getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentById(R.id.theater_container_frame);
                    if ((fragment != null) && ((fragment instanceof GridFragment))) {
                        movieFragment = (BaseFragment) fragment;
                        movieFragment.handleResult(new Bundle(), startPos);
                    } else
                        showFragment(GridFragment.class.getName(), new Bundle(), startPos);
                }

            }
        }
    }

    /**
     * Creates the fragment by class name and nests paramBundle under ext.bundle next to libraryId.
     * commitAllowingStateLoss avoids an exception if the activity state was already saved.
     * executePendingTransactions attaches the fragment before returning, so later findFragmentById
     * calls see it.
     */
    private void showFragment(String paramString, Bundle paramBundle, int paramInt) {
        FragmentTransaction localFragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
        this.movieFragment = ((BaseFragment) Fragment.instantiate(this.activity, paramString));
        Bundle localBundle = new Bundle();
        localBundle.putBundle("ext.bundle", paramBundle);
        localBundle.putInt("libraryId", paramInt);
        this.movieFragment.setArguments(localBundle);
        localFragmentTransaction.replace(R.id.theater_container_frame, this.movieFragment).commitAllowingStateLoss();
        this.activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        LogUtil.info(TAG + " onItemSelected " + skipNextSelection);
        // While skipping, the only action is to move row 1 back to 300 px when it has scrolled to
        // the very top.
        if (skipNextSelection) {
            if (itemListView.getItemTop(1) == 0)
                itemListView.setSelectionFromTop(1, 300);
            skipNextSelection = false;
        } else {
            this.mainUpView.setFocusView(paramView, 1.0F);
            // performAction runs only when the list itself has focus, the row is not the filter
            // row, a fragment exists, and the previous row was not 0.
            if ((paramAdapterView.isFocused()) && (paramInt != 0) && (this.movieFragment != null) && (lastPosition != 0))
                this.movieFragment.performAction();

            lastPosition = paramInt;
            // Each new selection cancels the pending task before reposting it. During fast
            // scrolling, only the last row that stays selected for 500 ms gets its task run.
            handler.removeCallbacks(delayedForwardTask);
            LogUtil.info(TAG + " forword position " + paramInt + " isAllMovie " + allMoviesSelected);
            canMoveRight = false;
            handler.postDelayed(delayedForwardTask, 500L);
            LogUtil.info(TAG + " forword postDelayed");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // A click that arrives while the list lacks focus first restores the left-menu focus
        // state.
        if (!itemListView.hasFocus())
            this.refreshLeftFocus();

        if (listAdapter != null) {
            String str = ((MediaKey) listAdapter.getItem(paramInt)).path;
            // The filter row opens a separate activity that hosts FilterMovieBarFragment. Any
            // other row resets currentIndex so that clicking the current row still reloads it.
            if (this.activity.getResources().getString(R.string.type_filter).equals(str)) {
                Intent localIntent = new Intent(this.activity, FragmentManagerActivity.class);
                localIntent.putExtra("fragment_name", FilterMovieBarFragment.class.getName());
                this.activity.startActivity(localIntent);
            } else {
                currentIndex = 0;
                forwardTo(paramInt);
            }
        }
    }

    @Override
    public final void onError2(Exception exception, String paramString) {
        // Failures are written as a JSON error record at log level 4. paramString names the failed
        // call.
        Object err = ErrorJsonBuilder.buildErrorJson(paramString, 1, exception.getMessage(), (paramString + " fail"));
        VDMLog.writeLog(4, String.valueOf(err));
    }

    /**
     * Fills the count template: every "|" becomes totalCount and every "@" becomes currentCount.
     * For example, totals 120 and 5 turn each "|" into 120 and each "@" into 5.
     */
    public final void showMovieCount(int totalCount, int currentCount) {
        LogUtil.info("HomeMoviebarController showMovieCount " + currentCount);
        if (infoText != null) {
            String infoString = this.activity.getResources().getString(R.string.theater_season_episode_number).trim().replace("|", totalCount + "").replace("@",
                    currentCount + "");
            infoText.setText(infoString);
        }
    }

    @Override
    public final void onSkinPackageChanged(boolean paramBoolean, String skinPackage) {
        LogUtil.info("HomeMoviebarController onSkinChanged  packageName " + skinPackage);
        this.skinPackage = skinPackage;
        String localSkin = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.theater_container_frame);
        // When paramBoolean is true, the package is applied: it is stored, the views, fragment
        // title and skin are updated, and listeners are notified. When false, the package is
        // dropped, and only if it is the current skin does the screen fall back to the default
        // package.
        if (paramBoolean) {
            PreferenceStore.putString("current.skin", skinPackage);
            setViewResource(skinPackage);
            if (fragment != null)
                ((BaseFragment) fragment).setTitle(skinPackage);

            updateSkin(skinPackage);
            ListenerRegistry.getInstance().notifyListeners(skinPackage);
        } else if (localSkin.equals(skinPackage)) {
            PreferenceStore.putString("current.skin", "org.renterix.skin.bule");
            setViewResource("org.renterix.skin.bule");
            ListenerRegistry.getInstance().notifyListeners("org.renterix.skin.bule");

        }

        // Re-reads the stored skin so the field matches what was actually saved in every branch.
        this.skinPackage = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        this.updateSearchBackground();
    }

    /**
     * Two states: while the root layout is unfocused, the search button gets a skin-dependent
     * background and the root is transparent. While it is focused, the root gets the focus
     * background and the button is transparent.
     */
    private void updateSearchBackground() {
        if (!this.rootLayout.hasFocus()) {
            if (SkinResources.getBoolean2(this.activity, this.skinPackage, "b_home_search_button_usedarkbgcolor", R.bool.b_home_search_button_usedarkbgcolor))
                this.searchButtonLayout.setBackgroundResource(R.drawable.bg_search_button);
            else
                this.searchButtonLayout.setBackgroundResource(R.drawable.bg_search_button_black);

            this.rootLayout.setBackgroundColor(this.activity.getResources().getColor(android.R.color.transparent));
        } else {
            this.rootLayout.setBackgroundResource(R.drawable.searchbar_focus_bg);
            this.searchButtonLayout.setBackgroundColor(this.activity.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    protected final void onLogoPackageChanged(boolean paramBoolean, String paramString) {
        // When paramBoolean is false, the stored logo is reset to the default package instead of
        // being cleared.
        if (paramBoolean) {
            PreferenceStore.putString("current.logo", paramString);
            setLogo(paramString);
        } else {
            PreferenceStore.putString("current.logo", "org.selvevel.theater");
            setLogo("org.selvevel.theater");
        }
    }

    /**
     * Returns 0 until a content fragment has been shown.
     */
    public final int getMovieBarCount() {
        if (this.movieFragment == null)
            return 0;
        return this.movieFragment.getCount();
    }

    @Override
    public final void onChanged() {
        // If no media source is set yet, the client connects to the selected server and logs in
        // before everything is reloaded.
        if (PlayerSession.getInstance().getMediaSource() == null) {
            connectToSelectedServer();
            autoLogin();
        }

        if (this.connectDialog != null)
            this.connectDialog.dismiss();
        reloadAll();
    }

    /**
     * Clears the menu, then releases the shared client service and obtains and binds a fresh one.
     * Only after that are the menu and each remote dataset requested, so every request goes
     * through the new client.
     */
    private void reloadAll() {
        listAdapter.clearItems();

        ServiceHolder.releaseClientService();
        this.vmsClient = ServiceHolder.getClientService(this.activity.getApplicationContext(), this);
        this.vmsClient.bindListener(this);
        loadMovieBar();
        loadMediaLibraries();
        loadTheaterInfo();
        loadStandByAds();
        loadIsWheelPlay();
        loadNotifyTextSetting();
        loadNotifyCloudSetting();
    }

    @Override
    public final void onCancel() {
        // Leaving the network dialog takes the same path as a connection change, except that the
        // dialog is not dismissed here.
        if (PlayerSession.getInstance().getMediaSource() == null) {
            connectToSelectedServer();
            autoLogin();
        }
        LogUtil.info(TAG + " onDialogBack ");
        reloadAll();
    }

    @Override
    public void onClick(View paramView) {
        // Only a view with the search_text_view id opens the search screen.
        if (paramView.getId() == R.id.search_text_view) {
            Intent itSearch = new Intent(activity, SearchActivity.class);
            activity.startActivity(itSearch);
        }
    }

    @Override
    public void onFocusChange(View paramView, boolean hasfocus) {
        // The search bar background is refreshed whenever that view gains or loses focus.
        if (paramView.getId() == R.id.search_text_view) {
            String skin = skinPackage;
            updateSearchBackground();
        }
    }

    /**
     * Key codes 19 to 22 are Android's D-pad up, down, left and right, and action 0 is
     * ACTION_DOWN. The method returns true only where a key is consumed, so every other key keeps
     * its default handling.
     */
    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        boolean hasConsumed = false;
        int i_left_index;

        int viewId = paramView.getId();
        if (viewId == R.id.itemListview) {
            i_left_index = this.itemListView.getSelectedItemPosition();
            // On the filter row: up moves focus to the search bar and marks row 1; down clears
            // suppressSelection only in all-movies mode; left is swallowed; right moves the
            // selection back to currentIndex at its current top offset.
            if (i_left_index == 0) {
                if ((paramInt == 19) && (paramKeyEvent.getAction() == 0)) {
                    LogUtil.info(TAG + "--onKey--isAllMovie=" + allMoviesSelected);
                    effectBridge.setVisibleWidget(true);
                    focusSearchButton();
                    setAdapterSelection(false, i_left_index + 1);
                    itemListView.setSelectionFromTop(i_left_index + 1, 300);
                    hasConsumed = true;
                } else if ((paramInt == 20) && (paramKeyEvent.getAction() == 0)) {
                    if (allMoviesSelected)
                        suppressSelection = false;
                } else if ((paramInt == 21) && (paramKeyEvent.getAction() == 0)) {
                    hasConsumed = true;
                } else if ((paramInt == 22) && (paramKeyEvent.getAction() == 0) && (itemListView.getSelectedItemPosition() == 0)) {
                    listAdapter.setSelectedPosition(this.currentIndex);
                    itemListView.setSelectionFromTop(this.currentIndex, this.itemListView.getItemTop(this.currentIndex));
                }
            } else {
                // On other rows, down re-arms suppressSelection. Right is consumed while
                // canMoveRight is false, so focus cannot leave the menu before the pending
                // forward.
                if ((paramInt == 20) && (paramKeyEvent.getAction() == 0))
                    suppressSelection = true;
                if ((paramInt == 22) && (paramKeyEvent.getAction() == 0)) {
                    LogUtil.info(TAG + " leftmenu KEYCODE_DPAD_RIGHT");
                    if (!canMoveRight)
                        hasConsumed = true;
                }
            }
        }

        // Left from the search bar gives the fragment the same onIndex value as refreshLeftFocus.
        // It then makes the root unfocusable again, selects list row 0, and puts the border on the
        // first visible child.
        if (viewId == R.id.search_text_view) {
            if ((paramInt == 21) && (paramKeyEvent.getAction() == 0)) {
                if (movieFragment != null)
                    movieFragment.onIndex(393216);

                rootLayout.setFocusable(false);
                if (frameContainer != null)
                    frameContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                this.setAdapterSelection(true, this.itemListView.getSelectedItemPosition());

                if (itemListView != null) {
                    this.itemListView.requestFocus();
                    this.itemListView.setSelection(0);
                }

                View child = itemListView.getChildAt(0);
                effectBridge.MoveBorder(child);
                effectBridge.setVisibleWidget(false);

                hasConsumed = true;
            }
        }
        return hasConsumed;
    }

    /**
     * Does nothing until the adapter exists.
     */
    void setAdapterSelection(boolean useFlag, int paramInt) {
        if (this.listAdapter != null)
            this.listAdapter.setFocusState(useFlag, paramInt);
    }

    /**
     * The root layout must be made focusable first, because refreshLeftFocus and the search-bar
     * left key clear its focusability.
     */
    public final void focusSearchButton() {
        this.rootLayout.setFocusable(true);
        this.rootLayout.requestFocus();
    }

    public final boolean isTopBarVisible() {
        // False while the overlay view is missing.
        return (this.overlayImage != null) && (this.overlayImage.getVisibility() == View.VISIBLE);
    }

    /**
     * True only after the last forward went to the 3D entry; every other forward resets it.
     */
    public final boolean isFilm3d() {
        return this.isFilm3dMode;
    }

}
