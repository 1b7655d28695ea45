package org.selvevel.cloud.tv.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's close-system-dialogs broadcast and tells its CloseListener when the reason is
 * the HOME key ("homekey"). Other reasons (recent apps, lock) are ignored.
 */
public final class SystemDialogWatcher {

	private final Context context;
	private CloseListener listener;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
					&& "homekey".equals(intent.getStringExtra("reason")) && listener != null) {
				listener.onClose();
			}
		}
	};

	public SystemDialogWatcher(Context context) {
		this.context = context;
	}

	public final void setListener(CloseListener listener) {
		this.listener = listener;
	}

	public final void register() {
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
}
