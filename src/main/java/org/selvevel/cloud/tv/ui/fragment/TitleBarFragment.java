/*
 * Base for screens with a top title bar. Subclasses pass their root view to bindViews to find the
 * header layout, title text and home button. A click on that button goes to goBack, which finishes
 * the activity unless overridden. Subclasses supply performAction and may override handleKeyEvent.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public abstract class TitleBarFragment extends ScreenFragment {
    protected RelativeLayout headerLayout;
    protected TextView titleText;
    protected Button backButton;

    private View.OnClickListener backClickListener = new TitleBarClickListener(this);

    public abstract void performAction();

    public final void bindViews(View v) {

        headerLayout = (RelativeLayout) v.findViewById(R.id.top_header_layout);
        backButton = (Button) v.findViewById(R.id.header_home_icon);
        backButton.setOnClickListener(backClickListener);

        titleText = (TextView) v.findViewById(R.id.header_title);

        // Not focusable, so D-pad focus never lands on the home button, yet clicks still reach
        // goBack.
        backButton.setFocusable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void goBack() {
        getActivity().finish();
    }

    /**
     * By default no key is handled; returning false reports the key as not consumed.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
