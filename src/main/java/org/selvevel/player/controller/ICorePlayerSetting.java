/*
 * Declares the settings contract for a player core: audio and subtitle stream selection and
 * naming, subtitle style, timing and position, video size and display modes, decoder and 3D
 * options, passthrough flags, log paths, and chapter and title queries. It only declares methods,
 * so every behavior depends on the implementing class. Several methods, including seekChapter,
 * changeVideoSize, getScreenSize, getDecoderMode, getTitleNum, getCurrentChapter and
 * getChapterCount, have the same signatures as methods in the playback control interface, so one
 * class that implements both interfaces satisfies each pair with a single method.
 */
package org.selvevel.player.controller;

import java.util.List;

import org.selvevel.player.RenterixPlayer.AudioInfo;
import org.selvevel.player.RenterixPlayer.SubtitleInfo;
import org.selvevel.player.RenterixPlayer.VideoInfo;

/**
 * 播放小核心设置接口
 */
public interface ICorePlayerSetting {

	/**
	 * 跳到指定章节<p>
	 * @param pos 章节号
	 */
	public void seekChapter(int pos);

	/**
	 * 设置视频衔接部分缩放方式<p>
	 * @param Mode ，缩放方式
	 */
	public void setMode(int Mode);
	
	/**
	 * 设置视频画面尺寸<p>
	 * @param type ，缩放方式编号
	 */
	public void changeVideoSize(int type);

	/**
	 * 设置decoder模式<p>
	 * @param mode ，模式
	 */
	public void switchDecoderMode(int mode);

	/**
	 * 返回音频流个数
	 * @return the number of stream
	 */
	public int getAudioStreamCount();

	public void setAudiaStream(int mode);
	
	public void setSubtitle(int state);

	/**
	 * Getter paired with setSubtitleVisible below, so whatever the setter stores is what this
	 * reports.
	 */
	public boolean getSubtitleVisible();

	public void setSubtitleVisible(boolean bool);

	/**
	 * Getter paired with setLogoVisiable below.
	 */
	public boolean getLogoVisiable();

	public void setLogoVisiable(boolean bool);

	public void setUser3DMode(int type);

	/**
	 * Reads back the value set through setUser3DMode.
	 */
	public int getUser3DMode();
	

	/**
	 * These name and language lookups take a stream index, so callers need a count such as
	 * getAudioStreamCount to bound the index they pass.
	 */
	public String getSubtitleName(int index);
	
	public String getAudioSreamName(int index);

	public String getAudioLanguage(int index);
	
	public void setSubtitleStyle(int type);

	public int getSubtitleStyle();
	
	public String getAudioStreamTitleByIndex(int index);
	
    public List<SubtitleInfo> getSubtitleStreamInfo();

    public String getSubtitleLanguage(int index);
	
	public String getSubtitleStreamTitleByIndex(int index);

	/**
	 * The boolean flag is part of the query, so callers must pick which kind of count they want.
	 */
	public int getSubtitleCount(boolean external);
	
	public void setSubLang(String lang);

	public void setAudioLang(String lang);

	public int getScreenSize();

	public int getFieldDepth();

	public void setFieldDepth(int nDepth);

	public int getDecoderMode();

	public void setSubtitleSize(int size);

	public int getSubtitleSize();

	public float getSubTitleDelay();

	public void setSubTitleDelay(float dele);

	public void setSubChar(String encoding);

	public void setSubtitleOffset(float offset);

	public float getSubtitleOffset();

	/**
	 * Overloaded: this form takes a boolean and returns nothing, and the no-argument form below
	 * returns a boolean, so the pair works as a setter and getter under one name.
	 */
	public void aroundEyeSwitch(boolean active);

	public boolean aroundEyeSwitch();

	public void setStereoMode(int mode);

	public float getPlaySpeed();

	public void setPlaySpeed(float value);

	public int getRealTimeBitrate();

	public int getDisplayMode();

	public void setDisplayMode(int dispMode);

	/**
	 * Unlike most setters here, this returns a boolean, which lets callers check the result of the
	 * switch.
	 */
	public boolean switchDisplayFormatMode(int nDisFormatMode);

	public void setQuickMediaInfo(boolean quick);

	public String getColorPrimaries();

	public boolean detectedExternalSubtitle(int streamId);

	public boolean detectedTextSubtitle(int streamId);

	/**
	 * Returns an int, unlike the void setters around it.
	 */
	public int addSubtitle(String subpath);

	public void setPlayMode(String playmode);

	public void enableUseTCP(boolean active);

	public int getChapterCount();

	public void setBDRegion(int BDcode);

	/**
	 * set directory of true type font
	 * @param fontPath
	 */
	public void setFontsPath(String fontPath);

	/**
	 * 设置为原图显示
	 * @param active
	 */
	public void setWidescreenAspect(float active);
	
	/**
	 * 设置dts-hdpass through
	 * @param active
	 */
	public void setDtsPassthoughMode(boolean active);

	/**
	 * set play core log 
	 * @param logpath   		write log path(fullpath)
	 */
	public void setPlayCoreLog(String logpath);
	
	public void setDumpPath(String logpath);
	/**
	 *  BD special
	 *  */
	public void setuseSpcialBookMark(boolean active);

	public void setTrueHDPassthoughMode(boolean active);

	/**
	 * get subscript of current Audio
	 */
	public int getCurrentAudioStream(int streamIndex);

	/**
	 * get subscript of current Subtitle
	 */
	public int getCurrentSubtitle(int index);

	public void setEnableAdjustFrameRate(boolean show);

	public void setEnableAdjustFrameRateDelay(int wait_delay);

	public void setEnableAdjustResolution(boolean show);

	/**
	 * Sets family, size, bottom, color and shadow in one call, where other methods here set size
	 * or color one at a time.
	 */
	public void setDefaultSubSetting(String family, int size, float bottom, int color, float shadow);
	
	public void setSubtitleColor(int color);

	public int getSubtitleColor();
	
	/**
	 * get the number of title
	 */
	public int getTitleNum();
	
	public int getCurrentChapter();
	
	/**
	 * Takes a stream number, but the getter below takes none.
	 */
	public void setSubtitleBottom(int nStream, float range);

	public float getSubtitlePos();

	/**
	 * 获取音频信息
	 * @return List<AudioInfo>
	 */
	public List<AudioInfo> getAudioStreamInfo();

	/**
	 * 获取视频信息
	 * @return List<VideoInfo>
	 */
	public List<VideoInfo> getVideoStreamInfo();

	public void setModeSubtype(int sub);
	
}
