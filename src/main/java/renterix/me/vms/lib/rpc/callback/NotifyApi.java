/*
 * Callback versions of RemoteApi's notification calls for one device: the enable check, notify
 * texts, text-ad setting, club setting, film change, room change and MMAD. Each method takes a
 * device id and token and uses the same result type as its RemoteApi counterpart. Unlike
 * RemoteApi, the result goes into the ApiTask instead of being returned.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo$ClubSetting;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.call.model.SelveVelMode$NotifyText;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtADStting;

public interface NotifyApi extends BaseApi {

    /**
     * 校验是否开始启用轮播接口
     */
    void checkEnabled(final ApiTask<Boolean> task, final String deviceid, final String token);

    void fetchNotifyTexts(final ApiTask<List<SelveVelMode$NotifyText>> task, final String deviceid, final String token);

    void fetchTxtAdSetting(final ApiTask<SelveVelMode$NotifyTxtADStting> task, final String deviceid, final String token);

    void fetchClubSetting(final ApiTask<ClientInfoModel$ClientInfo$ClubSetting> task, final String deviceid, final String token);

    /**
     * Takes the token-based parameters of RemoteApi.getFilmChange, not the page and size of
     * getChangeFilm.
     */
    void fetchChangeFilm(final ApiTask<ClientInfoModel$ChangeFilmBean> task, final String deviceid, final String token);

    void fetchChangeRoom(final ApiTask<ClientInfoModel$ChangeRoom> task, final String deviceid, final String token);

    void fetchNotifyMmad(final ApiTask<SelveVelMode$NotifyMMAD> task, final String deviceId, final String token);
}
