/*
 * Full-screen dialog that shows a prompt string followed by a client name, with a single confirm
 * button. It is coloured by the current skin and listens to app-wide key/value events while it is
 * started. The confirm button reports onConfirm and closes the dialog. The menu key reports
 * onCancel, and the back key is ignored. An event can rename the client in the title or close the
 * dialog.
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

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;

public final class SelfWatchMovieDialog extends Dialog implements View.OnClickListener, EventHandler {
	/**
	 * Optional. When it is null, neither the confirm button nor the menu key has any effect.
	 */
	private TitleDialogCallback listener;
	private TextView titleView;
	/**
	 * Bound to the thread that constructs the dialog; it runs the delayed focus request.
	 */
	private Handler handler = new Handler();
	private String title;
	private Context context;
	private String skinName;
	private RelativeLayout container;

	public SelfWatchMovieDialog(final Context context, String title) {
		super(context, R.style.wheel_cursor_dialog);
		this.title = title;
		this.context = context;
		// Must be called before setContentView, as required by Window.requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
		
		View root = View.inflate(context, R.layout.dialog_self_watch_movie, null);
		container = (RelativeLayout)root.findViewById(R.id.container);
		Button button = (Button) root.findViewById(R.id.confirm_btn);
		titleView = (TextView) root.findViewById(R.id.title_text);
		button.setOnClickListener(this);
		
		final String skin = this.skinName;
		try {
			if(container != null) {
				// As in PromotionDialog, the looked-up value survives only for skin names other
				// than the four known ones.
				int color = SkinResources.getColor2(context, skin, "c_order_bg", R.color.order_bg_bule);
				if("org.renterix.skin.bule".equals(skin)){
					color = context.getResources().getColor(R.color.order_bg_bule);
				} else if("org.renterix.skin.purple".equals(skin)) {
					color = context.getResources().getColor(R.color.order_bg_purple);
				} else if("org.renterix.skin.red".equals(skin)) {
					color = context.getResources().getColor(R.color.order_bg_red);
				} else if("org.renterix.skin.green".equals(skin)) {
					color = context.getResources().getColor(R.color.order_bg_green);
				}
				container.setBackgroundColor(color);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("MovieBarCleaningPromptDialog  updateSkin e " + e.getMessage());
		}
		
		setTitleText(title);
		
		// Focus is requested 500 ms later rather than immediately, after the dialog has had time
		// to be shown.
		handler.postDelayed(new FocusButtonRunnable(this, button), 500);
		setContentView(root);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = WindowManager.LayoutParams.MATCH_PARENT;
		int width = WindowManager.LayoutParams.MATCH_PARENT;
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Both dimensions are MATCH_PARENT, so the window fills the screen.
		attrs.height = height;
		attrs.width = width;
		dialogWindow.setAttributes(attrs);
	}

	final public void setListener(TitleDialogCallback callback) {
		listener = callback;
	}

	/**
	 * Registers for app events only while the dialog is started; onStop removes the registration
	 * again.
	 */
	@Override
	protected final void onStart() {
		super.onStart();
		VMTVApp.getInstance().addListener(this);
		LogUtil.info("SelfWatchMovieDialog onStart");
	}
	
	@Override
	protected final void onStop() {
		super.onStop();
		VMTVApp.getInstance().removeListener(this);
		LogUtil.info("SelfWatchMovieDialog onStop");
	}

	/**
	 * A first, non-repeated MENU press is consumed here and reported as onCancel, without
	 * dismissing the dialog. Every other key goes through the default dispatch.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		boolean down = event.getRepeatCount() == 0
			&& (event.getAction() == KeyEvent.ACTION_DOWN);
		int keyCode = event.getKeyCode();
		
		if(down && (keyCode == KeyEvent.KEYCODE_MENU)) {
			if(listener != null) {
				listener.onCancel();
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
	
	/**
	 * With an empty body, the default dismissal on back never happens.
	 */
	@Override
	public final void onBackPressed() {
		// 屏蔽返回键
	}

	/**
	 * refresh.clientname with a non-empty String value rewrites the title. A null, non-String or
	 * empty value is ignored. refresh.closetvorder dismisses the dialog. Other keys do nothing.
	 */
	@Override
	public final void onEvent(KeyValue key) {
		String ename = key.getKey();
		if ("refresh.clientname".equals(ename)) {
			Object obj = key.getValue();
			if (null != obj && obj instanceof String) {
				String titleName = (String) obj;
				if (!TextUtils.isEmpty(titleName)) {
					setTitleText(titleName);
					return;
				}
			}
		} else if ("refresh.closetvorder".equals(ename)) { 
			dismiss();
			return;
		}
	}

	/**
	 * Confirms and dismisses only when a listener is set; without one the click does nothing.
	 */
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.confirm_btn && null != listener) {
			listener.onConfirm();
			
			dismiss();
		}
	}

	/**
	 * The title is the wireless_connect string with the name appended directly, with no separator
	 * added.
	 */
	private void setTitleText(String titleName) {
		LogUtil.info("SelfWatchMovieDialog titleName:" + titleName);
		String promptText = context.getResources().getString(R.string.wireless_connect);
		titleView.setText(promptText + titleName);
	}
}
