/*
 * Passes a click to the owning TitleBarFragment's goBack, which finishes the activity unless a
 * subclass overrides it.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {

    final TitleBarFragment owner;

    TitleBarClickListener(TitleBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.goBack();
    }
}
