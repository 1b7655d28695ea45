/*
 * Lazily builds one ServerCache on the first request and returns that same repository on every
 * later call, whatever context is passed.
 */
package renterix.me.server.cache;

import android.content.Context;

import renterix.me.server.repository.ServerRepository;

public final class ServerCacheProvider {

    private static ServerRepository instance = null;

    public static ServerRepository getInstance(Context cx) {
        if (instance == null) {
            instance = new ServerCache(cx);
        }

        return instance;
    }

}
