/*
 * Drives the effects and layers screens end to end: each test launches MainActivity, picks a
 * photo, opens a mode and taps rows of the frame list. It checks how an overlay is sized over the
 * photo, how rewarded ads unlock outer frames in the saved preferences and add a downloaded one,
 * and how saving writes a PNG and shows it. It also checks that layers use the same screen but
 * gain nothing from a reward. The open and activity helpers share the setup, and assertLaidOver
 * holds the sizing checks.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.click;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.launchMain;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.list;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.okOnTheRewardDialog;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.pickPhoto;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.EffectsFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.LayersFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkDisplayFregment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void aFreeOuterFrameIsLaidOverThePictureAtItsSize() throws Exception {
        EffectsFragment effects = open(R.id.fragment_appmode_btn_effects);
        RecyclerView frames = list(activity(effects), R.id.fragment_effects_rv_frames);
        // Positions 0 to 13 are frames and position 14 is the tile that later grows the list to
        // 16. Row 0 carries the paid camera badge, so row 1 is the free frame tapped below.
        assertEquals(15, frames.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(frames, 0).findViewById(R.id.framethumbitem_IV_camera).getVisibility());

        row(frames, 1).performClick();
        assertLaidOver(effects);
    }

    @Test
    public void rewardedAdsUnlockAnOuterFrameForGoodAndDownloadTheNextOne() throws Exception {
        EffectsFragment effects = open(R.id.fragment_appmode_btn_effects);
        MainActivity activity = activity(effects);
        // Row 0 is paid, so tapping it asks for a reward before any frame is laid over.
        row(list(activity, R.id.fragment_effects_rv_frames), 0).performClick();
        okOnTheRewardDialog(activity);
        // The unlocks are stored as JSON text under OUTERFRAMEUNLOCK, and after the reward frame
        // id "1" (row 0) maps to "0". The row's badge then goes, which is checked next.
        assertTrue(activity.sharedpreferences.getString(MainActivity.OUTERFRAMEUNLOCK, "").contains("\"1\":\"0\""));
        RecyclerView frames = list(activity, R.id.fragment_effects_rv_frames);
        assertEquals(View.GONE, row(frames, 0).findViewById(R.id.framethumbitem_IV_camera).getVisibility());
        AppDriver.assertPicassoLoaded(effects.iv_outerframe);

        // Clearing the drawable makes the next assertPicassoLoaded prove a new load, not the frame
        // left from the first tap.
        effects.iv_outerframe.setImageDrawable(null);
        row(frames, 14).performClick();
        okOnTheRewardDialog(activity);
        // A rewarded tap on row 14, the last of the 15, raises the count from 15 to 16.
        assertEquals(16, list(activity, R.id.fragment_effects_rv_frames).getAdapter().getItemCount());
        AppDriver.assertPicassoLoaded(effects.iv_outerframe);
    }

    @Test
    public void saveWritesThePictureAndShowsItAndBackThenRestartsTheApp() throws Exception {
        EffectsFragment effects = open(R.id.fragment_appmode_btn_effects);
        MainActivity activity = activity(effects);
        click(activity, R.id.fragment_effects_btn_save);

        // Saving replaces the current fragment with the display fragment, whose arguments carry
        // the saved file's path.
        MyWorkDisplayFregment display = (MyWorkDisplayFregment) activity.mFragment;
        File saved = new File(display.requireArguments().getString("filepath"));
        assertTrue(saved.length() > 0 && saved.getName().endsWith(".png"));
        // refClassName records the screen the display was opened from. MyWorkTest expects "MyWork"
        // for the other route, where back behaves differently.
        assertEquals("EffectsFragment", display.refClassName);
        assertTrue(((ImageView) activity.findViewById(R.id.fragment_myworkdisplay_iv)).getDrawable() instanceof BitmapDrawable);

        // Back from a display opened by the effects screen starts a new MainActivity and finishes
        // this one, rather than popping a fragment.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFreeLayerIsLaidOverThePhotoAndAPaidOneAsksForARewardThatGrantsNothing() throws Exception {
        // The layers button opens a LayersFragment, which is an EffectsFragment, so the same list
        // id and fields apply.
        EffectsFragment layers = open(R.id.fragment_appmode_btn_layers);
        assertTrue(layers instanceof LayersFragment);
        MainActivity activity = activity(layers);
        RecyclerView list = list(activity, R.id.fragment_effects_rv_frames);
        row(list, 0).performClick();
        assertLaidOver(layers);

        // The stored layer unlocks are captured before the paid tap, so that the test can show the
        // reward changed nothing.
        String unlock = activity.sharedpreferences.getString(MainActivity.LAYERUNLOCK, "");
        row(list, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.watchvideoadunlockframe), shadowOf(dialog).getMessage().toString());
        okOnTheRewardDialog(activity);
        assertEquals(unlock, activity.sharedpreferences.getString(MainActivity.LAYERUNLOCK, ""));
        // Row 1 keeps its paid badge after the reward, which matches the unchanged preference.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.framethumbitem_IV_camera).getVisibility());
    }

    /**
     * Launches a fresh MainActivity, picks a photo and taps the given mode button. The current
     * fragment is cast to EffectsFragment, so a mode that opens anything else fails here with a
     * ClassCastException.
     */
    private static EffectsFragment open(int mode) throws Exception {
        MainActivity activity = launchMain();
        pickPhoto(activity);
        click(activity, mode);
        return (EffectsFragment) activity.mFragment;
    }

    private static MainActivity activity(EffectsFragment effects) {
        return (MainActivity) effects.requireActivity();
    }

    /**
     * The overlay shows the loaded picture, not the placeholder, at the photo's size, as does the frame around both.
     */
    private static void assertLaidOver(EffectsFragment effects) throws InterruptedException {
        ImageView photo = effects.fragment_effects_iv_mainImage;
        // The overlay is sized only once the photo is laid out, so the main looper runs until the
        // widths match, for at most the 10 s AppStart.waitFor allows. The checks below fail if the
        // widths never match.
        AppStart.waitFor(() -> effects.iv_outerframe.getLayoutParams().width == photo.getWidth());
        // The container is expected to be 200 wide, the width of the 200 x 150 photo that
        // FramesTest sees drawn first.
        assertEquals(200, effects.mainFrame.getLayoutParams().width);
        assertEquals(photo.getWidth(), effects.iv_outerframe.getLayoutParams().width);
        assertEquals(photo.getHeight(), effects.iv_outerframe.getLayoutParams().height);
        assertEquals(photo.getHeight(), effects.mainFrame.getLayoutParams().height);
        Bitmap overlay = ((BitmapDrawable) effects.iv_outerframe.getDrawable()).getBitmap();
        // Robolectric's bitmap description names the resource the bitmap came from. A placeholder
        // still showing would mention progress_animated.
        assertFalse(shadowOf(overlay).getDescription().contains("progress_animated"));
    }
}
