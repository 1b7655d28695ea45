/*
 * Handles files for the app: recursive deletion, extracting a zip from assets into the app's files
 * directory, copying two certificate assets into files/crt when they are absent, and resolving the
 * certificate and user-info directories. Copy and extract errors are printed and swallowed, so
 * callers see no failure and may be left with partial output.
 */
package renterix.me.vms.lib.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * desc: 文件的一些操作
 */
public final class FileUtil {

    /**
     * Deletes depth-first because a directory can only be removed once it is empty; for a plain
     * file, listFiles returns null and the loop is skipped.
     */
    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File file1 = files[i];
            if (file1 != null && file1.isFile()) {
                file1.delete();
            } else if (file1 != null && file1.isDirectory()) {
                deleteRecursive(file1);
            }
        }
        file.delete();
    }

    public static void unzipAssetFile(Activity context, String source, String fileName) {
        try {
            File appRoot = context.getFilesDir();
            // fileName is joined to the files directory path as given, so it should begin with a
            // separator.
            File postersDir = new File(appRoot.getAbsoluteFile() + fileName);
            if (!postersDir.exists()) {
                postersDir.mkdirs();
            }
            String fullPath = postersDir.getAbsolutePath();


            InputStream is = context.getAssets().open(source);
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry ze;
            try {
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                if (ze.isDirectory()) {
                    // Directory entry names end with a slash, which is trimmed before the folder
                    // is created.
                    name = name.substring(0, name.length() - 1);
                    File folder = new File(fullPath + File.separator + name);
                    folder.mkdirs();
                } else {
                    File file = new File(fullPath + File.separator + name);
                    LogUtil.info("AssetUtils copyAPK file" + file.getAbsolutePath());
                    // Parent folders are created here because an archive may list a file before
                    // its directory entry, or leave that entry out.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024*4];
                        int count = -1;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // each file gets only its own bytes.
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                        fout.flush();
                    } finally {
                        fout.close();
                    }
                }
            }
            } finally {
                zis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyCertificates(Activity activity) {

        File appRoot = activity.getFilesDir();
        File ccrt = new File(appRoot.getAbsoluteFile() + "/crt/", "renterix_cn.crt");
        // A zero-length file counts as missing, so a copy that was left empty earlier is redone.
        if (!ccrt.exists() || ccrt.length() == 0) {
            copyAssetFile(activity, appRoot, "renterix_cn.crt");
        }

        ccrt = new File(appRoot.getAbsoluteFile() + "/crt/", "renterix.crt");
        if (!ccrt.exists() || ccrt.length() == 0) {
            copyAssetFile(activity, appRoot, "renterix.crt");
        }
    }


    /**
     * Matches the folder that copyCertificates writes into.
     */
    public static String getCrtDir(Activity activity){
        return activity.getFilesDir().getAbsolutePath() + "/crt/";
    }

    public static String getUserInfoDir(Activity activity) {
        File fileDir = CacheDirUtils.getCacheDirectory(activity, "/userinfo/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir.getAbsolutePath();
    }

    private static void copyAssetFile(Activity activity, File destDir, String fileName) {
        try {
            File ctrDir = new File(destDir, "/crt/");
            ctrDir.mkdirs();
            InputStream in = activity.getAssets().open(fileName);
            try {
                // Opening the output truncates any existing file; the nested finally blocks close
                // both streams even when the copy fails.
                FileOutputStream out = new FileOutputStream(new File(ctrDir.getAbsoluteFile(), fileName));
                try {
                    copyStream(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves both streams open; the caller owns them and closes them.
     */
    public static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        int read;
        byte[] buffer = new byte[1024*4];
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
    }

}
