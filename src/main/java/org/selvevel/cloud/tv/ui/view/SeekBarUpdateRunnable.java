/*
 * Refreshes a DisplaySettingsSeekBar's label from its seek bar and from the progress value it
 * holds at the moment the runnable executes.
 */
package org.selvevel.cloud.tv.ui.view;

final class SeekBarUpdateRunnable implements Runnable {
    final DisplaySettingsSeekBar seekBar;

    SeekBarUpdateRunnable(DisplaySettingsSeekBar displaySettingsSeekBar) {
        seekBar = displaySettingsSeekBar;
    }

    @Override
    public void run() {
        seekBar.updateLabel(seekBar.seekBar, seekBar.progress);
    }
}
