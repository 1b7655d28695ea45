/*
 * Starts installing a verified update package once verification finishes. PackageVerifyTask passes
 * itself and the package path. When progress reaches 100 the file goes to the recovery system. If
 * the install throws, an install-error event is posted to the app.
 */
package org.selvevel.cloud.tv.service;

import android.os.RecoverySystem;

import java.io.File;
import java.io.IOException;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;

final class InstallProgressListener implements RecoverySystem.ProgressListener {

    final String path;

    InstallProgressListener(PackageVerifyTask task, String path) {
        owner = task;
        this.path = path;
    }

    final PackageVerifyTask owner;

    @Override
    public final void onProgress(int progress) {
        // Only the final report of 100 acts; lower progress values are ignored, so the install
        // never starts part way through verification.
        if (progress == 100) {
            try {
                RecoverySystem.installPackage(owner.service,
                        new File(path));
            } catch (IOException e) {
                e.printStackTrace();
                VMTVApp.getInstance().postEvent(new KeyValue("refrsh_sdk_install_error", null));
            }
        }
    }
}
