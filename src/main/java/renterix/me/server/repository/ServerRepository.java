/*
 * Read-side contract through which callers fetch stored server entries by type string.
 */
package renterix.me.server.repository;

import java.util.List;

import renterix.me.server.model.ServerInfo;

public interface ServerRepository {

    List<ServerInfo> findByType(String type);

}
