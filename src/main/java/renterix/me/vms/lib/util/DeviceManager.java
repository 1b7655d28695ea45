package renterix.me.vms.lib.util;

import renterix.me.client.model.ServerDevice;
import renterix.me.server.model.ServerInfo;

/**
 * The device the app is connected to: the media server PlayerSession holds.
 */
public final class DeviceManager {

    private static DeviceManager instance;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Null while no media server is set.
     */
    public ServerDevice getConnectDevice() {
        ServerInfo server = PlayerSession.getInstance().getMediaSource();
        return server == null ? null : new ServerDevice(server.getIp(), server.getPort());
    }
}
