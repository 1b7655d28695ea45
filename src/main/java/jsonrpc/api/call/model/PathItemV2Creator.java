package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds PictureModel$PathItemV2 from a parcel and allocates typed arrays.
 */
final class PathItemV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureModel$PathItemV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureModel$PathItemV2[size];
    }
}
