package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.MyApplication;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the splash layout, gathers ad consent and runs a five-second timer. The consent callback,
 * the timer and the ad retries can each end in startMainActivity, which only acts on the first
 * call.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String LOG_TAG = "SplashActivity";

    // The time interval for the splash screen
    private static final long COUNTER_TIME_MILLISECONDS = 5000L;

    // The maximum number of attempts to load an ad
    private static final int MAX_AD_RETRY_COUNT = 3;

    // The variable used to track the countdown time for the splash screen ad
    private long secondsRemaining;

    // Ensures that initializing the Mobile Ads SDK is only executed once
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    // Variable to manage consent requests to display ads
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    // Variable to track the number of attempts to load the ad
    private int adRetryCount = 0;

    // Flag to ensure that the main activity is started only once
    private boolean hasStartedMainActivity = false;

    // The splash timer and the handler of the ad retries, both stopped when the splash is destroyed
    private CountDownTimer countDownTimer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set screen content to the splash screen layout
        setContentView(R.layout.activity_splash);

        // Initialize GoogleMobileAdsConsentManager to handle ad consent
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        // Gather consent and initialize ads
        gatherConsentAndInitializeAds();

        // Start the countdown timer for the splash screen ad
        createTimer(COUNTER_TIME_MILLISECONDS);
    }

    /**
     * Gather consent and initialize ads if allowed
     */
    private void gatherConsentAndInitializeAds() {
        // Attempt to gather consent for displaying ads
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                Log.w(LOG_TAG, "Consent Error: " + consentError.getErrorCode() + " - " + consentError.getMessage());
            }

            // If ads can be requested, proceed with initializing mobile ads
            if (googleMobileAdsConsentManager.canRequestAds()) {
                // Both this callback and the retry path call this. The atomic guard inside lets
                // the SDK start and the first ad load happen only once.
                initializeMobileAdsSdk();  // Initialize Mobile Ads SDK
            } else {
                // If consent rules out ads, the app skips them. The timer still fires later, but
                // the repeat start is ignored.
                startMainActivity(); // If ads cannot be shown, go directly to MainActivity
            }
        });
    }

    /**
     * Create a CountDownTimer to update the seconds remaining for the splash screen ad
     * @param millisInFuture The time interval in milliseconds for the timer
     */
    private void createTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so adding 1 makes the count run 5 down to 1 rather than 4
                // down to 0. For example, 4300 ms left gives 4 + 1 = 5.
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                // This fires after the full interval whether or not the consent callback has run
                // yet, unless the splash was destroyed first. Any call to startMainActivity after
                // the first is ignored.
                showAdOrStartMainActivity();  // Show ad or start main activity
            }
        }.start();  // Start the timer
    }

    /**
     * Show an ad or start the main activity if no ad is available
     */
    private void showAdOrStartMainActivity() {
        // Attempt to show the loaded ad or start the MainActivity if no ad is available
        ((MyApplication) getApplication()).showAdIfAvailable(this, new MyApplication.OnShowAdCompleteListener() {
            // This fires both after an ad is dismissed and when none was available. While under
            // the limit, either case schedules another attempt.
            @Override
            public void onShowAdComplete() {
                // If ads can still be requested and the retry limit hasn't been reached, retry loading
                if (googleMobileAdsConsentManager.canRequestAds() && adRetryCount < MAX_AD_RETRY_COUNT) {
                    retryAdLoading();  // Retry loading the ad
                } else {
                    startMainActivity(); // Start main activity if no ad is displayed
                }
            }
        });
    }

    /**
     * Initialize the Mobile Ads SDK only once
     */
    private void initializeMobileAdsSdk() {
        // If the Mobile Ads SDK is already initialized, exit the function
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            // getAndSet checks and sets in one step, so only the first caller reaches
            // MobileAds.initialize and loadAd. Later calls start no new load.
            return;
        }

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this);

        // Load an ad
        ((MyApplication) getApplication()).loadAd(this);
    }

    /**
     * Retry loading and showing the ad
     */
    private void retryAdLoading() {
        // The count goes up before the delay so the delayed check sees this attempt. Counts 1, 2,
        // 3 give three show attempts, then a start after the third retry's 2 s delay.
        adRetryCount++; // Increment the retry count

        // Retry loading the ad after a delay (2000ms)
        handler.postDelayed(() -> {
            // Consent is checked again after the delay because it may have changed while waiting.
            if (adRetryCount < MAX_AD_RETRY_COUNT && googleMobileAdsConsentManager.canRequestAds()) {
                // Attempt to reinitialize the Mobile Ads SDK and load another ad
                initializeMobileAdsSdk();
                showAdOrStartMainActivity();  // Retry showing the ad or start the main activity
            } else {
                startMainActivity(); // Start the main activity if retries are exhausted
            }
        }, 2000);
    }

    /**
     * Start the main activity after the splash screen finishes or ads are handled
     */
    public synchronized void startMainActivity() {
        // Ensure that the main activity is started only once
        if (hasStartedMainActivity) {
            return;
        }
        // The flag is set before starting, so later calls from the timer, the consent callback or
        // a retry return early.
        hasStartedMainActivity = true;  // Set the flag to true to prevent starting it again

        // Start the MainActivity and finish the current SplashActivity
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Once the splash is gone, neither the timer nor a pending retry shows an ad or starts
        // the main activity.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
