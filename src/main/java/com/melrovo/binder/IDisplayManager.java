/*
 * Declares the display-control calls that DisplayManagerStub.onTransact serves, and each of the 41
 * methods has its own transaction code, 1 through 41. Any method can throw RemoteException when
 * called across processes. Most methods take and return plain ints, and the implementing service
 * decides what those ints mean.
 */
package com.melrovo.binder;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IDisplayManager extends IInterface {
	public abstract int getActiveLayers() throws RemoteException;

	public abstract int getAspect() throws RemoteException;

	public abstract int getBrightness() throws RemoteException;

	/**
	 * May return null, in which case the stub sends only a 0 flag; a non-null result goes out as a
	 * 1 followed by the 61 ints from DisplayConfig.writeFields.
	 */
	public abstract DisplayConfig getConfig() throws RemoteException;

	public abstract int getConfigAt(int paramInt) throws RemoteException;

	public abstract int getContrast() throws RemoteException;

	/**
	 * Null is allowed here too and is sent as a 0 flag. DisplayManagerClient also reports any
	 * remote failure as null, so callers must handle null.
	 */
	public abstract Rect getDisplayRect() throws RemoteException;

	public abstract int getDpi() throws RemoteException;

	public abstract int getFlags() throws RemoteException;

	public abstract int getGamma() throws RemoteException;

	public abstract int getHeight() throws RemoteException;

	public abstract int getHue() throws RemoteException;

	public abstract int getMaxLayers() throws RemoteException;

	public abstract int getMode() throws RemoteException;

	public abstract int getOrientation() throws RemoteException;

	public abstract int getOutput() throws RemoteException;

	public abstract int getOverscan() throws RemoteException;

	public abstract int getParam(int paramInt) throws RemoteException;

	public abstract int getPixelFormat() throws RemoteException;

	public abstract int getRefreshRate() throws RemoteException;

	public abstract int getRotation() throws RemoteException;

	public abstract int getSaturation() throws RemoteException;

	public abstract int getSharpness() throws RemoteException;

	public abstract int getState() throws RemoteException;

	public abstract int getWidth() throws RemoteException;

	public abstract int setAspect(int paramInt) throws RemoteException;

	public abstract int setBrightness(int paramInt) throws RemoteException;

	public abstract int setContrast(int paramInt) throws RemoteException;

	public abstract int setDimension(int paramInt1, int paramInt2)
			throws RemoteException;

	/**
	 * Crosses the process boundary as an int, and any nonzero value is read back as true.
	 */
	public abstract int setEnabled(boolean paramBoolean) throws RemoteException;

	public abstract int setFlags(int paramInt) throws RemoteException;

	public abstract int setGamma(int paramInt) throws RemoteException;

	public abstract int setHue(int paramInt) throws RemoteException;

	public abstract int setLayerParam(int paramInt1, int paramInt2)
			throws RemoteException;

	public abstract int setLevel(int paramInt) throws RemoteException;

	public abstract int setMode(int paramInt) throws RemoteException;

	public abstract int setOutput(int paramInt) throws RemoteException;

	/**
	 * DisplayManagerClient calls this with width, height, frame rate and the progressive value in
	 * that order, and the stub passes the four ints through in the order they arrive.
	 */
	public abstract int setRegion(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) throws RemoteException;

	public abstract int setRotation (int paramInt) throws RemoteException;

	public abstract int setSaturation(int paramInt) throws RemoteException;

	public abstract int setSharpness(int paramInt) throws RemoteException;
}
