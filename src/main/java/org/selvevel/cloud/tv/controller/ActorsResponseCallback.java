/*
 * Handles each page of actors returned for PopularStarController's request. It clears the loading
 * flags and records the page's offset and limit in datasSize and page. It then either reports an
 * error, shows a no-more toast, or puts the actors into the grid adapter: fast-search results
 * replace the grid contents while scroll loads append. When paging is judged finished, it pads the
 * list with empty actors so the last row and one more row are full, and sets isRefreshing so
 * scrolling stops asking for more.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.Toast;

import java.util.List;

import jsonrpc.api.result.ActorPage;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$ActorDetail;

final class ActorsResponseCallback extends ApiTask<ActorPage> {
    final PopularStarController controller;

    ActorsResponseCallback(PopularStarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        LogUtil.info("PopularStarController:response ");
        controller.loading = false;
        controller.isLoading = false;
        controller.hideStatus();
        final ActorPage actorPage = result;
        if (null != actorPage) {
            controller.datasSize = actorPage.offset;
            controller.page = actorPage.limit;
        }

        // With no actors loaded yet, an empty or zero-sized page is shown as a connection error.
        // With actors already loaded, an empty page only shows the toast below.
        if (((controller.datasSize == 0 || controller.page == 0
                || null == actorPage || null == actorPage.actors || actorPage.actors.size() == 0)
                && controller.getActors() == null)) {
            controller.showConnectError();
            controller.dismissWaitDialog();
            return;
        }
        if (null == actorPage || null == actorPage.actors || actorPage.actors.size() <= 0) {
            Toast.makeText(controller.activity, controller.activity.getResources().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
            controller.dismissWaitDialog();
            return;
        }
        controller.connectFailed = false;
        controller.getActors();
        // fromFastSearch is set by a click in the name list and cleared after this one response,
        // so later pages append.
        if (controller.fromFastSearch) {
            controller.actorAdapter.setItems(actorPage.actors, false);
            controller.gridView.setAdapter(controller.actorAdapter);
        } else {
            controller.actorAdapter.addItems(actorPage.actors);
        }

        controller.fromFastSearch = false;
        int total = actorPage.total;
        List<VideoModel$ActorDetail> data = controller.getActors();
        if (controller.gridView3 != null)
            controller.gridView3.setRealDataSize(data.size());
        controller.actorAdapter.setVisibleCount(data.size());
        // Paging counts as finished when the loaded count equals datasSize or page minus total
        // falls below maxCount; isRefreshing then blocks onScrolled from fetching more.
        if ((data != null && data.size() == controller.datasSize) || controller.page - total < controller.maxCount) {
            controller.isRefreshing = true;
            int visibleCount = controller.gridView.getNumColumns();
            int realCount = data.size();
            int needCount = visibleCount;
            // needCount fills the last partial row plus one full row. Example: 5 columns and 12
            // actors give nows 2 and needCount 3 + 5 = 8, for 20 items; 10 actors give needCount
            // 5.
            int nows = realCount % visibleCount;
            if (nows != 0) {
                needCount = visibleCount - nows;
                needCount = visibleCount + needCount;
            }
            // pad the grid with empty placeholder actors
            final ObjectMapper mapper = new ObjectMapper();
            for (int i = 0; i < needCount; i++) {
                ObjectNode node = mapper.createObjectNode();
                VideoModel$ActorDetail fakeActor = new VideoModel$ActorDetail(node);
                data.add(fakeActor);
            }
            controller.actorAdapter.notifyDataSetChanged();
        } else {
            controller.isRefreshing = false;
            controller.actorAdapter.notifyDataSetChanged();
        }
        controller.dismissWaitDialog();
    }
}
