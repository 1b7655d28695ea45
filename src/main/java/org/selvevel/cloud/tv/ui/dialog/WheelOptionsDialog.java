/*
 * Wheel dialog for one of six option lists, chosen by the type passed at construction. All label
 * arrays are loaded from resources in the constructor. onCreate loads the list for the type into
 * the inherited adapter. WheelOptionsSelectionListener then reports a click through the matching
 * WheelOptionsCallback method and closes the dialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import org.selvevel.cloud.tv.R;

/**
 * 轮转设置对话框
 */
public final class WheelOptionsDialog extends WheelSelectDialog {
	/**
	 * 0 to 4 pick labels0 to labels4 and 5 picks sizeLabels. Any other value loads no list here
	 * and reports no option on click.
	 */
	int type;
	private String[] sizeLabels;
	private String[] labels0;
	private String[] labels1;
	private String[] labels2;
	private String[] labels3;
	private String[] labels4;
	
	/**
	 * Read directly by the selection listener when an item is clicked, so it needs to be set
	 * through setListener before the wheel is used.
	 */
	WheelOptionsCallback listener;

	public WheelOptionsDialog(Activity activity, int nType, int nPosition) {
		super(activity, nPosition);

		this.type = nType;
		sizeLabels = activity.getResources().getStringArray(R.array.sub_size_labels);
		labels0 = activity.getResources().getStringArray(R.array.sub_labels);
		labels1 = activity.getResources().getStringArray(R.array.audio_labels);
		labels2 = activity.getResources().getStringArray(R.array.player_labels);
		labels3 = activity.getResources().getStringArray(R.array.smb_labels);
		labels4 = activity.getResources().getStringArray(R.array.db_labels);
	}
	
	/**
	 * super.onCreate sets the wheel layout, which bindWheel needs in order to find the wheel view.
	 * The item list is filled after binding. For type 2 the wheel shows the player_labels array.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindWheel();
		switch(type) {
			case 0:
				adapter.setItemArray(labels0);
			break;
			case 1:
				adapter.setItemArray(labels1);
			break;
			case 2:
				adapter.setItemArray(labels2);
			break;
			case 3:
				adapter.setItemArray(labels3);
			break;
			case 4:
				adapter.setItemArray(labels4);
			break;
			case 5:
				adapter.setItemArray(sizeLabels);
			break;
		}
		
		wheelView.setOnItemClickListener(new WheelOptionsSelectionListener(this));
	}

	public final void setListener(WheelOptionsCallback callback) {
		listener = callback;
	}
}
