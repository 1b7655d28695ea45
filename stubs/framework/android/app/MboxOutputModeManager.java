package android.app;

/**
 * Stand-in for the TV box vendor's framework class android.app.MboxOutputModeManager (HDMI output
 * mode switching), which android-all lacks. Setting a mode writes it to the display mode file, as
 * the box does; where the host has no such file, SystemWriteManager keeps it.
 */
public class MboxOutputModeManager {
	static final String DISPLAY_MODE = "/sys/class/display/mode";

	public void setOutputMode(String mode) {
		new SystemWriteManager().writeSysfs(DISPLAY_MODE, mode);
	}
}
