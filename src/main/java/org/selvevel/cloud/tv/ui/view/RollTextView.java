package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows one of its values and rolls to the previous (0) or next (1) one, wrapping at both ends.
 */
public class RollTextView extends TextView {

	private CharSequence[] values;
	private int index = 0;

	public RollTextView(Context context) {
		super(context);
	}

	public RollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setValues(CharSequence[] values, int index) {
		this.values = values;
		this.index = index;
		setText(values[index]);
	}

	/**
	 * Returns the index now shown; without values it stays 0.
	 */
	public int roll(int direction) {
		if (values != null && values.length > 0) {
			index = (index + (direction == 0 ? values.length - 1 : 1)) % values.length;
			setText(values[index]);
		}
		return index;
	}
}
