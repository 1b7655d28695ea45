package org.selvevel.cloud.tv.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the grid screens that run their own controller.
 */
public abstract class BaseGridFragment extends Fragment {
}
