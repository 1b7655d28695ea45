package renterix.me.client.model;

/**
 * Address of a device the app is connected to.
 */
public final class ServerDevice {

    private final String ip;
    private final Integer port;

    public ServerDevice(String ip, Integer port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }
}
