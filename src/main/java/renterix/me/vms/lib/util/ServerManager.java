package renterix.me.vms.lib.util;

import renterix.me.server.model.ServerInfo;

/**
 * The media server the app works with. The server itself is PlayerSession's media source, which
 * also points every api at it; the user name becomes the session's source path.
 */
public final class ServerManager {

    private static ServerManager instance;

    private int loginType;

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public ServerInfo getCurrentServer() {
        return PlayerSession.getInstance().getMediaSource();
    }

    public void setCurrentServer(ServerInfo server) {
        PlayerSession.getInstance().setMediaSource(server);
    }

    /**
     * Starts the per-server cache over for the new server.
     */
    public void onServerChanged() {
        PlayerSession.getInstance().refreshCacheKey();
    }

    public void setUserName(String userName) {
        PlayerSession.getInstance().setSourcePath(userName);
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
