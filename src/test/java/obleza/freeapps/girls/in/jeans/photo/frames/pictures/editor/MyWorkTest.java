/*
 * Tests the My Work list of saved pictures. Two PNGs written straight into the work folder appear
 * newest first, and a tap opens the display fragment with the file's path and a "MyWork" origin.
 * Back returns to the list, and an empty folder gives an empty list.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.click;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.launchMain;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.list;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkDisplayFregment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkFramesFragments;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    @Test
    public void myWorkListsTheSavedPicturesNewestFirstAndATapShowsOne() throws Exception {
        MainActivity activity = launchMain();
        // newer is both written last and named with the larger number, and the list is expected to
        // show it at row 0.
        File older = save(activity, "1700000000000.png");
        File newer = save(activity, "1700000009000.png");
        click(activity, R.id.fragment_main_btn_mywork);
        RecyclerView works = list(activity, R.id.fragment_mywork_rv);
        assertEquals(2, works.getAdapter().getItemCount());

        // Row 1 is the older picture.
        row(works, 1).performClick();
        AppDriver.settle(activity);
        MyWorkDisplayFregment display = (MyWorkDisplayFregment) activity.mFragment;
        assertEquals(older.getPath(), display.requireArguments().getString("filepath"));
        // With the "MyWork" origin, back returns to the list, unlike the restart that the effects
        // screen's origin triggers.
        assertEquals("MyWork", display.refClassName);

        activity.onBackPressed();
        AppDriver.settle(activity);
        assertTrue(activity.mFragment instanceof MyWorkFramesFragments);
        row(list(activity, R.id.fragment_mywork_rv), 0).performClick();
        AppDriver.settle(activity);
        // Row 0 of the reloaded list opens the newer file.
        assertEquals(newer.getPath(), activity.mFragment.requireArguments().getString("filepath"));
    }

    @Test
    public void withNothingSavedTheListIsEmpty() throws Exception {
        MainActivity activity = launchMain();
        click(activity, R.id.fragment_main_btn_mywork);
        RecyclerView works = activity.findViewById(R.id.fragment_mywork_rv);
        assertTrue(activity.mFragment instanceof MyWorkFramesFragments);
        // With an empty work folder the adapter still exists and reports zero items.
        assertEquals(0, works.getAdapter().getItemCount());
    }

    /**
     * Writes a 50 x 50 ARGB bitmap as a PNG at quality 100 into Util.workFolder under the given
     * name. The try-with-resources block closes the stream before the list reads the folder.
     */
    private static File save(MainActivity activity, String name) throws Exception {
        File file = new File(Util.workFolder(activity), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
