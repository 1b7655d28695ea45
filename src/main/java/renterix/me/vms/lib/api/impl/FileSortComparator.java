/*
 * Orders File objects for a file listing. Directories sort ahead of regular files in every mode;
 * otherwise the mode set at construction picks the key: a Version comparison of lower-cased names,
 * modification time, size, or case-insensitive name, with time and size ties broken by name.
 */
package renterix.me.vms.lib.api.impl;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import renterix.me.vms.lib.util.Version;

final class FileSortComparator implements Comparator {

    final FileApi owner;
    /**
     * 2 compares names as Version values, 1 and 6 compare modification times, 4 compares sizes,
     * and any other value compares names only.
     */
    final int     sortMode;
    /**
     * 1 means ascending; any other value reverses the time, size and Version orders, but plain
     * name mode ignores it.
     */
    final int     sortOrder;

    FileSortComparator(FileApi paramFileApi, int sort_method, int ascending) {
        this.owner = paramFileApi;
        this.sortMode = sort_method;
        this.sortOrder = ascending;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        // This is a raw Comparator, so any element that is not a File throws ClassCastException
        // here.
        File file1 = (File) paramObject1;
        File file2 = (File) paramObject2;
        if (file1.isDirectory() && file2.isFile()) {
            return -1;
        } else if (file2.isDirectory() && file1.isFile()) {
            return 1;
        } else if (this.sortMode == 2) {
            String path2 = file1.getName();
            String path1 = file2.getName();
            Version version2 = new Version(path2.toLowerCase(Locale.getDefault()));
            Version version1 = new Version(path1.toLowerCase(Locale.getDefault()));
            // With order 1 the first file's Version is the receiver, giving ascending order;
            // otherwise the operands swap.
            if (this.sortOrder == 1) {
                return version2.compareTo(version1);
            }
            return version1.compareTo(version2);
        } else {
            long l;
            if ((this.sortMode == 6) || (this.sortMode == 1)) {
                if (this.sortOrder == 1) {
                    // Example: times 2000 and 1500 give l = 500, so the first file sorts after the
                    // second; equal times fall through to the final name comparison.
                    l = file1.lastModified() - file2.lastModified();
                    if (l > 0L) {
                        return 1;
                    }
                    // equal timestamps fall through to the name comparison
                    if (l == 0L) {
                    } else if (l < 0L) {
                        return -1;
                    }
                } else {
                    // Descending: the newer file comes first, and an exact tie is ordered by name
                    // in reverse.
                    l = file1.lastModified() - file2.lastModified();
                    if (l > 0L) {
                        return -1;
                    }
                    if (l == 0L) {
                        return file2.getName().compareToIgnoreCase(file1.getName());
                    }
                    if (l < 0L) {
                        return 1;
                    }
                }
            }
            // Reached in size mode and by ascending time-mode ties, which skip this block because
            // their mode is not 4.
            if (sortMode == 4) {
                if (sortOrder == 1) {
                    l = file1.length() - file2.length();
                    if (l > 0L) {
                        return 1;
                    }
                    // equal sizes fall through to the name comparison
                    if (l == 0L) {
                    } else if (l < 0L) {
                        return -1;
                    }
                } else {
                    l = file1.length() - file2.length();
                    if (l > 0L) {
                        return -1;
                    }
                    if (l == 0L) {
                        return file2.getName().compareToIgnoreCase(file1.getName());
                    }
                    if (l < 0L) {
                        return 1;
                    }
                }
            }
            // Fallback for name mode and for ascending time or size ties: always ascending by
            // name, ignoring case.
            return file1.getName().compareToIgnoreCase(file2.getName());
        }
    }
}
