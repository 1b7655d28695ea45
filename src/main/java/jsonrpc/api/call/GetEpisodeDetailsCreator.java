package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetEpisodeDetails from a parcel and allocates typed arrays.
 */
final class GetEpisodeDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetEpisodeDetails(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetEpisodeDetails[size];
    }
}
