/*
 * Hides its PlayErrorDialog when run.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class PlayErrorRunnable implements Runnable {
	final PlayErrorDialog dialog;
	private PlayErrorRunnable(PlayErrorDialog playerrordialog) {
		super();
		dialog = playerrordialog;
	}
	// 供外部类创建实例
	PlayErrorRunnable(PlayErrorDialog playerrordialog, byte unused) {
		// The byte argument is ignored. It only gives this constructor a signature distinct from
		// the private one.
		this(playerrordialog);
	}
	public final void run() {
		dialog.hide();
	}
}
