/*
 * IntentService that forwards an integer event code and detail text from the intent to the device
 * API's sendEvent, on its worker thread.
 */
package renterix.me.vms.lib.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.impl.ApiImplFactory;

public class EventVhtuserService extends IntentService {

	public EventVhtuserService() {
		super("EventVhtuserService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A "renterix.box.experience" system property of 0 turns reporting off; when unset it
		// reads as 1.
		if ( intent == null || SystemProperties.getInt( "renterix.box.experience", 1) == 0 ) {
			return;
		}
		try {
			// Events are sent only while the player session has a non-empty album.
			if( !TextUtils.isEmpty( PlayerSession.getInstance().getAlbum() ) ) {
				int event = intent.getIntExtra("ext.event" ,0 );
				String detail = intent.getStringExtra("ext.detail");
				ApiImplFactory.getDeviceApi(getApplicationContext()).sendEvent(event,detail);
			}
		} catch (Exception e) {

			// Any failure is logged to VDMLog as error JSON and the event is lost.
			VDMLog.writeLog(4, String.valueOf(ErrorJsonBuilder.buildErrorJson("EventVhtuserServicen",1,e.getMessage(),"EventVhtuserService fail")));
		}
	}
}
