/*
 * Wraps one IBinder and turns each of the 41 IDisplayManager methods into one blocking Binder
 * transaction, using codes 1 through 41, one code per method. Every method follows the same shape:
 * obtain two pooled parcels, write the interface token and then the arguments in declaration
 * order, transact, rethrow any remote exception, read the return value, and recycle both parcels.
 * The proxy holds no state besides the binder, so calls are independent and need no particular
 * order. Results are ints passed back unchanged, except getDisplayRect and getConfig, which return
 * a parcelable object or null.
 */
package com.melrovo.binder;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IDisplayManager: each call writes the descriptor and its arguments, sends them
 * under the transaction code DisplayManagerStub.onTransact reads for that call, and reads the
 * reply in the layout the stub writes.
 */
final class DisplayManagerProxy implements IDisplayManager {
	/**
	 * Written first in every request so the receiving side can confirm the caller speaks this
	 * interface. It must match the receiver's descriptor character for character, or every call is
	 * rejected there.
	 */
	private static final String DESCRIPTOR = "com.selnelor.android.IHiDisplayManager";

	/**
	 * The only state. It is set once by the constructor and used for every transaction, so all
	 * calls go to the same remote object.
	 */
	private IBinder remote;

	/**
	 * The binder is stored as given, with no null check and no descriptor or local-interface
	 * check. A null binder therefore fails with a NullPointerException at the first transact, and
	 * a binder for some other interface fails only when its first call is made.
	 */
	DisplayManagerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		// Returns the wrapped binder itself. Callers can then register death notifications on it
		// or pass it across processes, and it still reaches the same service.
		return remote;
	}

	@Override
	public int setMode(int paramInt) throws RemoteException {
		// Parcels come from a shared pool, so each one must be recycled exactly once and not
		// touched afterwards. The finally block does this even when transact or readException
		// throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Flags 0 make this a two-way call: the thread blocks until the service has filled the
			// reply. The boolean that transact returns is not checked. If the far side does not
			// handle code 1, the reply stays empty, and readException and readInt both read 0, so
			// the call returns 0.
			remote.transact(1, data, reply, 0);
			// The reply starts with an exception header. This call must come before readInt: if
			// the service threw, it rethrows that exception here instead of letting the header be
			// read as the result.
			reply.readException();
			// The value is copied out inside try because the reply parcel is recycled before the
			// return.
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		// The int is passed through without interpretation. Whether it is a status or a value is
		// decided by the service.
		return result;
	}

	@Override
	public int getMode() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// Getters send only the token. The service must not expect any arguments, or it would
			// read past the end of the data.
			remote.transact(2, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setBrightness(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(3, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getBrightness() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(4, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getParam(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// This is the only getter here besides getConfigAt that sends an argument: one int,
			// written after the token, which selects what is returned.
			data.writeInt(paramInt);
			remote.transact(5, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getState() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(6, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setFlags(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(7, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getFlags() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(8, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setContrast(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(9, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getContrast() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(10, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setRegion(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The four ints go out in parameter order, and the service reads them back in that
			// same order. For example, setRegion(0, 0, 1920, 1080) sends 0, 0, 1920, 1080 right
			// after the token. Swapping two writes would silently swap the values on the far side.
			data.writeInt(paramInt1);
			data.writeInt(paramInt2);
			data.writeInt(paramInt3);
			data.writeInt(paramInt4);
			remote.transact(11, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public Rect getDisplayRect() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		Rect result = null;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(12, data, reply, 0);
			reply.readException();
			// Non-null marker. A 0 means the service sent no Rect, so result stays null and
			// callers must handle null. Any other value means the Rect's fields follow.
			if (reply.readInt() != 0) {
				// Rect.CREATOR reads four ints (left, top, right, bottom) from the current
				// position, right after the marker.
				result = Rect.CREATOR.createFromParcel(reply);
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setLevel(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(13, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getGamma() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(14, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setEnabled(boolean paramBoolean) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The boolean travels as an int, 1 for true and 0 for false. The receiving side must
			// read an int here, not a byte.
			data.writeInt(paramBoolean ? 1 : 0);
			remote.transact(15, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getSaturation() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(16, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setDimension(int paramInt1, int paramInt2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The two ints are written in parameter order, and the service must read them in that
			// order.
			data.writeInt(paramInt1);
			data.writeInt(paramInt2);
			remote.transact(17, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getHue() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(18, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setGamma(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Code 19 is not next to getGamma's code 14. Codes do not pair setters with their
			// getters, so each code must be matched individually against the service's table.
			remote.transact(19, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getSharpness() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(20, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public DisplayConfig getConfig() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		DisplayConfig result = null;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(21, data, reply, 0);
			reply.readException();
			// Same null-marker rule as getDisplayRect: a 0 leaves result null. Otherwise
			// DisplayConfig.CREATOR must read exactly the fields the service wrote, in the same
			// order, or later reads would go wrong.
			if (reply.readInt() != 0) {
				result = DisplayConfig.CREATOR.createFromParcel(reply);
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setSaturation(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Code 22 sits apart from getSaturation's code 16, another setter whose code is not
			// next to its getter's.
			remote.transact(22, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getAspect() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(23, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setHue(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(24, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getOutput() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(25, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setSharpness(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(26, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getRotation() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(27, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getWidth() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(28, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getHeight() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(29, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getRefreshRate() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(30, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getDpi() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(31, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getConfigAt(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Despite its name, this returns a plain int read from the reply, not a DisplayConfig
			// object. The int argument is sent right after the token.
			remote.transact(32, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getOrientation() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(33, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getPixelFormat() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(34, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setAspect(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Code 35 for setAspect and code 23 for getAspect; as with the other pairs, the two
			// are not adjacent.
			remote.transact(35, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getOverscan() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(36, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setOutput(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			remote.transact(37, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getMaxLayers() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// Getters from here on return one int, read after the exception header, exactly like
			// getMode.
			remote.transact(38, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getActiveLayers() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(39, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setLayerParam(int paramInt1, int paramInt2) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The first argument is written before the second, and the receiving side depends on
			// that order. Swapping the two writes would swap the values on the far side.
			data.writeInt(paramInt1);
			data.writeInt(paramInt2);
			remote.transact(40, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int setRotation(int paramInt) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(paramInt);
			// Code 41 is the highest in use. A new method needs a new code that the service also
			// handles; otherwise it returns 0 silently, as described under setMode.
			remote.transact(41, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
