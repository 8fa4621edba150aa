package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.SplashActivity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * Starts the app under Robolectric, its host here, with the server stand-in of stubs/: the launcher's
 * SplashActivity runs its course (timer, consent, ad tries), then the activity it starts is shown and printed,
 * each shown view with its id and text. It is no test; the tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ServerStandIn server = new ServerStandIn(Paths.get("stubs/server/data"), 0);
        server.pointConfigure();
        installProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's 5 s timer, then three ad tries 2 s apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(R.id.fragment_main_oocollection_tv_appname) != null);
        System.out.println(main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "  ");
        server.stop();
    }

    /**
     * Creates the manifest's content providers, as Android does before the first activity and Robolectric
     * does not.
     */
    public static void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at the most, while other threads work. The
     * clock moves on with it, so that delayed messages (Picasso's batches among them) are delivered.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
