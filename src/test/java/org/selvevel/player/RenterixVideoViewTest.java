package org.selvevel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A film opened in RenterixVideoView: the player core reports the start, pause and resume, and the
 * end after the film's runtime (The Lighthouse Keeper runs 5880 s in the library data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenterixVideoViewTest {

    private static final String FILM = "/media/films/The Lighthouse Keeper (2019).mkv";
    private static final long RUNTIME_MS = 5880 * 1000L;

    private Activity activity;
    private RenterixVideoView view;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RenterixVideoView(activity);
        activity.setContentView(view);
        view.setOnStartListener(new AbsRenterixPlayer.OnVideoStartListener() {
            @Override
            public void onStart(AbsRenterixPlayer mp) {
                calls.add("start");
            }
        });
        view.setOnPauseListener(new AbsRenterixPlayer.OnVideoPauseListener() {
            @Override
            public void onPause(AbsRenterixPlayer mp) {
                calls.add("pause");
            }
        });
        view.setOnResumeListener(new AbsRenterixPlayer.OnVideoResumeListener() {
            @Override
            public void onResume(AbsRenterixPlayer mp) {
                calls.add("resume");
            }
        });
        view.setOnCompletionListener(new AbsRenterixPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(AbsRenterixPlayer mp) {
                calls.add("complete");
            }
        });
    }

    private void surfaceCreated() {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void aFilmReachesPlayingAndCompletes() {
        view.setVideoPath(activity, FILM);
        surfaceCreated();
        assertEquals(RenterixVideoView.STATE_PREPARING, view.getCurrentState());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RenterixVideoView.STATE_PLAYING, view.getCurrentState());
        assertTrue(view.isPlaying());
        assertEquals(RUNTIME_MS, view.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(10 * 60 * 1000L, view.getCurrentPosition());

        view.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(RenterixVideoView.STATE_PAUSED, view.getCurrentState());
        assertEquals(10 * 60 * 1000L, view.getCurrentPosition());

        view.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RUNTIME_MS));

        assertEquals(java.util.Arrays.asList("start", "pause", "resume", "complete"), calls);
        assertEquals(RUNTIME_MS, view.getCurrentPosition());
    }
}
