/*
 * Each test builds a pager whose adapter makes plain Views as pages, sets it as the activity's
 * content with a 1000 ms interval, then moves the main looper's clock with wait and reads
 * getCurrentItem. The times show that startAutoScroll's argument acts as the delay before the
 * first turn, and after that pages turn every interval. Each test has its own activity, so no
 * state passes between them.
 */
package org.selvevel.cloud.tv.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad pager turns a page every interval once started; at the last page it wraps only when
 * cycling, and stopAutoScroll ends the turning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoScrollViewPagerTest {

    /**
     * pages and activity are used inside the anonymous adapter, so they must be final or
     * effectively final.
     */
    private static AutoScrollViewPager pager(int pages, boolean cycle) {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's View is its own key, so matching is by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(activity);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCycle(cycle);
        pager.setInterval(1000);
        // Made the content view so that the pager is attached and its posted turns run.
        activity.setContentView(pager);
        return pager;
    }

    /**
     * Moves the looper's clock on by ms and runs every task due in that time.
     */
    private static void wait(int ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void withoutCycleStaysOnTheLastPage() {
        AutoScrollViewPager pager = pager(3, false);
        pager.startAutoScroll(500);
        // At 400 ms the first turn, due at 500, has not come yet.
        wait(400);
        assertEquals(0, pager.getCurrentItem());
        // By 5400 ms, turns at 500 and 1500 have reached page 2. Later turns do not go past the
        // last page when cycle is off.
        wait(5000);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withCycleWrapsAndStops() {
        AutoScrollViewPager pager = pager(2, true);
        pager.startAutoScroll(500);
        // The first turn, at 500 ms, reaches page 1.
        wait(600);
        assertEquals(1, pager.getCurrentItem());
        // At 2000 ms in total, the turn at 1500 wraps from the last page back to 0.
        wait(1400);
        assertEquals(0, pager.getCurrentItem());
        // After the stop, five more seconds go by without a turn.
        pager.stopAutoScroll();
        wait(5000);
        assertEquals(0, pager.getCurrentItem());
    }
}
