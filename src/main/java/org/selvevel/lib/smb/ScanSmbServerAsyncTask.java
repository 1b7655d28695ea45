/*
 * Scans SMB resources off the UI thread in two levels. It first lists the entries under a stored
 * path, then lists each entry's children and tags every child with its parent entry's name as
 * domain. SmbScanHelper.scan_state is 1 during the scan and 2 once results reach the helper's
 * listener, if one is set.
 */
package org.selvevel.lib.smb;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.pellador.SmbUtil;
import org.selvevel.pellador.SmbUtil.SmbItem;

import renterix.me.vms.lib.util.LogUtil;

class ScanSmbServerAsyncTask extends AsyncTask<Void, String, List<SmbItem>> {

	private String path;

	final SmbScanHelper helper;

	ScanSmbServerAsyncTask(SmbScanHelper scanHelper) {
		this.helper = scanHelper;
	}

	/**
	 * Despite its name, this only stores the path that doInBackground lists. It must be called
	 * before execute, or the first listing runs with path still null.
	 */
	public void setOnScanNetWorkSmbListerner(String path) {
		this.path = path;
	}

	@Override
	protected List<SmbItem> doInBackground(Void... params) {
		LogUtil.info("scan--smb--");
		SmbScanHelper.scan_state = 1;
		List<SmbItem> ret = new ArrayList<SmbItem>();
		SmbUtil.init();
		{
			List<SmbItem> smb_server_list = new ArrayList<SmbItem>();
			int type = SmbUtil.getDirectory(path, smb_server_list);
			LogUtil.info("scan--smb domain-- type" + type);
			// retry up to three times while the result type is 2
			int index = 0;
			while (type == 2 && index < 3) {
				type = SmbUtil.getDirectory(path, smb_server_list);
				index++;
			}
			// Children are listed only when the last attempt returned 0 and found entries; any
			// other outcome, such as type still 2 after the retries, returns an empty list.
			if (type == 0 && smb_server_list.size() != 0) {
				for (SmbItem domain : smb_server_list) {
					List<SmbItem> smb_list = new ArrayList<SmbItem>();
					String containerName = domain.name;
					LogUtil.info("scan--smb-- domain" + containerName);
					type = SmbUtil.getDirectory("smb://" + containerName, smb_list);
					LogUtil.info("scan--smb-- type" + type);
					for (int j = 0; j < smb_list.size(); j++) {
						SmbItem item = smb_list.get(j);
						item.domain = containerName;
						ret.add(item);
					}
				}
			}
		}
		SmbUtil.unInit();
		LogUtil.info("scan--smb-- end");
		return ret;
	}

	@Override
	protected void onPostExecute(List<SmbItem> result) {
		super.onPostExecute(result);
		SmbScanHelper.scan_state = 2;
		if (helper.mListerner != null)
			helper.mListerner.result(result);
	}
}
