/*
 * Non-focusable overlay at the bottom-right of a player view that shows a title line (chapter,
 * buffering or speed), a chapter counter, the playback time and a round progress bar. The show
 * methods set the title and chapter, while TitleHandler refreshes time, progress and chapter about
 * once a second as long as the popup is shown. showAt starts that refresh, scheduleHide and
 * cancelHide control a one-second delayed hide, and hide stops the refresh. setPlayerControl must
 * be called before any show method, since they all query the player.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.PlayRoundProgressBar;
import org.selvevel.player.controller.ICorePlayerControl;

import renterix.me.vms.lib.util.LogUtil;

public final class MediaTitlePopup extends PopupWindow 
{
	private View contentView;
	private Context context;
    private TextView titleView;
    private ProgressBar bufferProgress;
    private ImageView iconView;
	
	/**
	 * True between showAt and hide; TitleHandler keeps rescheduling its refresh only while it is
	 * set.
	 */
	protected boolean shown;
	private TitleHandler handler = new TitleHandler(this);
	
	ICorePlayerControl playerControl;
	TextView chapterView;
	TextView timeView;
	/**
	 * Highest chapter seen since the last hide, or -1; it keeps the chapter counter from moving
	 * back when the player reports 0 or an earlier chapter.
	 */
	int lastChapter = -1;
	
	PlayRoundProgressBar progressBar;

	@SuppressWarnings("deprecation")
	public MediaTitlePopup(Context context) 
	{
		super(context);
		
		this.context = context;
		contentView = View.inflate(context, R.layout.player_info_layout, null);
		
		this.setFocusable(false);
		this.setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
		this.setOutsideTouchable(false);
	
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		
		bindViews(contentView);
		this.setContentView(contentView);
		this.bindViews(contentView);
	}
	
	private void bindViews(View view)
	{
		chapterView = (TextView) view.findViewById(R.id.player_info_chapter);
		titleView = (TextView) view.findViewById(R.id.player_info_title);
		timeView = (TextView) view.findViewById(R.id.current_time);
		
		progressBar = (PlayRoundProgressBar) view.findViewById(R.id.playing_progress);
		// Progress is counted in thousandths, matching the 0 to 1000 value TitleHandler computes.
		progressBar.setMaxCount(1000.0f);
		
		bufferProgress = (ProgressBar) view.findViewById(R.id.player_buffer_progress);
		iconView = (ImageView) view.findViewById(R.id.speed_icon);
	}
	
	public final void setPlayerControl(ICorePlayerControl controller)
	{
		this.playerControl = controller;
	}
	
	/**
	 * The chapter is clamped into 1..count: with 3 chapters, 5 shows "3/3" and 0 shows "1/3". One
	 * chapter or none always shows "1/1".
	 */
	public final void showChapter(int chapter)
	{
		lastChapter = chapter;
		iconView.setVisibility(View.VISIBLE);
		bufferProgress.setVisibility(View.GONE);
		iconView.setImageResource(R.drawable.player_chapter_icon);
		titleView.setText(context.getResources().getString(R.string.playing_chapter_title));
		int count = playerControl.getChapterCount();
		if (count <= 1)
		{
			chapterView.setText(1 + "/" + 1);
		} 
		else
		{
			chapterView.setText((chapter > count ? count : (chapter <= 0 ? 1 : chapter)) + "/" + count);
		}
	}
	
	/**
	 * Shows the buffering percent with a spinner in place of the icon; the chapter falls back to
	 * lastChapter when the player reports 0 or a lower chapter.
	 */
	public final void showBuffering(int percent)
	{
		iconView.setVisibility(View.GONE);
		bufferProgress.setVisibility(View.VISIBLE);
		String bufferInfo = context.getResources().getString(R.string.buffering_normal) + "    " + percent + "%";
		titleView.setText(bufferInfo);
		int currentChapter = playerControl.getCurrentChapter();
		int count = playerControl.getChapterCount();
		LogUtil.info("MediaTitleController showBuffering currentChapter" + currentChapter + "count" + count + "mCurrentChapter" + lastChapter);
		if (count <= 1)
		{
			chapterView.setText(1 + "/" + 1);
		} 
		else
		{
			if (lastChapter != -1)
			{
				if (currentChapter == 0 || currentChapter < lastChapter)
				{
					currentChapter = lastChapter;
				}
			}
			LogUtil.error("MediaTitleController showBuffering currentChapter" + currentChapter + "count" + count);
			chapterView.setText(currentChapter + "/" + count);
		}
	}
	
	/**
	 * Values above 1 use the forward icon and title, others the reverse ones; the multiplier is
	 * the truncated magnitude, so -2.0 shows "X 2" and 0.5 shows "X 0".
	 */
	public final void showSpeed(float speed)
	{
		iconView.setVisibility(View.VISIBLE);
		bufferProgress.setVisibility(View.GONE);
		iconView.setImageResource(speed > 1 ? R.drawable.player_right_speed_icon : R.drawable.player_left_speed_icon);
		String[] str = context.getResources().getStringArray(R.array.playing_speed_title);
		String title = speed > 1 ? str[1] : str[2];
		titleView.setText(title + " X " + Math.abs((int)speed));
		int currentChapter = playerControl.getCurrentChapter();
		int count = playerControl.getChapterCount();
		if (count <= 1)
		{
			chapterView.setText(1 + "/" + 1);
		} 
		else
		{
			if (lastChapter != -1)
			{
				if (currentChapter == 0 || currentChapter < lastChapter)
				{
					currentChapter = lastChapter;
				}
			}
			chapterView.setText(currentChapter + "/" + count);
		}
	}
	
	/**
	 * Shows only once until hidden, and only when the parent is attached to a window; the first
	 * progress refresh follows after 500 ms.
	 */
	public final void showAt(View parentView)
	{
		if (!shown && parentView != null && parentView.getWindowToken() != null)
		{
			this.showAtLocation(parentView, Gravity.END | Gravity.BOTTOM, 0, 30);	
			// start the periodic progress refresh
			handler.sendEmptyMessageDelayed(3, 500);
			shown = true;
			LogUtil.info("MediaTitleController show");
		}
	}
	
	public final void cancelHide()
	{
		handler.removeMessages(2);
		LogUtil.info("MediaTitleController cancelHide");
	}
	
	/**
	 * Each call queues its own hide; cancelHide removes all pending ones.
	 */
	public final void scheduleHide()
	{
		handler.sendEmptyMessageDelayed(2, 1000L);
		LogUtil.info("MediaTitleController HideDelaed");
	}
	
	/**
	 * lastChapter is reset so the next showing starts chapter tracking afresh. An
	 * IllegalArgumentException from dismiss is swallowed, and shown is cleared anyway.
	 */
	public final void hide()
	{
		LogUtil.info("MediaTitleController hide " + shown);
		if (!shown)
			return;
		try
		{
			lastChapter = -1;
			handler.removeMessages(3);
			this.dismiss();
		}
		catch (IllegalArgumentException ex)
		{}
		shown = false;
	}
	
	/**
	 * Removes every pending message and drops the player reference; it does not dismiss the popup.
	 */
	public final void release()
	{
		handler.removeCallbacksAndMessages(null);
		this.playerControl = null;
	}
}
