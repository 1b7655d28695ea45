/*
 * Data-access contract for looking up stored share-server entries by their type string.
 */
package renterix.me.server.dao;

import java.util.List;

import renterix.me.server.model.ServerInfo;

public interface ServerDao {

    /**
     * 根据type获取share server
     *
     * @param type
     */
    List<ServerInfo> findByType(String type);
}
