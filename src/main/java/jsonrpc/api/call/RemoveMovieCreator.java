package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$RemoveMovie from a parcel and allocates typed arrays.
 */
final class RemoveMovieCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$RemoveMovie(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$RemoveMovie[size];
    }
}
