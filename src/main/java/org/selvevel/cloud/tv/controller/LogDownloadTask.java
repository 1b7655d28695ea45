/*
 * Downloads the server log package on a background thread through FeedbackController.downloadLog.
 * It then sends the log report on the UI thread whether or not the download succeeded.
 */
package org.selvevel.cloud.tv.controller;

import android.os.AsyncTask;

final class LogDownloadTask extends
		AsyncTask<String, Void, String> {
	@Override
	protected String doInBackground(String... params) {
		// The url field is used; the execute arguments in params are ignored.
		controller.downloadLog(url);
		return url;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		controller.sendLogReport(controller.titleText,
				controller.emailText,
				controller.getAppVersion());
	}

	public LogDownloadTask(FeedbackController controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	 final FeedbackController controller;
	 String url;

}
