/*
 * Shows ad pictures full-screen in an auto-scrolling pager inside a PopupWindow, and closes itself
 * on a key, a timer or an application event. The first constructor can close on keys, loops the
 * pictures and scrolls at a caller-given interval. The second is not focusable, does not loop,
 * scrolls every 5 seconds and closes 5 seconds after the last page is shown. Posting
 * AutoScrollTask on the shared handler is what closes the dialog. onDismiss cleans up and tells
 * the caller's listener. showRegistered also subscribes the dialog to application events, so a
 * standby-ads refresh can replace the pictures or close the dialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.service.MusicService;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.ui.view.AutoScrollViewPager;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;

public final class AdPictureDialog extends PopupWindow implements
		PopupWindow.OnDismissListener, EventHandler {
	/**
	 * Server address that PictureAdapter uses to build image URLs and onEvent uses to build the
	 * music download URL.
	 */
	String host = null;
	int port = 0;
	/**
	 * Number of pictures. PictureAdapter reads it for looping and its page count, and
	 * AdPageChangeListener reads it to find the last page, so it must be set before an adapter is
	 * attached.
	 */
	int pageCount = 0;
	Activity activity;
	/**
	 * Created on the constructing thread's looper. Runnables posted here run on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * When run, this dismisses the dialog.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);
	private AutoScrollViewPager viewPager;
	private android.widget.PopupWindow.OnDismissListener dismissListener;
	/**
	 * Set by suppressDismissCallback to stop onDismiss from calling the caller's listener.
	 */
	private boolean cancelled = false;

	/**
	 * The key-closable variant is focusable so the pager can receive keys. When keys don't close
	 * it, a background drawable is set instead. The adapter loops, and the caller's interval is
	 * passed both to start scrolling and to setInterval.
	 */
	public AdPictureDialog(Activity activity, List<String> pictures,
			String host, int port, int interval,
			android.widget.PopupWindow.OnDismissListener dismissListener,
			boolean dismissOnKey) {
		View contentView = View.inflate(activity,
				R.layout.dialog_playad_picture, null);
		this.activity = activity;
		this.host = host;
		this.port = port;
		this.dismissListener = dismissListener;
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		setWidth(-1);
		setHeight(-1);
		setOnDismissListener(this);
		if (!dismissOnKey)
			setBackgroundDrawable(new BitmapDrawable(
					activity.getResources()));
		this.pageCount = pictures.size();
		this.viewPager = ((AutoScrollViewPager) contentView
				.findViewById(R.id.vp_ad_picture));
		this.viewPager.setCycle(false);
		this.viewPager.setAdapter(new PictureAdapter(this, pictures, true));
		this.viewPager.startAutoScroll(interval);
		this.viewPager.setInterval(interval);
		if (dismissOnKey)
			this.viewPager.setOnKeyListener(new AdKeyListener(this));
	}

	/**
	 * Not focusable and not touchable outside, so key input stays with the activity. The adapter
	 * does not loop, and AdPageChangeListener handles closing after the last page.
	 */
	public AdPictureDialog(Activity activity, List<String> pictures,
			String host, int port,
			android.widget.PopupWindow.OnDismissListener dismissListener) {
		View contentView = View.inflate(activity,
				R.layout.dialog_playad_picture, null);
		this.activity = activity;
		this.dismissListener = dismissListener;
		this.host = host;
		this.port = port;
		setFocusable(false);
		setOutsideTouchable(false);
		setContentView(contentView);
		setWidth(-1);
		setHeight(-1);
		setOnDismissListener(this);
		this.pageCount = pictures.size();
		this.viewPager = ((AutoScrollViewPager) contentView
				.findViewById(R.id.vp_ad_picture));
		this.viewPager.setCycle(false);
		this.viewPager.setAdapter(new PictureAdapter(this, pictures, false));
		this.viewPager.startAutoScroll(5000);
		// A single page never fires a page change, so the 5-second close timer is started here
		// instead.
		if (this.pageCount == 1) {
			this.handler.removeCallbacks(this.autoScrollTask);
			this.handler.postDelayed(this.autoScrollTask, 5000L);
		}
		this.viewPager.setOnPageChangeListener(new AdPageChangeListener(this));
	}

	/**
	 * Call before dismiss to close without notifying the listener given to the constructor.
	 */
	public final void suppressDismissCallback() {
		this.cancelled = true;
	}

	/**
	 * Shows only if the activity is alive and its decor view is attached to a window, because
	 * showing against a view without a window token would fail.
	 */
	public final void show() {
		if ((this.activity != null)
				&& (!this.activity.isFinishing())
				&& (this.activity.getWindow().getDecorView().getWindowToken() != null))
			showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);
	}

	/**
	 * Registers for application events only when the popup is actually shown. onDismiss and the
	 * key listener unregister it again.
	 */
	public final void showRegistered() {
		if ((this.activity != null)
				&& (!this.activity.isFinishing())
				&& (this.activity.getWindow().getDecorView().getWindowToken() != null)) {
			VMTVApp.getInstance().addListener(this);
			showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);
		}
	}

	@Override
	public final void onDismiss() {
		// Drops any pending close task so it cannot fire after the dialog is gone.
		this.handler.removeCallbacks(this.autoScrollTask);
		this.viewPager.stopAutoScroll();
		VMTVApp.getInstance().removeListener(this);
		if ((this.dismissListener != null) && (!this.cancelled))
			this.dismissListener.onDismiss();
	}

	/**
	 * Handles only "refresh.standByAds". It re-reads the app's ads, collects the picture paths in
	 * order and keeps the last "music" item seen. With no ads or no pictures it unregisters and
	 * dismisses. Otherwise it swaps in a looping adapter at 5-second intervals.
	 */
	@Override
	public final void onEvent(KeyValue keyValue) {
		if ("refresh.standByAds".equals(keyValue.getKey())) {
			List<SelveVelMode$AdsItem> ads = VMTVApp.getInstance()
					.getAds();
			if ((ads == null) || (ads.size() == 0)) {
				VMTVApp.getInstance().removeListener(this);
				dismiss();
			} else {
				List<String> pictures = new ArrayList<String>();
				SelveVelMode$AdsItem musicItem = null;
				for (int loop = 0; loop < ads.size(); loop++) {
					SelveVelMode$AdsItem adsItem = ads.get(loop);
					String type = adsItem.type;
					String path = adsItem.path;
					if ("picture".equals(type))
						pictures.add(path);
					if ("music".equals(type))
						musicItem = adsItem;
				}
				// A missing music item or an empty path stops MusicService, so the previous ad
				// music does not keep playing.
				if ((musicItem == null) || (TextUtils.isEmpty(musicItem.path))) {
					Intent stopIntent = new Intent(this.activity
							.getApplicationContext(), MusicService.class);
					this.activity.getApplicationContext().stopService(
							stopIntent);
				}
				if (pictures.size() == 0) {
					VMTVApp.getInstance().removeListener(this);
					dismiss();
				} else if (pictures.size() > 0) {
					// This must be set before setAdapter, because the new adapter's getCount and
					// modulo read dialog.pageCount.
					this.pageCount = pictures.size();
					PictureAdapter pictureAdapter = new PictureAdapter(this,
							pictures, true);
					this.viewPager.setAdapter(pictureAdapter);
					this.viewPager.startAutoScroll(5000);
					this.viewPager.setInterval(5000L);
					if ((musicItem != null)
							&& (!TextUtils.isEmpty(musicItem.path))) {
						Intent playIntent = new Intent(this.activity
								.getApplicationContext(), MusicService.class);
						playIntent.setAction("action.play");
						// The music is fetched over HTTP as host, port and "/download/" followed
						// by the item path.
						playIntent.putExtra("ext.path", "http://" + this.host
								+ ":" + this.port + "/download/"
								+ musicItem.path);
						this.activity.getApplicationContext().startService(
								playIntent);
					}
				}
			}
		}
	}
}
