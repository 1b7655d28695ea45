/*
 * Drives the delayed hide and the periodic refresh of MediaTitlePopup, holding it through a weak
 * reference so queued messages do not keep the popup alive. Message 2 hides it; message 3 updates
 * progress, time and chapter, then posts itself again while the popup is shown.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.FormatUtils;

final class TitleHandler extends Handler 
{
	private final WeakReference<MediaTitlePopup> targetRef;

	public TitleHandler(MediaTitlePopup controller) 
	{
		targetRef = new WeakReference<MediaTitlePopup>(controller);
	}

	@Override
	public final void handleMessage(Message message)
	{
		MediaTitlePopup controller = targetRef.get();
		if (controller == null) 
		{
			return;
		}
		super.handleMessage(message);
		switch (message.what) 
		{
			// delayed hide
			case 2:
				controller.hide();
				break;
			// periodic progress refresh
			case 3:
				long currentTime = 0;
				long totalTime = 0;
				float percent = 0.0f;
				if (controller.playerControl != null)
				{
					currentTime = controller.playerControl.getCurrentPosition();
					totalTime = controller.playerControl.getDuration();
					if(controller.progressBar != null && totalTime > 0){
						// The division is done in whole numbers before conversion: 30000 ms of
						// 120000 ms gives 250 of 1000.
						percent = 1000L * currentTime / totalTime;
						controller.progressBar.setCurrentCount(percent);			
					}
					String time = FormatUtils.formatMillis(currentTime) + " - " + FormatUtils.formatMillis(totalTime);
					controller.timeView.setText(time);
					
					int currentChapter = controller.playerControl.getCurrentChapter();
					int count = controller.playerControl.getChapterCount();
					if (count <= 1)
					{
						controller.chapterView.setText(1 + "/" + 1);
					} 
					else
					{
						// lastChapter only moves forward; a reported 0 or an earlier chapter is
						// replaced on screen by the remembered one.
						if (controller.lastChapter != -1)
						{
							if (currentChapter == 0 || currentChapter < controller.lastChapter)
							{
								currentChapter = controller.lastChapter;
							} 
							else
							{
								controller.lastChapter = currentChapter;
							}
						} 
						else
						{
							if (currentChapter != 0)
							{
								controller.lastChapter = currentChapter;
							}
						}
						controller.chapterView.setText(currentChapter + "/" + count);
					}
				}
				if (controller.shown)
				{
					// Timed to the next whole second of playback: at 12345 ms the next refresh
					// comes after 655 ms.
					Message msg = this.obtainMessage(3);
					sendMessageDelayed(msg, 1000 - (currentTime % 1000));
				}
				break;
		}
	}
}
