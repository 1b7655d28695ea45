/*
 * Supplies a Parcelable.Creator that rebuilds ListModel$Sort through its Parcel constructor and
 * allocates typed arrays.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SortAltCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListModel$Sort(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel$Sort[size];
    }
}
