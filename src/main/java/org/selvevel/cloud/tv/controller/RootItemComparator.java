/*
 * Orders root entries for display by giving each side a rank and comparing the ranks, falling back
 * to name order only when both ranks are zero.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Environment;

import java.util.Comparator;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.domain.ServerFile;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Raw Comparator; both arguments must be ServerFile or the casts throw.
 */
final class RootItemComparator implements Comparator {
	final FileBrowserController controller;
	/**
	 * Scratch ranks reset on every compare, so one instance must not serve two sorts at once.
	 */
	int leftOrder;
	int rightOrder;

	private RootItemComparator(FileBrowserController fileBrowserController) {
		controller = fileBrowserController;
		leftOrder = 0;
		rightOrder = 0;
	}

	/**
	 * The byte argument is ignored.
	 */
	RootItemComparator(FileBrowserController FileBrowserController, byte b) {
		this(FileBrowserController);
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		ServerFile oneRoot = (ServerFile) lhs;
		ServerFile twoRoot = (ServerFile) rhs;
		leftOrder = 0;
		rightOrder = 0;
		String lhsName = oneRoot.getName();
		String rhsName = twoRoot.getName();
		int lhsType = oneRoot.getType();
		int rhsType = twoRoot.getType();
		String lhsPath = oneRoot.getPath();
		String rhsPath = twoRoot.getPath();
		// Left rank: SATA sd* or sata* volumes get 0 and non-SATA ones 1, mmcblk1p1 gets 2, type 4
		// gets 3, and type 2 named with the lan1 or lan2 string gets 4 or 5. The internal storage
		// path gets 6. Later checks overwrite earlier ones, and anything else stays 0.
		if (lhsType == 5 && lhsName.matches("^sd[a-z][0-9]*")) {
			boolean isSata = SysUtils.isSata(lhsPath);
			if (isSata) {
				leftOrder = 0;
			} else {
				leftOrder = 1;
			}
		}
		if (lhsType == 5 && lhsName.matches("^sata[0-9]*")) {
			boolean isSata = SysUtils.isSata(lhsPath);
			if (isSata) {
				leftOrder = 0;
			} else {
				leftOrder = 1;
			}
		}
		if (lhsType == 5 && lhsName.equals("mmcblk1p1")) {
			leftOrder = 2;
		}
		if (lhsType == 2) {
			String lan1Name = controller.activity.getResources().getString(R.string.lan1);
			String lan2Name = controller.activity.getResources().getString(R.string.lan2);
			if (lan1Name.equals(lhsName)) {
				leftOrder = 4;
			} else if (lan2Name.equals(lhsName)) {
				leftOrder = 5;
			}
		}
		if (lhsType == 4) {
			leftOrder = 3;
		}
		if (lhsType == 5 && Environment.getExternalStorageDirectory().getAbsolutePath().equals(oneRoot.getPath())) {
			leftOrder = 6;
		}

		// Same ranking for the right-hand entry.
		if (rhsType == 5 && rhsName.matches("^sd[a-z][0-9]*")) {
			boolean isSata = SysUtils.isSata(rhsPath);
			if (isSata) {
				rightOrder = 0;
			} else {
				rightOrder = 1;
			}
		}
		if (rhsType == 5 && rhsName.matches("^sata[0-9]*")) {
			boolean isSata = SysUtils.isSata(rhsPath);
			if (isSata) {
				rightOrder = 0;
			} else {
				rightOrder = 1;
			}
		}
		if (rhsType == 5 && rhsName.equals("mmcblk1p1")) {
			rightOrder = 2;
		}
		if (rhsType == 2) {
			String lan1Name = controller.activity.getResources().getString(R.string.lan1);
			String lan2Name = controller.activity.getResources().getString(R.string.lan2);
			if (lan1Name.equals(rhsName)) {
				rightOrder = 4;
			} else if (lan2Name.equals(rhsName)) {
				rightOrder = 5;
			}
		}
		if (rhsType == 4) {
			rightOrder = 3;
		}
		if (rhsType == 5 && Environment.getExternalStorageDirectory().getAbsolutePath().equals(twoRoot.getPath())) {
			rightOrder = 6;
		}
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ " lhsName " + lhsName);
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ "rhsName " + rhsName);
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ "lhsType " + lhsType);
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ "rhsType " + rhsType);
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ "oldValue " + leftOrder);
		LogUtil.info(FileBrowserController.class.getSimpleName() + " "
				+ "newValue " + rightOrder);
		// Example: SATA sata1 (0) against USB sdb1 (1) gives -1, so SATA sorts first, and internal
		// storage (6) sorts after all others. Two rank-0 entries, such as udisk0 and sata1,
		// compare by name, but a rank-0 entry against a ranked one compares by rank only.
		return (leftOrder == 0 && rightOrder == 0) ? lhsName.compareTo(rhsName) : leftOrder - rightOrder;
	}
}
