package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$RemoveEpisode from a parcel and allocates typed arrays.
 */
final class RemoveEpisodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$RemoveEpisode(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$RemoveEpisode[size];
    }
}
