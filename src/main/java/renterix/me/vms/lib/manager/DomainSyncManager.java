package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import renterix.me.vms.lib.domain.ServerFile;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.DomainSyncApi;
import renterix.me.vms.lib.util.MediaFileUtils;

/**
 * Brings a list of local roots up to date with the storage volumes mounted now (USB, SD card,
 * SATA), each added as a folder entry of type 5.
 */
public final class DomainSyncManager extends BaseManager implements DomainSyncApi {

	public DomainSyncManager(Context context) {
		super(context, "DomainSyncManager");
	}

	@Override
	public final void syncItems(final ApiTask<List<ServerFile>> task, final List<ServerFile> items) {
		taskQueue.post(new ApiCommand<List<ServerFile>>(this, task, "syncItems") {
			@Override
			public void execute() {
				List<File> volumes = MediaFileUtils.getStorageVolumes(context);
				for (Iterator<ServerFile> it = items.iterator(); it.hasNext(); ) {
					if (Integer.valueOf(5).equals(it.next().getType())) {
						it.remove();
					}
				}
				if (volumes != null) {
					for (File volume : volumes) {
						ServerFile root = new ServerFile();
						root.setType(5);
						root.setPath(volume.getAbsolutePath());
						root.setName(volume.getName());
						items.add(root);
					}
				}
				task.result = items;
			}
		});
	}
}
