/*
 * Classifies file paths by lowercase extension into video, audio, image, subtitle, disc and APK
 * groups, finds mounted storage volumes other than the primary one, and formats sizes. Each
 * is*File check goes through getExtension and a HashSet built from the matching array when the
 * class loads. getStorageVolumes tries three discovery steps in order, stopping at the first that
 * yields entries: StorageManager volume paths through reflection, a scan beside the primary
 * storage path, and a scan of /mnt. It also holds lookup tables for subtitle charsets, languages,
 * colors and fonts, and picks a title from a playlist list.
 */
package renterix.me.vms.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.call.model.SelveVelMode$Playlist;

@SuppressLint("NewApi")
public class MediaFileUtils {

    public static final String TAG = MediaFileUtils.class.getSimpleName();

    /**
     * Includes "renterix", so isVideoFile accepts those files too; "mp2" is also in
     * AUDIO_EXTENSIONS, so such a path passes both checks.
     */
    private static final String[] VIDEO_EXTENSIONS = {"mp4", // 0
            "mkv", // 1
            "mov", // 2
            "avi", // 3
            "rm", // 4
            "rmvb", // 5
            "3gp", // 6
            "flv", // 7
            "ts", // 8
            "m4v", // 9
            "wmv", // 10
            "asf", // 11
            "m2ts", // 12
            "vob", // 13
            "3g2", // 14
            "3gp2", // 15
            "3gpp", // 16
            "amv", // 17
            "divx", // 18
            "drc", // 19
            "dv", // 20
            "f4v", // 21
            "gvi", // 22
            "gxf", // 23
            "m1v", // 24
            "m2v", // 25
            "m2t", // 26
            "m3u8", // 27
            "mp2", // 28
            "mp2v", // 29
            "mp4v", // 30
            "mpe", // 31
            "mpeg", // 32
            "mpeg1", // 33
            "mpeg2", // 34
            "mpeg4", // 35
            "mpg", // 36
            "mpv2", // 37
            "mts", // 38
            "mtv", // 39
            "mxf", // 40
            "mxg", // 41
            "nsv", // 42
            "nuv", // 43
            "ogm", // 44
            "ogv", // 45
            "ogx", // 46
            "ps", // 47
            "rec", // 48
            "tod", // 49
            "tts", // 50
            "vro", // 51
            "webm", // 52
            "wm", // 53
            "wtv", // 54
            "xesc", // 55
            "evo", // 56
            "renterix", // 57
            "tp", // 58
            "dat" // 59
    };

    public static final String[] IMAGE_EXTENSIONS = { "png", // 0
            "bmp", // 1
            "jpg", // 2
            "tiff", // 3
            "tif", // 4
            "gif", // 5
            "tga", // 6
    };

    /**
     * "ifo" is also in DISC_EXTENSIONS, so a .ifo path counts as both subtitle and disc.
     */
    public static final String[] SUBTITLE_EXTENSIONS = {"utf", "utf8",
            "utf-8", "sub", "srt", "smi", "rt", "txt", "ssa", "text", "aqt",
            "jss", "ass", "idx", "ifo", "sup", };

    public final static String[] DISC_EXTENSIONS = {"iso", "bdmv", "ifo",
            "bdav", "dvdvr", "bdm", };

    public final static String[] APK_EXTENSIONS = {"apk"};

    private static final String[] AUDIO_EXTENSIONS = {"3ga", "a52", "aac", "ac3",
            "adt", "adts", "aif", "aifc", "aiff", "aob", "ape", "awb", "caf",
            "dts", "flac", "it", "m4a", "m4p", "mid", "mka", "mlp", "mod",
            "mpa", "mp1", "mp2", "mp3", "mpc", "mpga", "oga", "ogg", "oma",
            "opus", "ra", "ram", "rmi", "s3m", "spx", "tta", "voc", "vqf",
            "w64", "wav", "wma", "wv", "xa", "xm", };

    /**
     * Matched to CHARSET_CODES by index: entry i here labels CHARSET_CODES[i], e.g. index 7 pairs
     * with "GBK"; both arrays hold 24 entries and must be edited together.
     */
    public static final String[] CHARSET_NAMES = {"Default (UTF-8)",  // 0
            "Arabic (ISO)",       // 1
            "Arabic (Windows)",   // 2
            "Baltic (ISO)",       // 3
            "Baltic (Windows)",   // 4
            "Central Europe (ISO)", // 5
            "Central Europe (Windows)", // 6
            "Chinese Simplified (GBK)", // 7
            "Chinese Traditional (Big5)", // 8
            "Cyrillic (ISO)",  // 9
            "Cyrillic (Windows)", // 10
            "Greek (ISO)",        // 11
            "Greek (Windows)",    // 12
            "Hebrew (ISO)",       // 13
            "Hebrew (Windows)",   // 14
            "Hong Kong (Big5-HKSCS)",// 15
            "Japanese (Shift-JIS)",  //16
            "Korean",                //17
            "South Europe (ISO)",    //18
            "Thai (Windows)",        //19
            "Turkish (ISO)",         //20
            "Turkish (Windows)",     //21
            "Vietnamesse (Windows)", //22
            "Western Europe (ISO)"};

    public static final String[] CHARSET_CODES = {"UTF-8",       //0
            "ISO-8859-6",   //1
            "CP1256",       //2
            "ISO-8859-4",   //3
            "CP1257",       //4
            "ISO-8859-2",   //5
            "CP1250",       //6
            "GBK",          //7
            "BIG5",         //8
            "ISO-8859-5",   //9
            "CP1251",       //10
            "ISO-8859-7",   //11
            "CP1253",       //12
            "ISO-8859-8",   //13
            "CP1255",       //14
            "BIG5-HKSCS",   //15
            "SHIFT_JIS",    //16
            "CP949",        //17
            "ISO-8859-3",   //18
            "CP874",        //19
            "ISO-8859-9",   //20
            "CP1254",       //21
            "CP1258",       //22
            "ISO-8859-1"};  //23

    /**
     * "zh" sits at both index 4 and index 5, so a search by value finds the first of the two.
     */
    public static final String[] LANGUAGE_CODES = { "original", "auto", "en", "fr", "zh", "zh", "de", "es", "ja", "ko", "th" };

    public static final int[] COLORS = { 0xffffffff, 0xffffff00, 0xff0000ff, 0xff9fa0a0, 0xff00ff00 };

    public static final Typeface[] TYPEFACES = { Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF } ;
    public static final int[] FONT_STYLES = { Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC };
    /**
     * Static fields are set up in the order they are written, so each array must stay declared
     * above the set built from it. HashSet.contains(null) is false, so a null extension matches
     * nothing.
     */
    private static final HashSet<String> VIDEO_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(VIDEO_EXTENSIONS));
    private static final HashSet<String> IMAGE_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(IMAGE_EXTENSIONS));
    private static final HashSet<String> SUBTITLE_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(SUBTITLE_EXTENSIONS));
    private static final HashSet<String> AUDIO_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(AUDIO_EXTENSIONS));
    private static final HashSet<String> DISC_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(DISC_EXTENSIONS));
    private static final HashSet<String> APK_EXTENSION_SET = new HashSet<String>(
            Arrays.asList(APK_EXTENSIONS));

    /**
     * @return 是否为视频文件
     */

    public static boolean isVideoFile(String path) {
        // getExtension already catches its own failures, so a null or extensionless path simply
        // yields false here.
        boolean result = false;

        try {
            final String extension = getExtension(path);

            result = VIDEO_EXTENSION_SET.contains(extension);
        } catch (Exception e) {

        }

        return result;
    }

    public static boolean isDiscFile(String path) {
        boolean result = false;

        try {
            final String extension = getExtension(path);
            result = DISC_EXTENSION_SET.contains(extension);
        } catch (Exception e) {

        }

        return result;
    }

    public static boolean isRenterixFile(String path) {
        boolean result = false;

        try {

            // Putting the literal first means a null extension yields false instead of throwing.
            result = "renterix".equals(getExtension(path));
        } catch (Exception e) {

        }

        return result;
    }


    /**
     * @return 是否为音频文件
     */
    public static boolean isAudioFile(String path) {
        boolean result = false;

        try {
            final String extension = getExtension(path);

            result = AUDIO_EXTENSION_SET.contains(extension);

        } catch (Exception e) {

        }

        return result;
    }


    public static boolean isImageFile(String path)
    {

        // No try block is needed here because getExtension never lets an exception out; a null
        // path still returns false.
        final String extension = getExtension(path);

        return IMAGE_EXTENSION_SET.contains(extension);
    }

    public static boolean isApkFile(String path)
    {
        final String extension = getExtension(path);
        return APK_EXTENSION_SET.contains(extension);
    }

    public static boolean isSubtitleFile(String path) {

        final String extension = getExtension(path);

        return SUBTITLE_EXTENSION_SET.contains(extension);
    }

    public static String[] getCharsetNames()
    {
        // Returns the encoding codes, not the labels in CHARSET_NAMES, and hands out the array
        // itself, so a caller writing into it changes it for every user.
        return CHARSET_CODES;
    }

    public static String[] getLanguageCodes()
    {
        // Also the shared array itself, not a copy.
        return LANGUAGE_CODES;
    }


    /**
     * Takes the text after the last dot, lowercased with Locale.US so the result does not depend
     * on the device locale. "/movies/A.MKV" gives "mkv"; ".nomedia" gives null because the dot is
     * at index 0; "clip." gives null; "/a.b/file" gives "b/file", which matches no set. A null
     * path throws inside and ends in null.
     */
    private static String getExtension(String path) {
        try {
            int index = path.lastIndexOf(".");

            if (index > 0 && index < path.length() - 1) {

                return path.substring(index + 1).toLowerCase(
                        Locale.US);
            }
        } catch (Exception e) {

        }

        return null;
    }

    public static String getExternalStoragePath() {
        File folder = Environment.getExternalStorageDirectory();
        // Null when the platform reports no external storage directory.
        return folder != null ? folder.getAbsolutePath() : null;
    }


    /**
     * Returns mounted volumes other than the primary external storage. The result may be an empty
     * list, or null when the reflection step fails, the primary path has no parent to scan and
     * /mnt lists nothing.
     */
    @SuppressLint("NewApi")
    public static List<File> getStorageVolumes(Context context) {
        StorageManager storageManager =
                (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);

        String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Step one: mounted volumes reported by StorageManager, with the primary path left out.
        List<File> files = listOtherVolumes(currentPath, storageManager);

        if (files == null || files.size() == 0) {

            // On this layout the siblings under /storage are scanned, skipping the primary path
            // and /storage/sdcard0.
            if (currentPath.equals("/storage/emulated/0")) {
                List<String> exclude = new ArrayList<String>();
                exclude.add(currentPath);
                exclude.add("/storage/sdcard0");
                files = listMountedDirs("/storage", exclude);
            } else {
                List<String> exclude = new ArrayList<String>();
                exclude.add(currentPath);


                // Otherwise the primary's parent is scanned: "/mnt/sdcard" gives "/mnt". A path
                // such as "/sdcard" has its only slash at index 0, so nothing is scanned and files
                // keeps its earlier value.
                int last = currentPath.lastIndexOf("/");
                if (last > 0) {
                    String parent = currentPath.substring(0, last);
                    files = listMountedDirs(parent, exclude);
                }
            }


            // Last step: /mnt entries whose names pass SdCardNameFilter, with "/mnt/sdcard"
            // dropped by path; if /mnt lists nothing, files keeps its earlier value.
            if(files == null || files.size() == 0) {
                List<File> mounted = new ArrayList<File>();
                File mnt = new File("/mnt/");
                File[] list = mnt.listFiles(new SdCardNameFilter());
                if (list != null && list.length > 0) {
                    for(int i=0; i < list.length; i++) {
                        File f = list[i];
                        String[] children = f.list();
                        String path = f.getAbsolutePath();
                        // A failure on one entry is swallowed and only skips that entry.
                        try {
                            // 判定是否已安装
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                File file = new File(path);
                                // Environment.getStorageState(File) exists from KitKat on, so this
                                // branch reads the real mount state; the older branch instead
                                // accepts executable directories with at least one child.
                                String state = Environment.getStorageState(file);
                                if (!"/mnt/sdcard".equalsIgnoreCase(path) && state.equals(Environment.MEDIA_MOUNTED)) {
                                    mounted.add(f);
                                }
                            }else {
                                if (f.exists()) {
                                    if (f.canExecute() && !"/mnt/sdcard".equalsIgnoreCase(path) && children != null && children.length > 0)
                                        mounted.add(f);
                                }
                            }
                        }catch (Exception ex) {

                        }
                    }
                    // Replaces the earlier result even when no entry passed, leaving an empty
                    // list.
                    files = mounted;
                }
            }
        }

        return files;
    }

    /**
     * Applies the same mount test as the /mnt step to children of parent whose names pass
     * StorageDirNameFilter; exclude is matched against absolute path strings. Always returns a
     * list, empty when parent cannot be listed.
     */
    @SuppressLint("NewApi")
    private static List<File> listMountedDirs(String parent, List<String> exclude) {

        File parentFile = new File(parent);
        List<File> files = new ArrayList<File>();
        File[] list = parentFile.listFiles(new StorageDirNameFilter());
        if (list != null && list.length > 0) {
            for(int i=0; i < list.length; i++) {
                File f = list[i];

                // Read before the version check; only the pre-KitKat branch uses the children.
                String[] children = f.list();
                String path = f.getAbsolutePath();
                try {
                    // 判定是否已安装
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        File file = new File(path);
                        String state = Environment.getStorageState(file);
                        if (!exclude.contains(path) && state.equals(Environment.MEDIA_MOUNTED)) {
                            files.add(f);
                        }
                    }else {
                        if (f.exists()) {
                            if (f.canExecute() && !exclude.contains(path) && children != null && children.length > 0)
                                files.add(f);
                        }
                    }
                }catch (Exception ex) {

                }
            }
        }

        return files;
    }

    /**
     * Reaches StorageManager's getVolumePaths and getVolumeState through reflection and keeps
     * mounted paths. Returns null if a lookup fails before the list is made, or the entries
     * gathered so far if a later call fails; only the four caught exception types are handled,
     * others reach the caller.
     */
    @SuppressLint("NewApi")
    private static List<File> listOtherVolumes(String currentPath, StorageManager storageManager) {
        List<File> files = null;

        try {
            Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            Method getVolumeStateMethod = StorageManager.class.getMethod("getVolumeState", String.class);
            getVolumeStateMethod.setAccessible(true);
            getVolumePathsMethod.setAccessible(true);
            String[] volumePaths = (String[]) getVolumePathsMethod.invoke(storageManager);
            files = new ArrayList<File>();

            for (int i = 0; i < volumePaths.length; i++) {
                String path = volumePaths[i];
                String state = (String) getVolumeStateMethod.invoke(storageManager, path);
                // MEDIA_MOUNTED.equals(state) keeps a null state from throwing; the primary path
                // is skipped by exact string match.
                if (!currentPath.equals(path) && Environment.MEDIA_MOUNTED.equals(state)) {
                    files.add(new File(path));
                }
            }

        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return files;
    }


    /**
     * Uses 1024-based units with two decimals in the default locale: 512 gives "0.50KB", 1536
     * gives "1.50KB", 1048576 gives "1.00MB", and zero or negative gives "0KB". Sizes under 1 KB
     * are still shown in KB.
     */
    public static String formatSize(long size) {
        final double KB = 1024;
        final double MB = 1024 * KB;
        final double GB = 1024 * MB;
        final double TB = 1024 * GB;
        String str;

        if (size <= 0) {
            return "0KB";
        } else if (size < KB) {
            double ns = (double) size / KB;
            str = String.format("%.2f", ns) + "KB";
        } else if (size < MB) {
            double kb = (double) size / KB;
            str = String.format("%.2f", kb) + "KB";
        } else if (size < GB) {
            double mb = (double) size / MB;
            str = String.format("%.2f", mb) + "MB";
        } else if (size < TB) {
            double gb = (double) size / GB;
            str = String.format("%.2f", gb) + "GB";
        } else {
            double tb = (double) size / TB;
            str = String.format("%.2f", tb) + "TB";
        }
        return str;
    }


    public static Long getAvailableSize() {
        // Both counts are stored as long before multiplying, so the product is computed in long;
        // the figure covers the primary external storage only.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }



    /**
     * Case-insensitive suffix test: "Movie.FOLDER.BDMV" matches, and null gives false.
     */
    public static boolean isDiscFolderMarker(String name) {

        return name != null &&  (name.toLowerCase(Locale.US).endsWith("folder.bdmv")
                || name.toLowerCase(Locale.US).endsWith("folder.ifo")
                || name.toLowerCase(Locale.US).endsWith("folder.dvdvr")
                || name.toLowerCase(Locale.US).endsWith("folder.bdav")
                || name.toLowerCase(Locale.US).endsWith("folder.bdm"));

    }

    /**
     * Needs the directory part: "/disc/BDMV/index.bdmv" matches, while a bare "index.bdmv" does
     * not.
     */
    public static boolean isDiscIndexFile(String name) {
        return name != null && (name.toLowerCase(Locale.US).endsWith("/bdmv/index.bdmv")
                || name.toLowerCase(Locale.US).endsWith("/video_ts/video_ts.ifo")
                || name.toLowerCase(Locale.US).endsWith("/bdav/info.bdav")
                || name.toLowerCase(Locale.US).endsWith("/bdmv/index.bdm"));
    }

    /**
     * 从播放列表中选出一项并返回其 f 字段。
     * longestDat 为 true 时依次尝试：最后一个 b 且 h 的项、与 ifoChoice 的 e 相同或 e 最大的 h 项；
     * 否则返回最后一个 b 且非 h 的项。
     */
    public static String pickPlaylistTitle(List<SelveVelMode$Playlist> playlists, boolean longestDat) {

        String title = null;

        if (playlists != null) {
            // The first pass keeps the last main 3D playlist as lowPriorityChoice and the last
            // main non-3D one as ifoChoice; a null list element throws.
            SelveVelMode$Playlist lowPriorityChoice = null;
            SelveVelMode$Playlist ifoChoice = null;

            for (int i = 0; i < playlists.size(); i++) {
                SelveVelMode$Playlist p = playlists.get(i);

                if (p.main) {
                    if (p.is3d) {
                        lowPriorityChoice = p;
                    } else {
                        ifoChoice = p;
                    }
                }
            }

            if (longestDat) {

                if (lowPriorityChoice != null) {
                    return lowPriorityChoice.file;
                }

                // Reached only when no main 3D playlist exists. Among 3D playlists the first whose
                // duration equals ifoChoice's wins at once, otherwise the longest positive
                // duration, earliest on ties. With ifoChoice 3600 and 3D durations 1800, 3600 the
                // second is taken; with 1800, 2400 and no ifoChoice, 2400 is taken.
                int duration = 0;

                for (int i = 0; i < playlists.size(); i++) {
                    SelveVelMode$Playlist p = playlists.get(i);
                    int tmp = p.duration;
                    if (p.is3d) {
                        if (ifoChoice != null && tmp == ifoChoice.duration) {
                            lowPriorityChoice = p;
                            break;
                        }

                        if (duration < tmp) {
                            duration = tmp;
                            lowPriorityChoice = p;
                        }
                    }
                }

                if (lowPriorityChoice != null) {
                    return lowPriorityChoice.file;
                }
            }

            // With longestDat false, 3D playlists are ignored and this is the only result; null
            // when there is no main non-3D playlist.
            if (ifoChoice != null) {
                title = ifoChoice.file;
            }
        }

        return title;
    }



}
