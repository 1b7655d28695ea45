package renterix.me.server.cache;

import android.content.Context;

/**
 * Base of the server stores the api clients read.
 *
 * @param <T>  the stored entity
 * @param <ID> its key
 */
public abstract class AbstractServerCache<T, ID> {

    protected Context context;

    public AbstractServerCache(Context context) {
        this.context = context;
    }
}
