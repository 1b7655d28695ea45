/*
 * Mutable status, percent and byte count of one ProgressDownloadTask, posted as an event payload.
 */
package org.selvevel.cloud.tv.service;

public final class DownloadState {

	final ProgressDownloadTask task;
	public int status;
	public int percent;
	public long bytes;

	public DownloadState(ProgressDownloadTask task) {
		super();
		this.task = task;
	}

}
