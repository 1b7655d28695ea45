/*
 * Supplies the Parcelable.Creator for ListModel$SongFilterRule: createFromParcel calls its Parcel
 * constructor, and newArray allocates a typed array.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SongFilterRuleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ListModel$SongFilterRule(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel$SongFilterRule[size];
    }
}
