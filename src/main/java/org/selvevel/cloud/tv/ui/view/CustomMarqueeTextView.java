/*
 * A TextView marquee that scrolls its own content by scrollSpeed pixels every scrollDelay ms,
 * rescheduling itself as a Runnable. setScrollText resets the position and loop count, measures
 * the text and posts the first step. The first onDraw records the view width. Each pass ends once
 * the text has crossed the view, and passes repeat until maxLoops is reached. Then the loop count
 * resets and scrollOverListener is notified; stopScroll halts the chain.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CustomMarqueeTextView extends TextView implements Runnable {

	// 1 moves the text to the left, 0 to the right
	private int scrollDirection = 1;
	/**
	 * Set only on the first onDraw, so it is 0 if setScrollText runs before the view is drawn.
	 */
	private int viewWidth;
	private int textWidth;
	private boolean paused = false;  
	private boolean measured = false;  
	/**
	 * Target scrollX. -viewWidth shifts the content right by the view's width, so leftward text
	 * starts just past the right edge.
	 */
	private int scrollPosition;  

	/**
	 * The defaults are 2 px every 5 ms. After setDefaultSpeed they are 3 px every 40 ms, 75 px per
	 * second.
	 */
	private long scrollDelay = 5;  

	private long scrollSpeed = 2;  

	private int loopCount;  
	/**
	 * Any negative value means unlimited loops in hasMoreLoops.
	 */
	private int maxLoops = -1;  

	private UpdateCallback scrollOverListener;

	//<editor-fold defaultstate="collapsed" desc="Constructors">  
	public CustomMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);  
	}  

	public CustomMarqueeTextView(Context context, AttributeSet attrs) {  
		super(context, attrs);  
	}  

	public CustomMarqueeTextView(Context context) {  
		super(context);  
	}  
	//</editor-fold>  

	//<editor-fold defaultstate="collapsed" desc="Method">  
	public final CustomMarqueeTextView setScrollLeft() {  
		scrollDirection = 1;
		return this;  
	}  

	/** 
	 * <b>public final CustomMarqueeTextView setDefaultSpeed()</b><br> 
	 * Defaults available speed
	 */  
	public final CustomMarqueeTextView setDefaultSpeed() {  
		if (40 > 0) {
			scrollDelay = 40;
		}

		if (3 > 0) {
			scrollSpeed = 3;
		}

		return this;  
	}  

	/** 
	 * <b>public final CustomMarqueeTextView setLoopCount(int)</b><br> 
	 * Set the number of cycles 
	 */  
	public final CustomMarqueeTextView setLoopCount(int loopCount) {  
		// A negative count is ignored and the previous value kept. 0 makes setScrollText return
		// without scrolling.
		if (loopCount >= 0) {
			this.maxLoops = loopCount;  
		}
		return this;  
	}  

	public void setOnScrollOverListener(UpdateCallback l) {  
		this.scrollOverListener = l;  
	}  
	//</editor-fold>  

	@Override  
	protected void onDraw(Canvas c) {  
		super.onDraw(c);  

		// Runs once: the first draw fixes text width, view width and start position, but does not
		// call scrollTo.
		if (measured == false) {  
			measureTextWidth();  
			measured = true;  
			viewWidth = getWidth();  
			if (scrollDirection == 0) {
				scrollPosition = 0;  
			} else { 
				scrollPosition = -viewWidth;  
			}
		}  
	}  

	private void measureTextWidth()  
	{  
		textWidth = (int) getPaint().measureText(getText().toString());  
	}  

	public void run()  
	{  
		if (scrollDirection == 1) {
			scrollPosition += scrollSpeed;  
			scrollTo(scrollPosition, 0);  

			if (!paused) {  
				// With textWidth 0 the end test never passes, so scrolling just keeps going.
				if (textWidth == 0 || getScrollX() < textWidth) {  
					postDelayed(this, scrollDelay);  
				} else {  
					// Example: view 300, text 200, speed 3. A pass runs from -300 until scrollX ≥
					// 200, about 167 steps.
					loopCount++;  

					// Checked after the increment. With maxLoops 2, pass 1 restarts and pass 2
					// stops and notifies the listener.
					if (!hasMoreLoops()) {  
						loopCount = 0;  
						if (scrollOverListener != null) {  
							scrollOverListener.onUpdate();  
						}  
					} else {  
						scrollPosition = -viewWidth;  
						scrollTo(scrollPosition, 0);  
						postDelayed(this, scrollDelay);  
					}  
				}  
			}  
		} else {   
			scrollPosition -= scrollSpeed;  
			scrollTo(scrollPosition, 0);  

			if (!paused) {  
				// Rightward pass ends when scrollX reaches -getWidth(), with the text fully past
				// the right edge.
				if (getScrollX() > -getWidth()) {  
					postDelayed(this, scrollDelay);  
				} else {  
					loopCount++;  
					if (!hasMoreLoops()) {
						loopCount = 0;  
						if (scrollOverListener != null) {  
							scrollOverListener.onUpdate();  
						}  
					} else {  
						// Restarts at textWidth so the text enters again from the left edge.
						scrollTo(textWidth, 0);  
						scrollPosition = textWidth;  
						postDelayed(this, scrollDelay);  
					}  
				}  
			}  
		}
	}  

	private boolean hasMoreLoops() {  
		if (maxLoops < 0 || loopCount < maxLoops) {
			return true;  
		} else {
			return false;  
		}
	}

	public final void setScrollText(String text) {  
		// setLoopCount rejects negatives, so in practice this only stops on maxLoops 0, leaving
		// the old text as it was.
		if (maxLoops != -1 && maxLoops <= 0) {
			return;
		}  

		if (scrollDirection == 0) {
			scrollPosition = 0;  
		} else {
			scrollPosition = -viewWidth;  
		}

		loopCount = 0;  
		paused = false;  
		// Clears any queued step so two step chains never run together at double speed.
		removeCallbacks(this);  
		setVisibility(View.INVISIBLE);  
		setText(text);  
		measureTextWidth();  
		scrollTo(scrollPosition, 0);  
		setVisibility(View.VISIBLE);  
		post(this);  
	}  

	public final void stopScroll() {  
		// Setting paused stops a step that still runs from posting another.
		paused = true;  
		removeCallbacks(this);  
	}  
}
