/*
 * Dialog callback that, on cancel, opens FragmentManagerActivity showing the server list fragment
 * for the media server currently stored in PlayerSession. PlayErrorReceiver hands it to the
 * confirm-style error dialog for error code 99.
 */
package org.selvevel.cloud.tv.receiver;

import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.Cancellable;
import org.selvevel.cloud.tv.ui.fragment.ServerListFragment;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.PlayerSession;

final class PlayErrorCallback implements Cancellable {
    private final PlayErrorReceiver mReceiver;
    private final Context mContext;

    PlayErrorCallback(PlayErrorReceiver playErrorReceiver, Context context) {
        mReceiver = playErrorReceiver;
        mContext = context;
    }

    @Override
    public final void cancel() {
        Intent switchIntent = new Intent(mContext, FragmentManagerActivity.class);
        // NEW_TASK is needed because the context comes from a broadcast receiver, not an activity.
        switchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switchIntent.putExtra("fragment_name", ServerListFragment.class.getName());
        switchIntent.putExtra("type.extra", 1);
        // The account signs in at the server the box is connected to.
        ServerInfo server = PlayerSession.getInstance().getMediaSource();
        switchIntent.putExtra("intent_key_server_ip", server.getIp());
        // The port travels as a string extra, made by concatenating it with an empty string.
        switchIntent.putExtra("intent_key_server_port", server.getPort() + "");
        mContext.startActivity(switchIntent);
    }
}
