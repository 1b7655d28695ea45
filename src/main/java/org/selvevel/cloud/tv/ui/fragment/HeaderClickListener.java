/*
 * Passes any click to the owning HeaderFragment's performAction, which finishes the activity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    final HeaderFragment owner;

    HeaderClickListener(HeaderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.performAction();
    }
}
