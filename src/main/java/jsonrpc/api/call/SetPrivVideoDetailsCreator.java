/*
 * Parcelable.Creator for VideoLibrary$SetPrivVideoDetails: createFromParcel hands the Parcel to
 * its constructor, and newArray returns a typed array of that length.
 */
package jsonrpc.api.call;

final class SetPrivVideoDetailsCreator implements android.os.Parcelable.Creator {

    SetPrivVideoDetailsCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$SetPrivVideoDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$SetPrivVideoDetails[i];
    }
}
