/*
 * Gates Android log output on a single static level. info writes only when the level exceeds 2 and
 * error only when it exceeds 4, so with the initial level of -1 nothing is written until setLevel
 * raises it.
 */
package jsonrpc.api.connection;

import android.util.Log;

public final class Logger
{
	private static int LEVEL_VERBOSE = 0;
	private static int LEVEL_DEBUG = 1;
	private static int LEVEL_INFO = 2;
	private static int LEVEL_WARN = 3;
	private static int LEVEL_ERROR = 4;
	private static int level = -1;

	public static void info(String tag, String info)
	{
		if (LEVEL_INFO < level)
		{
			Log.i(tag, info);
		}
	}

	public static void error(String tag, String error)
	{
		if (LEVEL_ERROR < level)
		{
			Log.e(tag, error);
		}
	}

	public static void error(String tag, String error, Throwable ex)
	{
		if (LEVEL_ERROR < level)
		{
			Log.e(tag, error, ex);
		}
	}

	public static void setLevel(int level)
	{
		Logger.level = level;
	}

}
