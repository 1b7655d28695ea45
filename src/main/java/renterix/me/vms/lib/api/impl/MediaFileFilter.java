package renterix.me.vms.lib.api.impl;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import renterix.me.vms.lib.util.MediaFileUtils;

/**
 * Decides which folder entries listFiles shows. Hidden entries are never accepted. For every type
 * except "directory", names equal to LOST.DIR, System Volume Information or $RECYCLE.BIN, ignoring
 * case, are rejected. When renterix is true, names ending in ".renterix" are rejected too, e.g.
 * "Movie.RENTERIX".
 */
final class MediaFileFilter implements FileFilter {
	final boolean renterix;
	final String type;

	MediaFileFilter(String filetype, boolean isRenterix) {
		type = filetype;
		renterix = isRenterix;
	}

	@Override
	public boolean accept(File pathname) {
		boolean result = false;
		// The name rules lowercase with the default locale first; the endsWith test depends on
		// that to match mixed case such as ".RenteRix".
		String name = pathname.getName();
		// A null, empty or "all" type accepts any file or directory that passes the name rules.
		if (TextUtils.isEmpty(type) || "all".equals(type)) {
			if (pathname.isFile() && !pathname.isHidden()
					&& !(!TextUtils.isEmpty(name) // system folders are excluded
							&& (name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("LOST.DIR")
							|| name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("System Volume Information")
							|| name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("$RECYCLE.BIN")))
					&& !(!TextUtils.isEmpty(name) && renterix // .renterix entries are excluded when the flag is set
							&& (name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase(".renterix") 
									|| name.toLowerCase(Locale.US)
									.endsWith(".renterix"))))
				return true;
			else if (pathname.isDirectory() && !pathname.isHidden()
					&& !(!TextUtils.isEmpty(name) // system folders are excluded
							&& (name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("LOST.DIR")
							|| name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("System Volume Information")
							|| name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase("$RECYCLE.BIN")))
					&& !(!TextUtils.isEmpty(name) && renterix
							&& (name.toLowerCase(Locale.getDefault())
									.equalsIgnoreCase(".renterix") 
									|| name.toLowerCase(Locale.US)
									.endsWith(".renterix"))))
				return true;
		} else {
			// File kinds are judged by name only, through MediaFileUtils. Directories pass under
			// every media type, so subfolders stay listed.
			if ("video".equals(type)) {
				// Checked in order: a video file by name, then a disc file, then any directory.
				if ((MediaFileUtils.isVideoFile(pathname.getName())
						&& pathname.isFile() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
								|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
						|| name.toLowerCase(Locale.getDefault())
				.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))))
					return true;
				else if ((MediaFileUtils.isDiscFile(pathname.getName()) && pathname
						.isFile()) && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
								|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
						|| name.toLowerCase(Locale.getDefault())
				.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))) {
					return true;
				} else if (pathname.isDirectory() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
								|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
						|| name.toLowerCase(Locale.getDefault())
						.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix"))))
					return true;
			} else if ("audio".equals(type)) {
				// Audio files by name, plus any directory.
				if (MediaFileUtils.isAudioFile(pathname.getName())
						&& pathname.isFile() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))) {
					return true;
				} else if (pathname.isDirectory() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))) {
					return true;
				}
			} else if ("pic".equals(type)) {
				// Image files by name, plus any directory.
				if (MediaFileUtils.isImageFile(pathname.getName())
						&& pathname.isFile() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))) {
					return true;
				} else if (pathname.isDirectory() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix")))) {
					return true;
				}
			} else if (("directory".equals(type))) {
				// Only non-hidden directories. The system-folder and .renterix rules are not applied
				// here, so LOST.DIR is listed.
				if (pathname.isDirectory() && !pathname.isHidden())
					return true;
			} else {
				// Any other type string behaves like "all".
				if (pathname.isFile() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix"))))
					return true;
				else if (pathname.isDirectory() && !pathname.isHidden()
						&& !(!TextUtils.isEmpty(name) // system folders are excluded
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("LOST.DIR")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("System Volume Information")
										|| name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase("$RECYCLE.BIN")))
						&& !(!TextUtils.isEmpty(name) && renterix
								&& (name.toLowerCase(Locale.getDefault())
										.equalsIgnoreCase(".renterix")
										|| name.toLowerCase(Locale.US)
										.endsWith(".renterix"))))
					return true;
			}
		}
		// Reached only when no branch accepted the entry; result is always false here.
		return result;
	}
}
