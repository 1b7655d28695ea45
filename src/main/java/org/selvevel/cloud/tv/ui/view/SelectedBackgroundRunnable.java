/*
 * Marks the pager's current item as selected by giving it the skinned selected background and
 * showing the pager's shadow at that item.
 */
package org.selvevel.cloud.tv.ui.view;

import android.widget.TextView;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;

final class SelectedBackgroundRunnable
    implements Runnable
{

    final ScrollTextItemPagerView pagerView;

    SelectedBackgroundRunnable(ScrollTextItemPagerView scrolltextitempagerview)
    {
        pagerView = scrolltextitempagerview;
    }

    @Override
    public final void run()
    {
        if (pagerView.currentView != null)
        {
            // currentView is cast directly, so it must be a TextView whenever this runs.
            TextView textview = (TextView)pagerView.currentView;
            textview.setBackground(SkinResources.getDrawable2(pagerView.getContext(), pagerView.packageName, "filter_btn_selected", R.drawable.filter_btn_selected));
            pagerView.showShadowAt(pagerView.currentView);
        }
    }
}
