package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds Files$GetDirectory from a parcel and allocates typed arrays.
 */
final class FilesGetDirectoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Files$GetDirectory(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Files$GetDirectory[size];
    }
}
