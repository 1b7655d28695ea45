package renterix.me.server.dao.impl;

import android.content.Context;

import renterix.me.server.db.ServerDbHelper;

/**
 * Base of the SQLite DAOs: every DAO works on the one process-wide me.db helper.
 *
 * @param <T>  the stored entity
 * @param <ID> its key
 */
public abstract class AbstractSqlDao<T, ID> {

    protected ServerDbHelper helper;

    public AbstractSqlDao(Context context) {
        helper = ServerDbHelper.getInstance(context);
    }
}
