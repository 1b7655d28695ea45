package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds PictureLibrary$CheckUploadListV2 from a parcel and allocates typed arrays.
 */
final class CheckUploadListV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureLibrary$CheckUploadListV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureLibrary$CheckUploadListV2[size];
    }
}
