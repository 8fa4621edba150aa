/*
 * Test helpers that drive MainActivity under Robolectric as a user would, with a local server
 * started from stubs/server/data. Each step clicks or delivers a result, then waits in settle
 * until the interstitial and rewarded ads are both loaded again. launchMain resets the shared
 * photo so each test starts without one, and pickPhoto answers the gallery request with a
 * generated 200 by 150 PNG behind a registered content URI.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Global;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;

import server.ServerStandIn;

/**
 * Drives the app as a user would, against the server stand-in.
 */
public class AppDriver {
    /**
     * Created once in the static block and shared by every test that uses this class.
     */
    public static final ServerStandIn server;

    static {
        try {
            server = new ServerStandIn(Paths.get("stubs/server/data"), 0);
            server.pointConfigure();
        } catch (Exception e) {
            // Rethrown unchecked, so a server that cannot start fails class initialisation and
            // with it each test that touches this class.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens MainActivity on the home screen once its ads are loaded.
     */
    public static MainActivity launchMain() throws InterruptedException {
        AppStart.installProviders();
        // Global.argBitmap is static, so without this a photo from an earlier test would carry
        // over.
        Global.argBitmap = null;
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Waits until the interstitial and rewarded ads are loaded again and the screen has caught up.
     */
    public static void settle(MainActivity activity) throws InterruptedException {
        // Waiting on both ad fields means a step that used up an ad returns only once its
        // replacement is loaded.
        AppStart.waitFor(() -> activity.interstitialAd != null && activity.rewardedAd != null);
    }

    public static void click(MainActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle(activity);
    }

    public static void okOnTheRewardDialog(MainActivity activity) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
    }

    public static RecyclerView list(MainActivity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Waits for an adapter and at least one laid-out row, since lists here get their adapter
        // only after a server fetch.
        AppStart.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    public static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first gets the row bound, so a view holder exists for positions off screen.
        list.scrollToPosition(position);
        AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until Picasso has put the loaded picture in the view, in its own drawable in place of the placeholder.
     */
    public static void assertPicassoLoaded(ImageView view) throws InterruptedException {
        AppStart.waitFor(() -> view.getDrawable() != null && view.getDrawable().getClass() != BitmapDrawable.class);
        // Checked again after the wait, so the test fails here if the wait ended without the
        // picture in place.
        assertNotEquals(BitmapDrawable.class, view.getDrawable().getClass());
    }

    /**
     * Home, Start, then a photo picked from the gallery: the mode selection screen with its modes offered.
     */
    public static void pickPhoto(MainActivity activity) throws Exception {
        click(activity, R.id.fragment_main_btn_start);
        click(activity, R.id.fragment_appmode_btn_photo);
        // Robolectric records the photo button's request for a result instead of opening a
        // gallery.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/photo/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank bitmap compressed to PNG bytes, enough for BitmapFactory to decode a non-null
        // photo.
        Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the URI as data is the case onActivityResult accepts; the request code
        // comes from the recorded pick.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        settle(activity);
    }
}
