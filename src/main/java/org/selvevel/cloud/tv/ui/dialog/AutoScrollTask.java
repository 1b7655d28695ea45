/*
 * Runnable posted on AdPictureDialog's handler; it dismisses that dialog when the delay ends.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class AutoScrollTask implements Runnable
{
	final AdPictureDialog dialog;

	AutoScrollTask(AdPictureDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.dismiss();
	}
}
