package org.selvevel.lib.smb;

import java.util.List;

import org.selvevel.pellador.SmbUtil.SmbItem;

/**
 * State and listener of an SMB network scan.
 */
public class SmbScanHelper {

	/** 1 while a scan runs, 2 when it is done. */
	public static int scan_state = 0;

	OnScanListener mListerner;

	public interface OnScanListener {
		void result(List<SmbItem> items);
	}
}
