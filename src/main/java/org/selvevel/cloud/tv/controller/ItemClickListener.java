/*
 * Routes clicks in the audio list: the adapter's selected position is updated silently first, then
 * row 0 pops the fragment back stack to leave the page and any other row goes to
 * AudioOutputController.onItemClicked.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AudioOutputController controller;

    ItemClickListener(AudioOutputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view, final int position, long id) {
        controller.adapter.setSelectedPositionSilently(position);
        if (position == 0) {
            controller.activity.getSupportFragmentManager().popBackStack();
        } else {
            controller.onItemClicked(view, position);
        }
    }
}
