package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds ItemModel$BaseDetail from a parcel and allocates typed arrays.
 */
final class BaseDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ItemModel$BaseDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ItemModel$BaseDetail[size];
    }
}
