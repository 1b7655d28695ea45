/*
 * Parcelable.Creator for VideoLibrary$SetTVShowDetails, recreating instances from a Parcel via
 * their constructor and allocating typed arrays of the given size for newArray.
 */
package jsonrpc.api.call;

final class SetTvShowDetailsCreator implements android.os.Parcelable.Creator {

    SetTvShowDetailsCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$SetTVShowDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$SetTVShowDetails[i];
    }
}
