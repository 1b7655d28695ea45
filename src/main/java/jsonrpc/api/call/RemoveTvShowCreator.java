/*
 * Parcelable.Creator for VideoLibrary$RemoveTVShow: createFromParcel calls the Parcel constructor,
 * and newArray returns a typed array of the requested length.
 */
package jsonrpc.api.call;

final class RemoveTvShowCreator implements android.os.Parcelable.Creator {

    RemoveTvShowCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$RemoveTVShow(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$RemoveTVShow[i];
    }
}
