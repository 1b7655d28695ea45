/*
 * A GridView subclass that adds only the two standard constructors, for building it in code or
 * inflating it from layout XML.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of installed applications.
 */
public class AppManagerGridView extends GridView {

	public AppManagerGridView(Context context) {
		super(context);
	}

	public AppManagerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
