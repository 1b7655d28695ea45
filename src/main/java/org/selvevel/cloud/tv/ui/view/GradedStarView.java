/*
 * A rating widget inflated from a layout: a title, a row of five star images and a score shown
 * over a rounded background. setData sets the title and score, then builds the background from the
 * given resource id with corners of graded_star_radius. setScore removes every star-container
 * child except the last and inserts full, half and empty stars at index 0. Each insert pushes
 * earlier ones right, so the stars read full, half, then empty, ahead of the kept child.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.UiUtils;

public class GradedStarView extends LinearLayout {

	private View rootView;
	private TextView titleView;
	private TextView scoreView;
	private LinearLayout scoreBackground;
	private LinearLayout starsContainer;
	private Context context;

	public GradedStarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public GradedStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public GradedStarView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		// Inflating into this attaches the layout and returns this view as the root.
		rootView = View.inflate(context, R.layout.view_gradestar, this);
		titleView = (TextView) rootView.findViewById(R.id.star_title);
		starsContainer = (LinearLayout) rootView
				.findViewById(R.id.star_container);
		scoreView = (TextView) rootView.findViewById(R.id.star_score);
		scoreBackground = (LinearLayout) rootView
				.findViewById(R.id.star_score_background);
	}

	public void setData(String title, double score,
			int backgroupResourceId) {
		this.setTitle(title);
		this.setScore(score);
		float radius = UiUtils.getDimension2(context,
				R.dimen.graded_star_radius);
		Context ctx = context;
		Drawable background = UiUtils.createCornerDrawable(
				backgroupResourceId, radius, radius);
		this.scoreBackground.setBackgroundDrawable(background);
	}

	public void setScore(double score) {
		int full = 0;
		int half = 0;
		// Scores outside 0 to 10 get five empty stars, but the raw score is still printed.
		if (score <= 10 && score >= 0) {
			full = (int) (score / 2);
			// Any remainder counts as a half star. For 6.2, full = 3 and 0.2 gives a half, making
			// 3 full, 1 half and 1 empty; 10 gives 5 full.
			half = (score % 2) != 0 ? 1 : 0;
		}
		int count = starsContainer.getChildCount();
		// Keeps the container's last child and clears the stars from the previous call.
		if ( count > 1) {
			for (int i = 0; i < count - 1; i++) {
				starsContainer.removeViewAt(0);
			}
		}
		if (full == 0 && half == 0) {
			for (int i = 0; i < 5; i++) {
				this.starsContainer.addView(createEmptyStar(), 0);
			}
		} else if (half != 0) {
			// The empty stars are inserted first because every later insert lands before them.
			for (int i = 0; i < 5 - (full + 1); i++) {
				this.starsContainer.addView(createEmptyStar(), 0);
			}
			ImageView halfView = new ImageView(context);
			halfView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.movie_halfstar_icon));
			this.starsContainer.addView(halfView, 0);
			for (int i = 0; i < full; i++) {
				this.starsContainer.addView(createFilledStar(), 0);
			}

		} else {
			for (int i = 0; i < 5 - full; i++) {
				this.starsContainer.addView(createEmptyStar(), 0);
			}
			for (int i = 0; i < full; i++) {
				this.starsContainer.addView(createFilledStar(), 0);
			}
		}
		// Double concatenation prints 8.0 for 8 and 6.2 for 6.2.
		scoreView.setText(score + "");
	}

	public void setTitle(String title) {
		// A null or empty title keeps the previous text.
		if (!TextUtils.isEmpty(title)) {
			this.titleView.setText(title);
		}
	}

	private ImageView createFilledStar() {
		ImageView result = new ImageView(context);
		result.setImageDrawable(context.getResources().getDrawable(
				R.drawable.movie_fullstar_icon));
		return result;
	}

	private ImageView createEmptyStar() {
		ImageView result = new ImageView(context);
		result.setImageDrawable(context.getResources().getDrawable(
				R.drawable.movie_emptystar_icon));
		return result;
	}
}
