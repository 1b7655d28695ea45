/*
 * A horizontal row that pairs a VerticalSeekBar with a percentage label kept level with the bar's
 * fill. setType loads the stored value for type 0 from PreferenceStore under "system_screen_size",
 * with 100 as the default, and pushes it into the bar. Each later progress change below 80 is set
 * back to 80; any other value is stored, shown in the label and used to move the label.
 * onFocusChanged switches the label between white text with one triangle drawable and grey text
 * with another. Key events less than 200 ms after the previous one are swallowed.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.util.LogUtil;

/**
 * 显示设置中使用的SeekBar
 */
public class DisplaySettingsSeekBar extends LinearLayout implements
		SeekBar.OnSeekBarChangeListener,FocusChangeCallback{

	/**
	 * Selects which preference the bar edits; only 0 has a case in setType and onProgressChanged.
	 */
	private int type;
	private TextView titleView;
	VerticalSeekBar seekBar;
	/**
	 * Value last loaded from PreferenceStore in setType.
	 */
	int progress;

	public DisplaySettingsSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setOrientation(LinearLayout.HORIZONTAL);
		setFocusable(true);
		titleView = new TextView(context);
		titleView.setTextColor(getResources().getColor(
				R.color.c_6a6a6a));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.display_seekbar_title_text_size));
		titleView
				.setCompoundDrawablePadding((int) getResources().getDimension(
						R.dimen.display_seekbar_drawable_padding));
		Drawable drawable = getResources().getDrawable(
				R.drawable.screensize_triangle_unselect);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		titleView.setCompoundDrawables(drawable, null, null, null);

		seekBar = new VerticalSeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setOnSeekBarForcusChangedListener(this);
		// With no thumb, only the progress drawable is drawn.
		seekBar.setThumb(null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.display_seekbar_width),
				getResources().getDimensionPixelSize(R.dimen.display_seekbar_height));
		seekBar.setProgressDrawable(getResources().getDrawable(
				R.drawable.display_settings_seekbar_style));
		params.topMargin = getResources().getDimensionPixelSize(
				R.dimen.display_seekbar_top_margin);
		seekBar.setLayoutParams(params);
		// The bar is added first, so it sits to the left of the label in this horizontal layout.
		addView(seekBar);
		addView(titleView);
	}

	private EmptyMarkerTwo progressListener;
	public void setProgressChangedListener(EmptyMarkerTwo mListener){
		progressListener = mListener;
	}

	public void setType(int newType){
		this.type = newType;
		if(seekBar!=null){
			switch (type) {
			case 0://视频大小调节
				progress = PreferenceStore.getInt("system_screen_size",100);

				break;
			}
			LogUtil.info("=DisplaySettingsSeekBar===initProgress==>"+progress);
			seekBar.setProgress(progress);
			// new Handler() binds to the calling thread's Looper, so setType must run on a looper
			// thread such as the UI thread.
			new Handler().postDelayed(new SeekBarUpdateRunnable(this), 50);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This only runs when the view is inflated from XML; a 0–100 range lets progress read
		// directly as a percent.
		seekBar.setMax(100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBarTemp, int progressTemp,
			boolean fromUser) {
		// Floor of 80 for type 0: a drag to 50 becomes setProgress(80), which normally fires this
		// callback again with 80, and that call stores and labels 80.
		if(type==0 && progressTemp<80){
			seekBarTemp.setProgress(80);
		}else{ 
		
		switch (type) {
		case 0:
			PreferenceStore.putInt("system_screen_size",progressTemp);
			break;
		}
		updateLabel(seekBarTemp, progressTemp);
		if(progressListener!=null){
			EmptyMarkerTwo listener = progressListener;
			int currentType = type;
		}
		}
	}

	private long lastKeyTime;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Down and up events both update lastKeyTime, so an up arriving within 200 ms of its down
		// is consumed too.
		if ((event.getEventTime() - lastKeyTime) < 200) {
			return true;
		}
		lastKeyTime = event.getEventTime();
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Moves the label beside the fill's end: topMargin = barLength*(1 - progress/100) -
	 * labelHeight/2 + top margin. For a length of 300, progress 80, a 40 px label and margin m,
	 * this is 60 - 20 + m = 40 + m. The position uses the bar's own progress, and the text uses
	 * value.
	 */
	final void updateLabel(SeekBar seekBar, int value) {
		int thisHeight = titleView.getHeight();
		Rect localRect = seekBar.getProgressDrawable().getBounds();
		int width0 = localRect.right;// seekBar的进度条宽度
		double groupWidth = seekBar.getProgress() / 100.0;
		int[] location = new int[2];
		seekBar.getLocationOnScreen(location);
		LinearLayout.LayoutParams params = (LayoutParams) titleView
				.getLayoutParams();
		params.topMargin = (int) (width0 * (1 - groupWidth) - thisHeight / 2 
				+DisplaySettingsSeekBar.this.getResources().getDimensionPixelSize(R.dimen.display_seekbar_top_margin));
		titleView.setText(value + "%");
		titleView.setLayoutParams(params);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// 接受焦点
			titleView.setTextColor(getResources().getColor(
					R.color.white));
			Drawable drawable = getResources().getDrawable(
					R.drawable.screensize_triangle);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			titleView.setCompoundDrawables(drawable, null, null, null);

		} else {
			// 失去焦点
			titleView.setTextColor(getResources().getColor(
					R.color.c_6a6a6a));
			Drawable drawable = getResources().getDrawable(
					R.drawable.screensize_triangle_unselect);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			titleView.setCompoundDrawables(drawable, null, null, null);
		}
	}

}
