package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;
import org.selvevel.player.RenterixVideoView;

import renterix.me.vms.lib.util.LogUtil;

/**
 * Handles detail-panel clicks by the function type stored when the main menu opened the panel.
 */
final class SettingDetailWheelListener implements WheelItemClickListener {
    final VideoPlayerActivity activity;
    SettingDetailWheelListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final int index) {
        switch(activity.settingPanel.getFunctionType()){
        // Cases 0 and 1 send action 12 with 0.0 and 1.0, the reverse of MainMenuWheelListener's
        // cases 0 and 1.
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
            // Episodes are 1-based: row 0 selects episode 1.
            activity.selectEpisode(index + 1);
            activity.settingPanel.setCheckedPosition(index);
            if (activity.optionsPanel != null) {
                activity.optionsPanel.updateEpisode();
            }
            break;
        case 3:
            activity.selectAudio(index);
            if (activity.optionsPanel != null) {
                activity.optionsPanel.updateAudio();
            }
            break;
        case 6:
            activity.setAspect(index);
            activity.settingPanel.hidePanel();
            activity.mainMenu.dismiss();
            break;
        // The current speed is read before applySpeed and passed to it. Only row 0 also closes the
        // panel and menu.
        case 5:
            float playSpeed = activity.videoView.getPlaySpeed();
            LogUtil.info(VideoPlayerActivity.TAG + "mediaSettingDetailListener speed " + playSpeed);
            VideoPlayerActivity.applySpeed(activity, index, playSpeed);
            if (index == 0) {
                activity.settingPanel.hidePanel();
                activity.mainMenu.dismiss();
            }
            break;
        case 4:
            // Row 0 turns subtitles off and closes the menu. Row 1 opens font settings and row 2
            // enables subtitles. Any other row is a subtitle mode.
            if (index == 1) {
                VideoPlayerActivity.showFontSettings(activity);
            } else if (index == 0) {
                activity.playerState.setSubtitleOff(activity.subtitleOffTrack);
                activity.settingPanel.hidePanel();
                activity.mainMenu.dismiss();
            } else if (index == 2) {
                activity.enableSubtitles();
                if (activity.optionsPanel != null) {
                    activity.optionsPanel.updateSubtitle(true);
                }
            } else {
                activity.setSubtitleMode(index);
                if (activity.optionsPanel != null) {
                    activity.optionsPanel.updateSubtitle(false);
                }
            }
            break;
        case 11:
            LogUtil.info(VideoPlayerActivity.TAG + "mediaSettingDetailListener 3dFormat position " + index);
            activity.settingPanel.setCheckedPosition(index);
            RenterixVideoView videoView = activity.videoView;
            int mode = 0;
            // Row 1 maps to 3D mode 4 and row 2 to mode 8. Any other row maps to 0.
            if (index == 1) {
                mode = 4;
            } else if (index == 2) {
                mode = 8;
            }
            videoView.setUser3DMode(mode);
            break;
        // Only moves the check mark.
        case 9:
            activity.settingPanel.setCheckedPosition(index);
            break;
        case 8:
            // The selection is stored in playerState before the names are read back, so
            // switchSubtitle gets the new choice.
            activity.settingPanel.setCheckedPosition(index);
            activity.settingPanel.hidePanel();
            activity.mainMenu.dismiss();
            activity.playerState.selectSubtitle(index);
            String subtitleName = activity.playerState.getSubtitleName();
            String audioCode = activity.playerState.getAudioCode();
            activity.switchSubtitle(subtitleName, audioCode);
            break;
        default:
            break;
        }
    }
}
