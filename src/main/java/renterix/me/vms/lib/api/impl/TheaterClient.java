/*
 * Maps each RemoteApi operation onto a JSON-RPC call object: build the call, send it through
 * connectClient, hand the raw ObjectNode reply back to the same call object, then return its
 * parsed result. There are two transport paths. TheaterBar and SelveVel calls send the call
 * object's own request through invokeJsonNode. CloudSelveVel calls send a hand-built query string
 * to a given domain through invokeJson, and use the call object only to log its request and parse
 * the reply. In most methods a missing response short-circuits to null, so setResponse and
 * getResult run only on a real reply; the class keeps no fields of its own besides TAG.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.TheaterBar$AddClient;
import jsonrpc.api.call.TheaterBar$ChangeFilm;
import jsonrpc.api.call.TheaterBar$GetClientInfo;
import jsonrpc.api.call.TheaterBar$GetCloudChangeFilm;
import jsonrpc.api.call.TheaterBar$GetCloudChangeRoom;
import jsonrpc.api.call.TheaterBar$GetNotifyClubSetting;
import jsonrpc.api.call.TheaterBar$GetNotifyText;
import jsonrpc.api.call.TheaterBar$GetNotifyThemeVideo;
import jsonrpc.api.call.TheaterBar$GetNotifyTxtAD;
import jsonrpc.api.call.TheaterBar$GetNotifyTxtADSetting;
import jsonrpc.api.call.TheaterBar$GetPosUrl;
import jsonrpc.api.call.TheaterBar$GetStandbyAds;
import jsonrpc.api.call.TheaterBar$IsCarouselDevice;
import jsonrpc.api.call.TheaterBar$ResponseNotify;
import jsonrpc.api.call.TheaterBar$UpdateBox;
import jsonrpc.api.call.SelveVel$GetAuthUserInfo;
import jsonrpc.api.call.SelveVel$GetToken;
import jsonrpc.api.call.SelveVel$InvalidatePlayerId;
import jsonrpc.api.call.SelveVel$IsHua;
import jsonrpc.api.call.SelveVel$SetClientInfo;
import jsonrpc.api.call.SelveVel$UpdatePlayerId;
import jsonrpc.api.call.cloud.transmission.CloudSelveVel;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$BarName;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$OrderId;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;
import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo$ClubSetting;
import jsonrpc.api.call.model.SelveVelMode$AuthUserInfo;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.call.model.SelveVelMode$NotifyText;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtADStting;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.util.LogUtil;

/**
 * a jsonrpc client for rpc service.
 * The call objects deal with json data
 */
public class TheaterClient extends BaseApi implements RemoteApi {

    /**
     * Holds the simple class name, "TheaterClient", for use as a log tag.
     */
    public static final String TAG = TheaterClient.class.getSimpleName();

    /**
     * The context goes straight to BaseApi; connectClient, which every method here uses, is not
     * declared in this class.
     */
    public TheaterClient(Context context) {
        super(context);
    }

    /**
     * obtain the clientInfo data
     * @param macAddress macaddress
     * @return ClientInfo, or null without a response
     * @see TheaterBar$GetClientInfo
     */
    @Override
    public final ClientInfoModel$ClientInfo getClientInfo(String macAddress) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$GetClientInfo getClientInfo = new TheaterBar$GetClientInfo(macAddress);
        ObjectNode request = getClientInfo.getRequest();
        // A null response yields null rather than an exception, so callers must check the result.
        // Nothing in this class catches exceptions, so failures signalled by connectClient reach
        // the caller unchanged.
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        // setResponse comes first because getResult reads from the call object that was handed
        // this response.
        getClientInfo.setResponse(response);
        return (ClientInfoModel$ClientInfo) getClientInfo.getResult();
    }

    /**
     * Sends an AddClient call built from mac and platform and returns its Integer result, or null
     * when no response arrives. addRecord builds the same call but sends extra values with it.
     */
    @Override
    public final Integer getVersionCode(String mac, String platform) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$AddClient addClient = new TheaterBar$AddClient(mac, platform);
        ObjectNode request = addClient.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        addClient.setResponse(response);
        return (Integer) addClient.getResult();
    }

    /**
     * Reuses the AddClient call from getVersionCode, but invokeJsonWithParams sends macaddress,
     * playTime and playUrl along with the request. The reply is still parsed by the AddClient
     * object, so the result is cast to Integer in the same way.
     */
    @Override
    public final Integer addRecord(String mac, String platform, String macaddress,
                             int playTime, String playUrl) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$AddClient addClient = new TheaterBar$AddClient(mac, platform);
        ObjectNode request = addClient.getRequest();
        ObjectNode response = connectClient.invokeJsonWithParams(request, macaddress, playTime, playUrl);
        if (response == null) {
            return null;
        }
        addClient.setResponse(response);
        return (Integer) addClient.getResult();
    }

    /**
     * Returns the String result of a SetClientInfo call made from mac and playerId, or null
     * without a response.
     */
    @Override
    public final String fetchSignature(String mac, String playerId) throws IOException, ConnectionException,
            ApiException {
        SelveVel$SetClientInfo setClientInfo = new SelveVel$SetClientInfo(mac, playerId);
        ObjectNode request = setClientInfo.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        setClientInfo.setResponse(response);
        return (String) setClientInfo.getResult();
    }

    /**
     * Asks through an IsCarouselDevice call for the given domain and room. The Boolean is null
     * when no response arrives, so unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    @Override
    public final Boolean isNotifyEnabled(String domain, String roomName) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$IsCarouselDevice isCarouselDevice = new TheaterBar$IsCarouselDevice(domain, roomName);
        ObjectNode request = isCarouselDevice.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        isCarouselDevice.setResponse(response);
        return (Boolean) isCarouselDevice.getResult();
    }

    /**
     * The UpdatePlayerId reply is not read at all. The only sign of failure the caller sees is an
     * exception propagating from connectClient.
     */
    @Override
    public final void bindDevice(String deviceId, int usePwd) throws IOException, ConnectionException, ApiException {
        SelveVel$UpdatePlayerId updatePlayerId = new SelveVel$UpdatePlayerId(deviceId, usePwd);
        ObjectNode request = updatePlayerId.getRequest();
        connectClient.invokeJsonNode(request);
    }

    /**
     * Same pattern as bindDevice, with an InvalidatePlayerId call; any response is ignored.
     */
    @Override
    public final void updateStatus(String deviceId, int usePwd) throws IOException, ConnectionException, ApiException {
        SelveVel$InvalidatePlayerId invalidatePlayerId = new SelveVel$InvalidatePlayerId(deviceId, usePwd);
        ObjectNode request = invalidatePlayerId.getRequest();
        connectClient.invokeJsonNode(request);
    }

    /**
     * Cloud path. The CreateOrder object built from the same values never goes over the wire
     * itself: it only supplies the logged request and parses the reply. domain and ip go to
     * invokeJson separately and are not part of the query.
     */
    @Override
    public final CloudModel$OrderId createOrder(String domain, String ip, String rid, String usercode, String orderFrom, String playtime, String is3d) throws
            IOException, ConnectionException {
        CloudSelveVel.CreateOrder createOrder = new CloudSelveVel.CreateOrder(rid, usercode, playtime, is3d, orderFrom);
        ObjectNode request = createOrder.getRequest();
        // the cloud request itself is sent as a query string
        StringBuilder builder = new StringBuilder();
        // Keys and order are fixed, and usercode travels under the key category. For example, rid
        // 12, usercode a, playtime 90, is3d 0 and orderFrom 2 give
        // rid=12&category=a&playtime=90&is3d=0&orderFrom=2.
        builder.append("rid=").append(rid)
                .append("&category=").append(usercode)
                .append("&playtime=").append(playtime)
                .append("&is3d=").append(is3d)
                .append("&orderFrom=").append(orderFrom);
        // Logs the call object's JSON form, not the query string that is actually sent.
        LogUtil.info("TheaterClient   CreateOrder()" + "   request" + request.toString());
        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            return null;
        }
        createOrder.setResponse(response);
        return (CloudModel$OrderId) createOrder.getResult();
    }

    /**
     * Cloud path with a single parameter: rid 7 produces the query rid=7. The Callwaiter object
     * logs its request and parses the reply as an Integer, or the method returns null without a
     * response.
     */
    @Override
    public final Integer countItems(String domain, String ip, String rid) throws
            IOException, ConnectionException {
        CloudSelveVel.Callwaiter callwaiter = new CloudSelveVel.Callwaiter(rid);
        ObjectNode request = callwaiter.getRequest();
        StringBuilder builder = new StringBuilder();
        builder.append("rid=").append(rid);
        LogUtil.info("TheaterClient   Callwaiter()" + "   request" + request.toString());
        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            return null;
        }
        callwaiter.setResponse(response);
        return (Integer) callwaiter.getResult();
    }

    /**
     * Packs every report field into one UpdateBox call, in the constructor's parameter order. The
     * Boolean result is null when no response arrives.
     */
    @Override
    public final Boolean submitReport(String deviceId, int rateValue, int speedValue, int blockValue,
                                String deviceFrequencyValue, int isInputPassword, String deviceWiFiValue,
                                String deviceActivateValue, String problems)
            throws IOException,
            ConnectionException,
            ApiException {
        TheaterBar$UpdateBox updateBox = new TheaterBar$UpdateBox(deviceId, rateValue, speedValue, blockValue,
                deviceFrequencyValue, isInputPassword,
                deviceWiFiValue, deviceActivateValue, problems);
        ObjectNode request = updateBox.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        updateBox.setResponse(response);
        return (Boolean) updateBox.getResult();
    }

    /**
     * Sends an argument-less IsHua call. Unlike the other Boolean methods, it returns false, not
     * null, when no response arrives, so a missing reply and a negative answer look the same to
     * the caller.
     */
    @Override
    public final Boolean getAppVersion() throws IOException, ConnectionException, ApiException {
        SelveVel$IsHua isHua = new SelveVel$IsHua();
        ObjectNode request = isHua.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return false;
        }
        isHua.setResponse(response);
        return (Boolean) isHua.getResult();
    }

    /**
     * Uses a GetNotifyClubSetting call for the domain and room, held in a variable named
     * getNotifyText, and casts its result to ClubSetting.
     */
    @Override
    public final ClientInfoModel$ClientInfo$ClubSetting getClubSetting(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetNotifyClubSetting getNotifyText = new TheaterBar$GetNotifyClubSetting(domain, roomName);
        ObjectNode request = getNotifyText.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getNotifyText.setResponse(response);
        return (ClientInfoModel$ClientInfo$ClubSetting) getNotifyText.getResult();
    }

    /**
     * Returns the String result of an argument-less GetToken call, or null without a response.
     */
    @Override
    public final String getToken()
            throws IOException, ConnectionException, ApiException {
        SelveVel$GetToken getToken = new SelveVel$GetToken();
        ObjectNode request = getToken.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getToken.setResponse(response);
        return (String) getToken.getResult();
    }

    /**
     * Sends remoteId and the two int selectors to a ChangeFilm call exactly as given; this method
     * does no range check on them.
     */
    @Override
    public final ClientInfoModel$ChangeFilmBean getChangeFilm(String remoteId, int nextOrPrevious, int firstRoomOrLastRoom)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$ChangeFilm changefilm = new TheaterBar$ChangeFilm(remoteId, nextOrPrevious, firstRoomOrLastRoom);
        ObjectNode request = changefilm.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        changefilm.setResponse(response);
        return (ClientInfoModel$ChangeFilmBean) changefilm.getResult();
    }

    /**
     * Returns the same bean type as getChangeFilm, but looks it up by domain and room name through
     * GetCloudChangeFilm instead of by remote id and selectors.
     */
    @Override
    public final ClientInfoModel$ChangeFilmBean getFilmChange(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetCloudChangeFilm getCloudChangeFilm = new TheaterBar$GetCloudChangeFilm(domain, roomName);
        ObjectNode request = getCloudChangeFilm.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getCloudChangeFilm.setResponse(response);
        return (ClientInfoModel$ChangeFilmBean) getCloudChangeFilm.getResult();
    }

    /**
     * Looks up the room change for the domain and room through GetCloudChangeRoom; null means no
     * response arrived.
     */
    @Override
    public final ClientInfoModel$ChangeRoom getRoomChange(String domain, String roomName) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$GetCloudChangeRoom changeRoom = new TheaterBar$GetCloudChangeRoom(domain, roomName);
        ObjectNode request = changeRoom.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        changeRoom.setResponse(response);
        return (ClientInfoModel$ChangeRoom) changeRoom.getResult();
    }

    /**
     * Logs the full raw response before parsing, so the returned user info also appears in the log
     * output.
     */
    @Override
    public final SelveVelMode$AuthUserInfo getAuthUserInfo() throws IOException, ConnectionException, ApiException {
        SelveVel$GetAuthUserInfo getAuthUserInfo = new SelveVel$GetAuthUserInfo();
        ObjectNode request = getAuthUserInfo.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        LogUtil.info("TheaterClient getAuthUserInfo()" + "   response" + response);
        getAuthUserInfo.setResponse(response);
        return (SelveVelMode$AuthUserInfo) getAuthUserInfo.getResult();
    }

    /**
     * The returned String is the parsed result of a GetPosUrl call. The raw response is logged
     * before parsing.
     */
    @Override
    public final String getDeviceId() throws IOException, ConnectionException, ApiException {
        TheaterBar$GetPosUrl getPosUrl = new TheaterBar$GetPosUrl();
        ObjectNode request = getPosUrl.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        LogUtil.info("TheaterClient getPosUrl()" + "   response" + response);
        getPosUrl.setResponse(response);
        return (String) getPosUrl.getResult();
    }

    /**
     * Passes i unchanged to a ResponseNotify call and returns its Boolean result; as in the other
     * Boolean methods except getAppVersion, null means no response.
     */
    @Override
    public final Boolean isEnabled(int i) throws IOException, ConnectionException, ApiException {
        TheaterBar$ResponseNotify responseNotify = new TheaterBar$ResponseNotify(i);
        ObjectNode request = responseNotify.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        responseNotify.setResponse(response);
        return (Boolean) responseNotify.getResult();
    }

    /**
     * Cloud path whose reply is parsed but whose result is dropped. Values map to query keys by
     * position, not by name: all goes under rid, orderFrom under ip, spare under skin and
     * clientinfo under uniqid. The orderFrom key always carries the literal 5, whatever the
     * arguments. For example, all r1, orderFrom h, spare s and clientinfo u give
     * rid=r1&ip=h&skin=s&orderFrom=5&uniqid=u.
     */
    @Override
    public final void uploadLog(String domain, String ip, String all, String orderFrom, String spare, String clientinfo) throws
            IOException, ConnectionException {
        CloudSelveVel.UpdateSkin updateSkin = new CloudSelveVel.UpdateSkin(all, orderFrom, spare);
        ObjectNode request = updateSkin.getRequest();
        StringBuilder builder = new StringBuilder();
        builder.append("rid=").append(all)
                .append("&ip=").append(orderFrom)
                .append("&skin=").append(spare)
                .append("&orderFrom=5")
                .append("&uniqid=").append(clientinfo);
        LogUtil.info("TheaterClient   updateSkin()" + "   request" + request.toString() + "builder " + builder.toString());
        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            // With no response there is nothing to parse, so the method just returns; the caller
            // cannot tell this apart from success.
            return;
        }
        updateSkin.setResponse(response);
        // The value from getResult is not returned or stored.
        updateSkin.getResult();
    }

    /**
     * The ClientInfo call object takes no arguments; it only provides the logged request and
     * parses the reply. The server receives orderFrom, ver and boxtype as a query, for example
     * orderFrom=2&ver=3&boxtype=b.
     */
    @Override
    public final CloudModel$LowVersionResult checkLowVersion(String domain, String ip, String orderFrom, String ver, String boxtype) throws
            IOException, ConnectionException {
        CloudSelveVel.ClientInfo clientInfo = new CloudSelveVel.ClientInfo();
        LogUtil.info("TheaterClient   checkversion()" + "   request" + clientInfo.getRequest().toString());
        StringBuilder builder = new StringBuilder();
        builder.append("orderFrom=").append(orderFrom)
                .append("&ver=").append(ver)
                .append("&boxtype=").append(boxtype);
        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            return null;
        }
        clientInfo.setResponse(response);
        return (CloudModel$LowVersionResult) clientInfo.getResult();
    }

    /**
     * Sends only orderFrom as the query, for example orderFrom=2. The reply is parsed by a
     * GetWelcomeUi object built from the same value.
     */
    @Override
    public final CloudModel$WelcomeUi getWelcomeUi2(String domain, String ip, String orderFrom) throws
            IOException, ConnectionException {
        CloudSelveVel.GetWelcomeUi getWelcomeUi = new CloudSelveVel.GetWelcomeUi(orderFrom);
        LogUtil.info("TheaterClient   getWelcomeUi()" + "   request" + getWelcomeUi.getRequest().toString());
        StringBuilder builder = new StringBuilder();
        builder.append("orderFrom=").append(orderFrom);

        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            return null;
        }
        getWelcomeUi.setResponse(response);
        return (CloudModel$WelcomeUi) getWelcomeUi.getResult();
    }

    /**
     * Nothing is ever appended to this builder, so the query sent is an empty string. Only domain
     * and ip reach invokeJson.
     */
    @Override
    public final CloudModel$LogoInfo getLogoInfo2(String domain, String ip) throws
            IOException, ConnectionException {
        CloudSelveVel.GetLogo getLogo = new CloudSelveVel.GetLogo();
        LogUtil.info("TheaterClient   getLogoInfo()" + "   request" + getLogo.getRequest().toString());
        StringBuilder builder = new StringBuilder();

        ObjectNode response = connectClient.invokeJson(domain, ip, builder.toString());
        if (response == null) {
            return null;
        }
        getLogo.setResponse(response);
        return (CloudModel$LogoInfo) getLogo.getResult();
    }

    /**
     * Passes token in the slot where the other cloud methods pass ip. Unlike them, it never builds
     * or logs a request from the call object; GetBarName only parses the reply.
     */
    @Override
    public final CloudModel$BarName getBarName(String domain, String token) throws
            IOException, ConnectionException {
        CloudSelveVel.GetBarName getBarName = new CloudSelveVel.GetBarName();
        // Like getLogo, the call carries no query parameters.
        ObjectNode response = connectClient.invokeJson(domain, token, "");
        if (response == null) {
            return null;
        }
        getBarName.setResponse(response);
        return (CloudModel$BarName) getBarName.getResult();
    }

    /**
     * List methods read getResults instead of getResult, so no cast is needed. A null return means
     * no response arrived.
     */
    @Override
    public final List<SelveVelMode$NotifyThemeVideo> listThemeVideos(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetNotifyThemeVideo getThemeVideo = new TheaterBar$GetNotifyThemeVideo(domain, roomName);
        ObjectNode request = getThemeVideo.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getThemeVideo.setResponse(response);
        return getThemeVideo.getResults();
    }

    /**
     * Fetches the notification texts for the domain and room as a list through GetNotifyText, or
     * null without a response.
     */
    @Override
    public final List<SelveVelMode$NotifyText> listNotifyTexts(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetNotifyText getNotifyText = new TheaterBar$GetNotifyText(domain, roomName);
        ObjectNode request = getNotifyText.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getNotifyText.setResponse(response);
        return getNotifyText.getResults();
    }

    /**
     * Returns one text-ad setting object cast from getResult, unlike listNotifyTxtAds, which
     * returns the ads themselves as a list.
     */
    @Override
    public final SelveVelMode$NotifyTxtADStting getNotifyTxtSetting(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetNotifyTxtADSetting getNotifyTxtADSetting = new TheaterBar$GetNotifyTxtADSetting(domain, roomName);
        ObjectNode request = getNotifyTxtADSetting.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getNotifyTxtADSetting.setResponse(response);
        return (SelveVelMode$NotifyTxtADStting) getNotifyTxtADSetting.getResult();
    }

    /**
     * Fetches the text ads for the domain and room as a list through GetNotifyTxtAD; null means no
     * response arrived.
     */
    @Override
    public final List<SelveVelMode$NotifyTxtAD> listNotifyTxtAds(String domain, String roomName)
            throws IOException, ConnectionException, ApiException {
        TheaterBar$GetNotifyTxtAD getNotifyTxtAD = new TheaterBar$GetNotifyTxtAD(domain, roomName);
        ObjectNode request = getNotifyTxtAD.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getNotifyTxtAD.setResponse(response);
        return getNotifyTxtAD.getResults();
    }

    /**
     * Fetches through a GetStandbyAds call for the domain and room and casts the single result to
     * NotifyMMAD; a result of any other type would raise ClassCastException here.
     */
    @Override
    public final SelveVelMode$NotifyMMAD getNotifyMmad(String domain, String roomName) throws IOException, ConnectionException,
            ApiException {
        TheaterBar$GetStandbyAds getStandAD = new TheaterBar$GetStandbyAds(domain, roomName);
        ObjectNode request = getStandAD.getRequest();
        ObjectNode response = connectClient.invokeJsonNode(request);
        if (response == null) {
            return null;
        }
        getStandAD.setResponse(response);
        return (SelveVelMode$NotifyMMAD) getStandAD.getResult();
    }
}
