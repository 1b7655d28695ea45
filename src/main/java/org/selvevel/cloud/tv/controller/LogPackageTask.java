/*
 * Continues the feedback submit after the package-log request returns. If the result reports a log
 * with a non-empty file name, a download URL is built from the media source's address and
 * LogDownloadTask fetches the file before the report is sent. Otherwise the report is sent
 * directly.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;

final class LogPackageTask extends
		ApiTask<SelveVelMode$PackageLogModel> {
	 LogPackageTask(FeedbackController controller) {
		this.controller = controller;
	}

	final FeedbackController controller;

	@Override
	public void run() {
		// A null result sends no report from here.
		if (null != result) {
			String logPath = result.logPath;
			boolean gotLog = result.gotLog;
			String filename = result.fileName;
			LogUtil.info((new StringBuilder()).append("getServerLogPath:")
					.append(logPath).append("  ").append(gotLog)
					.append("  ").append(filename).toString());
			if (gotLog && !TextUtils.isEmpty(filename)) {
				StringBuilder b = new StringBuilder();
				b.append("http://")
						.append(controller.serverManager
								.getMediaSource().getIp())
						.append(":")
						.append(controller.serverManager
								.getMediaSource().getPort())
						.append("/download/").append(filename);
				final String url = b.toString();
				LogDownloadTask task = new LogDownloadTask(
						controller, url);
				task.execute(url);
			} else {
				controller.sendLogReport(controller.titleText,
						controller.emailText,
						controller.getAppVersion());
			}

		}
	}
}
