/*
 * Serves HiDisplayManager calls on the service side of a binder connection, and turns a raw
 * IBinder into a usable interface on the client side. A subclass supplies the method bodies. For
 * each incoming transaction, onTransact checks the interface token, reads the arguments from data
 * in a fixed order, calls the matching abstract method, and writes a no-exception header followed
 * by the result into reply. Each method has a numbered transaction code, and the sending side must
 * use the same number and the same descriptor token, or the call reaches the wrong method or is
 * rejected. Object results carry a leading 1 or 0 so that null can cross the boundary.
 */
package com.selnelor.display.proxy;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Extends Binder so that an instance can be handed out as an IBinder and receive transactions. It
 * stays abstract because it implements none of the HiDisplayManager methods itself.
 */
public abstract class HiDisplayManagerStub extends Binder implements HiDisplayManager {

    // Returns the local implementation when in-process, otherwise a remote proxy.
    public static HiDisplayManager asInterface(IBinder obj) {
        // A null binder, such as the lookup result for a service that is not registered, yields
        // null rather than a proxy, so callers must be ready for a null interface.
        if (obj == null) return null;
        // queryLocalInterface gives back the object attached under this descriptor only when the
        // binder lives in the calling process. Across processes it returns null.
        IInterface iif = obj.queryLocalInterface(descriptor);
        // A local object of another type, or no local object at all, leads to the binder being
        // wrapped in a HiDisplayManagerProxy.
        return iif != null && iif instanceof HiDisplayManager ?
                (HiDisplayManager) iif : new HiDisplayManagerProxy(obj);
    }

    /**
     * Returns true once a call has been handled, and passes any code it does not match to
     * Binder.onTransact. Every case follows the same steps, which the sending side must mirror:
     * check the token, read the arguments in order, call the method, write the header, then write
     * the result.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // For example, code FIRST_CALL_TRANSACTION + 0, which is 1, with data holding the
            // token and the int 3, leads to getBrightnessLevel(3). reply then holds the exception
            // header followed by that call's int result.
            case TRANSACTION_getBrightnessLevel: {
                // enforceInterface reads the token the caller wrote first and throws
                // SecurityException if it differs from descriptor, so no argument is read from a
                // parcel meant for another interface.
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getBrightnessLevel(destination);
                // The header must come before the result because the caller reads the exception
                // status first. If the implementation throws, control leaves before this point and
                // no result is written.
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // No-argument calls read nothing after the token, so any extra data the caller sent is
            // ignored.
            case TRANSACTION_getBrightness: {
                data.enforceInterface(descriptor);
                int res = getBrightness();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // One-argument getters share this form: one int read after the token, and one int
            // written after the header.
            case TRANSACTION_getContrastLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getContrastLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getContrast: {
                data.enforceInterface(descriptor);
                int res = getContrast();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getSaturationLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getSaturationLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getSaturation: {
                data.enforceInterface(descriptor);
                int res = getSaturation();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // Two ints are read in order, cmd then source. Swapping them on the sending side
            // silently exchanges the values.
            case TRANSACTION_getColorParam: {
                data.enforceInterface(descriptor);
                int cmd = data.readInt();
                int source = data.readInt();
                int res = getColorParam(cmd, source);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getHue: {
                data.enforceInterface(descriptor);
                int res = getHue();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getGamma: {
                data.enforceInterface(descriptor);
                int res = getGamma();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getHueLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getHueLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getSharpness: {
                data.enforceInterface(descriptor);
                int res = getSharpness();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getGammaLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getGammaLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getNoiseReduction: {
                data.enforceInterface(descriptor);
                int res = getNoiseReduction();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // The four ints are read by position, so these names only label the first through
            // fourth values the caller wrote.
            case TRANSACTION_setDisplayRegion: {
                data.enforceInterface(descriptor);
                int format = data.readInt();
                int aspectRatio = data.readInt();
                int top = data.readInt();
                int left = data.readInt();
                int res = setDisplayRegion(format, aspectRatio, top, left);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // A Rect result is framed by a flag: 1 followed by the flattened rectangle when there
            // is one, or a lone 0 when the implementation returns null, so the reader can rebuild
            // null.
            case TRANSACTION_getDisplayRect: {
                data.enforceInterface(descriptor);
                Rect res = getDisplayRect();
                reply.writeNoException();
                if(res != null) {
                    reply.writeInt(1);
                    // The flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks
                    // the object as a return value.
                    res.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getSharpnessLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getSharpnessLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getOverscan: {
                data.enforceInterface(descriptor);
                int res = getOverscan();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // The boolean travels as an int. Any non-zero value, such as 1 or 5, counts as true,
            // and only 0 counts as false.
            case TRANSACTION_setEnabled: {
                data.enforceInterface(descriptor);
                boolean enable = data.readInt() != 0;
                int result = setEnabled(enable);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }

            case TRANSACTION_getRefreshRate: {
                data.enforceInterface(descriptor);
                int res = getRefreshRate();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // min is read before max, and nothing here checks how the two relate, so that is left
            // to the implementation.
            case TRANSACTION_setContrastRange: {
                data.enforceInterface(descriptor);
                int min = data.readInt();
                int max = data.readInt();
                int res = setContrastRange(min, max);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getAspectRatio: {
                data.enforceInterface(descriptor);
                int res = getAspectRatio();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getNoiseLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getNoiseLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getColorTemperature: {
                data.enforceInterface(descriptor);
                int res = getColorTemperature();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // Uses the same presence flag as the Rect results, but writes the body with
            // writeFields rather than a Parcelable write. After the flag come exactly sixty-one
            // ints, 244 bytes, which the receiving side must read back with
            // DisplayParams.readFields.
            case TRANSACTION_getHdrInfo: {
                data.enforceInterface(descriptor);
                DisplayParams res = getHdrInfo();
                reply.writeNoException();
                if (res != null) {
                    reply.writeInt(1);
                    res.writeFields(reply);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            case TRANSACTION_setDisplayMode: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = setDisplayMode(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getSignalStatus: {
                data.enforceInterface(descriptor);
                int res = getSignalStatus();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getOverscanLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getOverscanLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getEdid: {
                data.enforceInterface(descriptor);
                int res = getEdid();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getRefreshRateLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getRefreshRateLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getPowerState: {
                data.enforceInterface(descriptor);
                int res = getPowerState();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getDisplayCount: {
                data.enforceInterface(descriptor);
                int res = getDisplayCount();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getDisplayFlags: {
                data.enforceInterface(descriptor);
                int res = getDisplayFlags();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getPortType: {
                data.enforceInterface(descriptor);
                int res = getPortType();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getLayerCount: {
                data.enforceInterface(descriptor);
                int res = getLayerCount();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getAspectRatioLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getAspectRatioLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getVsyncStatus: {
                data.enforceInterface(descriptor);
                int res = getVsyncStatus();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // Same framing as getDisplayRect: the flag 1 and then the rectangle, or the flag 0 for
            // null.
            case TRANSACTION_getWorkArea: {
                data.enforceInterface(descriptor);
                Rect res = getWorkArea();
                reply.writeNoException();
                if(res != null) {
                    reply.writeInt(1);
                    res.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getDeviceId: {
                data.enforceInterface(descriptor);
                int res = getDeviceId();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getColorTemperatureLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getColorTemperatureLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getDisplayWidth: {
                data.enforceInterface(descriptor);
                int res = getDisplayWidth();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getOutputFormat: {
                data.enforceInterface(descriptor);
                int type = data.readInt();
                int res = getOutputFormat(type);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getDisplayHeight: {
                data.enforceInterface(descriptor);
                int res = getDisplayHeight();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            case TRANSACTION_getDisplayDepth: {
                data.enforceInterface(descriptor);
                int res = getDisplayDepth();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            // Mirrors setContrastRange: min first, then max, and the result comes back as an int.
            case TRANSACTION_setSaturationRange: {
                data.enforceInterface(descriptor);
                int min = data.readInt();
                int max = data.readInt();
                int res = setSaturationRange(min, max);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getSignalLevel: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getSignalLevel(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getPanelMode: {
                data.enforceInterface(descriptor);
                int res = getPanelMode();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getEdidBlock: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = getEdidBlock(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }

            case TRANSACTION_getPanelType: {
                data.enforceInterface(descriptor);
                int res = getPanelType();
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // This is the highest code in the table. A new method needs both a new case here and a
            // new constant after the last one.
            case TRANSACTION_setPowerState: {
                data.enforceInterface(descriptor);
                int destination = data.readInt();
                int res = setPowerState(destination);
                reply.writeNoException();
                reply.writeInt(res);
                return true;
            }
            // INTERFACE_TRANSACTION is the standard binder query for an interface name. It carries
            // no token, so the reply is just the descriptor string, with no exception header.
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            // Binder.onTransact handles the remaining system codes and returns false for unknown
            // ones, which tells the caller the transaction was not recognised.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * This is the token both sides exchange. The caller writes it at the start of each data
     * parcel, enforceInterface compares it, and asInterface uses it to find a local object, so
     * changing it cuts off any caller still sending the old string.
     */
    public static final String descriptor = "com.selnelor.android.hidisplaymanager.IHiDisplayManager";

    /**
     * FIRST_CALL_TRANSACTION is 1, so the codes run from 1 for getBrightnessLevel to 49 for
     * setPowerState. The switch matches them by value, not by the order of its cases, which is why
     * the cases can be listed in a different order from this table.
     */
    public static final int TRANSACTION_getBrightnessLevel = IBinder.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_getBrightness = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_getContrastLevel = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getContrast = IBinder.FIRST_CALL_TRANSACTION + 3;
    /**
     * Codes 5 and 6 are the calls that HiDisplayClient's getDisplayParam and getDisplayStatus
     * reach through getSaturationLevel and getSaturation.
     */
    public static final int TRANSACTION_getSaturationLevel = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_getSaturation = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_getColorParam = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_getHue = IBinder.FIRST_CALL_TRANSACTION + 7;
    public static final int TRANSACTION_getGamma = IBinder.FIRST_CALL_TRANSACTION + 8;
    public static final int TRANSACTION_getHueLevel = IBinder.FIRST_CALL_TRANSACTION + 9;
    public static final int TRANSACTION_getSharpness = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getGammaLevel = IBinder.FIRST_CALL_TRANSACTION + 11;
    public static final int TRANSACTION_getNoiseReduction = IBinder.FIRST_CALL_TRANSACTION + 12;
    public static final int TRANSACTION_setDisplayRegion = IBinder.FIRST_CALL_TRANSACTION + 13;
    public static final int TRANSACTION_getDisplayRect = IBinder.FIRST_CALL_TRANSACTION + 14;
    public static final int TRANSACTION_getSharpnessLevel = IBinder.FIRST_CALL_TRANSACTION + 15;
    public static final int TRANSACTION_getOverscan = IBinder.FIRST_CALL_TRANSACTION + 16;
    public static final int TRANSACTION_setEnabled = IBinder.FIRST_CALL_TRANSACTION + 17;
    public static final int TRANSACTION_getRefreshRate = IBinder.FIRST_CALL_TRANSACTION + 18;
    public static final int TRANSACTION_setContrastRange = IBinder.FIRST_CALL_TRANSACTION + 19;
    public static final int TRANSACTION_getAspectRatio = IBinder.FIRST_CALL_TRANSACTION + 20;
    public static final int TRANSACTION_getNoiseLevel = IBinder.FIRST_CALL_TRANSACTION + 21;
    public static final int TRANSACTION_getColorTemperature = IBinder.FIRST_CALL_TRANSACTION + 22;
    /**
     * Code 24 carries the DisplayParams result described in the getHdrInfo case.
     */
    public static final int TRANSACTION_getHdrInfo = IBinder.FIRST_CALL_TRANSACTION + 23;
    public static final int TRANSACTION_setDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 24;
    public static final int TRANSACTION_getSignalStatus = IBinder.FIRST_CALL_TRANSACTION + 25;
    public static final int TRANSACTION_getOverscanLevel = IBinder.FIRST_CALL_TRANSACTION + 26;
    public static final int TRANSACTION_getEdid = IBinder.FIRST_CALL_TRANSACTION + 27;
    public static final int TRANSACTION_getRefreshRateLevel = IBinder.FIRST_CALL_TRANSACTION + 28;
    public static final int TRANSACTION_getPowerState = IBinder.FIRST_CALL_TRANSACTION + 29;
    public static final int TRANSACTION_getDisplayCount = IBinder.FIRST_CALL_TRANSACTION + 30;
    public static final int TRANSACTION_getDisplayFlags = IBinder.FIRST_CALL_TRANSACTION + 31;
    public static final int TRANSACTION_getPortType = IBinder.FIRST_CALL_TRANSACTION + 32;
    public static final int TRANSACTION_getLayerCount = IBinder.FIRST_CALL_TRANSACTION + 33;
    public static final int TRANSACTION_getAspectRatioLevel = IBinder.FIRST_CALL_TRANSACTION + 34;
    public static final int TRANSACTION_getVsyncStatus = IBinder.FIRST_CALL_TRANSACTION + 35;
    public static final int TRANSACTION_getWorkArea = IBinder.FIRST_CALL_TRANSACTION + 36;
    public static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 37;
    public static final int TRANSACTION_getColorTemperatureLevel = IBinder.FIRST_CALL_TRANSACTION + 38;
    public static final int TRANSACTION_getDisplayWidth = IBinder.FIRST_CALL_TRANSACTION + 39;
    public static final int TRANSACTION_getOutputFormat = IBinder.FIRST_CALL_TRANSACTION + 40;
    public static final int TRANSACTION_getDisplayHeight = IBinder.FIRST_CALL_TRANSACTION + 41;
    public static final int TRANSACTION_getDisplayDepth = IBinder.FIRST_CALL_TRANSACTION + 42;
    public static final int TRANSACTION_setSaturationRange = IBinder.FIRST_CALL_TRANSACTION + 43;
    public static final int TRANSACTION_getSignalLevel = IBinder.FIRST_CALL_TRANSACTION + 44;
    public static final int TRANSACTION_getPanelMode = IBinder.FIRST_CALL_TRANSACTION + 45;
    public static final int TRANSACTION_getEdidBlock = IBinder.FIRST_CALL_TRANSACTION + 46;
    public static final int TRANSACTION_getPanelType = IBinder.FIRST_CALL_TRANSACTION + 47;
    /**
     * The sending side must use the same offsets. Renumbering any entry here without the same
     * change there sends those calls to a different method.
     */
    public static final int TRANSACTION_setPowerState = IBinder.FIRST_CALL_TRANSACTION + 48;

}
