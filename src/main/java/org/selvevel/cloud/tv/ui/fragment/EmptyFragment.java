/*
 * Title bar screen with no content of its own, whose performAction does nothing.
 */
package org.selvevel.cloud.tv.ui.fragment;

public class EmptyFragment extends TitleBarFragment {
    @Override
    public void performAction() {
    }

}
