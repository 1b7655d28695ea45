/*
 * Shows a full-screen prompt with a single confirm button, whose background color follows the skin
 * id stored in preferences. While started, the dialog is registered as an event handler on the
 * application object, and it dismisses itself when a client-state event reports the status "free".
 * The menu key and the confirm button are forwarded to the DialogActionListener, and the back key
 * is swallowed. Focus is requested on the confirm button right away and again 500 ms later through
 * ButtonFocusTask.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$ClientState;

public final class MovieBarCleaningPromptDialog extends Dialog implements OnClickListener, EventHandler {

	private Context context;
	private LinearLayout skinLayout;
	private String skin;
	private DialogActionListener listener;
	
	/**
	 * Handler on the constructing thread; it is used here only for the delayed focus request.
	 */
	private Handler handler = new Handler();

	public MovieBarCleaningPromptDialog(Context context, DialogActionListener listener) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Falls back to the blue skin id when no skin has been stored.
		skin = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");
		View contentView = View.inflate(context, R.layout.dialog_cleaning_prompt, null);
		
		skinLayout = (LinearLayout) contentView.findViewById(R.id.skin_main_layout);
		Button confirm = (Button) contentView.findViewById(R.id.confirm);

		confirm.setFocusable(true);
		confirm.requestFocus();
		confirm.setOnClickListener(this);
		// Runs after skinLayout is looked up; otherwise updateSkin's null check would leave the
		// background unset.
		updateSkin(skin);
		// The first requestFocus runs before setContentView attaches the view, so the same request
		// is repeated 500 ms later.
		handler.postDelayed(new ButtonFocusTask(this, confirm), 500);

		setContentView(contentView);

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Both dimensions match the parent, so the centered dialog window spans the whole screen.
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void dismiss() {
		if (skinLayout != null) {
			skinLayout.setBackground(null);
		}
		super.dismiss();
		LogUtil.info("MovieBarCleaningPromptDialog dismiss");
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
		// The listener is registered here and removed in onStop, so events are handled only
		// between start and stop.
		VMTVApp.getInstance().addListener(this);
		LogUtil.info("MovieBarCleaningPromptDialog onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		VMTVApp.getInstance().removeListener(this);
		LogUtil.info("MovieBarCleaningPromptDialog onStop");
	}

	@Override
	public void onEvent(KeyValue key) {
		// The event value is cast to a client state; a null value is ignored, and any status other
		// than "free" leaves the dialog open.
		if ("refrehs_client_state".equals(key.getKey())) {
			SelveVelMode$ClientState originReceive = (SelveVelMode$ClientState) key.getValue();
			if (originReceive != null) {
				if ("free".equals(originReceive.status)) {
					dismiss();
				}
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		boolean firstKeyDown = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		// Only the first down press of the menu key is consumed, and it returns true even when no
		// listener is set; every other key event, including menu repeats and key-up, gets the
		// normal dialog dispatch.
		if (firstKeyDown && (keyCode == KeyEvent.KEYCODE_MENU)) {
			if (listener != null) {
				listener.onMenu();
			}
		}else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	/**
	 * Left empty so the back key neither cancels nor dismisses this prompt.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm: {
			if (listener != null) {
				listener.onConfirm();
			}
		}
			break;
		default:
			break;
		}
	}

	private void updateSkin(String skin) {
		try {
			if (skinLayout != null) {
				// The skin's own color resource, with the default blue order color as fallback,
				// only decides the color for unknown skins; the four built-in skin ids below
				// override it with fixed app colors.
				int color = SkinResources.getColor2(context, skin, "c_order_bg", R.color.default_bule_order);
				if ("org.renterix.skin.bule".equals(skin)) {
					color = context.getResources().getColor(R.color.default_bule_order);
				}else if ("org.renterix.skin.purple".equals(skin)) {
					color = context.getResources().getColor(R.color.default_purple_order);
				}else if ("org.renterix.skin.red".equals(skin)) {
					color = context.getResources().getColor(R.color.default_red_order);
				}else if ("org.renterix.skin.green".equals(skin)) {
					color = context.getResources().getColor(R.color.default_green_order);
				}
				skinLayout.setBackgroundColor(color);
			}
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("MovieBarCleaningPromptDialog  updateSkin e " +  e.getMessage());
		}
	}
}
