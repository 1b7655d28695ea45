/*
 * Rebuilds a DisplayConfig from a parcel by default-constructing it and letting readFields
 * overwrite every slot, and allocates typed arrays on request.
 */
package com.melrovo.binder;

import android.os.Parcel;
import android.os.Parcelable;

final class DisplayConfigCreator implements Parcelable.Creator<DisplayConfig> {

	@Override
	public final DisplayConfig createFromParcel(Parcel paramParcel) {
		DisplayConfig localModeInfo = new DisplayConfig();
		localModeInfo.readFields(paramParcel);
		return localModeInfo;
	}

	@Override
	public final DisplayConfig[] newArray(int paramInt) {
		return new DisplayConfig[paramInt];
	}
}
