/*
 * Copies each reported message, status, progress and error code into HearbeatService fields, where
 * HeartbeatRunnable reads them on its next send.
 */
package org.selvevel.cloud.tv.service;

final class HeartbeatStateListener extends UploadInfoStub{
	HeartbeatStateListener(HearbeatService service){
		this.service = service;
	}
	HearbeatService service;
	@Override
	public void reportMessage(String err) {
		service.lastToken = err;
	}

	@Override
	public void reportStatus(int code) {
		service.lastStatus = code;
	}

	@Override
	public void reportProgress(int percent) {
		service.elapsedTime = percent;
	}

	@Override
	public void reportError(int errorCode) {
		service.failCount =  errorCode;
	}
}
