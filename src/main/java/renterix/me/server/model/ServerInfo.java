/*
 * Serializable value object for one stored server entry, whose identity depends on its type. For
 * the five network share types (smb, ftp, nfs, smbVideo, nfsVideo), two entries are equal when ip,
 * type and uuid all match. For any other type, including a null type, uuid alone decides. equals
 * and hashCode apply the same split, so entries hash consistently in sets and maps. Most fields
 * are filled by the long constructor, and only some have setters or getters.
 */
package renterix.me.server.model;

import java.io.Serializable;

public final class ServerInfo implements Serializable {

    /**
     * Row id copied from idServer; it plays no part in equals or hashCode.
     */
    private Integer sid;
    private String name;
    private String userName;
    private String password;
    private String ip;
    private Integer port;
    private String domain;
    private String type;
    private String path;
    private String code;
    /**
     * Copied from the backup_auto column as a plain int.
     */
    private int autoBackup;
    private String uuid;
    /**
     * The long constructor has no time parameter; SqliteServerDao sets this field through setTime
     * after building the entry.
     */
    private long time;
    private String version;
    /**
     * No constructor sets this field; it stays 0 until setState is called.
     */
    private int state;
    private String protocol;
    /**
     * vtxPort and tcpPort are held as strings, unlike the Integer port field.
     */
    private String vtxPort;
    private String tcpPort;
    private String tokenId;

    /**
     * Leaves every reference field null and every numeric field 0.
     */
    public ServerInfo() {

    }

    /**
     * Parameter order differs from field order: userName and password come before ip, and neither
     * time nor state is accepted.
     */
    public ServerInfo(Integer sid, String name, String userName,
                      String password, String ip, Integer port, String domain,
                      String type, String path,   String code, int autoBackup, String uuid,
                      String version ,String protocol,
                      String vtxPort,String tcpPort, String tokenId) {
        this.sid = sid;
        this.name = name;
        this.userName = userName;
        this.password = password;
        this.ip = ip;
        this.port = port;
        this.domain = domain;
        this.type = type;
        this.path = path;
        this.code = code;
        this.autoBackup = autoBackup;
        this.uuid = uuid;
        this.version = version;
        this.protocol = protocol;
        this.vtxPort = vtxPort;
        this.tcpPort = tcpPort;
        this.tokenId = tokenId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getIp() {
        return ip;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final Integer getPort() {
        return port;
    }

    public final void setPort(Integer port) {
        this.port = port;
    }

    public final String getDomain() {
        return domain;
    }

    /**
     * type, ip and uuid decide equality and the hash, so changing them while the entry sits in a
     * HashSet or HashMap leaves it under a stale hash.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getVersion() {
        return version;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public final int hashCode() {
        // Hashes only the fields that equals compares, so equal entries get equal hashes. Example:
        // type "x" with uuid null takes the else branch and gives 31*1+0 = 31. Type "ftp" gives
        // 31*(31*(31+ip hash)+"ftp".hashCode())+uuid hash, with int overflow wrapping.
        final int prime = 31;
        int result = 1;
        // Uses the same five-type test as equals. A null type fails every equals check here and
        // falls through to the uuid-only branch.
        if (    "smb".equals(type) ||
                "ftp".equals(type) ||
                "nfs".equals(type) ||
                "smbVideo".equals(type) ||
                "nfsVideo".equals(type)) {
            result = prime * result + ((ip == null) ? 0 : ip.hashCode());
            result = prime * result + ((type == null) ? 0 : type.hashCode());
            result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        } else {
            result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ServerInfo other = (ServerInfo) obj;
        // The branch is picked from this object's type alone. Entries of other types are equal to
        // each other whenever their uuids match, both null included.
        if (    "smb".equals(type) ||
                "ftp".equals(type) ||
                "nfs".equals(type) ||
                "smbVideo".equals(type) ||
                "nfsVideo".equals(type)) {
            // Example: two "smb" entries with the same uuid but ips "a" and "b" are unequal here,
            // even though the uuid-only rule would treat them as equal.
            if (ip == null) {
                if (other.ip != null) {
                    return false;
                }
            } else if (!ip.equals(other.ip)) {
                return false;
            }
            if (type == null) {
                if (other.type != null) {
                    return false;
                }
            } else if (!type.equals(other.type)) {
                return false;
            }
            if (uuid == null) {
                if (other.uuid != null) {
                    return false;
                }
            } else if (!uuid.equals(other.uuid)) {
                return false;
            }
        } else {
            // Rejecting a network-type other keeps the answer the same whichever side equals is
            // called on: a network-type this also fails, because its type check at the top of the
            // other branch cannot match.
            if ("smb".equals(other.type) || "ftp".equals(other.type) || "nfs".equals(other.type)
                    || "smbVideo".equals(other.type) || "nfsVideo".equals(other.type)) {
                return false;
            }
            if (uuid == null) {
                if (other.uuid != null) {
                    return false;
                }
            } else if (!uuid.equals(other.uuid)) {
                return false;
            }
        }
        return true;

    }

    public final String getVtxPort() {
        return vtxPort;
    }

    public final void setVtxPort(String vtxPort) {
        this.vtxPort = vtxPort;
    }

    public final String getTcpPort() {
        return tcpPort;
    }

    public final void setTcpPort(String tcpPort) {
        this.tcpPort = tcpPort;
    }

    public final String getTokenId() {
        return tokenId;
    }

    @Override
    public final String toString() {
        // Prints all nineteen fields in a fixed order, with null references shown as "null".
        return "Server "
                + "[sid=" + sid + ", name=" + name + ", " +
                "userName=" + userName + ", password=" + password + ", " +
                "ip=" + ip + ", port=" + port + ", domain=" + domain + ", " +
                "type=" + type + ", path=" + path + ", uuid=" + uuid + ", " +
                "code=" + code + ", time=" + time + ", autoBackup=" + autoBackup + ", " +
                "version=" + version + ", state=" + state + ", " +
                "protocol=" + protocol + ", vtxPort=" + vtxPort + ", tcpPort=" + tcpPort + ", " +
                "tokenId=" + tokenId + "]";
    }
}
