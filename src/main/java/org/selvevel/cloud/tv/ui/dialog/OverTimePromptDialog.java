/*
 * Full-screen prompt that counts down from 30 seconds and then confirms by itself unless a button
 * is pressed first. The constructor builds the view, tints it for the stored skin and posts the
 * first CountDownRunnable tick on its handler. Each tick reposts itself through the package fields
 * countDown, countDownTask and handler. Either button, the timeout, onStop and dismiss all remove
 * pending ticks. Clicks and dismissal each broadcast the update.overtimedialog action, and the
 * back key does nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;

public final class OverTimePromptDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Kept for resource lookups and for sending broadcasts on click and dismissal.
     */
    private Context context;

    private LinearLayout rootLayout;
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageText;
    private TextView countText;

    /**
     * Receives confirm or cancel. It may stay null, and every call site checks for that.
     */
    OverTimeListener listener;
    /**
     * Created with no Looper argument, so the constructor must run on a thread that has one, and
     * ticks run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Seconds left. CountDownRunnable decrements it and confirms once it is zero or below.
     */
    int countDown = 30;
    /**
     * A single shared instance, so that removeCallbacks(countDownTask) cancels exactly the ticks
     * that were posted.
     */
    Runnable countDownTask = new CountDownRunnable(this);

    private String skinName;

    public OverTimePromptDialog(Context context) {
        super(context, R.style.dialog_overtime);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Falls back to the default skin name when no skin is stored.
        skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View view = View.inflate(context, R.layout.dialog_overtime_prompt, null);

        confirmButton = (Button) view.findViewById(R.id.btn_overtime_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_overtime_cancel);
        countText = (TextView) view.findViewById(R.id.tv_overtime_countdown);
        messageText = (TextView) view.findViewById(R.id.tv_overtime_message);
        rootLayout = (LinearLayout) view.findViewById(R.id.overtime_root);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        try {
            if(rootLayout!=null){
                String skinName = this.skinName;
                // SkinResources gives the first value. The four skin names checked below replace
                // it with this app's own color resources, so only other skin names keep the
                // SkinResources color.
                int bg = SkinResources.getColor2(this.context, skinName, "c_order_bg", R.color.c_order_bg);

                if("org.renterix.skin.bule".equals(skinName)){
                    bg = this.context.getResources().getColor(R.color.c_order_bg);
                }else if("org.renterix.skin.purple".equals(skinName)){
                    bg = this.context.getResources().getColor(R.color.c_order_purple_bg);
                }else if("org.renterix.skin.red".equals(skinName)){
                    bg = this.context.getResources().getColor(R.color.c_order_red_bg);
                }else if("org.renterix.skin.green".equals(skinName)){
                    bg = this.context.getResources().getColor(R.color.c_order_green_bg);
                }

                rootLayout.setBackgroundColor(bg);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("WatchMovieOverPromptDialog  updateSkin e " + e.getMessage());
        }

        // Shows 30 straight away. The first tick follows one second later.
        updateCountText(countDown);
        handler.postDelayed(countDownTask, 1000);

        setContentView(view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Both dimensions set to MATCH_PARENT with centered gravity make the window cover the
        // screen.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        // Confirm starts focused, so pressing select without moving focus accepts the prompt.
        confirmButton.requestFocus();

        messageText.setText(this.context.getResources().getString(R.string.overtime_over_message));
        // The dialog listens to its own dismissal so it can cancel ticks and send the broadcast.
        setOnDismissListener(this);
    }

    public void setListener(OverTimeListener listener) {
        this.listener = listener;
    }

    // Shows the remaining seconds with two digits in place of "@".
    void updateCountText(int count) {
        String countText = this.context.getResources().getString(R.string.overtime_countdown);
        // Pads single digits: 7 becomes "07" and 15 stays "15". String.replace substitutes every
        // "@" in the template.
        if (count < 10) {
            countText = countText.replace("@", "0" + String.valueOf(count));
        } else {
            countText = countText.replace("@", String.valueOf(count));
        }

        this.countText.setText(countText);
    }

    @Override
    @SuppressLint("NewApi")
    public void dismiss() {
        // Clears queued ticks before closing so none stays on the handler after dismissal.
        if (handler != null) {
            handler.removeCallbacks(countDownTask);
        }
        if(null != rootLayout) {
            rootLayout.setBackground(null);
        }

        super.dismiss();
        LogUtil.info("OverTimePromptDialog dismiss");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Dialog calls onStop when the window goes away, so stopping also cancels the countdown.
     * Removing callbacks that are not queued has no effect.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(countDownTask);
        }
    }

    /**
     * This empty override means the back key neither cancels nor dismisses the prompt.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs on every dismissal, including the timeout and both button paths, so each close sends
     * update.overtimedialog.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (handler != null) {
            handler.removeCallbacks(countDownTask);
        }
        Intent intent = new Intent();
        intent.setAction("update.overtimedialog");
        context.sendBroadcast(intent);
    }

    /**
     * Every click, whatever its view, sends the broadcast and ends in dismiss(). The two buttons
     * also cancel pending ticks first and call the matching listener method.
     */
    @Override
    public void onClick(View view) {
        // With the broadcast in onDismiss as well, a button press sends update.overtimedialog
        // twice.
        Intent intent = new Intent();
        intent.setAction("update.overtimedialog");
        context.sendBroadcast(intent);
        switch(view.getId()) {
            case R.id.btn_overtime_cancel:
                if (handler != null) {
                    handler.removeCallbacks(countDownTask);
                }

                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_overtime_confirm:
                if (handler != null) {
                    handler.removeCallbacks(countDownTask);
                }

                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
        dismiss();
    }
}
