/*
 * Handles clicks in the player's main settings wheel. It ignores the clicked index and takes the
 * menu entry from settingController.initWindow instead. Some entries apply an action to the video
 * view and close the menu. Others open settingDetailController on the matching sub-panel and
 * record which entry opened it, so SettingDetailWheelListener can route the next click. Unknown
 * entries do nothing beyond the reset and selection steps.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;

final class MainMenuWheelListener implements WheelItemClickListener {
    final VideoPlayerActivity activity;
    MainMenuWheelListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int index) {
        int i;
        if (activity.settingController != null) {
            activity.settingController.resetState();
        }
        final int menuIndex = activity.settingController.initWindow();
        // The selection is passed to settingDetailController before the switch, so every case gets it,
        // including default.
        activity.settingDetailController.setParentSelectString(menuIndex);
        // Entries 7 and 9, like any other unlisted value, fall to default and do nothing more.
        switch(menuIndex) {
        // Entries 0 and 1 send action 12 with 1.0 and 0.0 respectively, then close the menu
        // without opening a detail panel.
        case 0:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 1.0f, 0.0f);
                activity.settingController.setShow(false);
                activity.settingController.hide();
            }
            break;
        case 1:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 0.0f, 0.0f);
                activity.settingController.setShow(false);
                activity.settingController.hide();
            }
            break;
        // Detail entries call setFunctionType before show(5), so the detail listener sees the
        // entry number. For example, entry 3 makes later clicks go to selectAudio.
        case 3:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                activity.settingDetailController.showAudioMenu();
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        case 2:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                activity.settingDetailController.showChapterMenu();
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        case 6:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                activity.settingDetailController.showDisplayModeMenu();
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        case 4:
            if (activity.settingDetailController != null) {
                // Here the subtitle menu is built before animateIn, the reverse of the order used
                // for the other panels.
                activity.settingDetailController.showSubtitleMenu();
                activity.settingController.animateIn();
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        case 5:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                // set when not playing or not at normal speed
                i = 1;
                if (activity.videoView.isPlaying()) {
                    i = 0;
                    if (activity.videoView.getPlaySpeed() != 1.0f) {
                        i = 1;
                    }
                }
                activity.settingDetailController.setPlayState(i != 0, 0);
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        // The quality panel is filled from the controller's quality options, current quality,
        // bitrate and bitrate limit.
        case 8:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                List<String> qualityList = activity.playController.getQualityOptions();
                String quality = activity.playController.getQuality();
                String bitrate = activity.playController.getBitrate();
                String bitrateLimit = activity.playController.getBitrateLimit();
                activity.settingDetailController.showVideoQualityMenu(qualityList, quality, bitrate, bitrateLimit);
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        // Closes the whole menu instead of switching panels, then opens the online subtitles. It
        // still needs settingDetailController.
        case 10:
            if (activity.settingDetailController != null) {
                activity.settingController.setShow(false);
                activity.settingController.hide();
                activity.openOnlineSubtitle();
            }
            break;
        // 3D format panel. SettingDetailWheelListener maps its rows 0, 1 and 2 to modes 0, 4 and
        // 8.
        case 11:
            if (activity.settingDetailController != null) {
                activity.settingController.animateIn();
                activity.settingDetailController.showVideoFormat3DMenu();
                activity.settingDetailController.setFunctionType(menuIndex);
                activity.settingDetailController.show(5);
            }
            break;
        default:
            break;
        }
    }
}
