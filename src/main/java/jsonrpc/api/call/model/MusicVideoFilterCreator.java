/*
 * Supplies the Parcelable.Creator for ListModel$MusicVideoFilter: createFromParcel calls its
 * Parcel constructor, and newArray allocates a typed array of the requested size.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicVideoFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListModel$MusicVideoFilter(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel$MusicVideoFilter[size];
    }
}
