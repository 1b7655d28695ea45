package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds PictureModel$PicUploadDetail from a parcel and allocates typed arrays.
 */
final class PicUploadDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureModel$PicUploadDetail(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureModel$PicUploadDetail[size];
    }
}
