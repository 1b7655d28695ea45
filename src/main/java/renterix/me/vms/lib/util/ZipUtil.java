/*
 * Archives files and directory trees into one zip file. Each item in the collection becomes a root
 * entry, and addToZip recurses into directories, naming file entries by their slash-joined
 * relative path.
 */
package renterix.me.vms.lib.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
    /**
     * 把一堆文件归档到一个压缩文件里
     */
    public static void zipFiles(Collection<File> files, File to)
            throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(to), 1024 * 1024));
        try {
            for (File file : files) {
                // Two inputs that yield the same entry name make ZipOutputStream throw a
                // ZipException.
                addToZip(file, out, "");
            }
        } finally {
            // Closing in finally writes the zip's central directory and releases the file even
            // when adding fails.
            out.close();
        }
    }

    private static void addToZip(File file, ZipOutputStream out,
                                 String directory) throws IOException {
        // Builds the path relative to the zipped root. For example, a directory "docs" holding
        // "x.txt" gives "docs" + "/" + "x.txt".
        String dir = directory
                + (directory.trim().length() == 0 ? "" : "/")
                + file.getName();
        // 条目名直接使用相对路径
        String zipdir = dir;
        // Only regular files get entries, so an empty directory leaves nothing in the archive.
        if (!file.isDirectory()) {
            int bytes;
            byte[] buffer = new byte[1024 * 1024];
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), 1024 * 1024);
            try {
                ZipEntry entry = new ZipEntry(zipdir);
                out.putNextEntry(entry);
                while ((bytes = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytes);
                }
            } finally {
                in.close();
            }
            out.flush();
            out.closeEntry();
        } else {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, and that subtree is then
            // skipped.
            if (files == null) {
                return;
            }
            for (File f : files) {
                addToZip(f, out, zipdir);
            }
        }
    }
}
