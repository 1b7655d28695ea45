/*
 * Server repository that answers type lookups by passing them straight to the ServerDao obtained
 * from ServerDaoFactory.
 */
package renterix.me.server.cache;

import android.content.Context;

import java.util.List;

import renterix.me.server.dao.ServerDao;
import renterix.me.server.dao.impl.ServerDaoFactory;
import renterix.me.server.model.ServerInfo;
import renterix.me.server.repository.ServerRepository;

public final class ServerCache extends AbstractServerCache<ServerInfo, Integer> implements ServerRepository {

    private ServerDao dbHelper;

    public ServerCache(Context cx) {
        super(cx);
        // The factory keeps one DAO per process, so every ServerCache built here shares that same
        // DAO.
        dbHelper = ServerDaoFactory.getInstance(cx);
    }

    @Override
    public final List<ServerInfo> findByType(String type) {
        return dbHelper.findByType(type);
    }

}
