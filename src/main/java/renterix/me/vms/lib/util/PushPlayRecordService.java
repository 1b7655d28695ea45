/*
 * Builds a play record from intent extras, fills missing values with defaults, looks up the file
 * id and user id, and posts the record as JSON to a play-record URL with OkHttp. The request is
 * enqueued asynchronously, so onHandleIntent returns before the response arrives and
 * PlayRecordCallback receives the outcome.
 */
package renterix.me.vms.lib.util;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;

import jsonrpc.api.call.model.SelveVelMode$AuthUserInfo;
import jsonrpc.api.call.model.SelveVelMode$PlayRecordRequest;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import renterix.me.vms.lib.api.impl.ApiImplFactory;

public class PushPlayRecordService extends IntentService {

	public PushPlayRecordService() {
		super("PushPlayRecordService");
	}

	@Override
	protected void onHandleIntent(Intent data) {
		String path = data.getStringExtra("pushplayrecord_path");
		// Nothing is sent without a path; reporting is also off when the "renterix.box.experience"
		// property is 0.
		if(TextUtils.isEmpty(path)) return;
		if ( SystemProperties.getInt( "renterix.box.experience", 1) == 0 ) return;
		ArrayList actions = data.getParcelableArrayListExtra("pushplayrecord_actions");
		String memberId = data.getStringExtra("pushplayrecord_memberid");
		String duration = data.getStringExtra("pushplayrecord_movietime");
		String playtime = data.getStringExtra("pushplayrecord_playtime");
		String track = data.getStringExtra("pushplayrecord_audio");
		String subtitle = data.getStringExtra("pushplayrecord_subtitle");
		String name = data.getStringExtra("pushplayrecord_title");
		String uid = data.getStringExtra("pushplayrecord_userid");
		String channel = data.getStringExtra("pushplayrecord_channel");
		String mac = NetworkUtils2.getMacAddress();
		String playuid = data.getStringExtra("pushplayrecord_remark");

		// A missing channel comes from ChannelUtil, a missing URL uses the fixed default, and a
		// missing memberId becomes "0".
		if (TextUtils.isEmpty(channel)) {
			channel = ChannelUtil.getChannel(getApplicationContext());
		}

		String url = data.getStringExtra("pushplayrecord_url");
		if (TextUtils.isEmpty(url)) {
			url = "http://playrecord.example/play/create";
		}

		if (TextUtils.isEmpty(memberId)) {
			memberId = "0";
		}

		// An empty remark becomes a single space rather than an empty string.
		if( TextUtils.isEmpty( playuid ) ) {
			playuid = " ";
		}

		String fileid = "0";
		try {
			if(!TextUtils.isEmpty(path)){
				if(path.endsWith(".title")) {
					path = path.substring(0,path.lastIndexOf("/"));
				}
				Integer idFile = ApiImplFactory.getFileApi(getApplicationContext()).getIdFileByPath(path);
				fileid = idFile == null ? null : idFile.toString();
				// A null or empty id falls back to "0", as does any lookup exception.
				if(TextUtils.isEmpty(fileid)) {
					fileid = "0";
				}
			}
		} catch (Exception e) {
			fileid = "0";
		}

		try {
			// The auth user id is used only when no uid was passed, and "0" is the final fallback.
			// If the lookup throws, an empty uid still falls back to "0".
			if(TextUtils.isEmpty(uid)) {
				SelveVelMode$AuthUserInfo authUserInfo = ApiImplFactory.getSamplesApi(getApplicationContext()).getAuthUserInfo();
				if(null != authUserInfo) {
					if(!TextUtils.isEmpty(authUserInfo.userId)) {
						uid = authUserInfo.userId;
					}
				}
			}
			if (TextUtils.isEmpty(uid)) {
				uid = "0";
			}
		} catch (Exception e) {
			if (TextUtils.isEmpty(uid)) {
				uid = "0";
			}
		}
		if(path.startsWith("smb://")){
			Uri u = Uri.parse(path);
			String p = u.getEncodedPath();
			String host = u.getHost();
			path = "smb://"+host+p;
		}
		SelveVelMode$PlayRecordRequest recordRequest = new SelveVelMode$PlayRecordRequest(uid, fileid, name,
				path, duration, playtime, track, subtitle, mac, channel, memberId,actions,playuid);
		LogUtil.info("PushPlayRecordService   recordRequest="+recordRequest.toJson().toString());
		// HTTP push playInfo

		OkHttpClient client = new OkHttpClient();
		MediaType JSON = MediaType.parse("application/json");
		RequestBody requestBody = RequestBody.create(JSON,
				recordRequest.toJson().toString());
		Request req = new Request.Builder().url(url).post(requestBody).build();
		Call call = client.newCall(req);
		// enqueue sends on OkHttp's dispatcher thread and returns at once.
		call.enqueue(new PlayRecordCallback(this));
	}
}
