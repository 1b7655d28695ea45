/*
 * Verifies the update package whose path was saved under "sdk_file_path_key", on whatever thread
 * runs this task. Verification reports its progress to an InstallProgressListener, which performs
 * the install. If verification throws, the install-error event is posted instead.
 */
package org.selvevel.cloud.tv.service;

import android.os.RecoverySystem;

import java.io.File;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;

final class PackageVerifyTask implements Runnable {

    PackageVerifyTask(ApkUpdateService service) {
        this.service = service;
    }

    final ApkUpdateService service;

    @Override
    public final void run() {
        String filePath = PreferenceStore.getString("sdk_file_path_key", "");
        try {
            RecoverySystem.verifyPackage(new File(filePath),
                    new InstallProgressListener(this, filePath), null);
        } catch (Exception e) {
            e.printStackTrace();
            VMTVApp.getInstance().postEvent(new KeyValue("refrsh_sdk_install_error", null));
        }
    }

}
