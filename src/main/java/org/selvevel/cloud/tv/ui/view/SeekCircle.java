/*
 * A circular seek control built on ProgressCircle and driven by touch. A touch-down within
 * touchTolerance of ringRadius starts tracking. Each handled event then turns the touch angle,
 * measured clockwise from the top, into a value between minValue and maxValue. Crossings of the
 * top are counted so that dragging past either end pins the value at 0 or at the full range
 * instead of jumping. The enabled state is kept in a private flag that only onTouchEvent reads.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SeekCircle extends ProgressCircle {
	
	private TouchMarker changeListener;
	/**
	 * True from a touch-down on the ring until up or cancel; it decides whether moves are handled.
	 */
	private boolean touching = false;
	/**
	 * x of the previous handled event relative to the centre, compared with the current x to
	 * detect a crossing of the top.
	 */
	private float lastTouchX ;
	/**
	 * Net crossings of the top since the touch began, kept within -1 to 1.
	 */
	private int turnCount = 0;
	private boolean enabled = true;


	public void setOnSeekCircleChangeListener(TouchMarker listener) {
		changeListener = listener;
	}

	public SeekCircle(Context context) {
		super(context);
		
	}

	public SeekCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores the flag without calling super, so View's own enabled state stays as it was.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
	}

	@Override
	public boolean isEnabled() {
		
		return enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		if(enabled){
			// Coordinates relative to the centre, with y pointing up.
			float xPos = event.getX() - centerX;
			float yPos = centerY - event.getY();
			float radius = (float) Math.sqrt(xPos * xPos + yPos * yPos);
			boolean onRing = Math.abs(radius - ringRadius) <= touchTolerance;
	
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			    if(onRing) {
			        handled = true;
			        touching = true;
			        lastTouchX = xPos;
			        // Reset our turn counter any time we're hit a touch down event.
			        turnCount = 0;
			    }
				break;
			case MotionEvent.ACTION_MOVE:
			    if(touching) {
			        handled = true;
			    }
				break;
			case MotionEvent.ACTION_UP:
			    // Up counts as handled only if tracking was active, so the final angle is still
			    // applied.
			    handled = touching;
			    touching = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			    handled = false;
			    touching = false;
				break;
			}
	
			// The full value range, which scales the angle fraction.
			int mProgressIncrement = (maxValue - minValue);
			int val = 0;
	        if(handled) {
	            // Fraction of a full turn, clockwise from the top of the circle.
	            float degrees = (float) ((Math.PI + Math.atan2(-xPos, -yPos)) / (2.0f * Math.PI));
	            // With a range of 100, a touch directly right of the centre gives atan2(-x, 0) =
	            // -π/2, degrees 0.25 and val 25.
	            val = Math.round(mProgressIncrement * degrees);
	
	            if(event.getAction() != MotionEvent.ACTION_DOWN) {
	                // Crossing the top of the circle counts as a turn past 0 or past the maximum.
	                boolean crossedLeft = yPos > 0 && lastTouchX >= 0 && xPos < 0;
	                boolean crossedRight = yPos > 0 && lastTouchX <= 0 && xPos > 0;
	                if (crossedLeft) {
	                    turnCount--;
	                } else if (crossedRight) {
	                    turnCount++;
	                }
	                // After the clamp, turnPosition lies between -1 and 2.
	                turnCount = Math.max(-1, Math.min(1, turnCount));
	                float turnPosition = turnCount + degrees;
	                // Below 0 pins the value to 0 and above 1 pins it to the full range. For
	                // example, dragging left across the top from 0.02 to 0.98 gives turnCount -1,
	                // turnPosition -0.02 and val 0.
	                val = turnPosition < 0 ? 0 : turnPosition > 1 ? mProgressIncrement : val;
	            }
	            
	            lastTouchX = xPos;
		        // Calls the superclass method directly, bypassing this class's override.
		        if(super.updateProgress(minValue + val)) {
	                if(changeListener != null) {
					}
			    }
	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
			        if(changeListener != null) {
					}
				}
	            else if (event.getAction() == MotionEvent.ACTION_UP) {
			        if(changeListener != null) {
					}
				}
	        } else {
			    // Touches off the ring, and moves without tracking, fall back to the default View
			    // handling.
			    handled = super.onTouchEvent(event);
			}
		}

		return handled;
	}

	@Override
	protected final boolean updateProgress(int progress) {
		boolean changed = super.updateProgress(progress);
		if(changed) {
	        if(changeListener != null) {
				
	        }
		}
        return changed;
	}
	
}
