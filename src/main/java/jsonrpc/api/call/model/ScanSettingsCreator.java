package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable factory that rebuilds ScraperModel$ScanSettings from a parcel and allocates typed arrays.
 */
final class ScanSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ScraperModel$ScanSettings(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScraperModel$ScanSettings[size];
    }
}
