/*
 * Wraps the display service found under a registry name and turns every failed call into a
 * sentinel: -1 for int results and null for the rectangle.
 */
package com.melrovo.binder;

import android.graphics.Rect;
import android.os.ServiceManager;

public class DisplayManagerClient {
	private static String TAG = "DisplayManagerClient";
	private IDisplayManager service;

	public DisplayManagerClient() {
		// If the lookup yields no binder, asInterface returns null; every later call then throws
		// inside its try, and each method returns -1 or null instead of failing.
		service = DisplayManagerStub.asInterface(ServiceManager.getService("HiDisplay"));
	}

	public final int getSetting(int macc) {
		int i;
		try {
			i = service.getParam(macc);
		} catch (Exception localException) {
			// A -1 here cannot be told apart from a service that itself returns -1.
			i = -1;
		}
		return i;
	}

	public final int getStatus() {
		int i;
		try {
			i = service.getState();
		} catch (Exception localException) {
			i = -1;
		}
		return i;
	}

	public final int setDisplayParams(int width, int height, int fps, int progressive)
	{
		int ret = 0;
		try
		{
			ret = service.setRegion(width, height, fps, progressive);
		}
		catch (Exception e)
		{
			ret = -1;
		}
		
		return ret;
	}
	
	public final Rect getDisplayRect() {
		Rect localRect;
		try {
			localRect = service.getDisplayRect();
		} catch (Exception localException) {
			localRect = null;
		}
		return localRect;
	}

	public final int getBrightness() {
		int i;
		try {
			i = service.getBrightness();
		} catch (Exception localException) {
			i = -1;
		}
		return i;
	}

	public final int getFlags() {
		int i;
		try {
			i = service.getFlags();
		} catch (Exception localException) {
			i = -1;
		}
		return i;
	}

	public final int getDisplayDeviceType() {
		int i;
		try {
			i = service.getOutput();
		} catch (Exception localException) {
			i = -1;
		}
		return i;
	}
}
