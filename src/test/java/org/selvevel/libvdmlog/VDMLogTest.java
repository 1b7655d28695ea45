package org.selvevel.libvdmlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's log: initLogger is given the log folder and the app name, as its callers pass them,
 * and the lines go to that folder's <app>.log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VDMLogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void linesGoToTheAppsLogFileInTheLogFolder() throws Exception {
        String dir = folder.getRoot().getAbsolutePath() + "/";
        assertTrue(VDMLog.initLogger(dir, "cloudtv"));
        VDMLog.setDefaultLogLevel();

        VDMLog.writeLog(1, "SplashActivity onCreate");
        VDMLog.writeLog(0, "below the default level");

        String log = new String(Files.readAllBytes(new File(dir, "cloudtv.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("SplashActivity onCreate"));
        assertFalse(log.contains("below the default level"));
    }
}
