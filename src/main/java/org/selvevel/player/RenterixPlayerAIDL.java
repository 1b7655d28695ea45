/*
 * Binder contract whose single call, ipc, returns the player core's interface; Stub is the local
 * base an implementation extends.
 */
package org.selvevel.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of RenterixPlayerService: hands out the player core's control interface.
 */
public interface RenterixPlayerAIDL extends IInterface {

	IPlayCore ipc() throws RemoteException;

	abstract class Stub extends Binder implements RenterixPlayerAIDL {
		private static final String DESCRIPTOR = "org.selvevel.player.RenterixPlayerAIDL";

		public Stub() {
			// Registers this object under DESCRIPTOR, so lookups in the same process get it
			// directly.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
