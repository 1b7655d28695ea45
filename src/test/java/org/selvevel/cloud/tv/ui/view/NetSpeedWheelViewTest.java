package org.selvevel.cloud.tv.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.selvevel.cloud.tv.ui.adapter.WheelAdapter;

/**
 * The speed test's digit wheel: a cyclic wheel of 0-9 turned by scroll() lands on the digit and
 * tells its completion listener once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetSpeedWheelViewTest {

    private int completions = 0;

    private NetSpeedWheelView wheelOnScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NetSpeedWheelView wheel = new NetSpeedWheelView(activity);
        wheel.setViewAdapter(new WheelAdapter(activity));
        wheel.setCyclic(true);
        FrameLayout root = new FrameLayout(activity);
        root.addView(wheel, new FrameLayout.LayoutParams(100, 60));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 100, 60);
        wheel.addCompletionListener(new CompletionListener() {
            @Override
            public void onComplete() {
                completions++;
            }
        });
        return wheel;
    }

    /**
     * The wheel's scroll handler re-posts itself at once until its Scroller is done, so the clock
     * is moved on by hand between its steps, as real time would.
     */
    private static void runFor(long ms) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 5) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            looper.runOneTask();
        }
    }

    @Test
    public void scrollPastNineWrapsToTheDigit() {
        NetSpeedWheelView wheel = wheelOnScreen();
        wheel.setCurrentItem(7);
        // 7, 8, 9, 0, 1, 2, 3: six steps forward on the cyclic wheel.
        wheel.scroll(6, 1000);
        runFor(2000);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(1, completions);
    }

    @Test
    public void setCurrentItemOutsideTheDigitsWraps() {
        NetSpeedWheelView wheel = wheelOnScreen();
        wheel.setCurrentItem(12);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(9, wheel.getCurrentItem());
    }
}
