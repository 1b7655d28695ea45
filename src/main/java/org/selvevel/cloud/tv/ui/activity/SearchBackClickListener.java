/*
 * Click handler for the search screen's back button. It logs the click and then closes the screen
 * by finishing SearchActivity.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;
    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LogUtil.info("SearchActivity:mBackLeft.setOnClickListener");
        activity.finish();
    }
}
