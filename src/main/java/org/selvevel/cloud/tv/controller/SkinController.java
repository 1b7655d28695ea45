/*
 * Drives a grid of skin choices: four built-in skins are put in the list in bindViews, and skins
 * fetched through skinApi are appended after them by SkinLoadTask, which then fills the adapter.
 * Clicking a built-in entry posts a "refresh.default.skin" event with its package name. Clicking a
 * fetched entry applies it if its package is installed, opens a cached apk for install, or starts
 * SkinDownLoadService. Download progress, finish and error arrive through onEvent and are matched
 * to grid cells by tags built from the download url, while a focus frame is placed over the
 * focused cell and scaled with it. init must run before bindViews, because bindViews uses the
 * adapter that init creates.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.MessageListener;
import org.selvevel.cloud.tv.service.SkinDownLoadService;
import org.selvevel.cloud.tv.service.SkinDownloadRequest;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.ListenerRegistry;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.SkinAdapter;
import org.selvevel.cloud.tv.ui.adapter.SkinViewHolder;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import org.selvevel.cloud.tv.ui.view.RoundProgressBar;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.SkinApi;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$Skin;

@SuppressLint("NewApi")
public final class SkinController extends BaseMovieBarController implements AdapterView.OnItemClickListener, MessageListener, EventHandler, RefreshCallback, DismissCallback {
	private SkinApi skinApi;
	List<SelveVelMode$Skin> skins;
	protected FrameLayout container;
	private String currentSkin;
	private FrameLayout.LayoutParams layoutParams;
	
	private Intent skinServiceIntent;
	SkinAdapter adapter;
	/**
	 * Scale factor shared by the focused cell and its frame; 1.15 grows a 200-pixel cell to 230
	 * pixels.
	 */
	private float focusScale = 1.15f;
		
	public SkinController(FragmentActivity activity, Handler receiver) {
		super(activity, receiver);
		// This controller is the api listener; pause binds it again and destroy unbinds it with
		// null.
		skinApi = ServiceHolder.getDownloadService(activity.getApplicationContext(), this);
		// Registers for the download notifications handled in onEvent; destroy removes the
		// registration.
		ListenerRegistry.getInstance().addListener(this);
	}

	@Override
	public void onEvent(KeyValue data) {
		if(data.getKey().equals("skin_down_ing")) {
			SkinDownloadRequest skinInfo = (SkinDownloadRequest) data.getValue();
			LogUtil.info("SkinController handlerMessage SKIN_DOWN_ING");
			if(skinInfo != null) {
				if(gridView != null) {
					String apkUrl = skinInfo.url;
					int progress = skinInfo.progress;
					
					LogUtil.info("SkinController handlerMessage Progres " + progress);
					// Progress bars are tagged with their download url, so only a bar whose cell
					// is currently laid out is found; otherwise the lookup gives null and the
					// update is skipped.
					RoundProgressBar progressBar = (RoundProgressBar) gridView.findViewWithTag(apkUrl);
					if(progressBar != null) {
						progressBar.setProgress(progress);
					}
				}
			}
		} else if(data.getKey().equals("skin_down_finish")) {
			
			SkinDownloadRequest skinInfo = (SkinDownloadRequest) data.getValue();
			LogUtil.info("SkinController handlerMessage SKIN_DOWN_FINISH");
			if(skinInfo != null) {
				String apkUrl = skinInfo.url;
				RoundProgressBar progressBar = (RoundProgressBar) gridView.findViewWithTag(apkUrl);
				if(progressBar != null) {
					// Sets the bar to full even if the last progress event reported less than 100.
					progressBar.setProgress(100);
				}
				// The same cell's overlay is tagged with url + "layout"; hiding it removes the
				// overlay that onItemClick made visible when the download started.
				FrameLayout layout = (FrameLayout) gridView.findViewWithTag(apkUrl + "layout");
				if(layout != null) {
					layout.setVisibility(View.GONE);
				}			
			}
		} else if(data.getKey().equals("skin_down_error")) {
			
			SkinDownloadRequest skinInfo = (SkinDownloadRequest) data.getValue();
			LogUtil.info("SkinController handlerMessage SKIN_DOWN_ERROR");
			showToast(R.string.skin_error_str);
			if(skinInfo != null) {
				String apkUrl = skinInfo.url;
				// On error only the overlay is hidden and the bar is left as it was.
				FrameLayout layout = (FrameLayout) gridView.findViewWithTag(apkUrl + "layout");
				if(layout != null) {
					layout.setVisibility(View.GONE);
				}
			}
		}	
	}
	
	@Override
	public void init() {
		// Falls back to the first built-in package when no skin has been saved; the adapter uses
		// this value to mark the active entry.
		currentSkin = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
		// Routes skin-change messages to onMessage; destroy removes this listener.
		VMTVApp.getInstance().addListener(this);	

		adapter = new SkinAdapter(activity);
	}
    
	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		container = (FrameLayout) view.findViewById(R.id.collect_container);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter.setCurrentSkin(currentSkin);
		zoomGridView.setCanLeftUp(true);
		if(gridView instanceof CustomScrollBarZoomGridView){
			((CustomScrollBarZoomGridView) gridView).setScrollBarGeometry(getDimen(R.dimen.channel_skin_horizontal_margin),getDimen( R.dimen.channel_skin_margin_top),getDimen( R.dimen.channel_skin_margin_bottom));
			((CustomScrollBarZoomGridView) gridView).setOnFlipPageListener(this);
			((CustomScrollBarZoomGridView) gridView).setOnShakeListener(this);
		}
		gridView.setOnItemClickListener(this);
		zoomGridView.setAdapter(adapter);
		
		// Built-in entries always sit at positions 0 to 3, which onItemClick relies on to map
		// positions to packages; fetched skins are appended after them.
		skins = new ArrayList<SelveVelMode$Skin>();
		skins.add(new SelveVelMode$Skin(activity.getResources().getString(R.string.skin_conception_str), "org.renterix.skin.bule"));
		skins.add(new SelveVelMode$Skin(activity.getResources().getString(R.string.skin_purple_str), "org.renterix.skin.purple"));
		skins.add(new SelveVelMode$Skin(activity.getResources().getString(R.string.skin_green_str), "org.renterix.skin.green"));
		skins.add(new SelveVelMode$Skin(activity.getResources().getString(R.string.skin_red_str), "org.renterix.skin.red"));
	}
	
	public void requestSkins() {
		final String channel = ChannelUtil.getChannelId(activity);
		// The result is handled in SkinLoadTask.run, which appends to skins and refreshes the
		// grid.
		skinApi.fetchSkins(new SkinLoadTask(this), channel);
	}
	
	@Override
	public void onItemClick(AdapterView<?> dapter, View view, int position, long arg3) {
		VMTVApp vmApp = VMTVApp.getInstance();
		switch (dapter.getId()) {
		case R.id.gridview:
			LogUtil.info("SkinController onItemClick position " + position);
			// Positions 0 to 3 map to the four built-in packages in the same order as the list
			// built in bindViews.
			if(position == 0) {
				vmApp.postEvent(new KeyValue("refresh.default.skin", "org.renterix.skin.bule"));
			} else if(position == 1) {
				vmApp.postEvent(new KeyValue("refresh.default.skin", "org.renterix.skin.purple"));
			} else if(position == 2) {
				vmApp.postEvent(new KeyValue("refresh.default.skin", "org.renterix.skin.green"));
			} else if(position == 3) {
				vmApp.postEvent(new KeyValue("refresh.default.skin", "org.renterix.skin.red"));
			} else {
				// Downloadable skin: apply it if installed, else install the cached apk or start the download
				if(position > 3) {
					String url = skins.get(position).url;
					String akpName = skins.get(position).packageName;
					// The apk file name is the last url segment, so a url ending in "/x/dark.apk"
					// gives "dark.apk", which is then looked up in the skin cache directory.
					String skinName = url.substring(url.lastIndexOf("/") + 1);
					LogUtil.info("SkinController onItemClick  akpName " + skinName);
					File dir = CacheDirUtils.getCacheDirectory(activity, "/skin");
					File file_apk = new File(dir.getAbsolutePath(), skinName);
					try {
						// getApplicationInfo throws NameNotFoundException when the package is not
						// installed, so the catch leads on to the install and download steps; when
						// the package is found, the skin is applied and the break leaves the
						// switch.
						ApplicationInfo info = activity.getPackageManager().getApplicationInfo(akpName, 0);
						if(info != null) {
							vmApp.postEvent(new KeyValue("refresh.default.skin", akpName));
							break;
						}						
					} catch (PackageManager.NameNotFoundException e1) {
						e1.printStackTrace();
					}

					// An apk that was already downloaded goes to the system installer instead of
					// being fetched again.
					if(file_apk.exists()) {
						LogUtil.info("SkinController onItemClick file_apk " + file_apk);
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(Intent.ACTION_VIEW); 
						intent.setDataAndType(Uri.fromFile(file_apk), "application/vnd.android.package-archive"); 
						activity.startActivity(intent);
						break;
					}
					
					// Puts the frame on the clicked cell at full scale at once and shows its
					// progress overlay before the download starts.
					focusItem(view);
					Object viewHolder = view.getTag();
	                if (viewHolder instanceof SkinViewHolder) {
	                	SkinViewHolder holder = (SkinViewHolder)viewHolder;
	                	holder.layout.setVisibility(View.VISIBLE);
	                }
	                
					SkinDownloadRequest skinInfo= new SkinDownloadRequest(url, akpName, 0);
					// One intent is reused for every download so that destroy can stop the service
					// with it; each click overwrites its "skinInfo" extra.
					if(skinServiceIntent == null) {
						skinServiceIntent = new Intent(activity, SkinDownLoadService.class);
					}
					skinServiceIntent.putExtra("skinInfo", skinInfo);
					activity.startService(skinServiceIntent);
				}
			}
			break;

		default:
			break;
		}
	}
	
	public static void doNothing(){}
	
	@Override
	public void pause() {
		super.pause();
		if(skinApi != null) {
			// On pause the controller binds itself again; only destroy passes null.
			skinApi.bindListener(this);
		}
	}
	
	@Override
	final void onScrolled(AbsListView view, int page) {
		
	}
	
	@Override
	public void resume() {
		super.resume();
	}
	
	@Override
	public void destroy() {
		// Releases the api listener and both listener registrations, and stops the download
		// service, before the base cleanup runs.
		if(skinApi != null) {
			skinApi.bindListener(null);
		}
		VMTVApp.getInstance().removeListener(this);
		ListenerRegistry.getInstance().removeListener(this);
		if(skinServiceIntent != null) {
			activity.stopService(skinServiceIntent);
		}
		LogUtil.info("SkinController onDestroy");
		super.destroy();
	}
		
	@Override
	public void onError2(Exception e, String source) {
		// When this source fails, the grid is still filled from skins, which holds the four
		// built-in entries once bindViews has run.
		if ("getSikns".equals(source)) {
			dismissWaitDialog();
			LogUtil.info("SkinController onException");
			if(skins != null && skins.size() > 0){
				adapter.setDataSize(skins.size());
				zoomGridView.setRealDataSize(skins.size());
				adapter.setItems(skins, true);
				zoomGridView.requestFocus();
			}
		}
	}
	
	@Override
	public void clearSelection() {
		if(focusedView != null && focusedView.getTag() != null) {
			if(focusedView.getTag() instanceof	SkinViewHolder) {
				SkinViewHolder viewHolder = (SkinViewHolder) focusedView.getTag();
				View view = viewHolder.container;
				view.clearAnimation();
				// Shrinks the cell from focusScale back to 1.0, reversing the grow done in
				// onItemFocused.
				scaleInView(view, focusScale, 1.0f, focusScale, 1.0f);
				hideAnimatedView();
			}
		}
		
	}
	
	@Override
	public void onItemFocused(View view) {
		if(view != null && view.getTag() != null) {
			if(view.getTag() instanceof	SkinViewHolder) {
				SkinViewHolder viewHolder = (SkinViewHolder) view.getTag();
				View itemView = viewHolder.container;
				viewHolder.innerContainer.setBackground(activity.getResources().getDrawable(R.drawable.skin_bg));
				
				// The cell's first child is measured on screen so the frame can be placed over it.
				View gridItem = ((RelativeLayout)itemView).getChildAt(0);
				int[] locations = new int[2];
				gridItem.getLocationOnScreen(locations);
				int x = locations[0];
				int y = locations[1];
				
				// The frame is shifted up and left by this padding, so a cell at (300, 120) with
				// padding 10 puts the frame at (290, 110).
				int padding = (int) getDimen(R.dimen.channel_selectBox_padding);
				
				// The frame is created once and inserted at index 1 of container; later focus
				// changes only move it through the shared layoutParams.
				if (animatedView == null) {
					animatedView = new ImageView(activity);
					animatedView.setFocusable(false);
					animatedView.setImageResource(R.drawable.select_box);
					layoutParams = new FrameLayout.LayoutParams(
							(int) getDimen(R.dimen.channel_width),
							(int) getDimen(R.dimen.channel_height));
					layoutParams.setMargins(x - padding, y
							- padding, 0, 0);
					animatedView.setLayoutParams(layoutParams);
					container.addView(animatedView, 1);
				} else {
					layoutParams.setMargins(x - padding, y
							- padding, 0, 0);
					animatedView.setVisibility(View.VISIBLE);
					animatedView.setLayoutParams(layoutParams);
				}
				animatedView.clearAnimation();
				// The frame and the cell animate together from 1.0 to focusScale so they grow in
				// step.
				scaleInView(animatedView, 1.0f, focusScale, 1.0f, focusScale);

				itemView.clearAnimation();
				scaleInView(itemView, 1.0f, focusScale, 1.0f, focusScale);

				focusedView = view;
			}
		}
	}
	
	@Override
	public void onDismiss2() {
		animateScale(focusScale, focusScale);
	}
	
	/**
	 * Places the frame the same way as onItemFocused but sets focusScale at once without
	 * animating; onItemClick and onMessage use it.
	 */
	private void focusItem(View view) {
		if(view != null && view.getTag() != null) {
			if(view.getTag() instanceof SkinViewHolder) {
				SkinViewHolder tag = (SkinViewHolder) view.getTag();
				View parent = tag.container;
				tag.innerContainer.setBackground(activity.getResources().getDrawable(R.drawable.skin_bg));
				View itemView = ((RelativeLayout)parent).getChildAt(0);
				int[] locations = new int[2];
				itemView.getLocationOnScreen(locations);
				int x = locations[0];
				int y = locations[1];
				int padding = (int) getDimen(R.dimen.channel_selectBox_padding);
				if (animatedView == null) {
					animatedView = new ImageView(activity);
					animatedView.setFocusable(false);
					animatedView.setImageResource(R.drawable.select_box);
					layoutParams = new FrameLayout.LayoutParams(
							(int) getDimen(R.dimen.channel_width),
							(int) getDimen(R.dimen.channel_height));
					layoutParams.setMargins(x - padding, y - padding, 0, 0);
					animatedView.setLayoutParams(layoutParams);
					container.addView(animatedView,1);
				} else {
					layoutParams.setMargins(x - padding, y - padding, 0, 0);
					animatedView.setVisibility(View.VISIBLE);
					animatedView.setLayoutParams(layoutParams);
				}
				animatedView.clearAnimation();
				scaleViewImmediately(animatedView, focusScale, focusScale, focusScale, focusScale);
				parent.clearAnimation();
				scaleViewImmediately(parent, focusScale, focusScale, focusScale, focusScale);
				focusedView = view;
			}
		}
	}
	
	@Override
	public void onLoadMore() {
	}
	
	@Override
	public void onRefresh() {
        LogUtil.info("SkinController flipPage");  
        // Hides the frame after a page flip, because its stored screen position no longer matches
        // the cell.
        hideAnimatedView();  
    }   
	
    /**
     * getDimension returns a float in pixels for the current density; callers cast it to int,
     * which drops the fraction.
     */
    private float getDimen(int id) {
        return activity.getResources().getDimension(id);
    }

	@Override
	public void refreshData() {
		
	}
	
	@Override
	public void loadData(Bundle bundle, int requstType) {
		
	}
	
	@Override
	public void setTitle(String title) {
		
	}

	@Override
	public void onMessage(String packageName) {
		LogUtil.info("SkinController packageName " + packageName);
		if(adapter != null) {
			// Marks the new package as current and redraws the cells, then puts the frame back on
			// the selected cell without animating.
			adapter.setCurrentSkin(packageName);
			adapter.notifyDataSetChanged();
			if(gridView != null && gridView.getSelectedView() != null){
				focusItem(gridView.getSelectedView());
			}
		}
	}
}
