/*
 * Full-screen welcome dialog showing a movie's name, its duration in hours, tip lines with inline
 * icons and a QR image loaded from a URL. The confirm button and a fresh menu key press are
 * reported to a WelcomeMovieBarListener, and the back key does nothing. While started, the dialog
 * is registered with VMTVApp. It closes itself when a client-state refresh reports the status
 * "free", "toclean", "cleaning" or "playing". DrawableImageGetter sizes the inline icons, and
 * WelcomeFocusRunnable refocuses confirm 500 ms after construction.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

public final class WelcomeMovieBarDialog extends Dialog implements View.OnClickListener, EventHandler {
    private WelcomeMovieBarListener listener;
    private String qrCodeUrl;
    /**
     * Package-private because DrawableImageGetter reads it to load drawables.
     */
    Context context;
    private LinearLayout rootLayout;
    private String skinName;
    private TextView titleView;
    private TextView durationView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private ImageView qrCodeView;
    /**
     * Package-private so WelcomeFocusRunnable can focus it.
     */
    Button confirmButton;
    private long durationSeconds;
    private String movieName;
    private TextView tipView;
    private Handler handler = new Handler();
    private TextView tipWeChatView;

    public WelcomeMovieBarDialog(Context context, WelcomeMovieBarListener listener, long durationSeconds, String movieName, String qrCodeUrl) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.listener = listener;
        this.durationSeconds = durationSeconds;
        this.movieName = movieName;
        this.qrCodeUrl = qrCodeUrl;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View layout = View.inflate(context, R.layout.welcome_moviebar_dialog, null);
        rootLayout = (LinearLayout) layout.findViewById(R.id.welcome_movie_root_layout);
        titleView = (TextView) layout.findViewById(R.id.tv_movie_title);
        // Every "|" in the title template becomes the movie name. A null name makes String.replace
        // throw NullPointerException.
        titleView.setText(this.context.getResources().getString(R.string.welcome_movie_title).replace("|", this.movieName));
        durationView = (TextView) layout.findViewById(R.id.tv_movie_duration);
        // The minutes are those within the last hour, and leftover seconds are dropped. For
        // example, 5400 s gives hours 1 and minutes 30, shown as "1.5". 7200 s has minutes 0 and
        // shows the whole number "2". 3660 s gives 1 + 1/60, which rounds to "1.0".
        int minutes = (int) ((this.durationSeconds / 60) % 60);
        int hours = (int) (this.durationSeconds / 3600);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        durationView.setText(this.context.getResources().getString(R.string.welcome_movie_duration).replace("|",
                minutes == 0 ? String.valueOf(hours) : decimalFormat.format(hours + (minutes / 60f))));
        confirmButton = (Button) layout.findViewById(R.id.welcome_moviebar_confirm_button);

        leftIconView = (ImageView) layout.findViewById(R.id.iv_scan_icon_left);
        rightIconView = (ImageView) layout.findViewById(R.id.iv_scan_icon_right);
        qrCodeView = (ImageView) layout.findViewById(R.id.iv_scan_qr_code_image);
        tipView = (TextView) layout.findViewById(R.id.tv_dialog_welcome_movie_tip);
        TextView tip = (TextView) layout.findViewById(R.id.tv_dialog_welcome_movie_wx_title);
        tipWeChatView = (TextView) layout.findViewById(R.id.tv_dialog_welcome_movie_wx_tip);
        LinearLayout textQrCode = (LinearLayout) layout.findViewById(R.id.ll_dialog_welcome_movie_text_qr_code);
        LinearLayout weChatQrCode = (LinearLayout) layout.findViewById(R.id.ll_welcome_wechat_qr_code);
        // With no QR URL, the text block is shown and the weChatQrCode block is hidden. Otherwise
        // both keep the visibility set in the layout.
        if (TextUtils.isEmpty(this.qrCodeUrl)) {
            textQrCode.setVisibility(View.VISIBLE);
            weChatQrCode.setVisibility(View.GONE);
        }

        // Html.fromHtml asks the image getter for each img tag. The src must be a numeric string,
        // because DrawableImageGetter parses it with Integer.parseInt.
        tipWeChatView.setText(Html.fromHtml(this.context.getResources().getString(R.string.welcome_wechat_tip_prefix) + "  <img src='2130837709'/>  "
                + this.context.getResources().getString(R.string.welcome_wechat_tip_suffix),
                createImageGetter(tipWeChatView), null));

        tipView.setText(Html.fromHtml(buildTipHtml(), createImageGetter(tipView), null));
        // The same HTML goes to both tip views, and both getters use tipView's text size for icon
        // height.
        tip.setText(Html.fromHtml(buildTipHtml(), createImageGetter(tipView), null));
        confirmButton.setOnClickListener(this);
        confirmButton.setFocusable(true);
        // Focus is requested now and again by WelcomeFocusRunnable 500 ms later, after
        // setContentView has run.
        confirmButton.requestFocus();
        String pkgName = skinName;
        try {
            if (rootLayout != null) {
                // The four built-in skin names map to this app's colour resources, and other names
                // keep the colour from SkinResources. On OutOfMemoryError the background is
                // unchanged, a GC is requested and the error is logged.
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
            LogUtil.error("WelcomeMovieBarDialog  updateSkin e " + e.getMessage());
        }

        handler.postDelayed(new WelcomeFocusRunnable(this), 500);

        this.setContentView(layout);

        DisplayMetrics metric = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height match the parent, so the window covers the screen, centred.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // The QR image loads only when PlayerSession has a media source and the URL is non-empty.
        // Memory and disk caching are off, so each dialog fetches the image again.
        if (null != PlayerSession.getInstance().getMediaSource() && !TextUtils.isEmpty(this.qrCodeUrl)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
            ImageLoader.getInstance().displayImage(this.qrCodeUrl, qrCodeView, options);
        } else {
            LogUtil.error("WelcomeMovieBarDialog create2DCoderBitmapWeChat error server is null");
        }
    }

    /**
     * Builds the prefix text, one numeric img tag and the suffix text, which fromHtml turns into
     * text with an inline icon.
     */
    private String buildTipHtml() {
        StringBuilder result = new StringBuilder();
        result.append(context.getResources().getString(R.string.welcome_wechat_tip_prefix)).append("  <img src='2130837708'/>  ")
                .append(context.getResources().getString(R.string.welcome_renterix_tip_suffix));
        return result.toString();
    }

    /**
     * One getter per TextView, so icon height follows that view's text size.
     */
    private Html.ImageGetter createImageGetter(final TextView topicContent) {
        return new DrawableImageGetter(this, topicContent);
    }

    @SuppressLint("NewApi")
    @Override
    public void dismiss() {
        // The background is dropped on every dismiss, including the self-dismiss in onEvent.
        // View.setBackground needs API 16, hence the suppressed lint.
        if (rootLayout != null) {
            rootLayout.setBackground(null);
        }
        super.dismiss();
        LogUtil.info("WelcomeMovieBarDialog dismiss");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removal in onStop, so events reach onEvent only while the dialog is started.
        // Dismissing stops the dialog and unregisters it.
        VMTVApp.getInstance().addListener(this);
        LogUtil.info("WelcomeMovieBarDialog onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        VMTVApp.getInstance().removeListener(this);
        LogUtil.info("WelcomeMovieBarDialog onStop");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handler = true;
        // Only the first ACTION_DOWN counts, so a held menu key fires the callback once.
        final boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        final int code = event.getKeyCode();
        // A fresh menu press is consumed even without a listener. Other events use the default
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
     * Empty, so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /*
     * (non-Javadoc)
     * @see org.selvevel.cloud.tv.settings.EventHandler#onEvent(org.selvevel.cloud.tv.settings.KeyValue)
     */
    @Override
    public void onEvent(KeyValue keyvalue) {
        // The value must be a SelveVelMode$ClientState, or the cast throws ClassCastException. Any
        // of the four statuses closes the dialog, while other statuses or a null state leave it
        // open.
        if ("refrehs_client_state".equals(keyvalue.getKey())) {
            SelveVelMode$ClientState clientState = (SelveVelMode$ClientState) keyvalue.getValue();
            if (clientState != null) {
                String statue = clientState.status;
                if ("free".equals(statue) || "toclean".equals(statue) || "cleaning".equals(statue)
                        || "playing".equals(statue)) {
                    this.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm only notifies the listener. Closing is left to the listener or to a client-state
        // event.
        if (v.getId() == R.id.welcome_moviebar_confirm_button) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
