/*
 * Checks that, with the server unreachable, the frames grid and the home app list stay on screen
 * with no adapter. The test points the app at a stopped server, and pointBackAtTheServer points
 * AppDriver.server's address back after each test so that later tests reach it.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.click;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.launchMain;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.pickPhoto;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.NormalAppFramesFragments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

    @After
    public void pointBackAtTheServer() {
        AppDriver.server.pointConfigure();
    }

    @Test
    public void withTheServerDownTheScreensStayUpWithoutRows() throws Exception {
        ServerStandIn stopped = new ServerStandIn(Paths.get("stubs/server/data"), 0);
        // The app is pointed at this server and then the server is stopped, which leaves the app
        // configured with an address where nothing answers.
        stopped.pointConfigure();
        stopped.stop();
        MainActivity activity = launchMain();
        pickPhoto(activity);
        click(activity, R.id.fragment_appmode_btn_frames);
        // The condition never holds, so the looper runs for the full 10 s that AppStart.waitFor
        // allows, which gives the failing requests time to end.
        AppStart.waitFor(() -> false);

        assertTrue(activity.mFragment instanceof NormalAppFramesFragments);
        // The grid is left without an adapter when the frame data cannot be fetched.
        assertNull(((RecyclerView) activity.findViewById(R.id.fragment_frames_rv)).getAdapter());
        // Two back presses step from the frames grid through the modes screen to home.
        activity.onBackPressed();
        activity.onBackPressed();
        AppDriver.settle(activity);
        assertNull(((RecyclerView) activity.findViewById(R.id.fragment_main_rv_oocollection)).getAdapter());
    }
}
