package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;

/**
 * Routes main menu clicks by the menu's selected index, not by the index argument.
 */
final class MainMenuWheelListener implements WheelItemClickListener {
    final VideoPlayerActivity activity;
    MainMenuWheelListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int index) {
        int i;
        if (activity.mainMenu != null) {
            activity.mainMenu.resetState();
        }
        final int menuIndex = activity.mainMenu.getSelectedIndex();
        // The selection is passed to settingPanel before the switch, so every case gets it,
        // including default.
        activity.settingPanel.setParentSelectString(menuIndex);
        switch(menuIndex) {
        // Cases 0 and 1 send action 12 with 1.0 and 0.0 respectively, then close the menu. Both do
        // this only when videoView exists.
        case 0:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 1.0f, 0.0f);
                activity.mainMenu.setShow(false);
                activity.mainMenu.dismiss();
            }
            break;
        case 1:
            if (activity.videoView != null) {
                activity.videoView.setAction(12, 0.0f, 0.0f);
                activity.mainMenu.setShow(false);
                activity.mainMenu.dismiss();
            }
            break;
        // Sub-panel cases hide the menu panel and store menuIndex as the function type, then show
        // panel 5. SettingDetailWheelListener switches on that stored type.
        case 3:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                activity.settingPanel.showAudioList();
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        case 2:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                activity.settingPanel.showSubtitleList();
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        case 6:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                activity.settingPanel.showSpeedList();
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        // Resets both subtitle and audio before the panel is shown.
        case 4:
            if (activity.settingPanel != null) {
                activity.settingPanel.resetSubtitle();
                activity.mainMenu.hideMenuPanel();
                activity.settingPanel.resetAudio();
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        case 5:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                // set when not playing or not at normal speed
                i = 1;
                if (activity.videoView.isPlaying()) {
                    i = 0;
                    if (activity.videoView.getPlaySpeed() != 1.0f) {
                        i = 1;
                    }
                }
                // Gets true when the player is stopped or at any speed other than 1.0, such as
                // 2.0. Normal-speed playback gives false.
                activity.settingPanel.setSpeedMode(i != 0, 0);
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        // The options panel is filled from playerState's current subtitle list, subtitle name,
        // audio name and audio code.
        case 8:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                List<String> subtitleList = activity.playerState.getSubtitleList();
                String subtitle = activity.playerState.getSubtitleName();
                String audio = activity.playerState.getAudioName();
                String audioLanguage = activity.playerState.getAudioCode();
                activity.settingPanel.showOptions(subtitleList, subtitle, audio, audioLanguage);
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        // Closes the whole menu instead of switching panels, then opens the playlist item. It
        // still needs settingPanel.
        case 10:
            if (activity.settingPanel != null) {
                activity.mainMenu.setShow(false);
                activity.mainMenu.dismiss();
                VideoPlayerActivity.openPlaylistItem(activity);
            }
            break;
        case 11:
            if (activity.settingPanel != null) {
                activity.mainMenu.hideMenuPanel();
                activity.settingPanel.showEpisodes();
                activity.settingPanel.setFunctionType(menuIndex);
                activity.settingPanel.showPanel(5);
            }
            break;
        default:
            break;
        }
    }
}
