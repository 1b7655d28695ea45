/*
 * Turns the numeric source of each img tag into a drawable id and returns that drawable scaled to
 * the text size of the given TextView, for use with Html.fromHtml.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

final class DrawableImageGetter implements Html.ImageGetter {
    final WelcomeMovieBarDialog dialog;
    final TextView textView;

    DrawableImageGetter(WelcomeMovieBarDialog dialog, TextView textView) {
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int drawableHeight = (int) (textView.getTextSize() * 1.25);
        int parseInt = Integer.parseInt(source);
        Drawable drawable = dialog.context.getResources().getDrawable(parseInt);
        // Height is 1.25 times the text size, and the width keeps the drawable's aspect ratio. For
        // example, 32 px text gives height 40, so a 60x30 drawable gets width 80. When the scaled
        // width truncates to 0, the intrinsic width is used instead.
        int drawableWidth = (int) (drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight() * drawableHeight);
        drawable.setBounds(0, 0, drawableWidth == 0 ? drawable.getIntrinsicWidth() : drawableWidth, drawableHeight);
        return drawable;

    }
}
