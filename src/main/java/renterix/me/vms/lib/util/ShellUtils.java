package renterix.me.vms.lib.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @brief Executes terminal command.
 */
public final class ShellUtils {
	/**
	 * @brief Executes a command and returns the first line of its output.
	 * 
	 * @param command
	 *            The command.
	 * @return The result.
	 */
	static public String execAndReadFirstLine(String command) {
		// Returns only the first output line, or null if the command cannot start or prints
		// nothing. The process is destroyed afterwards either way.
		java.lang.Process p = null;
		BufferedReader reader = null;
		String line = null;
		try {
			p = Runtime.getRuntime().exec(command);
			reader = new BufferedReader(new InputStreamReader(
					p.getInputStream()));
			line = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				p.destroy();

			} catch (Exception e) {
			}
		}

		Log.i("mount", "line " + line);
		return line;
	}

}
