/*
 * Drives a settings list inside a fragment. initView finds the ListView and the MainUpView
 * highlight and sets up its effect bridge. It then calls the subclass's initItems and attaches
 * focus, selection and click listeners that call back into this controller. The highlighted row is
 * tracked in focusedView. enlargeItem animates a row into the highlighted state only while isLeft
 * is false, restoreFocusedItem animates it back, and shrinkItem sets the plain state without
 * animation. setListFocused moves focus into or out of the list by toggling isLeft and the border
 * widget. Subclasses supply initItems, loadData and onItemChosen.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.ChoiceAdapter;
import org.selvevel.cloud.tv.ui.adapter.ChoiceViewHolder;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingDisplayFragment;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;

import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public  abstract class AbstractListController extends AbstractController{
	protected ListView  listView;
	protected MainUpView mainUpView;
	protected OpenEffectBridge effectBridge;
	/**
	 * Stays -1 until ListSelectionListener records a row selected while the list has focus; it
	 * keeps its last value after the list loses focus.
	 */
	protected  int selectedPosition=-1;
	/**
	 * True while the list is not focused; only setListFocused changes it, and enlargeItem runs its
	 * animation only when it is false.
	 */
	protected boolean isLeft=true;
	/**
	 * The fragment that showFragment hides, so setCurrentFragment must be called before any
	 * showFragment.
	 */
	protected GeneralSettingDisplayFragment currentFragment;
	protected boolean isFinishOnSelect=false;
	protected ChoiceAdapter adapter;
	/**
	 * Row view currently drawn as highlighted; restoreFocusedItem reads it, and the listeners set
	 * it to null after restoring it.
	 */
	protected View focusedView;

	public AbstractListController(FragmentActivity activity,
			Handler handler) {
		super(activity, handler);
	}


	public final void setCurrentFragment(GeneralSettingDisplayFragment fragment){
		currentFragment=fragment;
	}
	

	@Override
	public final void init() {
	}

	/**
	 * Sets a 250 ms border move time and draws the highlight rectangle with dp_7 of padding above
	 * and below and none at the sides; initItems runs after this set-up and before the listeners
	 * are attached.
	 */
	public final void initView(View v) {
		listView = (ListView) v.findViewById(R.id.general_setting_display);
		mainUpView = ((MainUpView) v.findViewById(R.id.mainUpView1));
		effectBridge = mainUpView.getEffectBridge();
		effectBridge.setTranDurAnimTime(250);
		int padding = (int) activity.getResources().getDimension(R.dimen.dp_7);
		mainUpView.setDrawUpRectPadding(new Rect(0, padding, 0, padding));
		initItems();
		listView.setOnFocusChangeListener(new ListFocusListener(this));
		listView.setOnItemSelectedListener(new ListSelectionListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		// Loading the highlight drawable can exhaust memory; the error is caught, logged and a
		// collection requested, so the list still works without the drawable.
		try {
			if (mainUpView != null) {
				mainUpView.setUpRectDrawable(activity.getResources().getDrawable(R.drawable.white_light));
				mainUpView.invalidate();
			}
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("AbstractController setViewResource e "+error.getMessage());
		}

	}



	/**
	 * Hides currentFragment and adds f into id_setting_content in one transaction on the back
	 * stack, so pressing back removes f and shows the hidden fragment again;
	 * executePendingTransactions applies it at once instead of on a later main-loop pass.
	 */
	protected final void showFragment(Fragment f, String fragName){
		FragmentManager fm = activity.getSupportFragmentManager();

		FragmentTransaction transaction = fm.beginTransaction();

		transaction.hide(currentFragment);

		transaction.add(R.id.id_setting_content, f, fragName);

		transaction.addToBackStack(null);

		transaction.commit();

		fm.executePendingTransactions();
		
	}


	@Override
	public final void onError2(Exception e, String actionName) {
	}


	/**
	 * Animates the saved row back to normal, passing 0,1 for the left arrow and 1,0 for the right,
	 * the reverse of enlargeItem; it does not clear focusedView, callers do that.
	 */
	protected final void restoreFocusedItem() {
		if (focusedView != null && focusedView.getTag() != null) {
			ChoiceViewHolder viewHolder=(ChoiceViewHolder) focusedView.getTag();
			TextView subtitle=viewHolder.subtitleText;
			TextView description=viewHolder.titleText;
			ImageView leftArrow=viewHolder.leftIcon;
			ImageView rightArrow=viewHolder.rightIcon;
			AnimationUtil.colorTogetherNoSpeed(subtitle,description);
			AnimationUtil.alphaTogetherNoSpeed(leftArrow,0, 1, rightArrow, 1, 0);
			
		}
	}
	
	/**
	 * Records arg1 as focusedView in every case; the animation runs only when arg1 carries a
	 * ChoiceViewHolder tag and isLeft is false.
	 */
	protected final void enlargeItem(View arg1) {
		LogUtil.info("GeneralSettingDisplayController doEnlargeAnimation");
		if (arg1 != null&&arg1.getTag() != null) {
			ChoiceViewHolder holder=(ChoiceViewHolder) arg1.getTag();
			TextView subtitle=holder.subtitleText;
			TextView description=holder.titleText;
			ImageView leftArrow=holder.leftIcon;
			ImageView rightArrow=holder.rightIcon;
			LogUtil.info("GeneralSettingDisplayController setOnItemSelectedListener  selectedPosition "+ selectedPosition);
			LogUtil.info("GeneralSettingDisplayController doEnlargeAnimation   isLeft=="+ isLeft);
			if (isLeft == false) {
				LogUtil.info("GeneralSettingDisplayController doEnlargeAnimation  isLeft == false");
				AnimationUtil.colorTogether(subtitle,description);
				AnimationUtil.alphaTogetherDecelerate(leftArrow,1, 0, rightArrow, 0, 1);
			} 
		}
		focusedView=arg1;
	}
	

	/**
	 * Sets the row to its plain state at once: both texts black, left arrow alpha 0, right arrow
	 * alpha 1, skipping any null view; arg1 is still recorded as focusedView.
	 */
	protected final void shrinkItem(View arg1) {
		LogUtil.info("GeneralSettingDisplayController doBackEnlargeAnimation");
		if (arg1 != null&&arg1.getTag() != null) {
			ChoiceViewHolder holder=(ChoiceViewHolder) arg1.getTag();
			TextView subtitle=holder.subtitleText;
			TextView description=holder.titleText;
			ImageView leftArrow=holder.leftIcon;
			ImageView rightArrow=holder.rightIcon;
			LogUtil.info("GeneralSettingDisplayController doBackEnlargeAnimation   isLeft  "+ isLeft);
			if (subtitle != null) {
				subtitle.setTextColor(Color.BLACK);
			}

			if (description != null) {
				description.setTextColor(Color.BLACK);
			}

			if (leftArrow != null) {
				leftArrow.setAlpha(0f);
			}
			if (rightArrow != null) {
				rightArrow.setAlpha(1.0f);
			}
		}
		focusedView=arg1;
	}
	
	
	
	/**
	 * On true, makes the list focusable with FOCUS_AFTER_DESCENDANTS so rows are offered focus
	 * before the list itself, then takes focus and moves the border to the selected row; on false,
	 * restores the row and shows the widget again.
	 */
	public final void setListFocused(boolean focused) {
		if (focused) {
			isLeft = false;
			listView.setFocusable(true);
			listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			listView.requestFocus();
			effectBridge.MoveBorder(listView.getSelectedView());
			effectBridge.setVisibleWidget(false);
		} else {
			restoreFocusedItem();
			isLeft = true;
			effectBridge.setVisibleWidget(true);
		}
	}
	/**
	 * Called by ListItemClickListener with the clicked row's position.
	 */
	public abstract void onItemChosen(int position);

	public abstract void initItems();
	
	public abstract void loadData();
}
