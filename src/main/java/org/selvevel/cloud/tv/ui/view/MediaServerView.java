/*
 * A FrameLayout that inflates the media server tab layout with no parent and adds the result as
 * its child, the same way from both constructors.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.selvevel.cloud.tv.R;

public class MediaServerView extends FrameLayout
{
    public MediaServerView(Context context)
    {
		super(context);
		inflateContent(context);
	}

    private void inflateContent(Context context) {
    	View view = inflate(context,R.layout.tab_content_mediaserver,null);
    	addView(view);
	}

    public MediaServerView(Context context, AttributeSet attrs)
    {
		super(context,attrs);
		inflateContent(context);
	}
}
