package android.os.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the box framework's binder interface android.os.storage.IMountService (the "mount"
 * service of older Android), which android-all lacks. Only unmountVolume is carried; the call goes
 * to the "mount" binder, and a service that does not know it leaves the volume as it is.
 */
public interface IMountService extends IInterface {

	void unmountVolume(String mountPoint, boolean force, boolean removeEncryption)
			throws RemoteException;

	abstract class Stub extends Binder implements IMountService {
		static final String DESCRIPTOR = "IMountService";
		static final int TRANSACTION_unmountVolume = IBinder.FIRST_CALL_TRANSACTION + 5;

		public static IMountService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IMountService) {
				return (IMountService) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IMountService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public void unmountVolume(String mountPoint, boolean force, boolean removeEncryption)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(mountPoint);
					data.writeInt(force ? 1 : 0);
					data.writeInt(removeEncryption ? 1 : 0);
					remote.transact(TRANSACTION_unmountVolume, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
