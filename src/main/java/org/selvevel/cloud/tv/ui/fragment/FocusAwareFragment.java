/*
 * Abstract fragment base whose subclasses must implement setActive(boolean).
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class FocusAwareFragment extends Fragment {
	public abstract void setActive(boolean active);
}
