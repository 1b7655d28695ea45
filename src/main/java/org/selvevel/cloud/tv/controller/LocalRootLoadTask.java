/*
 * Completion callback for the controller's root sync. It adds the internal storage entry to the
 * synced roots in result and sorts them with RootItemComparator. It then gives each recognised
 * type-5 entry a display name, a flag and an index before it hands the list to the adapter and
 * posts the first-focus task.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Environment;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.domain.ServerFile;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;

final class LocalRootLoadTask extends ApiTask<List<ServerFile>> {
	final FileBrowserController controller;

	LocalRootLoadTask(FileBrowserController fileBrowserController) {
		controller = fileBrowserController;
	}

	@Override
	public final void run() {
		controller.dismissWaitDialog();
		String path = MediaFileUtils.getExternalStoragePath();
		ServerFile internalfile = new ServerFile();
		internalfile.setType(5);
		internalfile.setPath(path);
		File file = new File(path);
		String name = file.getName();
		internalfile.setName(name);
		result.add(internalfile);
		// Sorting runs before renaming, so the comparator sees raw directory names such as sda1 or
		// sata1.
		Collections.sort(result, new RootItemComparator(controller, (byte) 0));
		int sataSize = 0;
		int usbSize = 0;
		for (int i = 0; i < result.size(); i++) {
			ServerFile localRoot = result.get(i);
			int type = localRoot.getType();
			String localRootName = localRoot.getName();
			String localRootPath = localRoot.getPath();
			LogUtil.info(FileBrowserController.class.getSimpleName()
					+ " path " + localRootPath);
			// SATA and USB volumes are numbered separately in sorted order. If sata1 is a SATA
			// path and sdb1 is not, sorted [sata1, sdb1, internal] becomes external2 1 (flag 7,
			// index 1), external 1 (flag 2, index 1) and internal flash (flag 0). Names that match
			// no pattern keep their directory name and flags.
			if (type == 5) {
				if (localRootPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
					localRoot.setFlags(0);
					localRoot.setName(controller.activity.getResources().getString(R.string.internal_flash));
				} else if (localRootName.equals("sdcard1") || localRootName.equals("mmcblk1p1")) {
					localRoot.setFlags(1);
					localRoot.setName(controller.activity.getResources().getString(R.string.sd));
				} else if (localRootName.matches("^udisk[0-9]*") || localRootName.matches("^sd[a-z][0-9]*")
						|| localRootName.matches("^sata[0-9]*")) {
					boolean isSata = SysUtils.isSata(localRootPath);
					if (isSata) {
						localRoot.setName(controller.activity.getResources().getString(R.string.external2) + " " + (++sataSize));
						localRoot.setFlags(7);
						localRoot.setIndex(sataSize);
					} else {
						localRoot.setName(controller.activity.getResources().getString(R.string.external) + " " + (++usbSize));
						localRoot.setFlags(2);
						localRoot.setIndex(usbSize);
					}
				}
			}
		}
		controller.adapter.setItems(result);
		// The 50 ms delay lets the RecyclerView lay out children before FocusFirstItemTask looks
		// for one.
		controller.handler.postDelayed(controller.focusRunnable, 50);
	}
}
