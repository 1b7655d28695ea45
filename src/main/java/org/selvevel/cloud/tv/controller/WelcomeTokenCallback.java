/*
 * The wait dialog is closed before anything else. An empty token marks a server error and shows
 * the registration-error toast. Otherwise it clears the flag, finishes the activity and goes back
 * home.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import renterix.me.vms.lib.rpc.callback.ApiTask;

final class WelcomeTokenCallback extends ApiTask<String> {
  private final WelcomeController owner;

  WelcomeTokenCallback(final WelcomeController owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.dismissWaitDialog();
    if (TextUtils.isEmpty(result)) {
      VMTVApp.getInstance().serverError = true;
      owner.showToast(R.string.registration_error);
    } else {
      VMTVApp.getInstance().serverError = false;
      owner.activity.finish();
      VMTVApp.getInstance().backHome();
    }
  }
}
