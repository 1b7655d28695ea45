/*
 * AppItemClickListener passes the current page's app list and the clicked position within it.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.pm.PackageInfo;

import java.util.List;

public interface OnAppSelectedListener {
	void onAppSelected(List<PackageInfo> packages, int position);
}
