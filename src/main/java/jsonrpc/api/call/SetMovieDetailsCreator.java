/*
 * Parcelable.Creator for VideoLibrary$SetMovieDetails: createFromParcel uses the Parcel
 * constructor, and newArray builds a typed array of the given size.
 */
package jsonrpc.api.call;

final class SetMovieDetailsCreator implements android.os.Parcelable.Creator {

    SetMovieDetailsCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$SetMovieDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$SetMovieDetails[i];
    }
}
