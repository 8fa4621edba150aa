/*
 * Checks the splash screen's timing: it starts MainActivity exactly once after its timer and ad
 * tries. A back press during the timer or during a retry leaves nothing to start later.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashShowsItsAdsThenStartsMainActivityOnce() {
        AppStart.installProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 5 s timer shows the loaded app-open ad; each of the three tries after it waits 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10900));
        // At 10.9 s, just short of 5 + 3 × 2 = 11 s, nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more seconds pass and a MainActivity start is recorded. The second
        // getNextStartedActivity returning null shows that only one was recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOrItsAdRetriesStartsNothingLater() {
        AppStart.installProviders();
        // At 2 s the timer is still running; at 6 s the first retry is waiting.
        for (long backAfter : new long[] {2000, 6000}) {
            // Each pass builds a new splash, while the main looper and its clock carry over from
            // the pass before.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(backAfter));
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // Fifteen more seconds cover every pending timer and retry, yet no start may be
            // recorded after back and destroy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        }
    }
}
