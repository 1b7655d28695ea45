package android.app;

import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV box vendor's framework class android.app.SystemWriteManager (the
 * "system_write" service), which android-all lacks. It answers as a box whose kernel files are the
 * host's: sysfs reads and writes go to the real file when it exists, properties go to
 * SystemProperties. The display mode file, where the host lacks it, is kept here with the box's
 * default "1080p", so a mode written to it reads back.
 */
public class SystemWriteManager {

	private static final Map<String, String> boxFiles = new HashMap<String, String>();
	static {
		boxFiles.put("/sys/class/display/mode", "1080p");
	}

	/** The file's first line, or null when it cannot be read. */
	public String readSysfs(String path) {
		synchronized (boxFiles) {
			if (boxFiles.containsKey(path) && !new File(path).isFile()) {
				return boxFiles.get(path);
			}
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			return reader.readLine();
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Writes value to an existing or kept file; false when there is no such file or it is not writable. */
	public boolean writeSysfs(String path, String value) {
		File file = new File(path);
		synchronized (boxFiles) {
			if (boxFiles.containsKey(path) && !file.isFile()) {
				boxFiles.put(path, value);
				return true;
			}
		}
		if (!file.isFile() || !file.canWrite()) {
			return false;
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(file);
			writer.write(value);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void setProperty(String key, String value) {
		SystemProperties.set(key, value);
	}

	public boolean getPropertyBoolean(String key, boolean def) {
		return SystemProperties.getBoolean(key, def);
	}
}
