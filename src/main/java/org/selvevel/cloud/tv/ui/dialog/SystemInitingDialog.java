/*
 * Full-width strip anchored to the bottom of the screen that shows the "system initing" text. Its
 * height comes from the dialog_change_cinema_height dimension. The lifecycle overrides only add
 * log lines. Pressing back closes the strip and then tells an optional BackPressListener, so the
 * caller can react to the user cancelling.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

public final class SystemInitingDialog extends Dialog {

    private Context context;

    /**
     * May be null, in which case back only closes the dialog.
     */
    private BackPressListener listener;

    public SystemInitingDialog(Context context,BackPressListener listener) {
        super(context, R.style.Theme_Semitransparent_NoTitleBar);
        this.context = context;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this.context, R.layout.dialog_system_initing, null);

        TextView tvSystemIniting =(TextView)view.findViewById(R.id.tv_system_initing);
        tvSystemIniting.setText(this.context.getString(R.string.system_initing));
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        (getWindow().getWindowManager().getDefaultDisplay()).getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the height is fixed. The width fills the screen and gravity pins the strip to the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        int height = (int)this.context.getResources().getDimension(R.dimen.dialog_change_cinema_height);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtil.info("SystemInitingDialog dismiss");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.info("SystemInitingDialog onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.info("SystemInitingDialog onStop");
    }

    /**
     * Default back handling runs first, then an explicit dismiss, and only then the cancel
     * callback, so the listener sees an already closed dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
        if(listener!=null){
        	listener.onCancel();
        }
    }
}
