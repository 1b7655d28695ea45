/*
 * Keeps one SqliteServerDao for the whole process, created on the first getInstance call; the
 * method is synchronized, so two concurrent first calls cannot each build one.
 */
package renterix.me.server.dao.impl;

import android.content.Context;

import renterix.me.server.dao.ServerDao;

public abstract class ServerDaoFactory {

    private static ServerDao instance = null;

    public static synchronized ServerDao getInstance(final Context context) {
        if (instance == null) {
            instance = new SqliteServerDao(context);
        }

        return instance;
    }
}
