package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetMovieSetDetails$Movie from a parcel and allocates typed arrays.
 */
final class GetMovieSetDetailsMovieCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetMovieSetDetails$Movie(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetMovieSetDetails$Movie[size];
    }
}
