/*
 * Receiving side of the upload-report binder interface. asInterface returns the local object when
 * the binder lives in the same process, or wraps a remote binder in UploadInfoProxy. onTransact
 * decodes each incoming call and forwards it to one of the report methods, which a subclass
 * implements.
 */
package org.selvevel.cloud.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UploadInfoStub extends Binder implements IUploadInfo {
	
	public UploadInfoStub() {
		super();
		// Registers this object under the descriptor string, so queryLocalInterface in asInterface
		// finds it for callers in the same process.
		this.attachInterface(this, "org.selvevel.cloud.tv.service.UploadInfoAIDL");
	}
	
	public static IUploadInfo asInterface(IBinder arg) {
		if (arg == null) {
			return null;
		}
		
		IInterface iface = arg.queryLocalInterface("org.selvevel.cloud.tv.service.UploadInfoAIDL");
		if ((iface != null) && (iface instanceof IUploadInfo)) {
			return (IUploadInfo)iface;
		}
		
		return new UploadInfoProxy(arg);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Codes 1 to 4 map to reportMessage, reportStatus, reportProgress and reportError in
		// declaration order, and the sending side must use the same numbering. Each case checks
		// the descriptor token before reading its one argument.
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			return true;
		case 1: {
			data.enforceInterface("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			String arg0 = data.readString();
			reportMessage(arg0);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			int arg0 = data.readInt();
			reportStatus(arg0);
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			int arg0 = data.readInt();
			reportProgress(arg0);
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			int arg0 = data.readInt();
			reportError(arg0);
			reply.writeNoException();
			return true;
		}
		}
		// Codes outside 1 to 4 fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
