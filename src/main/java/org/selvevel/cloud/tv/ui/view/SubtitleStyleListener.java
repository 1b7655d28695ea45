/*
 * Receives the subtitle settings the user picks: font size, colour, font style, bottom margin and
 * delay.
 */
package org.selvevel.cloud.tv.ui.view;

public interface SubtitleStyleListener {
    void onFontSizeChanged(int newFontSize);

    void onColorChanged(String newColor);

    void onFontStyleChanged(String newFontStyle);

    void onBottomMarginChanged(int newBottomMargin);

    void onDelayChanged(float newDelay);
}
