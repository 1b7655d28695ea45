/*
 * Base dialog holding a wheel view and a SingleSelectStringAdapter with a current position.
 * onCreate sets the layout, and subclasses call bindWheel afterwards to attach the adapter and the
 * starting position. Up and down keys move the position with wrap-around. placeAtX pins the window
 * at a horizontal pixel offset with full screen height.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.wheel.WheelViewDialog;

public class WheelSelectDialog extends Dialog {
    protected WheelViewDialog wheelView;
    protected Context context;
    /**
     * Current selected index. The constructor sets it, and onKeyDown changes it.
     */
    protected int position;

    protected org.selvevel.cloud.tv.ui.adapter.SingleSelectStringAdapter adapter;

    public WheelSelectDialog(Context context, int position) {
        super(context, R.style.wheel_cursor_dialog);
        this.context = context;
        this.position = position;
        adapter = new org.selvevel.cloud.tv.ui.adapter.SingleSelectStringAdapter(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_dialog);
    }

    /**
     * Needs the content view set by onCreate, since the wheel is looked up from it. The same
     * starting position is given to the adapter and to the wheel.
     */
    public final void bindWheel() {
        wheelView = (WheelViewDialog)findViewById(R.id.wheel);
        adapter.selectPosition(position);
        wheelView.setAdapter(adapter);
        wheelView.setSelection(position);
        adapter.setSelectedPosition2(position);
    }

    /**
     * UP and DOWN step the position and wrap at both ends. With 4 items, UP at 0 goes to 3 and
     * DOWN at 3 goes to 0. This relies on bindWheel having set wheelView. The adapter is refreshed
     * after every key, and the key is still passed to the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (position > 0) {
                    position--;
                    wheelView.setSelection(position);
                } else {
                    position = adapter.getItems().size() - 1;
                    wheelView.setSelection(position);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (position < adapter.getItems().size() - 1) {
                    position++;
                    wheelView.setSelection(position);
                } else {
                    position = 0;
                    wheelView.setSelection(position);
                }
                break;
        }
        adapter.notifyDataSetChanged();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 
     * @param x
     *            Dialog窗口的横坐标，像素单位
     */
    public final void placeAtX(final int x) {
        // The window is anchored top-left, so attrs.x is measured from the left edge. The height
        // is taken from the display and the width from the wheel_width dimension.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.wheel_width);
        
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        attrs.x = x;
        attrs.height = height;
        attrs.width = width;
        dialogWindow.setAttributes(attrs);
    }
}
