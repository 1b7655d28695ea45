package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetMovieDetails from a parcel and allocates typed arrays.
 */
final class GetMovieDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetMovieDetails(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetMovieDetails[size];
    }
}
