package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds LibraryModel$YearDetail from a parcel and allocates typed arrays.
 */
final class YearDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LibraryModel$YearDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LibraryModel$YearDetail[size];
    }
}
