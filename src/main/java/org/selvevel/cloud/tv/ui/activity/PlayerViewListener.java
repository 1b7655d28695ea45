package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.SubtitleStyleListener;

/**
 * Each subtitle style change sets the new value on the activity first, then calls access$4000.
 * That call therefore always sees the updated value.
 */
final class PlayerViewListener implements SubtitleStyleListener {
    final VideoPlayerActivity activity;

    PlayerViewListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFontSizeChanged(int value) {
        activity.setSubtitleFontSize(value);
        VideoPlayerActivity.access$4000(activity);
    }

    @Override
    public final void onBottomMarginChanged(int value) {
        activity.setSubtitleBottomMargin(value);
        VideoPlayerActivity.access$4000(activity);
    }

    @Override
    public final void onColorChanged(String color) {
        activity.setSubtitleColor(color);
        VideoPlayerActivity.access$4000(activity);
    }

    @Override
    public final void onDelayChanged(float delay) {
        activity.setSubtitleDelay(delay);
        VideoPlayerActivity.access$4000(activity);
    }

    @Override
    public final void onFontStyleChanged(String fontStyle) {
        activity.setSubtitleFontStyle(fontStyle);
        VideoPlayerActivity.access$4000(activity);
    }
}
