package org.selvevel.cloud.tv.ui.dialog;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the activities shown as dialogs over the current screen; their translucent theme comes
 * from the manifest.
 */
public class LandscapeDialogBase extends FragmentActivity {
}
