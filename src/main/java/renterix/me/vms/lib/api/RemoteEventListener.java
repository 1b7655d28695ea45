/*
 * Base interface extended by every service here except JsonService. Its three setters pass in
 * cloud credentials with a mac, user credentials, or a host ip and port with credentials.
 */
package renterix.me.vms.lib.api;

public interface RemoteEventListener {

    /**
     * 设置用户信息
     *
     * @param v_id
     * @param passwd
     */
    public void setCloudInfo(String v_id, String passwd, String mac);

    public void setUserInfo(String username, String passwd);

    public void setHost(String ip, int port, String username, String passwd);
}
