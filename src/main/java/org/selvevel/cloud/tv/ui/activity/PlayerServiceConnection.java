package org.selvevel.cloud.tv.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.selvevel.cloud.tv.service.UploadInfoStub;

/**
 * Tracks the upload service binding. recordService is set only on connect and left unchanged on
 * disconnect, so check serviceBound first.
 */
final class PlayerServiceConnection implements ServiceConnection {
    final VideoPlayerActivity activity;

    PlayerServiceConnection(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        activity.serviceBound = false;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.serviceBound = true;
        activity.recordService = UploadInfoStub.asInterface(service);
    }
}
