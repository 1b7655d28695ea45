package org.selvevel.cloud.tv.settings;

import android.app.SystemWriteManager;
import android.content.Context;

/**
 * Shrinks the picture to a percentage of the output mode's full size (screen size 80 to 100) by
 * writing the frame buffer's window axis through the box's SystemWriteManager.
 */
public final class DisplayScaleManager {

	/**
	 * Set while a new scale is pending; the screen-size page clears it once the scale is applied.
	 */
	public static boolean scaleChanging = false;

	private final SystemWriteManager systemWriteManager;
	private int fullWidth = 1920;
	private int fullHeight = 1080;
	private int scale = 100;

	public DisplayScaleManager(Context context) {
		systemWriteManager = (SystemWriteManager) context.getSystemService("system_write");
	}

	/**
	 * Reads the output mode; 720p modes are 1280x720, 576 and 480 modes 720 wide, 4k modes
	 * 3840x2160, anything else 1920x1080.
	 */
	public final void init() {
		String mode = SysUtils.readSysFile2(systemWriteManager, "/sys/class/display/mode");
		fullWidth = 1920;
		fullHeight = 1080;
		if (mode != null) {
			if (mode.startsWith("720")) {
				fullWidth = 1280;
				fullHeight = 720;
			} else if (mode.startsWith("576")) {
				fullWidth = 720;
				fullHeight = 576;
			} else if (mode.startsWith("480")) {
				fullWidth = 720;
				fullHeight = 480;
			} else if (mode.startsWith("4k") || mode.startsWith("2160")) {
				fullWidth = 3840;
				fullHeight = 2160;
			}
		}
	}

	/**
	 * Takes the saved screen size, 100 when none was saved.
	 */
	public final void load() {
		scale = PreferenceStore.getInt("system_screen_size", 100);
	}

	public final void setScale(int percent) {
		scale = percent;
		scaleChanging = true;
	}

	/**
	 * Centres the window: at 90 on 1920x1080 the axis is "96 54 1823 1025".
	 */
	public final void apply() {
		int left = fullWidth * (100 - scale) / 200;
		int top = fullHeight * (100 - scale) / 200;
		int right = fullWidth - left - 1;
		int bottom = fullHeight - top - 1;
		systemWriteManager.writeSysfs("/sys/class/graphics/fb0/window_axis",
				left + " " + top + " " + right + " " + bottom);
		systemWriteManager.writeSysfs("/sys/class/graphics/fb0/free_scale", "0x10001");
	}

	public final void applyScale(int percent) {
		init();
		setScale(percent);
		apply();
	}
}
