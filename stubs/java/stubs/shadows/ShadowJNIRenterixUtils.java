/*
 * Stand-in for the account, licence, update and log-upload calls of the native library
 * vidonutils-jni (org.selvevel.usercenter.JNIRenterixUtils).
 * - Sign-in asks the media-server stand-in (SelveVel.LogIn at http://serverIp:serverPort/jsonrpc);
 *   the result codes are JNIRenterixUtils' AppErr_* (0 ok, 1004 wrong user or password, 1003 no
 *   server given, 1100 server not reachable). The signed-in account is kept, as the library keeps
 *   it, in the writable folder init's Config names (user.properties), so a later start finds it.
 * - Licences: none is ever granted. getLicenseType answers 0 (no LicenseType_*), getLicenseInfo
 *   null, no codes, no functions, isFunctionAvailable false; every top-up is refused
 *   (ResultCode_Failed), as a licence server that always refuses would answer.
 * - Version check compares the app's version (or the box's firmware's) part by part with the
 *   newest the stand-in server lists (the firmware's from the server of the box's setting, as the
 *   vendor's update server); client info updates and log packages go to the stand-in server;
 *   registration is refused (the stand-in has no sign-up).
 * Asynchronous calls run on a thread of their own and end with handler.workStatus(sSuccess)
 * unless the handler reports itself cancelled, as the library does.
 */
package stubs.shadows;

import java.io.File;
import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.Code;
import org.selvevel.usercenter.JNIRenterixUtils.Config;
import org.selvevel.usercenter.JNIRenterixUtils.ConfigSendLog;
import org.selvevel.usercenter.JNIRenterixUtils.FunctionInfo;
import org.selvevel.usercenter.JNIRenterixUtils.LicenseInfo;
import org.selvevel.usercenter.JNIRenterixUtils.RenterixHandler;
import org.selvevel.usercenter.JNIRenterixUtils.ServerDeviceInfo;
import org.selvevel.usercenter.JNIRenterixUtils.UserInfo;
import org.selvevel.usercenter.JNIRenterixUtils.VersionCheckInfo;
import org.selvevel.usercenter.JNIRenterixUtils.VersionCheckResult;

@Implements(JNIRenterixUtils.class)
public class ShadowJNIRenterixUtils {

    /** No licence: none of the LicenseType_* values. */
    public static final int NO_LICENSE = 0;

    private static int countryCode = JNIRenterixUtils.CountryCode_Unkown;
    private static int loginResult = JNIRenterixUtils.AppErr_Normal;
    private static int topupResult = JNIRenterixUtils.ResultCode_Unknown;
    private static int registeResult = JNIRenterixUtils.RegisteStatus_Error_Other;
    private static int updateClientInfoResult = JNIRenterixUtils.AppErr_Normal;
    private static int sendLogResult = JNIRenterixUtils.ResultCode_Unknown;
    private static VersionCheckResult checkVersionResult = new VersionCheckResult();
    private static UserInfo user;
    private static String lastServerIp;
    private static String lastServerPort;
    /** The saved account in the library's writable folder (Config.writabledir). */
    private static File savedUser;

    @Resetter
    public static synchronized void reset() {
        countryCode = JNIRenterixUtils.CountryCode_Unkown;
        loginResult = JNIRenterixUtils.AppErr_Normal;
        topupResult = JNIRenterixUtils.ResultCode_Unknown;
        registeResult = JNIRenterixUtils.RegisteStatus_Error_Other;
        updateClientInfoResult = JNIRenterixUtils.AppErr_Normal;
        sendLogResult = JNIRenterixUtils.ResultCode_Unknown;
        checkVersionResult = new VersionCheckResult();
        user = null;
        lastServerIp = null;
        lastServerPort = null;
        savedUser = null;
    }

    /**
     * Robolectric runs this empty method in place of the class's static initializer, so under this
     * stub nothing that initializer does takes place.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    // ---- service ----

    @Implementation
    protected static int getLicenseType() {
        return NO_LICENSE;
    }

    @Implementation
    protected static synchronized int getCountryCode() {
        return countryCode;
    }

    @Implementation
    protected static synchronized boolean setCountryCode(int code) {
        countryCode = code;
        return true;
    }

    @Implementation
    protected static synchronized boolean init(Config config) {
        if (config == null) {
            return false;
        }
        savedUser = new File(config.writabledir, "user.properties");
        if (user == null && savedUser.isFile()) {
            java.util.Properties saved = new java.util.Properties();
            try (java.io.InputStream in = new java.io.FileInputStream(savedUser)) {
                saved.load(in);
                user = new UserInfo();
                user.username = saved.getProperty("username");
                user.password = saved.getProperty("password");
                user.countrycode = Integer.parseInt(saved.getProperty("countrycode", "0"));
                user.lastLoginTime = Long.parseLong(saved.getProperty("lastLoginTime", "0"));
            } catch (Exception e) {
                user = null;
            }
        }
        return true;
    }

    @Implementation
    protected static boolean isFunctionAvailable(int function) {
        return false;
    }

    @Implementation
    protected static ArrayList<FunctionInfo> getFunctionList() {
        return new ArrayList<FunctionInfo>();
    }

    @Implementation
    protected static void deinit() {
    }

    // ---- sign-in ----

    @Implementation
    protected static synchronized int getLoginResult() {
        return loginResult;
    }

    @Implementation
    protected static boolean doLogin(final String serverIp, final String serverPort,
            final String username, final String password, String deviceName, String clientIp,
            String clientType, String deviceLabel, RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                int code;
                if (serverIp == null || serverIp.isEmpty() || serverPort == null
                        || serverPort.isEmpty()) {
                    code = JNIRenterixUtils.AppErr_Theaterbar_Login_InvalidServer;
                } else {
                    try {
                        ObjectNode params = StubHttp.MAPPER.createObjectNode();
                        params.put("username", username);
                        params.put("password", password);
                        JsonNode r = StubHttp.rpc(serverIp, serverPort, "SelveVel.LogIn", params, null);
                        code = r.path("code").asInt(JNIRenterixUtils.AppErr_Theaterbar_Network__Err);
                    } catch (Exception e) {
                        code = JNIRenterixUtils.AppErr_Theaterbar_Network__Err;
                    }
                }
                synchronized (ShadowJNIRenterixUtils.class) {
                    loginResult = code;
                    if (code == JNIRenterixUtils.AppErr_Normal) {
                        UserInfo info = new UserInfo();
                        info.username = username;
                        info.password = password;
                        info.countrycode = countryCode;
                        info.lastLoginTime = System.currentTimeMillis() / 1000;
                        info.isOnline = true;
                        user = info;
                        lastServerIp = serverIp;
                        lastServerPort = serverPort;
                        saveUser();
                    }
                }
            }
        });
        return true;
    }

    private static void saveUser() {
        if (savedUser == null) {
            return;
        }
        java.util.Properties saved = new java.util.Properties();
        saved.setProperty("username", user.username);
        saved.setProperty("password", user.password);
        saved.setProperty("countrycode", String.valueOf(user.countrycode));
        saved.setProperty("lastLoginTime", String.valueOf(user.lastLoginTime));
        try (java.io.OutputStream out = new java.io.FileOutputStream(savedUser)) {
            saved.store(out, "the account signed in last");
        } catch (java.io.IOException ignored) {
        }
    }

    @Implementation
    protected static synchronized boolean logout() {
        if (user != null) {
            user.isOnline = false;
        }
        return true;
    }

    // ---- top-up: always refused ----

    @Implementation
    protected static boolean topupByKey(String key, RenterixHandler handler) {
        return topup(handler);
    }

    @Implementation
    protected static boolean topupByCid(String cid, RenterixHandler handler) {
        return topup(handler);
    }

    @Implementation
    protected static synchronized int getTopupResult() {
        return topupResult;
    }

    private static boolean topup(RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                synchronized (ShadowJNIRenterixUtils.class) {
                    topupResult = JNIRenterixUtils.ResultCode_Failed;
                }
            }
        });
        return true;
    }

    @Implementation
    protected static ArrayList<ServerDeviceInfo> getLoginServerList() {
        return new ArrayList<ServerDeviceInfo>();
    }

    @Implementation
    protected static synchronized UserInfo[] getUserInfo() {
        return user == null ? new UserInfo[0] : new UserInfo[] {user};
    }

    @Implementation
    protected static synchronized UserInfo getCurrentUserInfo() {
        return user != null && user.isOnline ? user : null;
    }

    @Implementation
    protected static LicenseInfo getLicenseInfo() {
        return null;
    }

    @Implementation
    protected static Code[] getAvailableCode() {
        return new Code[0];
    }

    // ---- registration: the stand-in server has no sign-up ----

    @Implementation
    protected static synchronized int getRenterixRegisteResult() {
        return registeResult;
    }

    @Implementation
    protected static int renterixRegiste(String username, String email, String password,
            RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                synchronized (ShadowJNIRenterixUtils.class) {
                    registeResult = JNIRenterixUtils.RegisteStatus_Error_Other;
                }
            }
        });
        return 0;
    }

    // ---- client info: the device name goes to the server's client list ----

    @Implementation
    protected static int updateClientInfo(final String serverIp, final String serverPort,
            final String clientIp, final String deviceName, String clientType,
            RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    ObjectNode params = StubHttp.MAPPER.createObjectNode();
                    params.put("ip", clientIp);
                    params.put("name", deviceName);
                    JsonNode r = StubHttp.rpc(serverIp, serverPort, "TheaterBar.AddClient", params, null);
                    code = r.path("code").asInt(JNIRenterixUtils.AppErr_Theaterbar_Network__Err);
                    if (code == 2105011) {
                        // the client was known and has been renamed
                        code = JNIRenterixUtils.AppErr_Normal;
                    }
                } catch (Exception e) {
                    code = JNIRenterixUtils.AppErr_Theaterbar_Network__Err;
                }
                synchronized (ShadowJNIRenterixUtils.class) {
                    updateClientInfoResult = code;
                }
            }
        });
        return 0;
    }

    @Implementation
    protected static synchronized int getUpdateClientInfoResult() {
        return updateClientInfoResult;
    }

    // ---- version check ----

    @Implementation
    protected static int checkVersion(final VersionCheckInfo info, RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                VersionCheckResult result = new VersionCheckResult();
                try {
                    // The firmware's check (client type RenterixTbarSDK_<channel>) goes to the
                    // vendor's update server, which the stand-in server of the box's setting
                    // stands in for; the app's check goes to the server it is given.
                    boolean firmware = info.clientType != null && info.clientType.startsWith("RenterixTbarSDK");
                    String base;
                    if (firmware) {
                        base = "http://" + StubHttp.serverHost() + ":" + StubHttp.serverPort();
                    } else if (info.serverIP == null || info.serverIP.isEmpty()) {
                        throw new IllegalStateException("no server to ask");
                    } else {
                        base = "http://" + info.serverIP + ":" + info.serverPort;
                    }
                    JsonNode reply = StubHttp.MAPPER.readTree(StubHttp.post(
                            base + "/bar.php?m=orderapp&a=checkversion"
                                    + (firmware ? "&client=" + java.net.URLEncoder.encode(info.clientType, "UTF-8") : ""),
                            "", null));
                    JsonNode newest = reply.path("res");
                    result.checkStatus = JNIRenterixUtils.VersionCheckStatus_Success;
                    result.checkVersionResult = JNIRenterixUtils.VersionCheckStatus_Success;
                    result.newestVersion = newest.path("value").asText();
                    result.versionCode = result.newestVersion;
                    result.versionName = newest.path("versionName").asText();
                    result.changeLog = newest.path("content").asText();
                    result.newestVersionContent_en = result.changeLog;
                    result.forceUpdate = newest.path("forceUpdate").asInt() != 0;
                    result.strUrl = base + "/" + newest.path("url").asText();
                    result.nSize = newest.path("size").asLong();
                    result.state = compareVersions(result.versionName, info.currentVersion) > 0
                            ? JNIRenterixUtils.UpdateAvail : JNIRenterixUtils.UpdateNone;
                    result.currentVersionState = result.state;
                } catch (Exception e) {
                    result.checkStatus = JNIRenterixUtils.VersionCheckStatus_NetworkError;
                    result.checkVersionResult = JNIRenterixUtils.VersionCheckStatus_NetworkError;
                }
                synchronized (ShadowJNIRenterixUtils.class) {
                    checkVersionResult = result;
                }
            }
        });
        return 0;
    }

    @Implementation
    protected static synchronized VersionCheckResult getCheckVersionResult() {
        return checkVersionResult;
    }

    // ---- log upload ----

    @Implementation
    protected static int sendLogSync(ConfigSendLog config) {
        int result = upload(config);
        synchronized (ShadowJNIRenterixUtils.class) {
            sendLogResult = result;
        }
        return result;
    }

    @Implementation
    protected static int sendLog(final ConfigSendLog config, RenterixHandler handler) {
        run(handler, new Runnable() {
            @Override
            public void run() {
                sendLogSync(config);
            }
        });
        return 0;
    }

    @Implementation
    protected static synchronized int getSendLogResult() {
        return sendLogResult;
    }

    /** Posts the package (its fields and the names and sizes of its files) to the server's /log. */
    private static int upload(ConfigSendLog config) {
        String host;
        String port;
        synchronized (ShadowJNIRenterixUtils.class) {
            host = lastServerIp != null ? lastServerIp : StubHttp.serverHost();
            port = lastServerPort != null ? lastServerPort : String.valueOf(StubHttp.serverPort());
        }
        try {
            ObjectNode body = StubHttp.MAPPER.createObjectNode();
            body.put("softwareVersion", config.softwareVersion);
            body.put("username", config.username);
            body.put("useremail", config.useremail);
            body.put("productname", config.productname);
            body.put("content", config.content);
            org.codehaus.jackson.node.ArrayNode files = body.putArray("files");
            if (config.fileList != null) {
                for (String path : config.fileList) {
                    File f = new File(path);
                    ObjectNode file = files.addObject();
                    file.put("name", f.getName());
                    file.put("size", f.length());
                }
            }
            StubHttp.post("http://" + host + ":" + port + "/log", body.toString(), null);
            return JNIRenterixUtils.ResultCode_Success;
        } catch (java.io.IOException e) {
            return JNIRenterixUtils.ResultCode_NetworkError;
        } catch (Exception e) {
            return JNIRenterixUtils.ResultCode_Failed;
        }
    }

    /**
     * Compares two versions part by part (a missing part counts 0): above 0 when a is newer. The
     * parts are the dotted numbers; the app sends its own version without the dots ("2.1.0" as
     * "210"), and then each digit is a part.
     */
    static int compareVersions(String a, String b) {
        int[] x = versionParts(a);
        int[] y = versionParts(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int[] versionParts(String version) {
        String v = version == null ? "" : version.replaceAll("[^0-9.]", "");
        String[] parts = v.contains(".") ? v.split("\\.") : v.split("");
        int[] n = new int[v.isEmpty() ? 0 : parts.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = parts[i].isEmpty() ? 0 : Integer.parseInt(parts[i]);
        }
        return n;
    }

    /** Runs the call on its own thread, then tells the handler it is done unless cancelled. */
    private static void run(final RenterixHandler handler, final Runnable call) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                call.run();
                if (handler != null && !handler.isCanceled()) {
                    handler.workStatus(JNIRenterixUtils.sSuccess);
                }
            }
        }, "vidonutils-stand-in");
        t.setDaemon(true);
        t.start();
    }
}
