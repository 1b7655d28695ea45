package org.selvevel.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the player core that RenterixPlayerService hands out.
 */
public interface IPlayCore extends IInterface {

	abstract class Stub extends Binder implements IPlayCore {
		private static final String DESCRIPTOR = "org.selvevel.player.IPlayCore";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
