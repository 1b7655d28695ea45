package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetHotGenres from a parcel and allocates typed arrays.
 */
final class GetHotGenresCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetHotGenres(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetHotGenres[size];
    }
}
