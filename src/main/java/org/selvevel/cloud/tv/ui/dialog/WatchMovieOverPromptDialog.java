/*
 * Full-screen, skin-coloured notice with a tip naming a movie. The back key does nothing, and a
 * fresh menu key press is passed to an OnMenuKeyListener. Between onStart and onStop the dialog is
 * registered with VMTVApp. It closes itself when a client-state refresh event reports the status
 * "free" or "cleaning". dismiss clears the root background before closing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;

public final class WatchMovieOverPromptDialog extends Dialog implements EventHandler {
    private String skinName;
    private Context context;
    private OnMenuKeyListener listener;
	private String movieName;
    private RelativeLayout rootLayout;

    public WatchMovieOverPromptDialog(Context context, String movieName,OnMenuKeyListener listener) {
        super(context, R.style.dialog_style);
        this.context = context;
		this.movieName = movieName;
        this.listener = listener;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View layout = View.inflate(context, R.layout.watch_movie_over_prompt_dialog, null);
        rootLayout = (RelativeLayout) layout.findViewById(R.id.prompt_root_layout);
		TextView tip = (TextView)layout.findViewById(R.id.watch_movie_over_prompt_tip);
		// Every "|" in the tip template is replaced with the movie name. For example, "| is over"
		// with "Up" gives "Up is over". A null movieName makes String.replace throw
		// NullPointerException.
		tip.setText(this.context.getResources().getString(R.string.watch_movie_over_tip).replace("|", this.movieName));
		
		String pkgName = skinName;
        try {
            if (rootLayout != null) {
                // The four built-in skin names map to this app's own colour resources. Other names
                // keep the colour from SkinResources. Running out of memory leaves the background
                // unchanged.
                int bg_color = SkinResources.getColor2(this.context, pkgName, "c_order_bg", R.color.c_6000233e);
                if ("org.renterix.skin.bule".equals(pkgName)) {
                    bg_color = this.context.getResources().getColor(R.color.c_6000233e);
                } else if ("org.renterix.skin.purple".equals(pkgName)) {
                    bg_color = this.context.getResources().getColor(R.color.c_60280038);
                } else if ("org.renterix.skin.red".equals(pkgName)) {
                    bg_color = this.context.getResources().getColor(R.color.c_60481123);
                } else if ("org.renterix.skin.green".equals(pkgName)) {
                    bg_color = this.context.getResources().getColor(R.color.c_6006170a);
                }
                rootLayout.setBackgroundColor(bg_color);
            }
        } catch (OutOfMemoryError e) {
        	e.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("WatchMovieOverPromptDialog  updateSkin e " + e.getMessage());
        }
		
        this.setContentView(layout);
        
        DisplayMetrics metric = new DisplayMetrics();
        // Width and height match the parent below, so the window covers the screen, centred.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }
	
	/**
	 * View.setBackground needs API 16, which is why NewApi lint is suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	public void dismiss() {
		// The root layout's background is dropped on every dismiss, including the self-dismiss
		// from onEvent.
		if(rootLayout != null){
			rootLayout.setBackground(null);
		}
		super.dismiss();
		LogUtil.info("WatchMovieOverPromptDialog dismiss");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registration is paired with removal in onStop, so events arrive only while the dialog is
		// started. A dismiss triggered by an event stops the dialog and so unregisters it.
		VMTVApp.getInstance().addListener(this);
		LogUtil.info("WatchMovieOverPromptDialog onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		VMTVApp.getInstance().removeListener(this);
		LogUtil.info("WatchMovieOverPromptDialog onStop");
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handler = true;
		// Only the first ACTION_DOWN counts, so a held menu key calls the listener once.
		final boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		final int code = event.getKeyCode();
		// A fresh menu press is consumed even with no listener. All other events go to the default
		// dispatch.
		if (down && code == KeyEvent.KEYCODE_MENU) {
			if (listener != null) {
				listener.onMenuKey();
			}
		} else {
			handler = super.dispatchKeyEvent(event);
		}
		return handler;
	}
	
	/**
	 * Empty on purpose: the back key cannot close this notice.
	 */
	@Override
	public void onBackPressed() {
		
	}

	/* (non-Javadoc)
	 * @see org.selvevel.cloud.tv.settings.EventHandler#onEvent(org.selvevel.cloud.tv.settings.KeyValue)
	 */
	@Override
	public void onEvent(KeyValue keyvalue) {
		// Only this exact key is handled. Its value must be a SelveVelMode$ClientState, or the
		// cast throws ClassCastException. "free" or "cleaning" closes the dialog; any other
		// status, or a null state, keeps it open.
		if("refrehs_client_state".equals(keyvalue.getKey())){
			SelveVelMode$ClientState clientState = (SelveVelMode$ClientState) keyvalue.getValue();
			if(clientState != null){
				String statue = clientState.status;
				if("free".equals(statue) || "cleaning".equals(statue)){
					this.dismiss();
				}
			}
		}
	}
}
