package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds LibraryModel$GenreDetail from a parcel and allocates typed arrays.
 */
final class GenreDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LibraryModel$GenreDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LibraryModel$GenreDetail[size];
    }
}
