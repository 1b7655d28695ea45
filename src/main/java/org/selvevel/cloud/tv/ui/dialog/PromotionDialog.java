/*
 * Shows a skinned dialog with OK and Cancel buttons above a grid of promoted movies taken from a
 * MoviePage. The constructor stores the page and reads the current skin name. onCreate builds the
 * views, colours the background, fills the MovieListAdapter and wires the package-level listener
 * classes, which call back into highlightView and clearHighlight. Those two methods share
 * focusedView and a lazily created overlay image to keep one grid cell enlarged and framed at a
 * time. A first DPAD_DOWN press moves focus from the buttons into the grid. OK, Cancel and item
 * clicks are reported through the PromotionCallback.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jsonrpc.api.connection.JsonRpcConnection;
import jsonrpc.api.result.MoviePage;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.MovieListAdapter;
import org.selvevel.cloud.tv.ui.adapter.MovieViewHolder;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class PromotionDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnFocusChangeListener, DismissCallback {
	
	/**
	 * Background target for the skin colour and parent of the focus overlay image.
	 */
	private RelativeLayout rootLayout;
	private Button okButton, cancelButton;
	/**
	 * Package-private so the focus listener can ask it for its selected view.
	 */
	GridView promotionGrid;
	private RelativeLayout gridContainer;
	
	private FragmentActivity activity;
	
	/**
	 * Created together with focusHighlight and reused afterwards, so later highlights only change
	 * its margins.
	 */
	private RelativeLayout.LayoutParams highlightParams;
	
	public MovieListAdapter promotionAdapter;
	private MoviePage promotionData;
	
	/**
	 * Read directly by the OK, Cancel and item-click listeners. It may be null.
	 */
	PromotionCallback listener;
	
	private String skinName = "org.renterix.skin.bule";
	
	public PromotionDialog(FragmentActivity activity, PromotionCallback listener, MoviePage moviePage) {
		super(activity, R.style.promotiondialog);
		setOwnerActivity(activity);
		this.activity = activity;
		this.listener = listener;
		this.promotionData = moviePage;
		// Replaces the field default with the stored skin name, which falls back to the blue skin
		// when nothing is stored.
		skinName = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
	}

	/**
	 * Looks up the views, applies the skin colour, and loads the stored MoviePage into a new
	 * adapter before wiring the listeners. The OK button is given focus last, after every listener
	 * is attached.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_promotion);
		setCancelable(true);
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		okButton = (Button)findViewById(R.id.ok_button);
		cancelButton = (Button)findViewById(R.id.cancel_button);
		promotionGrid = (GridView)findViewById(R.id.promotion_gridview);
		gridContainer = (RelativeLayout)findViewById(R.id.grid_container);
		
		// Both buttons use this dialog's onFocusChange, which grows and shrinks them.
		this.okButton.setOnFocusChangeListener(this);
		this.cancelButton.setOnFocusChangeListener(this);
		
		final String skin = this.skinName;
		try {
			if(rootLayout != null) {
				// The value looked up by skin name is kept only for unknown skins; each of the
				// four known skin names replaces it with a local colour resource.
				int color = SkinResources.getColor2(activity, skin, "c_order_bg", R.color.order_bg_bule);
				if("org.renterix.skin.bule".equals(skin)){
					color = activity.getResources().getColor(R.color.order_bg_bule);
				} else if("org.renterix.skin.purple".equals(skin)) {
					color = activity.getResources().getColor(R.color.order_bg_purple);
				} else if("org.renterix.skin.red".equals(skin)) {
					color = activity.getResources().getColor(R.color.order_bg_red);
				} else if("org.renterix.skin.green".equals(skin)) {
					color = activity.getResources().getColor(R.color.order_bg_green);
				}
				rootLayout.setBackgroundColor(color);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("PlayExitDialog  updateSkin e " + e.getMessage());
		}
		
		promotionAdapter = new MovieListAdapter(activity);
		promotionGrid.setAdapter(promotionAdapter);
		// With no page, the grid stays empty until updateData supplies one.
		if (promotionData != null) {
			promotionAdapter.setItems(promotionData.movies, true);
			int size = promotionData.movies.size();
			// Caps the adapter at the number of loaded movies. For a page of 6 movies the limit is
			// 6.
			promotionAdapter.setVisibleLimit(size);
		}
		
		okButton.setOnClickListener(new PromotionOkListener(this));
		cancelButton.setOnClickListener(new PromotionCancelListener(this));
		promotionGrid.setOnFocusChangeListener(new PromotionFocusListener(this));
		promotionGrid.setOnItemSelectedListener(new PromotionSelectionListener(this));
		promotionGrid.setOnItemClickListener(new PromotionItemClickListener(this));
		
		okButton.requestFocus();
	}
	
	/**
	 * Always stores the page. It pushes the movies into the grid only once onCreate has created
	 * the adapter; before that, onCreate uses the stored page.
	 */
	public final void updateData(MoviePage moviePage) {
		this.promotionData = moviePage;
		if((this.promotionData != null) && (promotionAdapter != null)) {
			promotionAdapter.setItems(promotionData.movies, true);
		}
	}
	
	/**
	 * The grid cell that is currently enlarged, or null. clearHighlight does not reset it; the
	 * listeners set it to null themselves after clearing.
	 */
	protected View focusedView;
	
	/**
	 * Undoes highlightView for focusedView. The poster shrinks from 1.184 back to 1.0, the overlay
	 * is hidden, and the title returns in place of the rating. Views whose tag is not a
	 * MovieViewHolder are ignored.
	 */
	public final void clearHighlight() {
		if (focusedView != null && focusedView.getTag() != null
				&& focusedView.getTag() instanceof MovieViewHolder) {
			MovieViewHolder holder = (MovieViewHolder)focusedView.getTag();
			View container = holder.container;
			
			container.clearAnimation();
			scaleView(container, 1.184f, 1.0f, 1.184f, 1.0f);
			if(focusHighlight != null) {
				focusHighlight.clearAnimation();
				focusHighlight.setVisibility(View.INVISIBLE);
			}
			
			holder.title.setVisibility(View.VISIBLE);
			holder.rating.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Converts a dimension resource to pixels as a float.
	 */
	private float dimenPx(final int id) {
		return activity.getResources().getDimension(id);
	}
	
	/**
	 * Focus frame image. It is added to rootLayout on the first highlight, then reused and only
	 * hidden or shown afterwards.
	 */
	private ImageView focusHighlight;
	
	/**
	 * Enlarges a grid cell and frames it with the overlay image. The overlay is placed at the
	 * screen position of the poster's first child, pulled up and left by the inset. A poster at
	 * (300, 200) with an inset of 12 gets margins (288, 188). Overlay and poster both scale from
	 * 1.0 to 1.184 over 200 ms. Afterwards the cell shows its rating instead of its title and
	 * becomes focusedView.
	 */
	public final void highlightView(final View view) {
		if (view != null && view.getTag() != null
				&& view.getTag() instanceof MovieViewHolder) {
			MovieViewHolder holder = (MovieViewHolder)view.getTag();
			View poster = holder.container;

			// Requires the holder's container to be a RelativeLayout with at least one child.
			View largePoster = ((RelativeLayout)poster).getChildAt(0);
			
			int[] posterCoord = new int[2];
			largePoster.getLocationOnScreen(posterCoord);
			int startX = posterCoord[0];
			int startY = posterCoord[1];
			
			int left = startX;
			int top = startY;
			
			int inset = (int) dimenPx(R.dimen.grid_outter_highlight_inset);
			if (focusHighlight == null) {
				focusHighlight = new ImageView(activity);
				focusHighlight.setFocusable(false);
				focusHighlight.setImageResource((R.drawable.item_focus_promotion));
				highlightParams = new RelativeLayout.LayoutParams(
						(int)dimenPx(R.dimen.angle_outter_box_width),
						(int)dimenPx(R.dimen.angle_outter_box_height));
				highlightParams.setMargins(left - inset, top - inset, 0, 0);
				focusHighlight.setLayoutParams(highlightParams);
				rootLayout.addView(focusHighlight);
			} else {
				focusHighlight.setVisibility(View.VISIBLE);
				highlightParams.setMargins(left - inset, top - inset, 0, 0);
				focusHighlight.setLayoutParams(highlightParams);
			}

			// Stops any running overlay animation before starting the new scale-up, so fast
			// selection changes do not stack animations.
			focusHighlight.clearAnimation();
			ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(focusHighlight, "scaleX", 1.0f, 1.184f);
			ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(focusHighlight, "scaleY", 1.0f, 1.184f);
			AnimatorSet highlightSet = new AnimatorSet();
			highlightSet.playTogether(scaleXAnim, scaleYAnim);
			highlightSet.setDuration(200);
			highlightSet.setInterpolator(new DecelerateInterpolator());
			highlightSet.start();
			poster.clearAnimation();
			scaleView(poster, 1, 1.184f, 1, 1.184f);
			focusedView = view;
			
			holder.title.setVisibility(View.INVISIBLE);
			holder.rating.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Scales a view about its centre over 200 ms. setFillAfter keeps the final scale after the
	 * animation ends instead of snapping back.
	 */
	private static void scaleView(final View view, float startX, float endX, float startY, float endY) {
		ScaleAnimation highlightAnim = new ScaleAnimation(startX, endX, startY, endY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		highlightAnim.setInterpolator(new DecelerateInterpolator());
		highlightAnim.setDuration(200);
		highlightAnim.setFillAfter(true);
		view.setAnimation(highlightAnim);
		highlightAnim.start();
	}
	
	/**
	 * On the first press of DPAD_DOWN, with no key repeat, the grid container is allowed to pass
	 * focus to its children and the grid requests focus. The key is still passed on to the default
	 * dispatch afterwards.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean down = event.getRepeatCount() == 0 &&
		(event.getAction() == KeyEvent.ACTION_DOWN);
		int keyCode = event.getKeyCode();
		if(down && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			gridContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			promotionGrid.requestFocus();
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Points the shared JsonRpcConnection at the given url and uuid through setHost.
	 */
	public static void reportEvent(String url, int uuid) {
		JsonRpcConnection.getInstance().setHost(url, uuid);
	}

	/**
	 * Gives either button a 1.1x zoom over 200 ms while it has focus and returns it to 1.0 when
	 * focus leaves. Other views are ignored.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		switch(v.getId()) {
		case R.id.ok_button:
			if(hasFocus) {
				AnimationUtil.scaleView(v, 1, 1.1f, 1, 1.1f, 200);
			} else {
				AnimationUtil.scaleView(v, 1.1f, 1, 1.1f, 1, 200);
			}
			break;
		case R.id.cancel_button:
			if(hasFocus) {
				AnimationUtil.scaleView(v, 1, 1.1f, 1, 1.1f, 200);
			} else {
				AnimationUtil.scaleView(v, 1.1f, 1, 1.1f, 1, 200);
			}
			break;
		}
	}

	/**
	 * DismissCallback hook that refreshes the grid adapter once onCreate has created it.
	 */
	@Override
	public final void onDismiss2() {
		if (promotionAdapter != null) {
			promotionAdapter.refresh();
		}
	}
	
	/**
	 * Drops the stored page when the dialog is dismissed, so a later onCreate starts with an empty
	 * grid unless updateData is called.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog) {
		promotionData = null;
	}
}
