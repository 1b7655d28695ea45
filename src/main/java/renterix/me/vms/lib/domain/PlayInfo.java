package renterix.me.vms.lib.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable play record rebuilt by PlayInfoCreator. It carries no fields: nothing in the app
 * writes or reads one.
 */
public final class PlayInfo implements Parcelable {

	public static final Parcelable.Creator<PlayInfo> CREATOR = new PlayInfoCreator();

	PlayInfo(Parcel source) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
