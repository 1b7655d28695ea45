package org.selvevel.cloud.tv.controller;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

final class HtmlImageGetter implements
		Html.ImageGetter {
	 HtmlImageGetter(MovieDetailController controller, TextView textview) {
		this.controller = controller;
		this.textView = textview;
	}
	final MovieDetailController controller;
	final TextView textView;
	
	@SuppressWarnings("deprecation")
	@Override
	public Drawable getDrawable(String s) {
		Drawable drawable = null;
		
		int i = 0;
		int j = (int) (textView.getTextSize() * 1.25);
		// The source must be a decimal drawable resource id; anything else throws
		// NumberFormatException.
		int k = Integer.parseInt(s);
		drawable = controller.activity.getResources().getDrawable(k);
		float f = (float) drawable.getIntrinsicWidth()
				/ (float) drawable.getIntrinsicHeight();
		// Height is 1.25 × text size. Width keeps the aspect ratio at that height: ratio 1.8
		// at height 20 gives width 36. A width that comes to 0 falls back to the intrinsic
		// width.
		i = (int) (f * j);
		Rect rect = new Rect(0, 0, i == 0 ? drawable.getIntrinsicWidth()
				: i, j);
		drawable.setBounds(rect);
		return drawable;
	}
}
