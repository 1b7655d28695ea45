/*
 * Runs off the calling thread to make sure a subtitle exists on the server and to announce where
 * it is. It builds an MD5 from the SMB path and base path, sends it with the file name to the
 * API's check call, and uploads through the service only when the server reports the file missing.
 * Any exception ends the task silently, with no broadcast.
 */
package renterix.me.vms.lib.util;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.SelveVelMode$ExternalSubtitle;
import jsonrpc.api.call.model.SelveVelMode$SubPath;
import jsonrpc.api.call.model.SelveVelMode$SubPathItem;
import renterix.me.vms.lib.api.SubtitleService;
import renterix.me.vms.lib.api.impl.ApiImplFactory;

final class SubtitleUploadTask implements Runnable {
	final UploadService service;
	final String smbPath;
	final String basePath;
	final String fileName;
	final String mediaPath;
	final int mediaType;

	SubtitleUploadTask(final UploadService service, final String smbPath,
			final String basePath, final String fileName,
			final String mediaPath, final int mediaType) {
		this.service = service;
		this.smbPath = smbPath;
		this.basePath = basePath;
		this.fileName = fileName;
		this.mediaPath = mediaPath;
		this.mediaType = mediaType;

	}

	@Override
	public final void run() {

		LogUtil.info("UploadService --- upload smb" + this.smbPath);
		try {

			String srcPath = null;

			final String md5 = UploadService.computeMd5(this.smbPath,
					this.basePath);

			final SubtitleService api = ApiImplFactory
					.getSystemApi(this.service.getApplicationContext());
			final List<AbstractModel> subPathList = new ArrayList<AbstractModel>();
			final SelveVelMode$SubPathItem subPathItem = new SelveVelMode$SubPathItem(
					this.fileName, md5);
			subPathList.add(subPathItem);
			// The request list holds exactly one item, so only the first returned entry is
			// examined below. A null or empty reply means nothing is uploaded or broadcast.
			final SelveVelMode$ExternalSubtitle searchResult = api.checkUploadExternalSubtitleList(
					subPathList, this.mediaPath, this.mediaType);
			if (searchResult != null && searchResult.subPaths != null
					&& searchResult.subPaths.size() > 0) {
				final SelveVelMode$SubPath m = searchResult.subPaths.get(0);

				// upload only when the server does not have the subtitle yet
				if (!m.exists) {
					srcPath = this.service.uploadFile(this.smbPath,
							this.fileName, this.mediaPath, this.mediaType,
							this.basePath);
				} else {
					// An existing subtitle reuses the server's path instead of uploading again.
					srcPath = m.path;
				}
				LogUtil.info("UploadService --- srcPath" + srcPath);
				// An empty or null path, for example from an upload that returned nothing,
				// suppresses the broadcast.
				if (!TextUtils.isEmpty(srcPath)) {
					// Receivers of "action.send.data" get the server-side path under
					// "action.data.src" and the original SMB path under "action.data.path", so
					// they can match the two.
					final Intent intent = new Intent();
					intent.putExtra("action.data.src", srcPath);
					intent.putExtra("action.data.path",
							this.smbPath);
					intent.setAction("action.send.data");
					this.service.getApplication().sendBroadcast(intent);
				}
			}

		} catch (final Exception e) {
		}
	}
}
