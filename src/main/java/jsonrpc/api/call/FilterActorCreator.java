package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetTVShows$FilterActor from a parcel and allocates typed arrays.
 */
final class FilterActorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetTVShows$FilterActor(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetTVShows$FilterActor[size];
    }
}
