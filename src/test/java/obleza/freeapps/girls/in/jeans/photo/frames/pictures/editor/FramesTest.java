/*
 * Exercises the frames grid that opens after a photo is picked. It covers the item count and paid
 * badges against the server data, opening a frame set, unlocking paid frames and the download tile
 * through rewarded ads, and whether those survive a fresh launch. It also covers composing the
 * frame over the photo, and the fallbacks when no rewarded ad is loaded or one fails to show.
 * paidIds turns the badges into frame ids, taking id as position + 1 and skipping the last row.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.click;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.launchMain;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.list;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.okOnTheRewardDialog;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.pickPhoto;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Global;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.EffectsFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.FrameSetFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.NormalAppFramesFragments;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /** The ids that stubs/server/data/frameunlock.json marks paid, up to the default count of 14. */
    private static final List<Integer> PAID = List.of(2, 3, 5, 8, 11);

    @Test
    public void framesGridShowsTheCountWithBadgesOnPaidIdsAndAFreeFrameOpensTheFrameSet() throws Exception {
        MainActivity activity = openFrames();
        RecyclerView grid = list(activity, R.id.fragment_frames_rv);
        // The grid holds 14 frames plus a last row at position 14, whose view type 0 sets it apart
        // as the download tile.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(0, grid.getAdapter().getItemViewType(14));
        assertEquals(PAID, paidIds(grid));

        row(grid, 0).performClick();
        AppDriver.settle(activity);
        FrameSetFragment frameSet = (FrameSetFragment) activity.mFragment;
        // The frame set receives the frame id as a string argument, and row 0 is id "1".
        assertEquals("1", frameSet.requireArguments().getString("frameid"));
    }

    @Test
    public void aRewardedAdUnlocksAPaidFrameForGoodAndTheDownloadTileAddsOne() throws Exception {
        MainActivity activity = openFrames();
        row(list(activity, R.id.fragment_frames_rv), 1).performClick();
        // Row 1 (id 2) is paid. Once the reward dialog is accepted, the frame set opens with id
        // "2" straight away.
        okOnTheRewardDialog(activity);
        assertEquals("2", ((FrameSetFragment) activity.mFragment).requireArguments().getString("frameid"));

        activity.onBackPressed();
        AppDriver.settle(activity);
        RecyclerView grid = list(activity, R.id.fragment_frames_rv);
        // With id 2 unlocked, only 3, 5, 8 and 11 keep their badges.
        assertEquals(List.of(3, 5, 8, 11), paidIds(grid));
        row(grid, 14).performClick();
        okOnTheRewardDialog(activity);
        // The rewarded tap on the download tile takes the count from 15 to 16.
        assertEquals(16, list(activity, R.id.fragment_frames_rv).getAdapter().getItemCount());

        // After a restart the unlock and the download still stand.
        activity = openFrames();
        grid = list(activity, R.id.fragment_frames_rv);
        assertEquals(16, grid.getAdapter().getItemCount());
        // Frame 15, the one added by the download, carries a paid badge of its own.
        assertEquals(List.of(3, 5, 8, 11, 15), paidIds(grid));
    }

    @Test
    public void nextComposesTheFrameOverThePhotoAndOpensTheEffects() throws Exception {
        MainActivity activity = openFrames();
        row(list(activity, R.id.fragment_frames_rv), 0).performClick();
        AppDriver.settle(activity);
        // Global.argBitmap holds the picked photo at this point, and Next must replace it with a
        // new bitmap.
        Bitmap photo = Global.argBitmap;
        // The frame image must be in place before Next composes it.
        AppDriver.assertPicassoLoaded(activity.findViewById(R.id.fragment_frameset_iv_frame));
        click(activity, R.id.fragment_frameset_btn_next);

        // What was drawn into the new picture, in order: the photo, then the frame over it.
        String[] drawn = shadowOf(Global.argBitmap).getDescription().split("\n");
        assertNotSame(photo, Global.argBitmap);
        assertEquals("Bitmap (200 x 150)", drawn[0]);
        assertTrue(drawn.length >= 3 && drawn[1].equals("Bitmap") && drawn[drawn.length - 1].equals("Bitmap"));
        EffectsFragment effects = (EffectsFragment) activity.mFragment;
        // The effects screen shows the very bitmap just composed, not a different one.
        assertSame(Global.argBitmap, ((BitmapDrawable) effects.fragment_effects_iv_mainImage.getDrawable()).getBitmap());
    }

    @Test
    public void aRewardedRequestWithNoAdLoadedShowsTheLoadingNoticeAndAnAdThatFailsToShowIsReplaced() throws Exception {
        MainActivity activity = openFrames();
        View paid = row(list(activity, R.id.fragment_frames_rv), 1);
        // With no rewarded ad loaded, a paid tap must show the loading snackbar and no dialog.
        activity.rewardedAd = null;
        paid.performClick();
        // Idling lets the posted snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.videoadloadingmsg), notice.getText().toString());
        assertNull(ShadowAlertDialog.getLatestDialog());

        // On show, this ad reports a failure straight through its callback field, the one the app
        // set on it.
        RewardedAd failing = new RewardedAd() {
            @Override
            public void show(Activity shownOn, OnUserEarnedRewardListener listener) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        activity.rewardedAd = failing;
        paid.performClick();
        okOnTheRewardDialog(activity);
        // After the failed show the grid stays on screen, and the app holds a new rewarded ad in
        // place of the failed one.
        assertTrue(activity.mFragment instanceof NormalAppFramesFragments);
        assertNotNull(activity.rewardedAd);
        assertNotSame(failing, activity.rewardedAd);
    }

    /**
     * Launches MainActivity, picks a photo and taps Frames. The assertion makes each test stop
     * here if the grid does not open.
     */
    private static MainActivity openFrames() throws Exception {
        MainActivity activity = launchMain();
        pickPhoto(activity);
        click(activity, R.id.fragment_appmode_btn_frames);
        assertTrue(activity.mFragment instanceof NormalAppFramesFragments);
        return activity;
    }

    private static List<Integer> paidIds(RecyclerView grid) throws InterruptedException {
        List<Integer> paid = new ArrayList<>();
        // The last row is the download tile and is left out. A visible badge at position p marks
        // frame id p + 1, so position 1 yields 2.
        for (int position = 0; position < grid.getAdapter().getItemCount() - 1; position++) {
            if (row(grid, position).findViewById(R.id.framethumbitem_IV_camera).getVisibility() == View.VISIBLE) {
                paid.add(position + 1);
            }
        }
        return paid;
    }
}
