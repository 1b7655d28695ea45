/*
 * Base controller that ties an activity screen to the login flow. init subscribes it to the shared
 * login subject, and each later update stores the state and posts a LoginStateRunnable to the UI
 * thread. Subclasses implement onGuestLogin, which that runnable calls for state 1.
 * startGuestLogin and cancelLogin send actions to LoginService, and closing the wait dialog
 * cancels only while loginState is still 0. saveServer records a chosen server as the current one,
 * then replaces this activity with the next screen.
 */
package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeMovieBarActivity;
import org.selvevel.cloud.tv.ui.fragment.SystemSettingsFragment;
import org.selvevel.usercenter.LoginService;
import org.selvevel.usercenter.LoginSubjectImpl;
import org.selvevel.usercenter.Observer;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

public abstract class AbstractController2 extends AbstractController implements DialogInterface.OnDismissListener, Observer {
    /**
     * Last state received through update, 0 until one arrives; onDismiss reads it, and 0 is also
     * the state for which LoginStateRunnable shows the wait dialog and attaches this controller as
     * its dismiss listener.
     */
    protected int loginState = 0;

    /**
     * Called on the UI thread by LoginStateRunnable for state 1, after the wait dialog is
     * dismissed and the session source path is set to "guest".
     */
    protected abstract void onGuestLogin();

    public AbstractController2(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public void init() {
        // Must run before any update can arrive; pair it with unregisterObserver, otherwise this
        // controller stays registered after its screen is gone.
        LoginSubjectImpl.getInstance().rigisterObserver(this);
    }

    public void unregisterObserver() {
        LoginSubjectImpl.getInstance().removeObserver(this);
    }

    @Override
    public void update(int state) {
        // Written on the calling thread before the UI work is posted, so onDismiss sees the newest
        // state even if the posted runnable has not run yet.
        this.loginState = state;
        LogUtil.info("AbstractController===update====login state===" + state);
        // update may arrive off the UI thread, so dialog and toast work is posted there; the state
        // is copied into the runnable, so a later update does not change what this one shows.
        this.activity.runOnUiThread(new LoginStateRunnable(this, state));
    }

    protected final void startGuestLogin(String server, String port) {
        // The session source is marked before the service starts; LoginStateRunnable sets the same
        // value again once state 1 arrives.
        PlayerSession.getInstance().setSourcePath("guest");
        Intent intent = new Intent(this.activity, LoginService.class);
        intent.setAction("action_login");
        // Falls back to an empty device name when none was stored; it is sent as the client name
        // extra.
        String deviceName = PreferenceStore.getString("current_device_name", "");
        LogUtil.info("AbstractController===device name===>>" + deviceName);
        intent.putExtra("client_name", deviceName);
        intent.putExtra("username_data", "guest");
        intent.putExtra("passward_data", "guest123");
        // Guest account credentials and flag are fixed here; only the server address and port come
        // from the caller, both as strings.
        intent.putExtra("china_data", true);
        intent.putExtra("server_ip", server);
        intent.putExtra("server_port", port);
        this.activity.startService(intent);
    }

    protected void saveServer(ServerInfo mediaServer) {
        String uuid_ = mediaServer.getUuid();
        String name_ = mediaServer.getName();
        String domain_ = mediaServer.getDomain();
        String ip_ = mediaServer.getIp();
        int port = mediaServer.getPort();
        String protocol_ = mediaServer.getProtocol();
        String version_ = mediaServer.getVersion();
        String vtxport = mediaServer.getVtxPort();
        String tcpport_ = mediaServer.getTcpPort();
        // Copies the server fields into the discovery library's state record; the port is the only
        // int and is turned into a string, e.g. 8080 becomes "8080".
        NewSsdp.SStateInfo sInfo = new NewSsdp.SStateInfo();
        sInfo.device_uuid_ = uuid_;
        sInfo.device_name_ = name_;
        sInfo.service_type_ = domain_;
        sInfo.service_hostip_ = ip_;
        sInfo.service_hostport_ = "" + port;
        sInfo.service_protocol_ = protocol_;
        sInfo.service_version_ = version_;
        sInfo.service_vtxport = vtxport;
        sInfo.service_tcpport = tcpport_;
        NewSsdp.setCurrentServer(sInfo);
        // The player session is then pointed at the same server, its cache key refreshed and its
        // index reset to 1.
        PlayerSession session = PlayerSession.getInstance();
        session.setMediaSource(mediaServer);
        session.refreshCacheKey();
        session.setIndex(1);
        // first_start defaults to true, so a device with no stored value goes to the settings
        // fragment with type extra 0; otherwise it goes straight to the home bar.
        boolean isFirst = PreferenceStore.getBoolean("first_start", true);
        LogUtil.info("AbstractController==save server ok  isFirst " + isFirst);
        Intent intent;
        if (isFirst) {
            LogUtil.info("AbstractController==save server ok  to guide named room");
            intent = new Intent(this.activity, FragmentManagerActivity.class);
            intent.putExtra("fragment_name", SystemSettingsFragment.class.getName());
            intent.putExtra("type.extra", 0);
        } else {
            intent = new Intent(this.activity, HomeMovieBarActivity.class);
        }
        this.activity.startActivity(intent);
        // Finishing here removes this screen from the back stack once the next one is started.
        this.activity.finish();
    }

    protected void cancelLogin() {
        // Cancellation goes through the same service, using action_cancel rather than a direct
        // call.
        Intent intent = new Intent(this.activity, LoginService.class);
        intent.setAction("action_cancel");
        this.activity.startService(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only state 0 cancels; dismissing the dialog after any other state has arrived leaves the
        // service running.
        if (this.loginState == 0) {
            cancelLogin();
        }
    }
}
