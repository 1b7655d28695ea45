/*
 * Server side of the display-manager Binder interface. A subclass implements the IDisplayManager
 * methods, and onTransact unpacks each numbered request from the incoming parcel, calls the
 * matching method and packs its result into the reply. asInterface is the client's entry point and
 * hands back either an in-process implementation or a proxy around the remote binder. Every
 * request parcel must begin with the interface token that enforceInterface checks, followed by its
 * int arguments in the order read here. Every reply starts with the no-exception header, followed
 * by the result.
 */
package com.melrovo.binder;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DisplayManagerStub extends Binder implements IDisplayManager {
	/**
	 * Returns null for a null binder. Otherwise it asks the binder for a local object registered
	 * under the descriptor: a caller in the same process gets the implementation directly with no
	 * parcelling, and any other caller gets a DisplayManagerProxy that wraps the binder.
	 */
	public static IDisplayManager asInterface(IBinder paramIBinder) {
		IDisplayManager localObject;
		if (paramIBinder == null) {
			localObject = null;
		} else {
			IInterface localIInterface = paramIBinder
					.queryLocalInterface("com.selnelor.android.IHiDisplayManager");
			// A local object registered under the same descriptor that does not implement
			// IDisplayManager fails this check and falls through to the proxy path.
			if ((localIInterface != null)
					&& ((localIInterface instanceof IDisplayManager))) {
				localObject = (IDisplayManager) localIInterface;
			} else {
				localObject = new DisplayManagerProxy(paramIBinder);
			}
		}
		return localObject;
	}

	/**
	* @throws RemoteException
	 */
	@Override
	public boolean onTransact(int paramInt1, Parcel paramParcel1,
			Parcel paramParcel2, int paramInt2) throws RemoteException {
		int m1;
		boolean m2;
		// Each numbered case returns true once it has handled its code. Codes outside the list go
		// to Binder's own handling, and its result is returned unchanged.
		switch (paramInt1) {
		default:
			m2 = super.onTransact(paramInt1, paramParcel1, paramParcel2,
					paramInt2);
			break;
		// Answers a query for the interface descriptor by writing the descriptor string. Unlike
		// the numbered cases, it checks no token first, because the caller is asking which
		// interface this is.
		case 1598968902:
			paramParcel2.writeString("com.selnelor.android.IHiDisplayManager");
			m2 = true;
			break;
		case 1:
			// enforceInterface reads the token at the start of the request and throws
			// SecurityException if it does not match the descriptor, so the arguments are read
			// only after this check passes.
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setMode(paramParcel1.readInt());
			// writeNoException must come before the result, because the caller reads the exception
			// header first and the int after it; swapping the two would make the caller read the
			// result as the header.
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 2:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getMode();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 3:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setBrightness(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 4:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getBrightness();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 5:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getParam(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 6:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getState();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 7:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setFlags(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 8:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getFlags();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 9:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setContrast(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 10:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getContrast();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 11:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			// Reads four ints in request order and passes them to setRegion in that same order.
			// DisplayManagerClient sends width, height, frame rate and the progressive value, so a
			// 1920 by 1080 request at 60 fps arrives as 1920, 1080, 60 and then the progressive
			// value.
			int m3 = paramParcel1.readInt();
			int m4 = paramParcel1.readInt();
			int m5 = paramParcel1.readInt();
			m1 = setRegion(m3, m4, m5, paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 12:
			paramParcel1
					.enforceInterface("com.selnelor.android.IHiDisplayManager");
			Rect rect = getDisplayRect();
			paramParcel2.writeNoException();
			// A null rectangle is sent as a single 0. Otherwise a 1 is written and the rectangle
			// follows, so the reader must check this flag before reading any rectangle fields.
			if (rect != null) {
				paramParcel2.writeInt(1);
				rect.writeToParcel(paramParcel2, 1);
			} else {
				paramParcel2.writeInt(0);
			}
			m2 = true;
			break;
		case 13:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setLevel(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 14:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getGamma();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 15:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			// The boolean travels as an int, and any nonzero value means true, so 1 and -1 both
			// enable.
			m1 = setEnabled(paramParcel1.readInt() != 0);
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 16:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getSaturation();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 17:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			// Java evaluates arguments left to right, so the first int read becomes setDimension's
			// first parameter; case 40 relies on the same order.
			m1 = setDimension(paramParcel1.readInt(), paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 18:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getHue();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 19:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setGamma(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 20:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getSharpness();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 21:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			DisplayConfig config = getConfig();
			paramParcel2.writeNoException();
			// Uses the same presence flag as case 12, followed by the 61 ints from writeFields
			// with no count in front, so the reader must know the field count in advance.
			if (config != null) {
				paramParcel2.writeInt(1);
				config.writeFields(paramParcel2);
			} else {
				paramParcel2.writeInt(0);
			}
			m2 = true;
			break;
		case 22:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setSaturation(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 23:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getAspect();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 24:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setHue(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 25:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getOutput();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 26:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setSharpness(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 27:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getRotation();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 28:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getWidth();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 29:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getHeight();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 30:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getRefreshRate();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 31:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getDpi();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 32:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getConfigAt(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 33:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getOrientation();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 34:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getPixelFormat();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 35:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setAspect(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 36:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getOverscan();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 37:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setOutput(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 38:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getMaxLayers();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 39:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = getActiveLayers();
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 40:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setLayerParam(paramParcel1.readInt(), paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		case 41:
			paramParcel1.enforceInterface("com.selnelor.android.IHiDisplayManager");
			m1 = setRotation(paramParcel1.readInt());
			paramParcel2.writeNoException();
			paramParcel2.writeInt(m1);
			m2 = true;
			break;
		}
		// False can come only from the default path; every numbered case and the descriptor query
		// return true.
		return m2;
	}
}
