package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$GetTVShowDetails from a parcel and allocates typed arrays.
 */
final class GetTVShowDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$GetTVShowDetails(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$GetTVShowDetails[size];
    }
}
