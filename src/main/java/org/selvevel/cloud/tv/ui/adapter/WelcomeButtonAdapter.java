/*
 * Fills a RecyclerView of welcome buttons. Each button gets a solid circle, a translucent circle
 * and a dashed ring in a colour picked by position, plus an icon chosen from the button's type.
 * The circle bitmaps are drawn when first needed and kept, keyed by kind and position, in a map
 * held behind a WeakReference, so they are redrawn whenever the garbage collector has dropped that
 * map. Clicks and focus changes reach a SettingListener through WelcomeClickListener and
 * WelcomeFocusListener, which read the listener field only when they fire.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeButtons;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;

public final class WelcomeButtonAdapter extends RecyclerView.Adapter {
	/**
	 * Hex RGB values without the leading "#", which onBindViewHolder adds.
	 */
	private static final String[] COLORS = {
			"de3055",
			"9e4ecc",
			"1570aa",
			"628e16",
			"d65b00"
	};

	private Context context;
	private List<CloudModel$WelcomeButtons> items;
	/**
	 * Package-private so the click and focus listeners can read it; while it is null, events are
	 * dropped.
	 */
	SettingListener listener;
	/**
	 * circleSize and ringSize are the pixel diameters of the circle and ring bitmaps, read once
	 * from dimension resources.
	 */
	private int circleSize;
	private int padding;
	private int ringSize;
	/**
	 * Held weakly, so the map may be collected under memory pressure, and each bind checks for
	 * that before using it.
	 */
	private WeakReference<Map<String, Bitmap>> bitmapCache;

	public WelcomeButtonAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();

		circleSize = context.getResources().getDimensionPixelSize(
				R.dimen.settings_button_height);
		padding = context.getResources().getDimensionPixelSize(
				R.dimen.settings_button_padding);
		ringSize = context.getResources().getDimensionPixelSize(
				R.dimen.settings_button_box);
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen.
	 */
	public final void setItems(List<CloudModel$WelcomeButtons> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public final int getItemCount() {
		return items == null ? 0 : items.size();
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.welcome_settings_item, null);
		return new ItemViewHolder(this, convertView);
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
		ItemViewHolder viewHolder = (ItemViewHolder) viewHolder1;
		// Each key carries the position, as in "solid_3", so every position has its own three
		// bitmaps even where positions share a colour.
		String solidKey = "solid_" + position;
		String translucentKey = "translucent_" + position;
		String animKey = "anim_" + position;

		Bitmap solidCircle, translucentCircle, ring;
		int colorIndex = position;
		// Clamps the colour index: with five colours, position 7 uses index 4, the same as
		// position 4.
		if (position > COLORS.length - 1) {
			colorIndex = COLORS.length - 1;
		}
		// Bitmaps are cached per position while the cache is still reachable
		if (this.bitmapCache != null) {
			Map<String, Bitmap> cache = bitmapCache.get();
			if (cache != null) {
				solidCircle = cache.get(solidKey);
				if (solidCircle == null) {
					solidCircle = createSolidCircle(circleSize, Color.parseColor("#"
							+ COLORS[colorIndex]));
					cache.put(solidKey, solidCircle);
				}
				translucentCircle = cache.get(translucentKey);
				if (translucentCircle == null) {
					// The "#4d" prefix makes parseColor read eight hex digits. The extra pair
					// becomes the alpha channel, so this circle is drawn partly transparent.
					translucentCircle = createSolidCircle(circleSize, Color
							.parseColor("#4d" + COLORS[colorIndex]));
					cache.put(translucentKey, translucentCircle);
				}
				ring = cache.get(animKey);
				if (ring == null) {
					ring = createDashedRing(ringSize, Color.parseColor("#"
							+ COLORS[colorIndex]));
					cache.put(animKey, ring);
				}
			} else {
				// Reached when the weakly held map has been collected; the three bitmaps are drawn
				// again.
				cache = new HashMap<>();
				solidCircle = createSolidCircle(circleSize, Color.parseColor("#"
						+ COLORS[colorIndex]));
				cache.put(solidKey, solidCircle);
				translucentCircle = createSolidCircle(circleSize, Color
						.parseColor("#4d" + COLORS[colorIndex]));
				cache.put(translucentKey, translucentCircle);
				ring = createDashedRing(ringSize, Color.parseColor("#"
						+ COLORS[colorIndex]));
				cache.put(animKey, ring);
			}
		} else {
			// First bind: creates the cache and fills it for this position.
			bitmapCache = new WeakReference<>(new HashMap());
			Map<String, Bitmap> cache = bitmapCache.get();
			solidCircle = createSolidCircle(circleSize, Color.parseColor("#"
					+ COLORS[colorIndex]));
			cache.put(solidKey, solidCircle);
			translucentCircle = createSolidCircle(circleSize, Color
					.parseColor("#4d" + COLORS[colorIndex]));
			cache.put(translucentKey, translucentCircle);
			ring = createDashedRing(ringSize, Color.parseColor("#"
					+ COLORS[colorIndex]));
			cache.put(animKey, ring);
		}

		CloudModel$WelcomeButtons buttons = this.items.get(position);
		if (buttons != null) {
			String showText = buttons.text == null ? "" : buttons.text;
			viewHolder.title.setText(showText);
		}
		if ("movie".equals(buttons.type)) {
			viewHolder.icon.setImageResource(R.drawable.ic_movie);
		} else if ("app".equals(buttons.type)) {
			// For app buttons, the package comes from a preference keyed by the button's order,
			// not its position. With no stored package, or one no longer installed, the generic
			// icon is shown.
			String packageName = PreferenceStore.getString("welcome_app_choose" + buttons.order, null);
			if (!TextUtils.isEmpty(packageName)) {
				PackageManager packageManager = context.getPackageManager();
				try {
					Drawable drawable = packageManager.getApplicationIcon(packageName);
					viewHolder.icon.setImageDrawable(drawable);
				} catch (PackageManager.NameNotFoundException e) {
					viewHolder.icon.setImageResource(R.drawable.ic_all);
					e.printStackTrace();
				}
			} else {
				viewHolder.icon.setImageResource(R.drawable.ic_all);
			}
		} else if ("picture".equals(buttons.type)) {
			viewHolder.icon.setImageResource(R.drawable.ic_all);
		}
		viewHolder.thumb.setImageBitmap(solidCircle);
		viewHolder.arrowLeft.setImageBitmap(translucentCircle);
		viewHolder.arrowRight.setImageBitmap(ring);
		// The tag holds the bind-time position, which WelcomeFocusListener reports.
		// WelcomeClickListener instead asks the holder for its current adapter position.
		viewHolder.itemView.setTag(position);
		viewHolder.itemView.setFocusable(true);
		viewHolder.itemView.setOnClickListener(new WelcomeClickListener(this,
				viewHolder));
		viewHolder.itemView.setOnFocusChangeListener(new WelcomeFocusListener(this,
				viewHolder));
	}

	public final void setListener(SettingListener listener) {
		this.listener = listener;
	}

	/**
	 * Fills a square bitmap of the given diameter with an anti-aliased disc that touches all four
	 * edges. ARGB_4444 keeps the transparent corners while using half the memory of ARGB_8888.
	 */
	private static Bitmap createSolidCircle(int diameter, int color) {
		Bitmap mBitmap = Bitmap.createBitmap(diameter, diameter,
				Bitmap.Config.ARGB_4444);
		Canvas mCanvas = new Canvas(mBitmap);
		RectF rectF = new RectF(0.0F, 0.0F, diameter, diameter);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);

		mCanvas.drawOval(rectF, mPaint);
		mCanvas.save(31);
		mCanvas.restore();
		return mBitmap;
	}

	/**
	 * Draws a dashed outline inset on every side by the settings_button_dotbox dimension, so the 4
	 * px stroke is not clipped as long as the inset is at least half of it. For example, with
	 * diameter 100 and an inset of 10, the oval spans 10 to 90.
	 */
	private Bitmap createDashedRing(int diameter, int color) {
		int padding = context.getResources().getDimensionPixelSize(
				R.dimen.settings_button_dotbox);
		Bitmap mBitmap = Bitmap
				.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		RectF rectF = new RectF(padding, padding, diameter - padding, diameter
				- padding);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);
		mPaint.setStrokeWidth(4.0F);
		mPaint.setStyle(Paint.Style.STROKE);

		int dotSize = 6;
		int dotInterval = 8;
		int dashSize = 16;
		int dashInterval = 8;
		// The pattern repeats every 38 px: a 6 px dash, an 8 px gap, a 16 px dash and an 8 px gap,
		// starting 1 px into the pattern. Round caps lengthen each dash by half the stroke width
		// at each end.
		mPaint.setPathEffect(new DashPathEffect(new float[]{dotSize,
				dotInterval, dashSize, dashInterval}, 1.0F));
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		mCanvas.drawOval(rectF, mPaint);
		mCanvas.save(31);
		mCanvas.restore();

		return mBitmap;
	}
}
