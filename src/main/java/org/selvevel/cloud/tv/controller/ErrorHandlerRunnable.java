/*
 * Handles an exception from a controller call, given the exception and the method name. For an
 * ApiException it shows a timed server-error dialog, at most one per controller at a time. In
 * every case it logs the error and passes it to the controller's onError2. For connection and
 * matching IO errors it then either goes back to the welcome flow or opens the disconnect-server
 * screen, using the app-wide homeShown flag so that screen is launched at most once.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;
import org.selvevel.cloud.tv.ui.fragment.DisconnectServerFragment;

import renterix.me.vms.lib.util.LogUtil;

final class ErrorHandlerRunnable
        implements Runnable
{
    final AbstractController ctlr;
    final Exception e;
    final String method;

    ErrorHandlerRunnable(AbstractController ctlr1, Exception exc, String s)
    {
        this.ctlr = ctlr1;
        this.e = exc;
        this.method = s;
    }

    public final void run()
    {
        // The null check means a second ApiException does nothing while the dialog is still
        // referenced; the hide listener is attached to that single instance.
        if (this.e instanceof jsonrpc.api.connection.ApiException && ctlr.playErrorDialog == null)
        {
            ctlr.playErrorDialog = new PlayErrorDialog(ctlr.activity);
            ctlr.playErrorDialog.showTimed(R.string.server_connect_error_info);
            ctlr.playErrorDialog.setOnHideListener(new DismissListener(this));
        }
        LogUtil.info((new StringBuilder()).append("AbstractController onError e:").append(e.toString()).append(" method:").append(method).toString());
        ctlr.onError2(e, method);
        // && binds tighter than ||, so the string test applies only to IOException. A
        // jsonrpc.api.connection.ConnectionException always takes the redirect path.
        if (e instanceof jsonrpc.api.connection.ConnectionException || e instanceof IOException && !e.toString().contains("pos.mediaserver.example"))
        {
            LogUtil.info((new StringBuilder("AbstractController onError catche e:")).append(e.toString()).toString());
            // The isWelcome preference chooses the recovery path: when set, the app flags
            // serverError and shows its welcome activity instead of the disconnect screen.
            if (PreferenceStore.getBoolean("isWelcome", false))
            {
                VMTVApp.getInstance().serverError = true;
                VMTVApp.getInstance().showWelcomeActivity();
            } else
            {
                LogUtil.info("AbstractController onError show DisConnectServerFragment");
                FragmentActivity activity = ctlr.activity;
                boolean flag1 = VMTVApp.getInstance().homeShown;
                if (!VMTVApp.getInstance().isHomeFragmentShown() && !flag1)
                {
                    // The flag is set before startActivity, so later errors on any controller find
                    // homeShown true and skip starting another disconnect screen.
                    VMTVApp.getInstance().homeShown = true;
                    Intent intent = new Intent(ctlr.activity, FragmentManagerActivity.class);
                    intent.putExtra("fragment_name", DisconnectServerFragment.class.getName());
                    ctlr.activity.startActivity(intent);
                }
            }
        }
    }
}
