/*
 * Client-side Binder proxy that turns each HiDisplayManager call into a synchronous transaction on
 * one IBinder. Every method takes a request parcel and a reply parcel from the pool and writes the
 * same interface token. It then writes its arguments in declaration order and calls transact with
 * its own code, numbered 1 to 49 across the methods. Next it rethrows any exception the remote
 * side recorded and reads the result before recycling both parcels. Most methods return one int,
 * while getDisplayRect, getWorkArea and getHdrInfo read a presence flag and then either an object
 * or null. The only shared state is the binder given at construction, and no call requires another
 * to come first.
 */
package com.selnelor.display.proxy;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Package-private and final, and the constructor is package-private too, so only code in this
 * package can wrap a binder; every method blocks the calling thread until the remote side replies.
 */
final class HiDisplayManagerProxy implements HiDisplayManager {
    /**
     * Target of every transaction. It is assigned only in the constructor, so all calls on one
     * proxy reach the same remote object.
     */
    private IBinder remote;

    /**
     * Stores the binder without checking it. A null binder is accepted here and fails only when a
     * method reaches transact, with a NullPointerException.
     */
    HiDisplayManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the exact binder passed to the constructor, not a copy or a new wrapper.
     */
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int getBrightnessLevel(int id) throws RemoteException {
        int i = 0;
        // Both parcels come from the platform pool and must be recycled exactly once. The finally
        // block does this on every path, including when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Written before any argument so the receiving side can check the descriptor first.
            // Every request in this class starts with the same token string.
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            // Arguments must follow the token in the order the receiver reads them; here that is
            // just the id.
            data.writeInt(id);
            // Flag 0 makes this a two-way call, so the thread waits until the reply parcel is
            // filled. Code 1 selects the operation, and each method uses a different code, so
            // reusing or shifting a code would route a call to another operation.
            this.remote.transact(1, data, reply, 0);
            // Consumes the status header at the front of the reply and rethrows an exception if
            // the remote side wrote one. For example, a reply of 0 then 7 leaves 7 for readInt;
            // without this call, readInt would return the 0 header instead.
            reply.readException();
            i = reply.readInt();
            // The value is already copied into i when the finally block runs, so recycling reply
            // cannot alter what is returned.
            return i;
        } finally {
            // Recycled in reverse order of obtain; neither parcel may be used after this point.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the token under code 2, with no arguments, and returns the single int from the
     * reply.
     */
    @Override
    public final int getBrightness() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The id is the sole argument under code 3; the reply int is returned without any range check
     * here.
     */
    @Override
    public final int getContrastLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 4 with no arguments after the token; any exception the remote side reports surfaces
     * before the int is read.
     */
    @Override
    public final int getContrast() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 5, carrying one id written after the token.
     */
    @Override
    public final int getSaturationLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Argument-free request under code 6; the int result is passed back unchanged.
     */
    @Override
    public final int getSaturation() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes id, then colorType, under code 7. The receiver reads them by position, so swapping
     * the two writes would turn id 1 and colorType 2 into id 2 and colorType 1 on the other side.
     */
    @Override
    public final int getColorParam(int id, int colorType) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            data.writeInt(colorType);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 8 with nothing but the token in the request.
     */
    @Override
    public final int getHue() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 9, no arguments; the result is the first int after the status header.
     */
    @Override
    public final int getGamma() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 10 with the id as its only payload.
     */
    @Override
    public final int getHueLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * No-argument request under code 11.
     */
    @Override
    public final int getSharpness() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 12, sending one id and returning one int.
     */
    @Override
    public final int getGammaLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 13 with an empty payload after the token.
     */
    @Override
    public final int getNoiseReduction() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends four ints as x, y, width, height under code 14. A 640 by 480 region at 10, 20
     * therefore goes out as 10, 20, 640, 480. The returned int is not interpreted here.
     */
    @Override
    public final int setDisplayRegion(int x, int y, int width, int height) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(width);
            data.writeInt(height);
            this.remote.transact(14, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 15 sends no arguments. The reply holds an int flag before the rectangle: 0 returns
     * null, and any other value means a Rect follows and is built by Rect.CREATOR. For example, a
     * reply of 1, 0, 0, 1920, 1080 yields Rect(0, 0, 1920, 1080), so callers must handle a null
     * result.
     */
    @Override
    public final Rect getDisplayRect() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Rect.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 16, with the id as its single argument.
     */
    @Override
    public final int getSharpnessLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(16, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 17; the request carries the token only.
     */
    @Override
    public final int getOverscan() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(17, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The boolean is sent as an int through writeInt, 1 for true and 0 for false, under code 18.
     */
    @Override
    public final int setEnabled(boolean enable) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(enable ? 1 : 0);
            this.remote.transact(18, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 19 with no arguments.
     */
    @Override
    public final int getRefreshRate() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(19, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes step, then depth, under code 20, and the order must match what the receiver reads.
     */
    @Override
    public final int setContrastRange(int step, int depth) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(step);
            data.writeInt(depth);
            this.remote.transact(20, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Token-only request under code 21.
     */
    @Override
    public final int getAspectRatio() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(21, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 22 with one id argument.
     */
    @Override
    public final int getNoiseLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(22, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 23, no payload after the token.
     */
    @Override
    public final int getColorTemperature() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(23, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 24 uses the same flag layout as getDisplayRect, but after a non-zero flag the object is
     * built by DisplayParams.CREATOR. A zero flag returns null even though no exception was
     * thrown.
     */
    @Override
    public final DisplayParams getHdrInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(24, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? DisplayParams.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 25, sending the mode int as its only argument.
     */
    @Override
    public final int setDisplayMode(int mode) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(mode);
            this.remote.transact(25, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 26 with no arguments.
     */
    @Override
    public final int getSignalStatus() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(26, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 27 with one id.
     */
    @Override
    public final int getOverscanLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(27, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 28 takes no argument and returns a single int, not a byte array.
     */
    @Override
    public final int getEdid() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(28, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 29, with the id as its only argument.
     */
    @Override
    public final int getRefreshRateLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(29, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 30 with an empty payload; the int returned is whatever the remote side wrote.
     */
    @Override
    public final int getPowerState() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(30, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 31, no arguments.
     */
    @Override
    public final int getDisplayCount() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(31, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 32 with no arguments; the int is returned as received, without any bit masking here.
     */
    @Override
    public final int getDisplayFlags() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(32, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 33, token only.
     */
    @Override
    public final int getPortType() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(33, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 34, token only.
     */
    @Override
    public final int getLayerCount() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(34, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 35 with the id as the sole argument.
     */
    @Override
    public final int getAspectRatioLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(35, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 36 with no arguments.
     */
    @Override
    public final int getVsyncStatus() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(36, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 37 is read the same way as getDisplayRect: a zero flag gives null, and otherwise a Rect
     * follows the flag in the reply.
     */
    @Override
    public final Rect getWorkArea() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(37, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Rect.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 38, no arguments.
     */
    @Override
    public final int getDeviceId() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(38, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 39 with one id.
     */
    @Override
    public final int getColorTemperatureLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(39, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 40, token only.
     */
    @Override
    public final int getDisplayWidth() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(40, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 41, sending an id and returning one int.
     */
    @Override
    public final int getOutputFormat(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(41, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 42, token only.
     */
    @Override
    public final int getDisplayHeight() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(42, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 43 with no arguments.
     */
    @Override
    public final int getDisplayDepth() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(43, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes step, then depth, under code 44. It matches setContrastRange in layout, so the two
     * requests differ only in their transaction code.
     */
    @Override
    public final int setSaturationRange(int step, int depth) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(step);
            data.writeInt(depth);
            this.remote.transact(44, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 45 with one id argument.
     */
    @Override
    public final int getSignalLevel(int id) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(id);
            this.remote.transact(45, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 46 with no arguments.
     */
    @Override
    public final int getPanelMode() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(46, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 47 sends the block number as its only argument and reads back a single int.
     */
    @Override
    public final int getEdidBlock(int block) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(block);
            this.remote.transact(47, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 48, token only.
     */
    @Override
    public final int getPanelType() throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            this.remote.transact(48, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Highest code in this class, 49, with state as the only argument; the remote side's int reply
     * is returned directly.
     */
    @Override
    public final int setPowerState(int state) throws RemoteException {
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.selnelor.android.hidisplaymanager.IHiDisplayManager");
            data.writeInt(state);
            this.remote.transact(49, data, reply, 0);
            reply.readException();
            i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
