/*
 * While the service's running flag stays set, this loop starts UploadPlayInfoService every 2
 * seconds. It sends the status, progress, error code and message last stored on the service as
 * extras.
 */
package org.selvevel.cloud.tv.service;

import android.content.Intent;

final class HeartbeatRunnable implements Runnable{
	HeartbeatRunnable(HearbeatService service){
		this.service = service;
	}
	HearbeatService service;
	@Override
	public void run() {
		while(service.running){
			Intent intent = new Intent(service.getApplicationContext(),UploadPlayInfoService.class);
			intent.putExtra("ext.boxstatus",service.lastStatus);
			intent.putExtra("ext.position",service.elapsedTime);
			intent.putExtra("ext.duration",service.failCount);
			intent.putExtra("ext.path",service.lastToken);
			service.getApplicationContext().startService(intent);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// An interrupt is handed to stopRunning, and the loop re-checks service.running
				// before sending again.
				HearbeatService.stopRunning(service);
			}
		}
	}
}
