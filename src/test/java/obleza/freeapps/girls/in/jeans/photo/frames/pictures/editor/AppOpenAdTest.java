/*
 * Checks that the app-open ad stays hidden on the first launch and appears once the app leaves the
 * foreground and returns. The test installs the providers, starts the splash, sends it to the
 * background and back, and then reads the shown ads from the log.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The process lifecycle is one per process: a sandbox of its own gives this test a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.lifecycle")
public class AppOpenAdTest {

    @Test
    public void comingBackToTheForegroundShowsTheAppOpenAdOnTheActivityInFront() {
        // The process lifecycle provider must exist before the activity starts, because this test
        // relies on the foreground and background events it delivers.
        AppStart.installProviders();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling drains the splash's start-up messages, and the first start must show no ad at
        // all.
        assertEquals(List.of(), shownAds());

        splash.pause().stop();
        // A second of background time passes, so that the messages queued by stop run before the
        // app comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.restart().resume();
        assertEquals(List.of("App-open ad shown on " + splash.get()), shownAds());
    }

    /**
     * Keeps only the messages logged under the MyApplication tag that report a shown app-open ad,
     * in log order, and ignores every other message under that tag.
     */
    private static List<String> shownAds() {
        return ShadowLog.getLogsForTag("MyApplication").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("App-open ad shown")).collect(Collectors.toList());
    }
}
