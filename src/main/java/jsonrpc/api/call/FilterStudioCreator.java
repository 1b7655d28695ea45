package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetTVShows$FilterStudio from a parcel and allocates typed arrays.
 */
final class FilterStudioCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetTVShows$FilterStudio(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetTVShows$FilterStudio[size];
    }
}
