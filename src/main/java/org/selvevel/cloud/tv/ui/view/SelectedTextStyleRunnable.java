/*
 * Restyles the pager's current text item as selected. It clears the text shadow, then animates the
 * text colour toward the skinned selected colour over 150 ms and stores the animator on the pager.
 */
package org.selvevel.cloud.tv.ui.view;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.ArgbEvaluator;

final class SelectedTextStyleRunnable
    implements Runnable
{

    final ScrollTextItemPagerView pagerView;

    SelectedTextStyleRunnable(ScrollTextItemPagerView scrolltextitempagerview)
    {
        pagerView = scrolltextitempagerview;
    }

    @Override
    public final void run()
    {
        // Without a current item there is nothing to restyle.
        if (pagerView.currentView != null)
        {
            TextView textview = (TextView)pagerView.currentView;
            // A zero-radius shadow in the transparent colour removes any shadow drawn earlier.
            textview.setShadowLayer(0.0F, 0.0F, 0.0F, pagerView.getResources().getColor(R.color.transparent));
            int i = SkinResources.getColor2(pagerView.getContext(), pagerView.packageName, "filter_text_selected_color", R.color.filter_text_selected_color);
            ScrollTextItemPagerView scrolltextitempagerview = pagerView;
            // Fade the text colour from white to the selected colour
            ObjectAnimator objectanimator = ObjectAnimator.ofInt(textview, "textColor", new int[] {
                -1, i
            });
            objectanimator.setDuration(150L);
            objectanimator.setEvaluator(new ArgbEvaluator());
            objectanimator.setInterpolator(new DecelerateInterpolator(1.0F));
            objectanimator.start();
            // Storing the animator on the pager lets other pager code reach the running animation.
            scrolltextitempagerview.animator = objectanimator;
        }
    }
}
