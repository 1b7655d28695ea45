/*
 * A RecyclerView that slides a chosen item into the horizontal middle. setManager must be called
 * before centerItem, which reads positions from the stored LinearLayoutManager. centerItem
 * compares the target child's edges with the centred slot and starts a 250 ms Scroller run.
 * computeScroll then turns each scroller step into a scrollBy until the run ends. setSpacing adds
 * a LeftMarginDecoration.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;
import renterix.me.vms.lib.util.LogUtil;

public class HorizonalCenterRecycleView extends RecyclerView {

	private static final String TAG = HorizonalCenterRecycleView.class.getSimpleName();

	private Scroller scroller;
	private int lastScrollX = 0;
	private int mTargetPos;
	private LinearLayoutManager mLayoutManager;

	private float pendingOffset = 0.0f;

	public HorizonalCenterRecycleView(Context context) {
		super(context);
		initScroller(context);
	}

	public HorizonalCenterRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public HorizonalCenterRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}

	private void initScroller(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		if (scroller == null)
			return;

		if (scroller.computeScrollOffset()) {
			LogUtil.info(TAG + "getCurrX = " + scroller.getCurrX());
			// The scroller moves the child's edge toward the centred edge. Scrolling by
			// lastScrollX - currX moves the content the same way: from 900 toward 400, a step to
			// 800 calls scrollBy(100), shifting the child left by 100.
			scrollBy(lastScrollX - scroller.getCurrX(), 0);
			lastScrollX = scroller.getCurrX();
			// Requests another frame so computeScroll keeps running until computeScrollOffset
			// returns false.
			postInvalidate();
		}
	}

	public final void centerItem(final int position) {

		final int rvWidth = getWidth();
		int childCount = getChildCount();

		int firstposition = mLayoutManager.findFirstVisibleItemPosition();
		int lastposition = mLayoutManager.findLastVisibleItemPosition();
		int count = mLayoutManager.getItemCount();
		LogUtil.info(TAG + "count:" + count);
		//滚动项目position应该在0~count之间
		mTargetPos = Math.max(0, Math.min(count - 1, position));
		LogUtil.info(TAG + "firstposition:" + firstposition + "   lastposition:" + lastposition + "   position:" + position +"   mTargetPos:" + mTargetPos);
		// Only attached children can be centred; an off-screen target makes getChildAt return null
		// and nothing scrolls.
		View childView = getChildAt(mTargetPos - firstposition);
		if (childView == null) {
			return;
		}
		View frontView = getChildAt(0);
		int backindex = childCount - 1;
		View rearView = getChildAt(backindex);
		LogUtil.info(TAG + "first-->left:" + frontView.getLeft() + "   right:" + frontView.getRight());
		LogUtil.info(TAG + "last-->left:" + rearView.getLeft() + "   right:" + rearView.getRight());

		int leftSpace = childView.getLeft();
		int rightSpace = childView.getRight();

		LogUtil.info(TAG + "target-->left:" + childView.getLeft() + "   right:" + childView.getRight());
		int itemWidth = childView.getWidth();

		int moveToLeftSpace = 0;
		int moveToRightSpace = 0;
		// For a 1000 px view and a 200 px item, the centred slot spans 400 to 600.
		moveToLeftSpace = rvWidth / 2 - itemWidth / 2;
		moveToRightSpace = rvWidth / 2 + itemWidth / 2;
		LogUtil.info(TAG + "rv width:" + rvWidth + "   item width:" + itemWidth + "   centerleft:" + moveToLeftSpace + "   centerRight:" + moveToRightSpace);

		// A left edge past the slot moves the item left; otherwise a right edge short of the slot
		// moves it right. An item already spanning the slot is left as is.
		if (leftSpace > moveToLeftSpace) {
			lastScrollX = leftSpace;
			scroller.startScroll(leftSpace, 0, moveToLeftSpace - leftSpace, 0,
					250);
			postInvalidate();
		} else if (rightSpace < moveToRightSpace) {
			lastScrollX = rightSpace;
			scroller.startScroll(rightSpace, 0, moveToRightSpace - rightSpace
					, 0, 250);
			postInvalidate();
		}
	}

	public void setSpacing(int spacing) {
		this.addItemDecoration(new LeftMarginDecoration(this, spacing));
	}

	public void setManager(LinearLayoutManager mLayoutManager) {
		this.mLayoutManager = mLayoutManager;
		this.setLayoutManager(mLayoutManager);
	}

}
