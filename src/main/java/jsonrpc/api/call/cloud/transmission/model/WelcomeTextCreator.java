/*
 * Supplies the Parcelable.Creator for CloudModel$WelcomeText: createFromParcel calls its Parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WelcomeTextCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CloudModel$WelcomeText(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CloudModel$WelcomeText[size];
    }
}
