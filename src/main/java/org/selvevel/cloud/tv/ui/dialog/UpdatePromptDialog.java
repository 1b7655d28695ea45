/*
 * Full-screen, skin-coloured dialog that offers an app update. showUpdatePrompt fills in the title
 * and change log from an UpdateInfo and shows the dialog. Clicking the update button checks free
 * storage against the stored size and then starts ApkUpdateService with action_download. The other
 * button saves the offered version name in preferences. Every click closes the dialog. Focus
 * changes scale either button up 10% and back. onMessage re-applies the background for a new skin
 * name.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MessageListener;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.UpdateInfo;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;

public final class UpdatePromptDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, MessageListener {
    private RelativeLayout rootLayout;
    private String skinName;
    private Context context;
    private TextView titleView;
    private TextView descriptionView;
    private Button updateButton;
    private Button cancelButton;
    /**
     * Set from UpdateInfo.fileSize in showUpdatePrompt and compared with available storage in
     * onClick. It stays 0 until then, and 0 never exceeds a non-negative available size.
     */
    private long versionCode;
    /**
     * Shown in the title and saved when the don't-remind button is clicked.
     */
    private String versionName;

    public UpdatePromptDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View layout = View.inflate(context, R.layout.update_prompt_dialog, null);
        rootLayout = (RelativeLayout) layout.findViewById(R.id.update_prompt_root_layout);
        titleView = (TextView) layout.findViewById(R.id.prompt_title);
        descriptionView = (TextView) layout.findViewById(R.id.description);

        updateButton = (Button) layout.findViewById(R.id.update_button);
        cancelButton = (Button) layout.findViewById(R.id.dont_remind);
        updateButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);
        // Update starts with focus, so its scale-up animation plays through onFocusChange.
        updateButton.requestFocus();
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The skin background is applied once here and again on each onMessage.
        updateSkin(skinName);
        this.setContentView(layout);
        
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width and height match the parent, so the window fills the screen, centred.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * A null info neither changes the views nor shows the dialog. Call this rather than show() so
     * the size and version fields are set first.
     */
    public final void showUpdatePrompt(UpdateInfo info) {
        if (info != null) {
            versionCode = info.fileSize;
            versionName = info.versionName;
            String appName = SkinResources.getString2(context, "org.renterix.resource.cloudtvreplaceicon", "app_name", R.string.app_name);
            // For example, app name "TV" and version "2.1" give the title "TV V2.1".
            titleView.setText(appName + " V" + versionName);
            String desc = info.changeLog;
            // An empty or null change log leaves the description view's previous text in place.
            if (!TextUtils.isEmpty(desc)) {
                descriptionView.setText(desc.trim());
                // The scrolling movement method lets a long change log scroll inside its view.
                descriptionView.setMovementMethod(new ScrollingMovementMethod());
            }
            show();
        }
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // Every branch ends in dismiss(). The no-space case dismisses and returns early, and the
        // others reach the dismiss at the end.
        switch (v.getId()) {
        case R.id.dont_remind:
            // Stores the version being offered, under this key, before closing.
            PreferenceStore.putString("no_longer_remind_version_code", versionName);
            break;
        case R.id.update_button:
            Long availableMemory = MediaFileUtils.getAvailableSize();
            // Both values use fileSize's units. For example, 50,000,000 needed against 30,000,000
            // free shows the no-space toast and closes without starting the service.
            if (versionCode > availableMemory) {
                AppHelper.showToast(context, R.string.update_no_space_toast);
                dismiss();
                return;
            } else {
                Intent createIntent = new Intent(context, ApkUpdateService.class);
                createIntent.setAction("action_download");
                context.startService(createIntent);
                AppHelper.showToast(context, R.string.update_download_started_toast);
            }
            break;

        default:
            break;
        }
        dismiss();
    }

    /* (non-Javadoc)
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Both buttons share one animation: growing from 1 to 1.1 over 200 ms on gaining focus,
        // and shrinking back on losing it.
        switch (v.getId()) {
        case R.id.dont_remind:
            if (hasFocus) {
                AnimationUtil.scaleView(v, 1, 1.1f, 1, 1.1f, 200);
            } else {
                AnimationUtil.scaleView(v, 1.1f, 1, 1.1f, 1, 200);
            }
            break;
        case R.id.update_button:
            if (hasFocus) {
                AnimationUtil.scaleView(v, 1, 1.1f, 1, 1.1f, 200);
            } else {
                AnimationUtil.scaleView(v, 1.1f, 1, 1.1f, 1, 200);
            }
            break;

        default:
            break;
        }
    }

    /**
     * SkinResources gives the current skin's colour. The four built-in skin names are remapped to
     * this app's own colour resources, and any other name keeps the looked-up colour. On
     * OutOfMemoryError the background is left as it was, a GC is requested and the error is
     * logged.
     */
    private void updateSkin(String pkgName) {
        try {
            if (rootLayout != null) {
                int bg_color = SkinResources.getColor2(context, pkgName, "c_order_bg", R.color.c_6000233e);
                if ("org.renterix.skin.bule".equals(pkgName)) {
                    bg_color = context.getResources().getColor(R.color.c_6000233e);
                } else if ("org.renterix.skin.purple".equals(pkgName)) {
                    bg_color = context.getResources().getColor(R.color.c_60280038);
                } else if ("org.renterix.skin.red".equals(pkgName)) {
                    bg_color = context.getResources().getColor(R.color.c_60481123);
                } else if ("org.renterix.skin.green".equals(pkgName)) {
                    bg_color = context.getResources().getColor(R.color.c_6006170a);
                }
                rootLayout.setBackgroundColor(bg_color);
            }
        } catch (OutOfMemoryError e) {
        	e.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("UpdatePromptDialog  updateSkin e " + e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see org.selvevel.cloud.tv.event.MessageListener#onMessage(java.lang.String)
     */
    @Override
    public void onMessage(String arg) {
        // The message argument is used as the skin package name.
        LogUtil.info("UpdatePromptDialog  onSkinChanged");
        updateSkin(arg);
    }
}
