/*
 * Runs the splash setup as a Runnable, sleeping along the way, then hands control back to
 * SplashHandler with message 1. It reads and updates two preference flags and shows the progress
 * bar through ShowSplashViewTask when needed. It starts the progress ticks with message 4, clears
 * and re-extracts bundled asset trees under the files directory, then copies a font and
 * certificates. After a pause it initialises the native config and, except on a first start, tries
 * useDiscoveredServer with retries.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.app.Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.util.FileUtil;

final class SplashInitTask implements Runnable {
    final SplashActivity activity;

    SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new Instrumentation().setInTouchMode(false);
        int version = PreferenceStore.getInt("playcoreVersion", 1);
        boolean started = PreferenceStore.getBoolean("start", false);
        // The bar is shown when "start" was never set or the stored playcoreVersion is 1, which is
        // also the default when the key is missing.
        if (!started || version == 1) {
            activity.timerHandler.post(new ShowSplashViewTask(this));
        }
        // The flags are written before any file work, so the next run sees a started app at
        // version 3 even if the steps below fail.
        PreferenceStore.putInt("playcoreVersion", 3);
        PreferenceStore.putBoolean("start", true);
        activity.timerHandler.sendEmptyMessage(4);
        // Only an earlier start with version 1 deletes the old shaders tree, which is then
        // re-extracted below.
        if (version == 1 && started) {
            File shaders = new File(activity.getFilesDir().getAbsoluteFile() + "/system/shaders/");
            if (shaders.exists()) {
                FileUtil.deleteRecursive(shaders);
            }
        }
        // After a successful delete, the settings check below finds the tree missing and unzips
        // settings.zip again on each run.
        File settings = new File(activity.getFilesDir().getAbsoluteFile() + "/system/settings/");
        if (settings.exists()) {
            FileUtil.deleteRecursive(settings);
        }
        // Unpack bundled assets that are missing from the files directory
        Activity ctx = activity;
        File dir = new File(ctx.getFilesDir().getAbsoluteFile() + "/system/shaders/");
        // A directory that is missing, unlistable (listFiles null) or empty counts as absent and
        // is unzipped from assets.
        if (!dir.exists() || dir.listFiles() == null || dir.listFiles().length == 0) {
            FileUtil.unzipAssetFile(ctx, "shaders.zip", "/system/");
        }
        dir = new File(ctx.getFilesDir().getAbsoluteFile() + "/system/settings/");
        if (!dir.exists() || dir.listFiles() == null || dir.listFiles().length == 0) {
            FileUtil.unzipAssetFile(ctx, "settings.zip", "/system/");
        }
        File arial = new File(ctx.getFilesDir().getAbsoluteFile() + "/media/Fonts/", "arial.ttf");
        // A zero-length font file counts as missing and is copied again from assets.
        if (!arial.exists() || arial.length() == 0) {
            try {
                File directory = new File(ctx.getFilesDir(), "/media/Fonts/");
                directory.mkdirs();
                try (InputStream arialStream = ctx.getAssets().open("arial.ttf");
                     FileOutputStream arialOutputStream = new FileOutputStream(new File(directory.getAbsoluteFile(), "arial.ttf"))) {
                    FileUtil.copyStream(arialStream, arialOutputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The output path equals arial's path, so a partly written font is removed and the
                // copy is retried on the next run.
                arial.delete();
            }
        }
        dir = new File(ctx.getFilesDir().getAbsoluteFile() + "/system/lib/");
        if (!dir.exists() || dir.listFiles() == null || dir.listFiles().length == 0) {
            FileUtil.unzipAssetFile(ctx, "lib.zip", "/system/");
        }
        FileUtil.copyCertificates(activity);
        try {
            // A fixed 3000 ms pause before initNativeConfig; an interrupt only ends it early and
            // setup continues.
            Thread.sleep(3000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        activity.initNativeConfig();
        if (!activity.firstStart) {
            // This is not the first start, so useDiscoveredServer runs up to 4 times: once, then up to 3
            // retries with a 1 s pause after each. Message 1 is sent whatever it returns.
            boolean checkCert = SplashActivity.useDiscoveredServer(activity);
            int index = 0;
            while (!checkCert && index < 3) {
                checkCert = SplashActivity.useDiscoveredServer(activity);
                index++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Also sent on a first start, where no server check runs at all.
        activity.timerHandler.sendEmptyMessage(1);
    }
}
