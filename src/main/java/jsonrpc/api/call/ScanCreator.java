/*
 * Parcelable.Creator that restores a VideoLibrary$Scan through its Parcel constructor and
 * allocates VideoLibrary$Scan arrays of the given size.
 */
package jsonrpc.api.call;

final class ScanCreator implements android.os.Parcelable.Creator {

    ScanCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new VideoLibrary$Scan(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoLibrary$Scan[i];
    }
}
