/*
 * A horizontal strip of text tabs. Each tab is restyled on focus change according to two things:
 * whether it is the chosen tab and whether skinChanged is set. setSelectPopText marks the chosen
 * tab by tagging the child at index choosed with that index. onFocusChange treats a tab as chosen
 * when its tag equals its view id, so tab ids are expected to equal their child index.
 * dispatchKeyEvent uses the same id-as-position rule to stop focus at the first and last tab, and
 * it drops key-downs that arrive too quickly. Clicks go to dispatchTabClick.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.LogUtil;

public class SelectTextItemPagerView extends HorizontalScrollTabSelectViewBase
		implements View.OnClickListener {

	/**
	 * Only its size is read here, to find the id of the last tab for the right-edge stop.
	 */
	private List<String> items;
	/**
	 * Event time of the last key event that got through the 100 ms filter.
	 */
	private long lastKeyEventTime;
	/**
	 * When true, the chosen and focused tabs keep their backgrounds. A non-chosen tab losing focus
	 * still gets the blue background.
	 */
	private boolean skinChanged=false;
	
	public SelectTextItemPagerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectTextItemPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectTextItemPagerView(Context context) {
		super(context);
	}

	public void setData(List<String> items) {
		this.items = items;
	}

	/**
	 * If a tab has focus, its id becomes focusedViewId. Unless the skin has changed, a focused tab
	 * that is not the chosen one is restyled as a plain focused tab at once.
	 */
	public void setSkinChanged(boolean isChanged){
		skinChanged = isChanged;
		TextView tcView=(TextView)getFocusedChild();
		if(tcView != null){
			focusedViewId=tcView.getId();

			int tag = -1;
			if (tcView.getTag() != null) {
				tag = (Integer) tcView.getTag();
			}
			
			LogUtil.info("SelectTextItemPagerView getFocusedViewChange() isChangedSkin="+skinChanged);
			if(tag!= focusedViewId){
				LogUtil.info("SelectTextItemPagerView getFocusedViewChange() isChangedSkinfocus");
				if(!skinChanged){
					tcView.setBackground(getContext().getResources().getDrawable(
							R.drawable.shape_button_common_board_bg));
					tcView.setTextColor(getContext().getResources().getColor(
							 R.color.primary_color));
				}
			}
		}
		LogUtil.info("SelectTextItemPagerView setSkinChanged() isChangedSkin="+skinChanged);
	}
	
	/**
	 * Clears every tab's tag and tags the child at index choosed with that index. A value of -1,
	 * or an index with no child, leaves the tags as they were. Colours change only at the next
	 * focus change.
	 */
	@SuppressLint("NewApi") public void setSelectPopText(int choosed,boolean isChanged) {
		skinChanged = isChanged;
		LogUtil.info("SelectTextItemPagerView setSelectPopText() isChangedSkin="+skinChanged);
		if(choosed !=-1){
			LogUtil.info("SelectTextItemPagerView setSelectPopText() choosed="+choosed);
			TextView tv = (TextView) tabContainer.getChildAt(choosed);
			if(tv != null){
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				tabContainer.getChildAt(i).setTag(null);
			}
			tv.setTag(choosed);
			}
		}
	}
	
	/**
	 * Three cases. A chosen tab gets seekbar-coloured text, plus the blue board background unless
	 * the skin has changed, whether it gains or loses focus. Another tab gaining focus gets the
	 * common board look unless the skin has changed. Any other tab that loses focus gets the blue
	 * background.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		TextView tcView = (TextView) v;

		// Updated on both gain and loss of focus.
		focusedViewId = v.getId();

		int tag = -1;
		if (v.getTag() != null) {
			tag = (Integer) v.getTag();
		}
		LogUtil.info("SelectTextItemPagerView onFocusChange() isChangedSkin="+skinChanged);
		if(tag== focusedViewId){
			if(skinChanged){
				tcView.setTextColor(getContext().getResources().getColor(
						R.color.primary_seekbar_color));
			}else{
				tcView.setBackground(getContext().getResources().getDrawable(
						R.drawable.shape_button_common_board_bg_blue));
				tcView.setTextColor(getContext().getResources().getColor(
						R.color.primary_seekbar_color));
			}
		}else if (hasFocus&& tag!= focusedViewId) {
			if(!skinChanged){
				tcView.setBackground(getContext().getResources().getDrawable(
						R.drawable.shape_button_common_board_bg));
				tcView.setTextColor(getContext().getResources().getColor(
						 R.color.primary_color));
			}
		} else {
			tcView.setBackground(getContext().getResources().getDrawable(
					R.drawable.shape_button_common_blue_bg));
			tcView.setTextColor(getContext().getResources().getColor(
					R.color.primary_seekbar_color));
		}
		super.onFocusChange(v, hasFocus);
	}

	@Override
	public void onClick(View v) {
		dispatchTabClick(v);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isRepeat = false;
		// Key-downs within 100 ms of the last accepted event are consumed and dropped; key-ups
		// always pass. The time is updated only for accepted events.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getEventTime() - lastKeyEventTime < 100) {
			// Consumed, so the early key-down reaches no child and no parent.
			return true;
		}
		lastKeyEventTime = event.getEventTime();
		// Left at id 0 or right at the last item's id is consumed, so focus cannot leave the strip
		// at its ends. With 5 items the right stop is id 4. When items is null only the left stop
		// applies.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
				&& (focusedViewId == 0)) {
			isRepeat = true;
		} else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
				&& (items != null)
				&& (focusedViewId == (items.size() - 1))) {
			isRepeat = true;
		}
		return isRepeat ? true : super.dispatchKeyEvent(event);
	}
}
