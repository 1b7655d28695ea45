package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.SubtitleStyleListener;

/**
 * Each subtitle style change sets the new value on the activity first, then calls syncSubtitleSettings.
 * That call therefore always sees the updated value.
 */
final class PlayerViewListener implements SubtitleStyleListener {
    final VideoPlayerActivity activity;

    PlayerViewListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFontSizeChanged(int value) {
        activity.setSubtitleSize(value);
        activity.syncSubtitleSettings();
    }

    @Override
    public final void onBottomMarginChanged(int value) {
        activity.setSubtitleBottom(value);
        activity.syncSubtitleSettings();
    }

    @Override
    public final void onColorChanged(String color) {
        activity.setSubtitleColor(color);
        activity.syncSubtitleSettings();
    }

    @Override
    public final void onDelayChanged(float delay) {
        activity.setSubtitleDelay(delay);
        activity.syncSubtitleSettings();
    }

    @Override
    public final void onFontStyleChanged(String fontStyle) {
        activity.setSubtitleStyle(fontStyle);
        activity.syncSubtitleSettings();
    }
}
