/*
 * Handles clicks in the player's detail settings wheel. The panel's function type, set by
 * MainMenuWheelListener when it opened the panel, decides what the clicked row means. A row can
 * mean action 12 on the video view, a chapter seek, an audio track, a speed, a subtitle choice, a
 * display mode, a 3D mode or a quality level.
 */
package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;
import org.selvevel.player.RenterixVideoView;

import renterix.me.vms.lib.util.LogUtil;

final class SettingDetailWheelListener implements WheelItemClickListener {
    final VideoPlayerActivity activity;
    SettingDetailWheelListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final int index) {
        switch(activity.settingDetailController.getFunctionType()){
        // Types 0 and 1 send action 12 with the opposite values to the main menu's entries 0 and
        // 1. Here, 0 sends 0.0 and 1 sends 1.0.
        case 0:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 0.0f, 0.0f);
            }
            break;
        case 1:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 1.0f, 0.0f);
            }
            break;
        case 2:
            // Chapters are 1-based: row 0 selects chapter 1.
            activity.seekChapter(index + 1);
            activity.settingDetailController.setCheckedPosition(index);
            break;
        case 3:
            // The row index is passed straight through as the audio track choice.
            activity.selectAudio(index);
            break;
        case 6:
            activity.changeDisplayMode(index);
            activity.settingDetailController.hide();
            activity.settingController.hide();
            break;
        // The current speed is read before applySpeedKey and passed to it. Only row 0 also closes the
        // panel and menu.
        case 5:
            float playSpeed = activity.videoView.getPlaySpeed();
            LogUtil.info(VideoPlayerActivity.TAG + "mediaSettingDetailListener speed " + playSpeed);
            activity.applySpeedKey(index, playSpeed);
            if (index == 0) {
                activity.settingDetailController.hide();
                activity.settingController.hide();
            }
            break;
        case 4:
            // Row 0 opens the online subtitles, row 1 the font settings and row 2 turns subtitles
            // off. Any other row is a subtitle track.
            if (index == 1) {
                activity.playController.showSubtitleSetting(activity.controllerListener);
            } else if (index == 0) {
                activity.openOnlineSubtitle();
            } else if (index == 2) {
                activity.closeSubtitle();
            } else {
                // The row index is passed unchanged, so the first track row is row 3.
                activity.selectSubtitle(index);
            }
            break;
        case 11:
            LogUtil.info(VideoPlayerActivity.TAG + "mediaSettingDetailListener 3dFormat position " + index);
            activity.settingDetailController.setCheckedPosition(index);
            RenterixVideoView videoView = activity.videoView;
            // Row 0, or any row past 2, sets mode 0. Row 1 gives mode 4 and row 2 gives mode 8.
            int mode = 0;
            if (index == 1) {
                mode = 4;
            } else if (index == 2) {
                mode = 8;
            }
            videoView.setUser3DMode(mode);
            break;
        // Type 9 only moves the check mark; no playback setting changes.
        case 9:
            activity.settingDetailController.setCheckedPosition(index);
            break;
        case 8:
            // The quality level is stored before quality and limit are read back, so
            // changeQuality gets the new choice.
            activity.settingDetailController.setCheckedPosition(index);
            activity.settingDetailController.hide();
            activity.settingController.hide();
            activity.playController.setQualityLevel(index);
            String quality = activity.playController.getQuality();
            String bitrateLimit = activity.playController.getBitrateLimit();
            activity.changeQuality(quality, bitrateLimit);
            break;
        default:
            break;
        }
    }
}
