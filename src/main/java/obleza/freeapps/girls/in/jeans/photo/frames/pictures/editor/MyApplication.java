/*
 * Keeps at most one app-open ad loaded and shows it over the last recorded activity each time the
 * whole app comes to the foreground. onCreate registers the application twice: as
 * activity-lifecycle callback, which records currentActivity, and as process-lifecycle observer,
 * which triggers showAdIfAvailable. loadAd and showAdIfAvailable share appOpenAd, isLoadingAd and
 * isShowingAd. A load is skipped while one is pending or an ad is held, and a show is skipped
 * while one is on screen. Dismissal or failure to show clears the ad and starts loading the next.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity.GoogleMobileAdsConsentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds one app-open ad and shows it on the activity in front whenever the app comes to the foreground.
 * The process lifecycle calls onMoveToForeground and onStart through MyApplication_LifecycleAdapter.
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "MyApplication";

    /**
     * Null until a load succeeds, and null again once the shown ad is dismissed or fails to show;
     * non-null means an ad is ready.
     */
    private AppOpenAd appOpenAd;
    /**
     * True from the start of a load until either load callback runs.
     */
    private boolean isLoadingAd;
    /**
     * Set just before show and cleared on dismissal or show failure; while true, new shows are
     * refused and currentActivity is not moved.
     */
    private boolean isShowingAd;
    /**
     * Null until the first onActivityStarted.
     */
    private Activity currentActivity;

    /**
     * Told when the app-open ad is dismissed or could not be shown.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports ON_START for the app as a whole, not per activity, so
        // moving between the app's own screens does not trigger a show.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        // The listener does nothing, since a show on return to the app needs no follow-up.
        showAdIfAvailable(currentActivity, () -> { });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        Log.d(LOG_TAG, "App in the foreground");
    }

    public void loadAd(Context context) {
        // Stops a second request while one is pending and stops an unshown ad from being replaced.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        // Set before the asynchronous load, so a call arriving before either callback returns
        // early.
        isLoadingAd = true;
        AppOpenAd.load(context, context.getString(R.string.admob_appopen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The ad stays null, so the next showAdIfAvailable call tries loading
                        // again if ads may be requested.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the loaded ad on the activity, then loads the next one. The listener is called once the ad is
     * dismissed or fails to show, and at once when no ad is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // Returns without calling the listener, so a caller waiting on it gets no callback while
        // another ad is on screen.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            // Called before any load starts, so the caller goes on without waiting for an ad.
            onShowAdCompleteListener.onShowAdComplete();
            // A new ad is requested here only once the consent manager allows ad requests.
            if (GoogleMobileAdsConsentManager.getInstance(this).canRequestAds()) {
                loadAd(this);
            }
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "App-open ad shown on " + activity);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad lets loadAd pass its guard and fetch the next one.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(MyApplication.this);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Handled like a dismissal, so the flags reset, the listener runs and the next
                // load starts.
                onAdDismissedFullScreenContent();
            }
        });
        // Set before show, so a foreground event during the show is refused.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing are not recorded, so the one in front before
        // the ad stays the target.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
