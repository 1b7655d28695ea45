/*
 * Applies one page response from the filter service to CompositeVideoController: it clears the
 * loading state and copies paging totals from the result. Then it either shows a connection error
 * or appends the videos to the adapter and sets isRefreshing, which decides whether further scroll
 * loads stay allowed.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.CompositeVideoPage;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.VideoModel$CompositeVideo;

final class LoadCallback extends ApiTask<CompositeVideoPage>
{
	final CompositeVideoController owner;

	LoadCallback(CompositeVideoController controller) 
	{
		owner = controller;
	}

	/**
	 * The result's total, offset and limit become itemCount, page and datasSize; the count shown
	 * uses result.type unless it is -1, in which case datasSize is used.
	 */
	@Override
	public final void run() 
	{
		owner.isLoading = false;
		owner.hideStatus();
		owner.dismissWaitDialog();

		int vidoCount = 0;
		if (result != null) 
		{
			owner.itemCount = result.total;
			owner.page = result.offset;
			owner.datasSize = result.limit;
			vidoCount = result.type == -1 ? owner.datasSize : result.type;
		} 
		if (owner.itemCount == 0) 
		{
			owner.setMovieCountPageView(owner.datasSize, vidoCount);
		}
		// A zero limit, a zero offset or an empty or missing video list is treated as a failed
		// load.
		if (owner.datasSize == 0 || owner.page == 0 || result == null
				|| result.videos == null 
				|| (result.videos.size() == 0))
		{
			owner.showConnectError();
			return;
		}
		if (result != null 
				&& result.videos != null 
				&& result.videos.size() > 0) 
		{
			int itemSize = (owner.adapter.getItems() != null) ? owner.adapter.getItems().size() : 0;
			owner.connectFailed = false;
			List<VideoModel$CompositeVideo> itme = owner.getItems();
			owner.adapter.addItems(result.videos);
			int offSet = result.total;
			itme = owner.getItems();
			int itemSizeNow = (itme == null) ? 0 : itme.size();
			owner.adapter.setVisibleCount(itemSizeNow);
            owner.zoomGridView.setRealDataSize(itemSizeNow);
            // Setting isRefreshing stops onScrolled from loading more. That happens when the list
            // holds datasSize items or when page minus total is below maxCount.
            if((itme != null && itme.size() == owner.datasSize) || (owner.page - offSet < owner.maxCount))
            {
            	owner.isRefreshing = true;
                owner.adapter.notifyDataSetChanged();
            }else
            {
            	owner.isRefreshing = false;
                owner.adapter.notifyDataSetChanged();
            }
		}
	}
}
