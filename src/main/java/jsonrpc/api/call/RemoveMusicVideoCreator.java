package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds VideoLibrary$RemoveMusicVideo from a parcel and allocates typed arrays.
 */
final class RemoveMusicVideoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VideoLibrary$RemoveMusicVideo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoLibrary$RemoveMusicVideo[size];
    }
}
