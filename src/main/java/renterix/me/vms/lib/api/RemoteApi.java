/*
 * Declares the remote calls that return their results directly rather than through an ApiTask:
 * order creation, version checks, log and play-record uploads, token and device handling, client
 * and club settings, notification texts, ads, theme videos and feedback. getToken, getDeviceId,
 * getAppVersion and getAuthUserInfo take no arguments, and most device-scoped calls take a device
 * id together with a token. Failures show up as IOException or ConnectionException, and most
 * methods also declare ResponseException, so callers must handle each method's declared set. The
 * boxed Integer and Boolean results permit null, and unboxing a null throws a
 * NullPointerException.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.connection.ResponseException;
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

/**
 * Extends RemoteEventListener, so an implementation must also supply that interface's methods.
 * createOrder, checkLowVersion, uploadLog, getLogoInfo2, getBarName, getWelcomeUi2 and countItems
 * do not declare ResponseException, so an implementation of those cannot throw it as a checked
 * exception.
 */
public interface RemoteApi extends RemoteEventListener
{
    /**
     * 创建订单号
     */
    CloudModel$OrderId createOrder(String token,String appid,String ext,String body,String from,String subject,String sign) throws IOException, ConnectionException;
    /**
     * 检查是否有最新版本
     */
    CloudModel$LowVersionResult checkLowVersion(String curr_version,String position_name,String package_name,String language,String os) throws IOException, ConnectionException;
    /**
     * 上传log文件
     */
    void uploadLog(String id, String name, String path, String userid, String clientId, String source) throws IOException,ConnectionException;
    /**
     * 上传播放纪录
     */
    Integer addRecord(String server_id,String path,String device_id,int type,String filename) throws IOException, ConnectionException, ResponseException;
    /**
     * 获取版本号
     */
    Integer getVersionCode(String type, String version) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取云传输logo和背景图
     */
    CloudModel$LogoInfo getLogoInfo2(String curr_version,String language) throws IOException, ConnectionException;
    /**
     * The bar's name (cloud setting/getBarName)
     */
    CloudModel$BarName getBarName(String domain, String token) throws IOException, ConnectionException;
    /**
     * 获取云传输欢迎动画页
     */
    CloudModel$WelcomeUi getWelcomeUi2(String server_id,String curr_version, String language) throws IOException, ConnectionException;

    /**
     * 获取令牌
     *
     * @return token
     */
    String getToken() throws IOException, ConnectionException, ResponseException;

    /**
     * 获取id
     */
    String fetchSignature(String sign, String dev) throws
            IOException, ConnectionException, ResponseException;

    /**
     * 获取服务器信息
     */
    Boolean getAppVersion() throws IOException, ConnectionException, ResponseException;

    /**
     * 校验会员
     */
    Boolean isEnabled(int fam) throws IOException, ConnectionException, ResponseException;

    /**
     * Takes the same device id and token pair as NotifyApi.checkEnabled, whose ApiTask also
     * carries a Boolean.
     */
    Boolean isNotifyEnabled(String deviceid, String token) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取用户信息
     */
    SelveVelMode$AuthUserInfo getAuthUserInfo() throws IOException, ConnectionException, ResponseException;

    /**
     * Produces the id as a String from no input, unlike the calls below, which are handed a device
     * id.
     */
    String getDeviceId() throws IOException, ConnectionException, ResponseException;

    /**
     * Returns nothing, so success is known only because none of the declared exceptions was
     * thrown.
     */
    void bindDevice(String deviceId, int version) throws IOException, ConnectionException, ResponseException;

    /**
     * The token parameter is named tkn here and in getClubSetting. Like bindDevice, it is void, so
     * a failure shows up only as a declared exception.
     */
    void updateStatus(String tkn, int status) throws IOException, ConnectionException, ResponseException;

    /**
     * 查询媒体库数量
     */
    Integer countItems(String ownerid, String deviceid, String serverid) throws IOException, ConnectionException;

    /**
     * 获取客户端信息3.0
     */
    ClientInfoModel$ClientInfo getClientInfo(String deviceid) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取俱乐部设置信息
     */
    ClientInfoModel$ClientInfo$ClubSetting getClubSetting(String deviceid, String tkn) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取轮播广告
     */
    ClientInfoModel$ChangeFilmBean getFilmChange(String deviceid, String token) throws IOException, ConnectionException, ResponseException;

    /**
     * Has the same result type as getFilmChange, but entries are chosen by page and size instead
     * of a token. Nothing here fixes whether page counts from 0 or 1.
     */
    ClientInfoModel$ChangeFilmBean getChangeFilm(String deviceid, int page, int size) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取聊天室信息
     */
    ClientInfoModel$ChangeRoom getRoomChange(String deviceid, String token) throws IOException, ConnectionException, ResponseException;



    /**
     * 获取主题列表
     */
    List<SelveVelMode$NotifyThemeVideo> listThemeVideos(String deviceid, String token) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取弹幕信息列表
     */
    List<SelveVelMode$NotifyText> listNotifyTexts(String deviceid, String token) throws IOException, ConnectionException, ResponseException;

    /**
     * 获取文字广告配置
     */
    SelveVelMode$NotifyTxtADStting getNotifyTxtSetting(String deviceid, String token) throws IOException, ConnectionException, ResponseException;
    /**
     * 获取文字广告列表
     */
    List<SelveVelMode$NotifyTxtAD> listNotifyTxtAds(String deviceid, String token) throws IOException, ConnectionException, ResponseException;
    /**
     * 获取MMAD广告信息
     */
    SelveVelMode$NotifyMMAD getNotifyMmad(String deviceId, String token) throws IOException, ConnectionException, ResponseException;
    /**
     * 提交意见反馈
     */
    Boolean submitReport(String token,int type,int device, int ptype, String text, int subtype, String mobile, String mail, String remark) throws IOException, ConnectionException, ResponseException;
}
