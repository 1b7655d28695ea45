package org.selvevel.player.controller;

/**
 * 播放控制接口
 */
public interface ICorePlayerControl {

	/**
	 * play start
	 */
	void start();
	
	/**
	 * play pause
	 */
	void pause();
	
	/**
	 * play resume
	 */
	void resume();
	
	/**
	 * play replay
	 */
	void replay();
	
	/**
	 * set player seek position
	 * @param position position to seek to
	 */
	void seekTo(long position);
	
	/**
	 * get play percentage
	 * @return percentage
	 */
	int getPercentage();
	
	/**
	 * is the media caching
	 * @return caching
	 */
	boolean isCaching();
	
	/**
	 * is playing
	 * @return playing
	 */
	boolean isPlaying();
	
	/**
	 * is the player showing a menu
	 * @return menu shown
	 */
	boolean isMenu();

	/**
	 * get player screen size
	 */
	int getScreenSize();
	
	/**
	 * 设置视频文件画面尺寸或全屏
	 */
	void changeVideoSize(int mSize);
	
	/**
	 * @param nKeyCode int
	 * @param x float
	 * @param y float
	 */
	void setAction(int nKeyCode, float x, float y);
	
	/**
	 * 跳章节
	 * @param nChapter
	 */
	void seekChapter(int nChapter);
	
	/**
	 * get current decoder mode
	 * @return Decoder Mode
	 */
	int getDecoderMode();
		
	/**
	 * 获取视频宽度
	 */
	int getVideoWidth();
	
	/**
	 * 获取视频高度
	 */
	int getVideoHeigth();
	
	/**
	 * 取得播放时长
	 */
	public long getDuration();
	
	/**
	 * 取得播放进度
	 */
	public long getCurrentPosition();
	
	/**
	 * 取得当前标题号
	 * */
	public int getTitleNum();
	
	/**
	 * 取得当前章节
	 * */
	public int getCurrentChapter();
	
	/**
	 * 取得总章节数
	 * */
	public int getChapterCount();
}
