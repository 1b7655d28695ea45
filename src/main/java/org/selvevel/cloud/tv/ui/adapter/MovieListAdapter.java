package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.GradedStarView;
import renterix.me.vms.lib.util.ColorUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

/**
 * 影片列表适配器
 * 
 */
public final class MovieListAdapter extends BaseListAdapter<VideoModel$MovieDetail> {

	/**
	 * item可见数量上限
	 */
	protected int visibleLimit;
	/**
	 * Shared across calls and reassigned on every getView, so it always refers to the row
	 * currently being bound.
	 */
	private MovieViewHolder holder = null;
	private String skin = "org.renterix.skin.bule";
	private d_2 displayOptions;

	public MovieListAdapter(Context context) {
		super(context);
		// Read once here and there is no setter. A skin change only shows in a newly built
		// adapter.
		skin = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");

		displayOptions = new e_2().a(true).b(true).b()
				.a(R.drawable.default_movie_cover)
				.b(R.drawable.default_movie_cover)
				.c(R.drawable.default_movie_cover).a()
				.a(new com.b.a.b.c.b(5))
				.a(com.b.a.b.a.e.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565).c();

	}

	public final void refresh() {
		notifyDataSetChanged();
	}

	public final void setVisibleLimit(int visibleLimit) {
		// No redraw is triggered, so call refresh afterwards.
		this.visibleLimit = visibleLimit;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new MovieViewHolder();
			convertView = View.inflate(context, R.layout.item_movie_layout,
					null);

			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			holder.poster = (ImageView) convertView
					.findViewById(R.id.movie_item_poster);

			holder.title = (TextView) convertView
					.findViewById(R.id.movie_item_title);
			holder.rating = (GradedStarView) convertView
					.findViewById(R.id.rating_layout);

			convertView.setTag(holder);
		} else {
			holder = (MovieViewHolder) convertView.getTag();
		}

		// Rows from visibleLimit onward are GONE and take no space. For example, a limit of 8
		// shows positions 0 to 7. The default 0 hides every row.
		if (position >= visibleLimit) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);

			final VideoModel$MovieDetail movie = items.get(position);

			if (holder == null || movie == null || holder.title == null
					|| holder.poster == null)
				return convertView;

			// A missing value is passed to getRandomColor as -1.
			int promotionColor = movie.i == null ? -1 : movie.i.intValue();
			promotionColor = ColorUtil.getRandomColor(context, promotionColor);

			LogUtil.info("PromotionAdapter handleData color is " + movie.i);

			// A missing rating is shown as 0.
			double userRating = 0;
			if (movie.s != null)
				userRating = movie.s.doubleValue();

			String name = movie.K;
			String posterUrl = movie.d;
			holder.rating.setData(name, userRating, promotionColor);

			// With an empty name, the title text and background are not set here and keep what the
			// view already held.
			if (!TextUtils.isEmpty(name)) {
				float radius = UiUtils.getDimension2(context, R.dimen.default_corner_radius_half);
				// If the colour lookup throws, the error is only printed and the title keeps its
				// earlier background.
				try {
					if ("org.renterix.skin.bule".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_bule);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.purple".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_purple);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.green".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_green);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.red".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_red);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else {
						int color = SkinResources.getColor2(context, skin,
								"c_movie_item_title_backgroundcolor", R.color.movie_title_bg_bule);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				holder.title.setText(name);
			}

			// Only null falls back to the default cover here. An empty string still goes through
			// URL conversion and the loader.
			if (posterUrl != null) {
				posterUrl = jsonrpc.api.b.e.a(posterUrl);
				f_2.a().a(posterUrl, holder.poster, displayOptions);
			} else {
				holder.poster.setImageResource(R.drawable.default_movie_cover);
			}
		}

		return convertView;
	}

}
