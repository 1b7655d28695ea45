package org.selvevel.cloud.tv.ui.fragment;

/**
 * A screen that decides whether BACK is handled: FragmentManagerActivity returns isConnected() as
 * the handled flag.
 */
public abstract class ExitFragment extends ScreenFragment {

	public abstract boolean isConnected();
}
