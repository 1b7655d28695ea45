/*
 * A focusable settings row with a title, a RollTextView value and up/down arrows, inflated from a
 * layout. Children cannot take focus, so the row gets D-pad keys itself. Up and down roll the
 * value and highlight the matching arrow. Gaining or losing focus toggles the selected state and
 * swaps the arrow images. When a listener is set, notifyValueChanged parses the new entry
 * according to settingType.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public class SubtitleSettingItemView extends LinearLayout implements View.OnFocusChangeListener{

	private TextView titleView ;
	private RollTextView valueView;
	private String[] values;
	private ImageView upArrow;
	private ImageView downArrow;
	private RelativeLayout container;
	/**
	 * Picks the parse in notifyValueChanged; -1 matches no case.
	 */
	private int settingType =-1;
	private ViewMarker listener;
	
	private int size=50;
	private int bottomMargin=5;
	private float delay=0;
	private String style="normal";
	/**
	 * Static fields are set when the class loads, before any instance field, so ColorValues[0] is
	 * ready here even though it is declared below.
	 */
	private String color = ColorValues[0];
	private static final String[] ColorValues = new String[]{
			"#ffffff","#ffff00","#0000ff","#9fa0a0","#00ff00"
	};
	private static final String[] StyleValues	=new String[] {
					"bold","normal","italic"
			};
	public SubtitleSettingItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SubtitleSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SubtitleSettingItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.subtitle_setting_item, this);
		setClickable(true);
		setFocusable(true);
		// Descendants are blocked from focus, so key events come to this row's onKeyDown.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		titleView = (TextView) findViewById(R.id.subtitle_setting_item_title);
		valueView = (RollTextView) findViewById(R.id.subtitle_setting_item_value);
		upArrow = (ImageView) findViewById(R.id.subtitle_setting_item_up);
		downArrow = (ImageView) findViewById(R.id.subtitle_setting_item_down);
		container = (RelativeLayout) findViewById(R.id.subtitle_setting_item_container);
		this.setOnFocusChangeListener(this);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		titleView.setSelected(selected);
		container.setSelected(selected);
	}

	/**
	 * roll returns the new index into the value list. When a listener is set, type 0 parses
	 * values[i] as an integer, so values must hold numeric strings, and type 4 reads index i of
	 * the delay array.
	 */
	private void notifyValueChanged(int delta) {
		int i = valueView.roll(delta);

		if (listener != null) {
			switch (settingType) {
			case 0:
				Integer.valueOf(values[i]).intValue();
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				parseDelay(i);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean passed = true;
		// Up passes 0 and down passes 1 to roll. Both are consumed; other keys go to LinearLayout.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			notifyValueChanged(0);
			downArrow.setSelected(false);
			upArrow.setSelected(true);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			notifyValueChanged(1);
			downArrow.setSelected(true);
			upArrow.setSelected(false);
		} else {
			passed = super.onKeyDown(keyCode, event);
		}
		return passed;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		titleView.setSelected(hasFocus);
		container.setSelected(hasFocus);
		if (hasFocus) {
			upArrow.setImageResource(R.drawable.subtitle_setting_up_focused);
			downArrow
					.setImageResource(R.drawable.subtitle_setting_down_focused);
			// On gaining focus the up arrow is shown as selected by default.
			downArrow.setSelected(false);
			upArrow.setSelected(true);
		} else {
			upArrow.setImageResource(R.drawable.subtitle_setting_up);
			downArrow.setImageResource(R.drawable.subtitle_setting_down);
		}
	}

	public void setOnSubtitleSettingChangedListener(ViewMarker listener) {
		this.listener = listener;
	}

	/**
	 * The last character of each entry is cut before parsing, so an entry like "0.5s" gives 0.5.
	 * An entry that still fails to parse gives 0. The local delay shadows the field, which stays
	 * unchanged.
	 */
	private float parseDelay(int index){
		 float delay = 0f;
		 String[] delayStrings =getContext().getResources().getStringArray(R.array.dubtitle_settings_delay_values);
		 String ds = delayStrings[index].substring(0, delayStrings[index].length()-1);
		try{
			delay=Float.valueOf(ds);
		}catch (Exception e) {
		}
		 return delay;
		
	}
	public void setSize(int size) {
		this.size = size;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}
	
	public void setButtom(int b){
		bottomMargin = b;
	}
}
