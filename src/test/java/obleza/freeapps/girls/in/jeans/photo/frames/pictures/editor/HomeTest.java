/*
 * Covers MainActivity's home screen: the promoted-apps list from the server and the intent a row
 * sends, and the earn-money button that opens the policy page. It also covers stepping back from
 * the modes screen, the confirm dialog shown on leaving, and the start button's path when the
 * interstitial fails or none is loaded. Each test launches its own MainActivity, and ads are
 * swapped through the activity's public fields.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.click;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.launchMain;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.list;
import static obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.MainActivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.policyactivity;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.AppModeSelectionFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListsTheServersAppsAndARowOpensItsStorePage() throws Exception {
        MainActivity activity = launchMain();
        // The earn-money button is shown on home, and the modes screen hides it, as the third test
        // checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_main_bar_earnmoney).getVisibility());
        RecyclerView apps = list(activity, R.id.fragment_main_rv_oocollection);
        // The server lists three apps, and row 1 is the one used below.
        assertEquals(3, apps.getAdapter().getItemCount());
        View second = row(apps, 1);
        assertEquals("Birthday Photo Frames", ((TextView) second.findViewById(R.id.fragment_main_oocollection_tv_appname)).getText().toString());

        second.performClick();
        // A row tap sends an ACTION_VIEW intent with the app's package in the id query parameter,
        // aimed at the store app's package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.example.birthdayframes", store.getData().getQueryParameter("id"));
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void earnMoneyOpensThePolicyPage() throws Exception {
        MainActivity activity = launchMain();
        click(activity, R.id.btn_main_bar_earnmoney);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(policyactivity.class.getName(), policy.getComponent().getClassName());

        // Builds the policy activity from the intent MainActivity sent, so the page sees exactly
        // what was put into it.
        policyactivity page = Robolectric.buildActivity(policyactivity.class, policy).setup().get();
        // The web view's last loaded URL must be the getPolicy page.
        assertEquals("https://policy.example/getPolicy.html", shadowOf((WebView) page.findViewById(R.id.webv)).getLastLoadedUrl());
    }

    @Test
    public void menuIconAndBackStepBackAndBackOnHomeAsksToConfirm() throws Exception {
        MainActivity activity = launchMain();
        click(activity, R.id.fragment_main_btn_start);
        assertTrue(activity.mFragment instanceof AppModeSelectionFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_main_bar_earnmoney).getVisibility());

        // The menu icon returns home: the current fragment becomes null and the earn-money button
        // shows again.
        click(activity, R.id.iv_menu);
        assertNull(activity.mFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_main_bar_earnmoney).getVisibility());
        click(activity, R.id.fragment_main_btn_start);
        // Back from the modes screen also clears the fragment, and settle lets that change finish.
        activity.onBackPressed();
        AppDriver.settle(activity);
        assertNull(activity.mFragment);

        // Back on home, with no fragment showing, opens a confirm dialog instead of finishing.
        activity.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.likeeffort), shadowOf(confirm).getMessage().toString());
        // Accepting the dialog starts an ACTION_SEND intent and finishes the activity.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(activity);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOpensTheModesWhenTheInterstitialFailsToShowOrNoneIsLoaded() throws Exception {
        MainActivity activity = launchMain();
        // The app's callback is read from the loaded interstitial before that ad is replaced, so
        // the fake can report to the same handler.
        FullScreenContentCallback appCallback = ReflectionHelpers.getField(activity.interstitialAd, "callback");
        // This ad fails as soon as it is shown, so the app's failure path must open the modes
        // screen by itself.
        activity.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
                appCallback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        click(activity, R.id.fragment_main_btn_start);
        assertTrue(activity.mFragment instanceof AppModeSelectionFragment);
        // After the failure, interstitialAd is not left null.
        assertNotNull(activity.interstitialAd);

        click(activity, R.id.iv_menu);
        // With no interstitial at all, the start button must open the modes screen directly.
        activity.interstitialAd = null;
        activity.findViewById(R.id.fragment_main_btn_start).performClick();
        // Idling lets the posted fragment change land before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mFragment instanceof AppModeSelectionFragment);
    }
}
