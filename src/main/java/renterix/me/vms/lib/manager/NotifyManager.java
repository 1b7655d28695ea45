/*
 * Seven reads of the box's notice settings, each queued as an ApiCommand that calls the config
 * service with the same ip and name and stores the reply in task.result. The command name given to
 * ApiCommand does not always match the service method it calls, for example "isCarouselDevice" for
 * isNotifyEnabled and "getStandbyAds" for getNotifyMmad, so search by both when tracing a request.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo$ClubSetting;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.call.model.SelveVelMode$NotifyText;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtADStting;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.NotifyApi;

/**
 * The theater bar's notices for this box (named by its ip and device name), read through the
 * RemoteApi client.
 */
public final class NotifyManager extends BaseManager implements NotifyApi {

	public NotifyManager(Context context) {
		super(context, "NotifyManager");
	}

	@Override
	public final void checkEnabled(final ApiTask<Boolean> task, final String ip, final String name) {
		taskQueue.post(new ApiCommand<Boolean>(this, task, "isCarouselDevice") {
			@Override
			public void execute() throws IOException {
				// Only IOException is declared in this class's commands, unlike the media-server
				// managers, whose commands also throw NetworkException.
				task.result = getConfigService().isNotifyEnabled(ip, name);
			}
		});
	}

	@Override
	public final void fetchNotifyTexts(final ApiTask<List<SelveVelMode$NotifyText>> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<List<SelveVelMode$NotifyText>>(this, task, "getNotifyText") {
			@Override
			public void execute() throws IOException {
				// The list is stored as the service returns it; nothing here copies, sorts or
				// filters it.
				task.result = getConfigService().listNotifyTexts(ip, name);
			}
		});
	}

	@Override
	public final void fetchTxtAdSetting(final ApiTask<SelveVelMode$NotifyTxtADStting> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<SelveVelMode$NotifyTxtADStting>(this, task, "getNotifyTxtSetting") {
			@Override
			public void execute() throws IOException {
				task.result = getConfigService().getNotifyTxtSetting(ip, name);
			}
		});
	}

	@Override
	public final void fetchClubSetting(final ApiTask<ClientInfoModel$ClientInfo$ClubSetting> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<ClientInfoModel$ClientInfo$ClubSetting>(this, task, "getClubSetting") {
			@Override
			public void execute() throws IOException {
				// The club, film-change and room-change reads differ from one another only in the
				// service method called and the type stored.
				task.result = getConfigService().getClubSetting(ip, name);
			}
		});
	}

	@Override
	public final void fetchChangeFilm(final ApiTask<ClientInfoModel$ChangeFilmBean> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<ClientInfoModel$ChangeFilmBean>(this, task, "getFilmChange") {
			@Override
			public void execute() throws IOException {
				task.result = getConfigService().getFilmChange(ip, name);
			}
		});
	}

	@Override
	public final void fetchChangeRoom(final ApiTask<ClientInfoModel$ChangeRoom> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<ClientInfoModel$ChangeRoom>(this, task, "getRoomChange") {
			@Override
			public void execute() throws IOException {
				task.result = getConfigService().getRoomChange(ip, name);
			}
		});
	}

	@Override
	public final void fetchNotifyMmad(final ApiTask<SelveVelMode$NotifyMMAD> task, final String ip,
			final String name) {
		taskQueue.post(new ApiCommand<SelveVelMode$NotifyMMAD>(this, task, "getStandbyAds") {
			@Override
			public void execute() throws IOException {
				// Reads standby ads through the config service for this ip and name;
				// AdFileManager.fetchMmad reads the same model type through the info service,
				// keyed by device id and token instead.
				task.result = getConfigService().getNotifyMmad(ip, name);
			}
		});
	}
}
