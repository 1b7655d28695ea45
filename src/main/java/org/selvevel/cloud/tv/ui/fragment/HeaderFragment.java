/*
 * Base for screens whose header has a back button, a breadcrumb and a detail title. Subclasses
 * pass their root view to bindViews to wire these up, and a click on the back button finishes the
 * activity through performAction.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public abstract class HeaderFragment extends ScreenFragment {
    protected TextView breadcrumbView;
    protected TextView titleView;

    private View.OnClickListener backClickListener = new HeaderClickListener(this);

    public final void performAction() {
        getActivity().finish();
    }

    public final void bindViews(View v) {
        Button backButton = (Button) v.findViewById(R.id.back_button);
        backButton.setOnClickListener(backClickListener);

        breadcrumbView = (TextView) v.findViewById(R.id.header_breadcrumb);
        titleView = (TextView) v.findViewById(R.id.header_detail_title);
        // Not focusable, so D-pad focus skips the button, yet it still reacts to clicks.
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

}
