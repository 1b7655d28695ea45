package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetYears from a parcel and allocates typed arrays.
 */
final class GetYearsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetYears(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetYears[size];
    }
}
