/*
 * Runs on the UI thread to show the result of one login state change for an AbstractController2.
 * State 0 shows a wait dialog. The other handled states dismiss that dialog, then either hand over
 * to the owner's guest login or show a toast. Any state not listed does nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.util.PlayerSession;

final class LoginStateRunnable implements Runnable {
    final AbstractController2 owner;
    final int state;

    LoginStateRunnable(AbstractController2 owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                // The owner becomes the dismiss listener, so closing the dialog while the state is
                // still 0 cancels the login; if no dialog was created, nothing is attached.
                this.owner.showWaitDialog(R.string.login_wait);
                if (this.owner.waitDialog != null) {
                    this.owner.waitDialog.setOnDismissListener(this.owner);
                    return;
                }
                return;
            case 1:
                this.owner.dismissWaitDialog();
                PlayerSession.getInstance().setSourcePath("guest");
                this.owner.onGuestLogin();
                return;
            case 4:
                this.owner.dismissWaitDialog();
                this.owner.showToast(R.string.login_toast_state_4);
                return;
            case 5:
                this.owner.dismissWaitDialog();
                this.owner.showToast(R.string.login_toast_state_5);
                return;
            case 7:
                this.owner.dismissWaitDialog();
                this.owner.showToast(R.string.login_toast_state_7);
                return;
            // 23 shows the same message as 7.
            case 23:
                this.owner.dismissWaitDialog();
                this.owner.showToast(R.string.login_toast_state_7);
                return;
            case 25:
                this.owner.dismissWaitDialog();
                // With the replacement icon package installed, the text is looked up in that
                // package's resources by name, with the app's own string id passed along;
                // otherwise the built-in string is shown.
                if (SysUtils.isReplaceIconInstalled(this.owner.activity)) {
                    String temp_str = SkinResources.getString2(this.owner.activity, "org.renterix.resource.cloudtvreplaceicon", "client_number_reeor", R.string.client_number_reeor);
                    this.owner.showToastText(temp_str);
                    return;
                }
                this.owner.showToast(R.string.client_number_reeor);
                return;
            case 26:
                this.owner.dismissWaitDialog();
                this.owner.showToast(R.string.login_toast_state_26);
                return;
            default:
                return;
        }
    }
}
