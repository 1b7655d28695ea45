/*
 * Queued command for AdFileManager that fetches a string list through getInfoService's
 * getSamplesList, passing field, rn and methodName in that order. Any exception is caught and
 * becomes a null result.
 */
package renterix.me.vms.lib.manager;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetStringListTask extends ApiCommand<List<String>> {
	final AdFileManager manager;
	final String field;
	final int rn;
	final String methodName;
	final String cityName;
	final ApiTask callback;

	GetStringListTask(AdFileManager manager, ErrorCallback errorCallback,
                             ApiTask userCallback, String threadTag, String field, int rn,
                             String methodName, ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.field = field;
		this.rn = rn;
		this.methodName = methodName;
		this.cityName = null;
		this.callback = callback;
	}

	@Override
	public final void execute()  {
		try {
			List<String> result = manager.getInfoService().getSamplesList(field, rn,
					methodName);
			callback.result = result;
		}
		catch (Exception e) {
			callback.result = null;
		}
	}

}
