/*
 * Parcelable.Creator for VideoLibrary$SetMusicVideoDetails, rebuilding instances through their
 * Parcel constructor and allocating typed arrays of the requested length for newArray.
 */
package jsonrpc.api.call;

final class SetMusicVideoDetailsCreator implements android.os.Parcelable.Creator {

    SetMusicVideoDetailsCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$SetMusicVideoDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$SetMusicVideoDetails[i];
    }
}
