/*
 * Routes broadcast intents to a VideoPlayController that is held only through a weak reference, so
 * the receiver does not keep a discarded controller alive. Each recognised action string selects
 * one branch. That branch fetches the controller and skips all work if the controller has been
 * collected. It then reads the extras for that action and calls into the controller's player, its
 * playActions or its own setters. An action that matches no string falls through every branch and
 * does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;

final class ActionReceiver extends BroadcastReceiver {
	/**
	 * Every branch must call get() again and null-check the result, because the controller can be
	 * collected between broadcasts.
	 */
	private final WeakReference<VideoPlayController> controllerRef;

	public ActionReceiver(VideoPlayController controller) {
		controllerRef = new WeakReference<VideoPlayController>(controller);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		VideoPlayController controller;
		if ("action.send.data".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				String data = intent
						.getStringExtra("action.data.path");
				String src = intent
						.getStringExtra("action.data.src");
				LogUtil.info(" upload subtitle" + data + " src " + src);
				// After a subtitle path arrives, the newest track is selected: with a count of 3,
				// index 2 is chosen. A count of 0 or 1 leaves the current selection as it is.
				int count = controller.player.getSubtitleCount(true);
				LogUtil.info("VideoPlayController---addSubtitle count" + count);
				if (count > 1) {
					controller.player.setSubtitle(count - 1);
					controller.player.setSubtitleVisible(true);
					// Float.compare gives an exact test against zero, so any nonzero delay,
					// including a negative one, is reset to 0.
					if (Float.compare(controller.player.getSubTitleDelay(), 0) != 0) {
						controller.setSubtitleDelay(0);
					}
				}
			}
		} else if ("action.close.play".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				VDMLog.writeLog(1,
						"VideoPlayController stopPlay from BackHome");
				controller.playActions.stopPlay();
			}
		} else if ("action.theme\u3002video".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				String videoPath = intent
						.getStringExtra("theme.video.path");
				// The count is 1 when the sender omits this extra.
				int count = intent.getIntExtra(
						"theme.video.count", 1);
				controller.playActions.playThemeVideo(videoPath, count);
			}
		} else if ("action.wheelplay\u3002video".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				String videoPath = intent
						.getStringExtra("theme.video.path");
				String videoUrl = intent
						.getStringExtra("theme.video.thumnail");
				String backgroundImage = intent
						.getStringExtra("theme.video.backdrop");
				String videoName = intent
						.getStringExtra("theme.video.name");
				boolean is3D = intent.getBooleanExtra(
						"theme.video.is3d", false);
				controller.playActions.openMedia(videoPath, videoUrl,
						backgroundImage, is3D, videoName);
			}
		} else if ("action.wheelplay\u3002video.clean".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				controller.playActions.clearWheelPlay();
			}
		} else if ("action.close.wheelplay\u3002video".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				controller.playActions.checkWheelPlay();
			}
		} else if ("action.playctrl.video".equals(action)) {
			// The flag is read before the controller lookup, and a missing extra reads as false.
			boolean playCtrl = intent.getBooleanExtra(
					"playctrl.video", false);
			controller = controllerRef.get();
			if (controller != null) {
				controller.setPlayCtrl(playCtrl);
			}
		} else if ("action.changefilm.play".equals(action)) {
			controller = controllerRef.get();
			if (controller != null) {
				String videoPath = intent
						.getStringExtra("theme.video.path");
				String videoUrl = intent
						.getStringExtra("theme.video.thumnail");
				String backgroundImage = intent
						.getStringExtra("theme.video.backdrop");
				String videoName = intent
						.getStringExtra("theme.video.name");
				boolean is3D = intent.getBooleanExtra(
						"theme.video.is3d", false);
				// The file type is 1 by default and becomes 4 for paths that
				// MediaFileUtils.isDiscFile accepts.
				int fileType = 1;
				if (MediaFileUtils.isDiscFile(videoPath)) {
					fileType = 4;
				}

				// pushPlayRecord runs before playVideoLink, while the previous title is still the
				// current one. The path is passed as both of the first two arguments.
				controller.playActions.pushPlayRecord();
				controller.playActions.playVideoLink(videoPath, videoPath,
						videoName, fileType, videoUrl, backgroundImage, is3D);
			}
		}
	}
}
