/*
 * Drives the welcome screen. It lays out a background image, a positioned title and a horizontal
 * row of sorted buttons from a CloudModel$WelcomeUi, and plays that UI's music while the screen is
 * resumed. init must run before any button gains focus, because it creates the focusTask that
 * WelcomeButtonListener posts. selectedIndex, welcomeUi, appList, focusTask and recyclerView are
 * package-visible state that the listener and task classes read and write directly.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.layout.LayoutHelper;
import org.selvevel.cloud.tv.service.MusicService;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.WelcomeButtonAdapter;
import org.selvevel.cloud.tv.ui.dialog.AdPictureDialog;
import org.selvevel.cloud.tv.ui.dialog.AppGridDialog;
import org.selvevel.cloud.tv.ui.dialog.OnAppSelectedListener;
import org.selvevel.cloud.tv.ui.view.GridDividerDecoration;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeButtons;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeMusic;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeText;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;

public final class WelcomeController extends AbstractController implements EventHandler, OnAppSelectedListener {

    /**
     * Holds the app chosen for an app button as its single entry, and must be created by
     * initChosenApp before onAppSelected runs.
     */
    List<PackageInfo> appList;
    /**
     * Searched by findAppByPackage and shown by the chooser dialog.
     */
    List<PackageInfo> allApps;
    int selectedIndex = 0;
    RecyclerView recyclerView;
    AdPictureDialog adDialog;
    RotateAnimationRunnable focusTask;
    private DisplayImageOptions imageOptions;
    private WelcomeButtonAdapter buttonAdapter;
    CloudModel$WelcomeUi welcomeUi;
    private int textMargin;
    private int itemSpacing;

    /**
     * Without a media source nothing is created. adDialog is replaced on every call, even when the
     * activity is finishing and the dialog is never shown.
     */
    static void showAdPicture(WelcomeController controller, List list) {
        ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
        if (serverInfo != null) {
            LogUtil.info("WelcomeController showADPicture");
            VMTVApp app = VMTVApp.getInstance();
            // The flag is set only when the dialog is shown.
            controller.adDialog = new AdPictureDialog(controller.activity, list, serverInfo.getIp(),
                    serverInfo.getPort().intValue(), 60000, new AdDismissListener(controller), false);
            if (controller.activity != null && !controller.activity.isFinishing()) {
                app.playing = true;
                controller.adDialog.showRegistered();
            }
        }
    }

    /**
     * Shows the wait dialog, and connects to the selected server and logs in if no media source is
     * set. It then requests a token string through the user service, with WelcomeTokenCallback
     * handling the reply. onError2 closes this dialog when getToken fails.
     */
    static void requestMovieToken(WelcomeController controller) {
        controller.showWaitDialog();
        if (PlayerSession.getInstance().getMediaSource() == null) {
            controller.connectToSelectedServer();
            controller.autoLogin();
        }
        ServiceHolder.getUserService(controller.activity.getApplicationContext(), controller)
                .fetchString(new WelcomeTokenCallback(controller));
    }

    /**
     * Resets appList to the app saved under the plain welcome_app_choose key. If that package is
     * not found, the list holds one null entry.
     */
    static void initChosenApp(WelcomeController controller) {
        controller.appList = new ArrayList<>();
        String packageName = PreferenceStore.getString("welcome_app_choose", null);
        controller.appList.add(controller.findAppByPackage(packageName));
    }

    public WelcomeController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        // Background images are cached on disk only and decoded subsampled as RGB_565. A default
        // drawable is shown when loading fails or the URI is empty.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.welcome_default).showImageForEmptyUri(R.drawable.welcome_default).build();
        textMargin = (int) activity.getResources().getDimension(R.dimen.welcome_title_margin);
        this.itemSpacing = activity.getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
    }

    @Override
    public final void init() {
        // Both steps here are undone in release.
        focusTask = new RotateAnimationRunnable(this);
        VMTVApp.getInstance().addListener(this);
    }

    public final void loadWelcomeUi(CloudModel$WelcomeUi welcomeUi) {
        this.welcomeUi = welcomeUi;
        recyclerView = (RecyclerView) activity.findViewById(R.id.recycler_welcome_buttons);
        ImageView logo = (ImageView) activity.findViewById(R.id.iv_welcome_logo);
        TextView title = (TextView) activity.findViewById(R.id.tv_welcome_title);
        ImageView bg = (ImageView) activity.findViewById(R.id.iv_welcome_img);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Turning off clipping lets scaled or focused buttons draw outside the recycler's bounds.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        this.buttonAdapter = new WelcomeButtonAdapter(this.activity);
        buttonAdapter.setListener(new WelcomeButtonListener(this));
        recyclerView.setAdapter(buttonAdapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(this.activity, itemSpacing));
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        if (welcomeUi != null) {
            VDMLog.writeLog(1, "WelcomeController loadWecomeUi mUiData enabled:" + welcomeUi.enabled + " welcome_text:" +
                    (welcomeUi.welcomeText == null ? null : welcomeUi.welcomeText.text) + " bgp_url:" + welcomeUi.bgpUrl
                    + " btn_style:" + welcomeUi.btnStyle + " btnSize:"
                    + (welcomeUi.buttons == null ? 0 : welcomeUi.buttons.size()));
        }
        if (welcomeUi != null && !TextUtils.isEmpty(welcomeUi.bgpUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearMemoryCache();
            imageLoader.displayImage(ImageUrls.buildImageUrl(welcomeUi.bgpUrl), bg, this.imageOptions);
        }
        final LayoutHelper layoutHelper = new LayoutHelper(activity, logo, title, this.recyclerView);
        if (welcomeUi != null) {
            CloudModel$WelcomeText welcomeText = welcomeUi.welcomeText;
            if (welcomeText != null) {
                String titleText = welcomeText.text == null ? "" : welcomeText.text;
                String pos = welcomeText.position;
                // Title positions map to gravity values for LayoutHelper: left-bottom 12, right-up
                // 11, right-bottom 13, and 10 for anything else, including null.
                int gravity = 10;
                if ("left-bottom".equals(pos)) {
                    gravity = 12;
                }
                if ("right-up".equals(pos)) {
                    gravity = 11;
                }
                if ("right-bottom".equals(pos)) {
                    gravity = 13;
                }
                // Integer.parseInt throws NumberFormatException on a non-numeric margin, and
                // Color.parseColor throws IllegalArgumentException on a malformed colour. Either
                // exception leaves this method. The colour defaults to white.
                int margin = (welcomeText.margin == null) ? this.textMargin : Integer.parseInt(welcomeText.margin);
                String color = welcomeText.color == null ? "#ffffff" : welcomeText.color;
                layoutHelper.layoutTitle(titleText, gravity, margin, Color.parseColor(color));
            }
        }
        if (welcomeUi != null) {
            List<CloudModel$WelcomeButtons> list = (List) welcomeUi.buttons;
            if (list != null && list.size() > 0) {
                // Sorting reorders welcomeUi.buttons in place, so the indexes used later by
                // setIndex and onAppSelected refer to the sorted order.
                Collections.sort(list, new ButtonOrderComparator(this));
                this.buttonAdapter.setItems(list);
                String buttonStyle = welcomeUi.btnStyle;
                // style-2 and style-3 select layouts 2 and 3; any other value, including null,
                // uses 1.
                int style = 1;
                if ("style-2".equals(buttonStyle)) {
                    style = 2;
                }
                if ("style-3".equals(buttonStyle)) {
                    style = 3;
                }
                layoutHelper.layoutRecycler(style);
                // Focus is requested 300 ms later so that the first child has had a chance to be
                // laid out.
                this.handler.postDelayed(new RequestFocusTask(this), 300L);
            }
        }

    }

    /**
     * InstalledAppsTask runs on its own single-thread executor. Calling shutdown right after
     * submitting lets the queued task finish and then ends that thread.
     */
    public final void loadLocalAppInfo() {
        LogUtil.info("WelcomeController   loadLocalAppInfo");
        InstalledAppsTask installedAppsTask = new InstalledAppsTask(this);
        ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
        installedAppsTask.executeOnExecutor(loaderExecutor, new Void[0]);
        loaderExecutor.shutdown();
    }

    public final void showAppChooser() {
        new AppGridDialog(this.activity, this, allApps).show();
    }

    @Override
    public final void onAppSelected(List<PackageInfo> list, int index) {
        // The package is saved under the focused button's order key, for example
        // welcome_app_choose3, and the app is launched. When welcomeUi is null the app is launched
        // but not saved.
        this.appList.clear();
        this.appList.add(list.get(index));
        if (welcomeUi != null) {
            PreferenceStore.putString("welcome_app_choose" + welcomeUi.buttons.get(selectedIndex).order, list.get(index).packageName);
        }
        Intent i = new Intent();
        try {
            i = this.activity.getPackageManager().getLaunchIntentForPackage(list.get(index).packageName);
            this.activity.startActivity(i);
            if (buttonAdapter != null) {
                // The index is copied so that the delayed FocusChildRunnable refocuses this button
                // even if selectedIndex changes during the 100 ms wait.
                int currentIndex = selectedIndex;
                buttonAdapter.notifyItemChanged(selectedIndex);
                handler.postDelayed(new FocusChildRunnable(this, currentIndex), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToast(this.activity, R.string.application_not_found);
        }
    }

    @Override
    public final void pause() {
        super.pause();
        LogUtil.info("WelcomeController onPause ");
        stopWelcomeMusic();
    }

    @Override
    public final void resume() {
        super.resume();
        LogUtil.info("WelcomeController onResume ");
        playWelcomeMusic();
    }

    public final void release() {
        // Errors from dismiss are ignored so that the listener and callback removal below still
        // run.
        if (adDialog != null && adDialog.isShowing()) {
            try {
                adDialog.dismiss();
            } catch (Exception e) {

            }
        }
        VMTVApp.getInstance().removeListener(this);
        handler.removeCallbacks(focusTask);
    }

    @Override
    public final void onError2(Exception e, String method) {
        // Only getToken failures are handled. They close the wait dialog and show a toast, with
        // 10000L passed as its duration.
        if (method.equals("getToken")) {
            this.dismissWaitDialog();
            this.showToastDuration(R.string.cant_find_media, 10000L);
        }
    }

    /**
     * Searches allApps one entry at a time. A name that is not found, including when allApps is
     * null or empty, clears the saved preference and returns null. A null name returns null and
     * leaves the preference as it is.
     */
    final PackageInfo findAppByPackage(String packageName) {
        if (packageName != null) {
            if (allApps != null && allApps.size() != 0) {
                for (PackageInfo apps : allApps) {
                    if (packageName.equals(apps.packageName)) {
                        return apps;
                    }
                }
            }
            // the saved app is no longer installed
            PreferenceStore.putString("welcome_app_choose", null);
        }
        return null;
    }

    @Override
    public final void onEvent(KeyValue keyValue) {
        // A refresh.welcome.data event dismisses any shown ad dialog and finishes the activity.
        if ("refresh.welcome.data".equals(keyValue.getKey())) {
            if (adDialog != null && adDialog.isShowing()) {
                try {
                    adDialog.dismiss();
                } catch (Exception e) {
                }
            }
            this.activity.finish();
        }
    }

    public final void playWelcomeMusic() {
        if (welcomeUi != null) {
            List<CloudModel$WelcomeMusic> music = welcomeUi.music;
            if (music != null && music.size() > 0) {
                ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
                if (serverInfo != null) {
                    ArrayList pathList = new ArrayList<String>();
                    for (int i = 0; i < music.size(); i++) {
                        String musicPath = "http://" + serverInfo.getIp() + ":"
                                + serverInfo.getPort() + "/download/"
                                + music.get(i).fileName;
                        pathList.add(musicPath);
                        LogUtil.info("WelcomeController loadWecomeUi music path " + musicPath);
                    }
                    Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class);
                    intent.setAction("action.play");
                    intent.putExtra("ext.path.list", pathList);
                    this.activity.getApplicationContext().startService(intent);
                }
            }
        }
    }

    /**
     * Stops MusicService whether or not playWelcomeMusic started it.
     */
    public final void stopWelcomeMusic() {
        Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class);
        this.activity.getApplicationContext().stopService(intent);
    }
}
