/*
 * Rebuilds a DisplayParams from a parcel by reading all its slots into a fresh instance, and
 * allocates DisplayParams arrays of a requested size.
 */
package com.selnelor.display.proxy;

import android.os.Parcel;
import android.os.Parcelable;

final class DisplayParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        DisplayParams out = new DisplayParams();
        out.readFields(source);
        return out;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DisplayParams[size];
    }
}
