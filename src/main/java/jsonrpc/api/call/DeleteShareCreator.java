/*
 * Android Parcelable.Creator that rebuilds a Sources$DeleteShare from a Parcel via its Parcel
 * constructor and sizes typed arrays for newArray.
 */
package jsonrpc.api.call;

final class DeleteShareCreator implements android.os.Parcelable.Creator {

    DeleteShareCreator() {
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        return new Sources$DeleteShare(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Sources$DeleteShare[i];
    }
}
