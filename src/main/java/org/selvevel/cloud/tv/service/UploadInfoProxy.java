/*
 * Turns each IUploadInfo report into a blocking binder call on the wrapped remote object. The
 * arguments go into a pooled Parcel after the interface token, the call waits for the reply, and
 * readException rethrows any exception the other side wrote into the reply. The three int reports
 * share one helper and differ only in their transaction code.
 */
package org.selvevel.cloud.tv.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IUploadInfo for a binder of another process: each report is one transaction
 * with the codes UploadInfoStub maps (1 message, 2 status, 3 progress, 4 error).
 */
final class UploadInfoProxy implements IUploadInfo {
	private final IBinder remote;

	UploadInfoProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void reportMessage(String msg) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The receiving side checks this token before it reads the string, so it must match
			// what UploadInfoStub expects.
			data.writeInterfaceToken("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			data.writeString(msg);
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void reportStatus(int status) throws RemoteException {
		transactInt(2, status);
	}

	@Override
	public void reportProgress(int percent) throws RemoteException {
		transactInt(3, percent);
	}

	@Override
	public void reportError(int error) throws RemoteException {
		transactInt(4, error);
	}

	private void transactInt(int code, int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("org.selvevel.cloud.tv.service.UploadInfoAIDL");
			data.writeInt(value);
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
