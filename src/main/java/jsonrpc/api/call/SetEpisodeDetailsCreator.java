/*
 * Parcelable.Creator for VideoLibrary$SetEpisodeDetails, delegating unparcelling to its Parcel
 * constructor and allocating arrays of the requested length in newArray.
 */
package jsonrpc.api.call;

final class SetEpisodeDetailsCreator implements android.os.Parcelable.Creator {

    SetEpisodeDetailsCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$SetEpisodeDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$SetEpisodeDetails[i];
    }
}
