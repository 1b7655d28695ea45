/*
 * A TextView that applies the app-wide VMTVApp.typeface in each of its three constructors, so it
 * shows that font however it is inflated or created.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.selvevel.cloud.tv.VMTVApp;

public class CustomFontsTextView extends TextView {

	public CustomFontsTextView(Context context) {
		super(context);
		setTypeface(VMTVApp.typeface);
	}

	public CustomFontsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(VMTVApp.typeface);
	}

	public CustomFontsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(VMTVApp.typeface);
	}

}
