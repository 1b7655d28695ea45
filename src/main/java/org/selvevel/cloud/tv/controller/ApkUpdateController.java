/*
 * Drives the SDK upgrade screen by filling the version, description, size and progress views, then
 * starting a download through ApkUpdateService. Progress then arrives as events from the app-wide
 * listener registered in init. Events with status 0 update the percent, the downloaded size and
 * the progress bar, and at 100 percent the same service is asked to install. A non-zero status or
 * an install-error event switches the screen to its error layout and raises a dismissable toast
 * whose dismissal finishes the activity. init and bindViews must run before startDownload, and
 * setActionButton must run before any error is shown, because those paths write to the fields they
 * set.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.DownloadState;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.ui.view.ScrollStateListener;
import org.selvevel.cloud.tv.ui.view.ScrollViewX;
import renterix.me.vms.lib.util.MediaFileUtils;

public final class ApkUpdateController extends AbstractController implements
		EventHandler,ScrollStateListener {
	private TextView versionText;

	/**
	 * Package-private so ApkProgressVisibilityTask can read its line count.
	 */
	TextView descriptionText;

	private TextView downloadedSizeText;

	private TextView totalSizeText;

	private TextView percentText;

	protected Button actionButton;

	private ProgressBar progressBar;

	private RelativeLayout errorContainer;

	private LinearLayout progressContainer;

	/**
	 * Package-private so ApkProgressVisibilityTask can show or hide it.
	 */
	LinearLayout expandContainer;
	
	private Intent downloadIntent;
	
	/**
	 * Set by showError and reset by init; finishIfError closes the activity only while it is true.
	 */
	private boolean hasError;
	
	private ScrollViewX scrollView;
	
	private ImageView upArrow;
	
	private ImageView downArrow;

	/**
	 * 初始化一个升级界面控制器
	 * 
	 */
	public ApkUpdateController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public void init() {
		VMTVApp.getInstance().addListener(this);
		hasError = false;
	}

	public void setActionButton(Button button) {
		this.actionButton = button;
	}

	public void bindViews(View root) {
		versionText = (TextView) root.findViewById(R.id.version);
		scrollView = (ScrollViewX) root.findViewById(R.id.apk_info);
		expandContainer = (LinearLayout) root.findViewById(R.id.expand_contaner);
		upArrow = (ImageView) root.findViewById(R.id.expand_up);
		downArrow = (ImageView) root.findViewById(R.id.expand_down);
		descriptionText = (TextView) root.findViewById(R.id.description);
		downloadedSizeText = (TextView) root.findViewById(R.id.downloadedText);
		totalSizeText = (TextView) root.findViewById(R.id.totalSizeText);
		percentText = (TextView) root.findViewById(R.id.percent);
		progressBar = (ProgressBar) root.findViewById(R.id.progressbar);
		errorContainer = (RelativeLayout) root.findViewById(R.id.error_container);
		progressContainer = (LinearLayout) root.findViewById(R.id.progress_container);
		// Scroll-stop callbacks from this view drive the arrow images in onScrollStopped.
		scrollView.setOnScrollListener(this);
	}

	public void startDownload(String versionname, long size, String description) {
		versionText.setText("SDK:"+versionname);
		downloadedSizeText.setText("0MB");
		totalSizeText.setText("/" + MediaFileUtils.formatSize(size));
		percentText.setText("0%");
		descriptionText.setText(description);
		// Posted rather than run now because the line count is only known after the new text has
		// been laid out.
		descriptionText.post(new ApkProgressVisibilityTask(this));
		
		// If the package is larger than the free space reported by MediaFileUtils, only a toast is
		// shown and no service is started; for example, 80 MB needed with 50 MB free stops here.
		if (size > MediaFileUtils.getAvailableSize()) {
			showToast(R.string.upgrade_download_error_and_space);
		} else {
			downloadIntent = new Intent(activity, ApkUpdateService.class);
			downloadIntent.setAction("action_download");
			activity.startService(downloadIntent);
		}
	}

	@Override
	public void onEvent(KeyValue event) {
		if (event.getKey().equals("refresh_sdk_download_update")) {
			DownloadState state = (DownloadState)event.getValue();
			// A null state is ignored; status 0 is a progress report, and any other status is
			// treated as a download failure.
			if(state!=null){
			if(state.status==0){
			int percent = state.percent;
			long downloadSize = state.bytes;
			if (percentText != null) {
				percentText.setText(percent + "%");
			}
			if (downloadedSizeText != null) {
				downloadedSizeText.setText(MediaFileUtils
						.formatSize(downloadSize));
			}
			if (progressBar != null) {
				progressBar.setProgress(percent);
			}
			// Only an exact 100 percent hides the error layout and sends the install action to the
			// same service.
			if (percent == 100) {
				errorContainer.setVisibility(View.GONE);
				progressContainer.setVisibility(View.VISIBLE);
				Intent intent = new Intent(activity, ApkUpdateService.class);
				intent.setAction("action_install");
				activity.startService(intent);
			}
			}else{
			showError(R.string.upgrade_download_error);
			}
			}
		} else if (event.getKey().equals("refrsh_sdk_install_error")) {
			showError(R.string.upgrade_install_error);
		}
	}

	/**
	 * Raises the toast with a listener that finishes the activity on dismissal, marks the error,
	 * shows the action button and swaps the progress layout for the error layout.
	 */
	private void showError(int textResid) {
		showDismissableToast(textResid,new ApkUpdateDialogListener(this));
		hasError = true;
		actionButton.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.VISIBLE);
		progressContainer.setVisibility(View.GONE);
	}

	@Override
	public void pause() {
	}

	/**
	 * Closes the activity only if showError has run since the last init.
	 */
	public void finishIfError() {
		if (hasError) {
			activity.finish();
		}
	}

	@Override
	public void onError2(Exception error, String method) {
	}

	/**
	 * Fills the up arrow when scrolled to the top and the down arrow at the bottom, and leaves
	 * both unfilled anywhere in between.
	 */
	@Override
	public void onScrollStopped() {
		if(scrollView.isAtTop()){
			upArrow.setImageResource(R.drawable.s_carousel_arrow_top_fill);
			downArrow.setImageResource(R.drawable.carousel_arrow_bottom_not_fill);
		}else if(scrollView.isAtBottom()){
			downArrow.setImageResource(R.drawable.s_carousel_arrow_bottom_fill);
			upArrow.setImageResource(R.drawable.m_carousel_arrow_top_not_fill);
		}else{
			upArrow.setImageResource(R.drawable.m_carousel_arrow_top_not_fill);
			downArrow.setImageResource(R.drawable.carousel_arrow_bottom_not_fill);
		}
	}
}
