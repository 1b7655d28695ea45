/*
 * Wheel touch callbacks for start, movement by a float amount, release and fling end.
 */
package org.selvevel.cloud.tv.ui.view;

public interface WheelTouchListener
{

    public abstract void onStart();

    public abstract void onMove(float f);

    public abstract void onRelease();

    public abstract void onFlingEnd();
}
