/*
 * Supplies the Parcelable.Creator for ListModel$MusicVideoFilter$And: createFromParcel calls its
 * Parcel constructor, and newArray allocates a typed array of the requested size.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicVideoFilterAndCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListModel$MusicVideoFilter$And(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel$MusicVideoFilter$And[size];
    }
}
