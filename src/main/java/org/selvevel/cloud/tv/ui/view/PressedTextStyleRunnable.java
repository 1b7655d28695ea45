/*
 * Gives a ScrollTextItemPagerView text item its pressed look. It hides the pager's selected view
 * first, then sets white text and the pressed background.
 */
package org.selvevel.cloud.tv.ui.view;

import android.widget.TextView;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;

final class PressedTextStyleRunnable
    implements Runnable
{

    final ScrollTextItemPagerView pagerView;
    final TextView textView;

    PressedTextStyleRunnable(ScrollTextItemPagerView scrolltextitempagerview, TextView textview)
    {
        pagerView = scrolltextitempagerview;
        textView = textview;
    }

    @Override
    public final void run()
    {
        pagerView.hideSelectedView();
        // Each lookup passes the pager's packageName, a resource name and a local resource id to
        // SkinResources.
        textView.setTextColor(SkinResources.getColor2(pagerView.getContext(), pagerView.packageName, "white", R.color.white));
        textView.setBackground(SkinResources.getDrawable2(pagerView.getContext(), pagerView.packageName, "filter_btn_press", R.drawable.filter_btn_press));
    }
}
