package org.selvevel.cloud.tv.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the whole-screen fragments FragmentManagerActivity shows.
 */
public abstract class ScreenFragment extends Fragment {
}
