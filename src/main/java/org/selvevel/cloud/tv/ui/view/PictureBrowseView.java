/*
 * Stacks four children built in code inside a RelativeLayout: a full-size main image and a
 * full-size placeholder icon, both hidden at first, then a centred message text and a centred
 * indeterminate progress spinner that starts visible. Children added later draw on top, so the
 * text and spinner sit over either image. The protected progressBar field is declared after the
 * constructor but assigned inside it, so subclasses find it ready.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.BitmapUtil;

/**
 * 图片浏览控件。 用途： 用来在图片上显示加载失败提示信息，以及加载等待图标
 * 
 */
public class PictureBrowseView extends RelativeLayout {

	/** 加载状态。 */
	private int state = 0;
	/** 非加载状态。 */
	private static final int PICTURE_STATE_NONE = 0;

	private ImageView iconImage;
	private TextView messageText;
	private ImageView mainImage;

	protected Context context;

	public PictureBrowseView(Context context) {
		// Passes null attributes to the two-argument constructor, where all setup happens.
		this(context, null);
	}

	/**
	 * 图片浏览控件的构造方法。
	 * 
	 * @param context
	 *            Context。 Context
	 * @param attrs
	 *            AttributeSet。 Attrs
	 */
	public PictureBrowseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		state = PICTURE_STATE_NONE;

		// 子view:imageview
		mainImage = new ImageView(this.context);
		// This one LayoutParams object is shared by the main image and the icon, so both fill the
		// parent.
		@SuppressWarnings("static-access")
		RelativeLayout.LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mainImage.setLayoutParams(params);
		addView(mainImage);
		mainImage.setVisibility(View.INVISIBLE);
		// 子view:iconImage
		iconImage = new ImageView(this.context);
		iconImage.setImageBitmap(BitmapUtil.decodeRawResource(this.context,
				R.drawable.selvevel_cloud_icon_big));
		// Horizontal padding comes from the image_edge dimension while vertical padding is a fixed
		// 10 pixels, keeping the icon inset from the edges.
		int p = (int) this.context.getResources().getDimension(
				R.dimen.image_edge);
		iconImage.setPadding(p, 10, p, 10);
		iconImage.setLayoutParams(params);
		addView(iconImage);
		iconImage.setVisibility(View.INVISIBLE);

		messageText = new TextView(this.context);
		@SuppressWarnings("static-access")
		android.widget.RelativeLayout.LayoutParams paramsMessage = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsMessage.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageText.setTextColor(this.context.getResources().getColor(
				R.color.general_text_title_color));
		messageText.setLayoutParams(paramsMessage);
		addView(messageText);

		// A null AttributeSet gives the spinner default styling; its animation is then replaced by
		// the local_progress_bar drawable.
		progressBar = new ProgressBar(this.context, null);
		progressBar.setIndeterminateDrawable(this.context.getResources()
				.getDrawable(org.selvevel.cloud.tv.R.anim.local_progress_bar));

		@SuppressWarnings("static-access")
		android.widget.RelativeLayout.LayoutParams paramsProgress = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// 居于父控件中心
		paramsProgress.addRule(RelativeLayout.CENTER_IN_PARENT);

		progressBar.setLayoutParams(paramsProgress);

		this.progressBar.setIndeterminate(true);
		addView(progressBar);

	}

	/** 进度滚动条。 */
	protected ProgressBar progressBar;

}
