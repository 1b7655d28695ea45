package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetTVShowLastplayedEpisode from a parcel and allocates typed arrays.
 */
final class GetTVShowLastplayedEpisodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetTVShowLastplayedEpisode(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetTVShowLastplayedEpisode[size];
    }
}
