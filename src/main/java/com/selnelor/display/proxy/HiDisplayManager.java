/*
 * Declares the remote calls of the display service. Nearly all of them take zero, one, two or four
 * ints and return an int, while getDisplayRect and getWorkArea return a Rect and getHdrInfo
 * returns DisplayParams. HiDisplayManagerStub decodes these calls on the service side, and its
 * asInterface gives clients either a local object or a HiDisplayManagerProxy. Every method can
 * throw RemoteException, which HiDisplayClient catches.
 */
package com.selnelor.display.proxy;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;

public interface HiDisplayManager extends IInterface {

    int getBrightnessLevel(int destination) throws RemoteException;

    int getBrightness() throws RemoteException;

    int getContrastLevel(int destination) throws RemoteException;

    int getContrast() throws RemoteException;

    int getSaturationLevel(int destination) throws RemoteException;

    int getSaturation() throws RemoteException;

    /**
     * The stub reads cmd before source, so a caller must write them in that order.
     */
    int getColorParam(int cmd, int source) throws RemoteException;

    int setContrastRange(int min, int max) throws RemoteException;

    int setSaturationRange(int min, int max) throws RemoteException;

    int getHue() throws RemoteException;

    int getHueLevel(int destination) throws RemoteException;

    int getGamma() throws RemoteException;

    int getGammaLevel(int destination) throws RemoteException;

    int getSharpness() throws RemoteException;

    int getSharpnessLevel(int destination) throws RemoteException;

    int getNoiseReduction() throws RemoteException;

    int getNoiseLevel(int destination) throws RemoteException;

    int setDisplayMode(int destination) throws RemoteException;

    /**
     * The stub reads the four ints by position, in the order format, aspectRatio, top, left.
     */
    int setDisplayRegion(int format, int aspectRatio, int top, int left) throws RemoteException;

    Rect getDisplayRect() throws RemoteException;

    int getOverscan() throws RemoteException;

    int getOverscanLevel(int destination) throws RemoteException;

    int getRefreshRate() throws RemoteException;

    int getRefreshRateLevel(int destination) throws RemoteException;

    int getAspectRatio() throws RemoteException;

    int getAspectRatioLevel(int destination) throws RemoteException;

    int getColorTemperature() throws RemoteException;

    int getColorTemperatureLevel(int destination) throws RemoteException;

    int getOutputFormat(int type) throws RemoteException;

    /**
     * The stub sends a presence flag ahead of the slots, so a null result reaches the caller as a
     * zero flag with no slots after it.
     */
    DisplayParams getHdrInfo() throws RemoteException;

    int getSignalStatus() throws RemoteException;

    int getSignalLevel(int destination) throws RemoteException;

    int getEdid() throws RemoteException;

    int getEdidBlock(int destination) throws RemoteException;

    int getPowerState() throws RemoteException;

    int setPowerState(int destination) throws RemoteException;

    int getDisplayCount() throws RemoteException;

    int getDisplayFlags() throws RemoteException;

    int getPortType() throws RemoteException;

    int getLayerCount() throws RemoteException;

    /**
     * The value crosses the binder as an int, and the stub treats any non-zero value as true.
     */
    int setEnabled(boolean enable) throws RemoteException;

    int getVsyncStatus() throws RemoteException;

    Rect getWorkArea() throws RemoteException;

    int getDeviceId() throws RemoteException;

    int getPanelMode() throws RemoteException;

    int getPanelType() throws RemoteException;

    int getDisplayWidth() throws RemoteException;

    int getDisplayHeight() throws RemoteException;

    int getDisplayDepth() throws RemoteException;
}
