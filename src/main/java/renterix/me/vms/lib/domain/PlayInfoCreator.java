/*
 * Parcelable creator for PlayInfo: it unparcels through PlayInfo's Parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package renterix.me.vms.lib.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayInfoCreator implements Parcelable.Creator<PlayInfo> {
	public PlayInfo createFromParcel(Parcel source) {
		return new PlayInfo(source);
	}

	public PlayInfo[] newArray(int size) {
		return new PlayInfo[size];
	}
}
