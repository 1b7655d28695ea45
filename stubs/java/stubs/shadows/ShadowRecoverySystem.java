/*
 * Stand-in for the TV box's recovery system (android.os.RecoverySystem), which Robolectric's
 * device lacks. verifyPackage checks that the update package is a whole zip archive with the
 * updater that recovery runs (the device also checks its signature against the vendor's keys,
 * which the stand-in package has none of) and reports its progress, 100 when verified;
 * installPackage writes the recovery command to the box's cache partition
 * (Environment.getDownloadCacheDirectory()/recovery/command), as the device does before it
 * restarts into recovery, and the box notes the restart.
 */
package stubs.shadows;

import android.content.Context;
import android.os.Environment;
import android.os.RecoverySystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SignatureException;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.box.Box;

@Implements(RecoverySystem.class)
public class ShadowRecoverySystem {

    static final String UPDATER = "META-INF/com/google/android/update-binary";

    @Implementation
    protected static void verifyPackage(File packageFile, RecoverySystem.ProgressListener listener,
            File deviceCertsZipFile) throws IOException, GeneralSecurityException {
        if (listener != null) {
            listener.onProgress(0);
        }
        try (ZipFile zip = new ZipFile(packageFile)) {
            if (zip.getEntry(UPDATER) == null) {
                throw new SignatureException("no updater in " + packageFile);
            }
        } catch (java.util.zip.ZipException e) {
            throw new SignatureException("not an update package: " + packageFile, e);
        }
        if (listener != null) {
            listener.onProgress(100);
        }
    }

    @Implementation
    protected static void installPackage(Context context, File packageFile) throws IOException {
        File recovery = new File(Environment.getDownloadCacheDirectory(), "recovery");
        recovery.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(recovery, "command"))) {
            out.write(("--update_package=" + packageFile.getCanonicalPath() + "\n--locale=en_US\n").getBytes("UTF-8"));
        }
        Box.deviceNote("the box restarts into recovery to install " + packageFile.getName());
    }
}
