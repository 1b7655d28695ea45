/*
 * Full-screen, skin-coloured prompt built from a CloudModel$LowVersionResult. It shows that
 * result's title, content, end date and remaining whole days, and hides the cancel button when
 * forceUpdate is 1. A confirm click goes to ExpirePromptListener.onConfirm and a fresh menu key
 * press goes to onCancel. The back key does nothing. Between onStart and onStop the dialog is
 * registered with VMTVApp as an event handler, but its onEvent ignores every event. A delayed
 * ExpireFocusRunnable moves focus to the confirm button after construction.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;

public final class ExpirePromptDialog extends Dialog implements View.OnClickListener, EventHandler {
	private ExpirePromptListener listener;
    private String skinName;
    private Context context;
    private CloudModel$LowVersionResult versionResult;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    /**
     * Package-private so ExpireFocusRunnable can focus it.
     */
    Button confirmButton;
    private Button cancelButton;
    private Handler handler = new Handler();

    public ExpirePromptDialog(Context context, CloudModel$LowVersionResult versionResult) {
        super(context, 2131427338);
        this.context = context;
        this.versionResult = versionResult;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The skin name comes from preferences, with the blue skin name as the default, and it
        // picks the background colour below.
        skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View layout = View.inflate(context, 2130903064, null);
        rootLayout = (RelativeLayout) layout.findViewById(2131099788);
        cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
        confirmButton = (Button) layout.findViewById(2131099827);
        titleView = (TextView) layout.findViewById(R.id.tv_dio_title);
        contentView = (TextView) layout.findViewById(R.id.tv_content);
        timeView = (TextView) layout.findViewById(R.id.tv_time);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        String pkgName = skinName;
        try {
            if (rootLayout != null) {
                // SkinResources supplies a colour for the current skin. For the four built-in skin
                // names that value is replaced by a fixed constant. Any other name keeps the
                // looked-up value.
                int bg_color = SkinResources.getColor2(context, pkgName, "c_order_bg", 2131296396);
                if ("org.renterix.skin.bule".equals(pkgName)) {
                    bg_color = 2131296396;
                } else if ("org.renterix.skin.purple".equals(pkgName)) {
                    bg_color = 2131296397;
                } else if ("org.renterix.skin.red".equals(pkgName)) {
                    bg_color = 2131296398;
                } else if ("org.renterix.skin.green".equals(pkgName)) {
                    bg_color = 2131296399;
                }
                rootLayout.setBackgroundColor(bg_color);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("MovieBarCleaningPromptDialog  updateSkin e " + e.getMessage());
        }

        LogUtil.info("ExpirePromptDialog update");
        // With a null result, the title, content and time views keep their inflated text and the
        // cancel button stays visible.
        if (this.versionResult != null) {
            // a forced update leaves no way to cancel
            if (this.versionResult.forceUpdate == 1) {
                cancelButton.setVisibility(View.GONE);
            }

            // Null or empty strings become "", so setText never receives null.
            titleView.setText(TextUtils.isEmpty(this.versionResult.title) ? "" : this.versionResult.title);
            contentView.setText(TextUtils.isEmpty(this.versionResult.content) ? "" : this.versionResult.content);
            // The end date is appended to a fixed prefix string only when it is non-empty.
            String endData = context.getString(2131362313);
            if (!TextUtils.isEmpty(this.versionResult.endDate)) {
                endData += this.versionResult.endDate;
            }
            String title = (context.getString(2131362314));
            // remainTime is divided as seconds into whole days, and every "@" in the template is
            // replaced with that count. For example, 200000 gives 2 (2.31 truncated). Anything
            // under one day, including negative values, shows "0".
            long leaveTime = this.versionResult.remainTime;
            if (leaveTime >= 0) {
                long leaveDay = leaveTime / 60 / 60 / 24;
                if (leaveDay >= 1) {
                    title = title.replace("@", leaveDay + "");
                } else {
                    title = title.replace("@", "0");
                }
            } else {
                title = title.replace("@", "0");
            }
            timeView.setText(endData + title);
        }

        // Focus is moved 500 ms later, after setContentView has run.
        handler.postDelayed(new ExpireFocusRunnable(this), 500);

        this.setContentView(layout);

        DisplayMetrics metric = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height match the parent, so the dialog window covers the screen, centred.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

	public final void setListener(ExpirePromptListener listener) {
		this.listener = listener;
	}
	
	@Override
    protected void onStart() {
    	super.onStart();
    	VMTVApp.getInstance().addListener(this);
    	LogUtil.info("SelfWatchMovieDialog onStart");
    }

	@Override
    protected void onStop() {
    	super.onStop();
    	VMTVApp.getInstance().removeListener(this);
    	LogUtil.info("SelfWatchMovieDialog onStop");
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handler = true;
        // Only the first ACTION_DOWN of a key counts, so holding a key does not repeat the
        // callback.
        final boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        final int code = event.getKeyCode();
        // A fresh menu press is consumed (returns true) even with no listener. Every other key
        // event, including the menu key's up event, goes to the default dispatch.
        if (down && code == KeyEvent.KEYCODE_MENU) {
            if (listener != null) {
            	listener.onCancel();
            }
        } else {
            handler = super.dispatchKeyEvent(event);
        }
        return handler;

    }

    /**
     * Empty on purpose, so the back key cannot close the prompt. When the cancel button is hidden,
     * only confirm and the menu key remain.
     */
    @Override
    public void onBackPressed() {
    	
    }

	/* (non-Javadoc)
	 * @see org.selvevel.cloud.tv.settings.EventHandler#onEvent(org.selvevel.cloud.tv.settings.KeyValue)
	 */
	@Override
	public void onEvent(KeyValue keyvalue) {
		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The cancel button closes the dialog only when a listener has been set, and it makes no
		// listener callback.
		if(v.getId() == R.id.btn_cancel){
			if(listener != null){
				ExpirePromptListener current = listener;
				dismiss();
			}
		}
		// Confirm only notifies the listener. Closing the dialog is left to the caller.
		if(v.getId() == 2131099827){
			if(listener != null){
				listener.onConfirm();
			}
		}
	}
}
