/*
 * Queues two reads of ad content; each is wrapped in a command whose execute stores the reply in
 * the caller's ApiTask instead of returning it.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MmadApi;

/**
 * Ad files and pre-roll ads from the theater bar, read through the notify service.
 */
public final class AdFileManager extends BaseManager implements MmadApi {

	public AdFileManager(Context context) {
		super(context, "AdFileManager");
	}

	@Override
	public final void fetchStrings(ApiTask<List<String>> task, String urls, int width, String lang) {
		// Hands urls, width and lang to GetStringListTask under the command name "getSamplesList".
		taskQueue.post(new GetStringListTask(this, this, task, "getSamplesList", urls, width, lang, task));
	}

	@Override
	public final void fetchMmad(final ApiTask<SelveVelMode$NotifyMMAD> task, final String deviceId, final String token,
			final String clientId, final int type, final String lang) {
		taskQueue.post(new ApiCommand<SelveVelMode$NotifyMMAD>(this, task, "getNotifyMmad") {
			@Override
			public void execute() throws IOException {
				// The device id, token, client id, type and lang go to getNotifyMmad unchanged; an
				// IOException leaves execute before task.result is set.
				task.result = getInfoService().getNotifyMmad(deviceId, token, clientId, type, lang);
			}
		});
	}
}
