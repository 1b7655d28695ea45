/*
 * Rebuilds the home bar's left list from the server's tag order, then restores the selection. A
 * fixed leading entry is followed, in server order, by built-in tags (category 1) named from
 * string resources and by media library entries matched by type against the controller's fetched
 * libraries. The adapter is then cleared and refilled. With fewer than two results the list is
 * left as it was. In every case focus is refreshed afterwards and the controller moves to the
 * position that was selected before the rebuild.
 */
package org.selvevel.cloud.tv.controller;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.MediaKey;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class TagsOrderTask extends ApiTask<List<SelveVelMode$TagsOrder>> {
    final HomeMovieBarController controller;
    /**
     * Decides whether category-1 tags of type 9 get an entry.
     */
    final boolean showExtra;

    TagsOrderTask(HomeMovieBarController controller, boolean showExtra) {
        this.controller = controller;
        this.showExtra = showExtra;
    }

    @Override
    public final void run() {
        LogUtil.info("HomeMoviebarController getTagOrder ");
        // Read before the rebuild, so the same index is reused afterwards even if the entries at
        // that index have changed; -1 means nothing was selected.
        int position = this.controller.itemListView.getSelectedItemPosition();
        // A null, empty or one-element result skips the rebuild, but the selection and focus steps
        // below still run.
        if (this.result == null || ((List) this.result).size() <= 1) {
            LogUtil.info("HomeMoviebarController getTagOrder is null ");
        } else {
            LogUtil.info("HomeMoviebarController getTagOrder size " + ((List) this.result).size());
            List<MediaKey> itemKeys = new ArrayList();
            // Fixed first entry: startPos 1, endPos 1, labelled with tag_order_first.
            MediaKey preKey = new MediaKey();
            preKey.startPos = 1;
            preKey.path = this.controller.activity.getResources().getString(R.string.tag_order_first);
            preKey.endPos = 1;
            itemKeys.add(preKey);
            for (int i = 0; i < ((List) this.result).size(); i++) {
                if (((SelveVelMode$TagsOrder) ((List) this.result).get(i)).category == 1) {
                    MediaKey key = new MediaKey();
                    // Built-in tags get startPos 0 and endPos 1, the category; types outside 2 to
                    // 9 produce no entry.
                    key.startPos = 0;
                    key.endPos = ((SelveVelMode$TagsOrder) ((List) this.result).get(i)).category;
                    switch (((SelveVelMode$TagsOrder) ((List) this.result).get(i)).type) {
                        case 2:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_2);
                            itemKeys.add(key);
                            break;
                        case 3:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_3);
                            itemKeys.add(key);
                            break;
                        case 4:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_4);
                            itemKeys.add(key);
                            break;
                        case 5:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_5);
                            itemKeys.add(key);
                            break;
                        case 6:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_6);
                            itemKeys.add(key);
                            break;
                        case 7:
                            key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_7);
                            itemKeys.add(key);
                            break;
                        case 8:
                            // Type 8 is listed only while the controller's appShowing is set.
                            if (this.controller.appShowing) {
                                key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_8);
                                itemKeys.add(key);
                                break;
                            }
                            break;
                        case 9:
                            if (this.showExtra) {
                                key.path = this.controller.activity.getResources().getString(R.string.tag_order_type_9);
                                itemKeys.add(key);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (!(this.controller.mediaLibraries == null || this.controller.mediaLibraries.size() <= 0)) {
                    for (int j = 0; j < this.controller.mediaLibraries.size(); j++) {
                        // The first library of matching type decides the outcome: it is added
                        // unless its type is 1, and the search stops either way. E.g. tag type 3
                        // with libraries of types 1, 3, 3 adds only the first type-3 library.
                        if (this.controller.mediaLibraries.get(j).type == ((SelveVelMode$TagsOrder) ((List) this.result).get(i)).type) {
                            if (this.controller.mediaLibraries.get(j).type != 1) {
                                MediaKey key = new MediaKey();
                                key.startPos = this.controller.mediaLibraries.get(j).type;
                                key.path = this.controller.mediaLibraries.get(j).name;
                                key.endPos = ((SelveVelMode$TagsOrder) ((List) this.result).get(i)).category;
                                itemKeys.add(key);
                            }
                            break;
                        }
                    }
                }
            }
            // Clearing and then setting replaces every entry, unlike the append in
            // MediaLibraryTask.
            this.controller.listAdapter.clearItems();
            this.controller.listAdapter.setItems(itemKeys, true);
        }
        LogUtil.info("HomeMoviebarController getTagOrder end position " + position);
        // With no earlier selection, index 1, the first entry after the fixed one, is selected and
        // placed 300 pixels from the top.
        if (position == -1) {
            this.controller.listAdapter.setSelectedPosition(1);
            this.controller.itemListView.setSelectionFromTop(1, 300);
        }
        this.controller.refreshLeftFocus();
        // position is passed on unchanged, so it can still be -1 here.
        this.controller.forwardTo(position);
    }
}
