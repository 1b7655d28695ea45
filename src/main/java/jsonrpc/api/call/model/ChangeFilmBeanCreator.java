/*
 * Supplies the Parcelable.Creator for ClientInfoModel$ChangeFilmBean: createFromParcel calls its
 * Parcel constructor, and newArray allocates a typed array of the requested size.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChangeFilmBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ClientInfoModel$ChangeFilmBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientInfoModel$ChangeFilmBean[size];
    }
}
