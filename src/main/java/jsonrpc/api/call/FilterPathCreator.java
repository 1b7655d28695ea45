package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$FilterPath from a parcel and allocates typed arrays.
 */
final class FilterPathCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$FilterPath(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$FilterPath[size];
    }
}
