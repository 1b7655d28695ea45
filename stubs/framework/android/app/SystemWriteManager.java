package android.app;

import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the TV box vendor's framework class android.app.SystemWriteManager (the
 * "system_write" service), which android-all lacks. It answers as a box whose kernel files are the
 * host's: sysfs reads and writes go to the real file when it exists, properties go to
 * SystemProperties.
 */
public class SystemWriteManager {

	/** The file's first line, or null when it cannot be read. */
	public String readSysfs(String path) {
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

	/** Writes value to an existing file; false when there is no such file or it is not writable. */
	public boolean writeSysfs(String path, String value) {
		File file = new File(path);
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
