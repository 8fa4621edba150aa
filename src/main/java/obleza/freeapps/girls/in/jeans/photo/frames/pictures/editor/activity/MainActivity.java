/*
 * Hosts the app's screens as fragments in one container and places full-screen ads in front of
 * navigation and unlocks. A screen calls showAdmobInterstitialAd with a numeric flag. The matching
 * fragment opens once the interstitial is dismissed or fails to show, or at once when none is
 * loaded. showRewardedViewAd asks for consent in a dialog, and an earned reward either raises a
 * download count or marks a frame unlocked in SharedPreferences, then refreshes or opens a screen.
 * The public mFragment field is read as the current screen, and any non-null value it holds is set
 * outside this class.
 */
package obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.R;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.config.Configure;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.AppModeSelectionFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.EffectsFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.FrameSetFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MainFragment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkDisplayFregment;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.MyWorkFramesFragments;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.fragment.NormalAppFramesFragments;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.model.FramesModel;
import obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor.util.Util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Name of the private preferences file. FRAMEUNLOCK and OUTERFRAMEUNLOCK hold Gson JSON maps
     * from a frame id to a string. FRAMECOUNT and OUTERFRAMECOUNT hold ints that are read here
     * with a default of 14.
     */
    public static final String MyPREFERENCES = "MyAppPref" ;
    public static final String FRAMEUNLOCK = "frameunlock" ;
    public static final String OUTERFRAMEUNLOCK = "outerframeunlock" ;
    public static final String LAYERUNLOCK = "layerunlock" ;
    public static final String FRAMECOUNT = "downloadframecount" ;
    public static final String OUTERFRAMECOUNT = "downloadouterframecount" ;
    public static final String LAYERCOUNT = "layercount" ;

    /**
     * Both are created once in onCreate and shared by every reward case. Each write goes through
     * the single editor and is committed synchronously with commit().
     */
    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor edit;
    public HashMap<String, String> frameunlockmetadata;
    public HashMap<String, String> outerframeunlockmetadata;
    public HashMap<String, String> layerunlockmetadata;
    /**
     * showRewardedViewAd stores this and resouceid because the reward listener runs later and
     * reads these fields, not its own arguments, to decide what to grant.
     */
    private FramesModel framesModelItem;
    private int resouceid;
    private AppCompatButton btn_main_bar_earnmoney;
    private ImageView iv_menu;

    private MainFragment mainFragment;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Null while no interstitial is ready. It is set in onAdLoaded and cleared on dismissal or
     * show failure, so each loaded ad is shown at most once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Null until a rewarded ad loads. showRewardedViewAd offers the video only while this is
     * non-null.
     */
    public RewardedAd rewardedAd;

    /**
     * Interstitial ad is being loaded.
     */
    private boolean adIsLoading;
    private boolean isLoading;

    /**
     * Null means no inner screen is current. onBackPressed then shows the exit dialog, and the
     * rewarded and Snackbar paths would dereference or cast it.
     */
    public Fragment mFragment = null;
    private int _funcflag = -1;
    /**
     * Passed as the "filepath" argument to the saved-work screen for flags 7 and 8. Only the
     * two-argument overload sets it, and the value stays until that overload is called again.
     */
    private String savedWorkFilePath = "" ;

    private String unityGameID = "";
    private Boolean testMode = false;
    private String placementId = "rewardedVideo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up iv_menu, btn_main_bar_earnmoney and the
        // flcontainer host.
        setContentView(R.layout.activity_main);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        edit = sharedpreferences.edit();
        frameunlockmetadata = new HashMap<>();
        outerframeunlockmetadata = new HashMap<>();
        layerunlockmetadata = new HashMap<>();

        initView();
    }


    private void initView() {
        // Both ad loads start here, before any navigation, and finish asynchronously. Until they
        // finish, interstitial navigation opens screens directly and rewarded requests show a
        // loading Snackbar.
        admobLoadInterstitialAd();
        loadRewardedAd();
        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(this);
        btn_main_bar_earnmoney = findViewById(R.id.btn_main_bar_earnmoney);
        btn_main_bar_earnmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, policyactivity.class);
                MainActivity.this.startActivity(mainIntent);
            }
        });

        // mainFragment is kept as the base fragment that Util.addNextFragment receives for flags
        // 2, 6 and 9.
        mainFragment = new MainFragment();
        openFragment(mainFragment);
    }

    private void admobLoadInterstitialAd(){
        // The guard allows at most one load in flight and one ready ad. This is why every callback
        // clears the fields before reloading.
        if (adIsLoading || interstitialAd != null) {
            return;
        }
        adIsLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The full-screen callback is attached as soon as the ad loads, so it is
                        // already in place whenever show is called.
                        interstitialAd = ad;
                        adIsLoading = false;
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                        adIsLoading = false;
                                        // The reference and flag were cleared just before, so the
                                        // guard lets this reload start. The flagged screen opens
                                        // right after the request is sent, without waiting for the
                                        // next ad.
                                        admobLoadInterstitialAd();
                                        openFlaggedScreen();
                                    }

                                    // As on dismissal, the next interstitial loads and the pending
                                    // screen opens.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                        admobLoadInterstitialAd();
                                        openFlaggedScreen();
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        adIsLoading = false;
                        // The fields are cleared first so the guard permits the retry, and each
                        // failure starts another request at once.
                        admobLoadInterstitialAd();
                    }
                });

    }

    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            // Uses the admob_rewarded ad unit. A failed load retries at once, and a loaded ad
            // stays held until it is shown.
            RewardedAd.load(
                    this,
                    getString(R.string.admob_rewarded),
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            rewardedAd = null;
                            isLoading = false;
                            loadRewardedAd();
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            isLoading = false;
                        }
                    });
        }
    }

    /**
     * Opens the screen that the last flag asks for, once its interstitial is dismissed or fails to
     * show, or at once when none is loaded. Flags with no case here, including the initial -1, open
     * nothing. The flag is never reset, so a later call reuses the last value.
     */
    private void openFlaggedScreen() {
        switch (_funcflag){
            // Flags 2, 6 and 9 stack the new screen on mainFragment, while 4, 5, 7 and 8 stack it
            // on mFragment.
            case 2:
                AppModeSelectionFragment appModeSelectionFragment = new AppModeSelectionFragment();
                Util.addNextFragment(MainActivity.this, appModeSelectionFragment, mainFragment, false);
                break;
            case 4:
                EffectsFragment effectsFragment = new EffectsFragment();
                Util.addNextFragment(MainActivity.this, effectsFragment, mFragment, false);
                break;
            case 6:
                Util.addNextFragment(MainActivity.this, new NormalAppFramesFragments(), mainFragment, false);
                break;
            case 9:
                Util.addNextFragment(MainActivity.this, new EffectsFragment(), mainFragment, false);
                break;
            case 8:
                // Flags 8 and 7 build the same saved-work screen from savedWorkFilePath and differ
                // only in the "ref" argument, MyWork or EffectsFragment. The back handlers restart
                // the activity only when that screen's refClassName equals EffectsFragment.
                MyWorkDisplayFregment myWorkFregment = new MyWorkDisplayFregment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("filepath", savedWorkFilePath);
                bundle1.putString("ref", "MyWork");
                myWorkFregment.setArguments(bundle1);
                Util.addNextFragment(MainActivity.this, myWorkFregment, mFragment, false);
                break;
            case 5:
                Util.addNextFragment(MainActivity.this, new MyWorkFramesFragments(), mFragment, false);
                break;
            case 7:
                MyWorkDisplayFregment effectsmyWorkFregment = new MyWorkDisplayFregment();
                Bundle effectsbundle1 = new Bundle();
                effectsbundle1.putString("filepath", savedWorkFilePath);
                effectsbundle1.putString("ref", "EffectsFragment");
                effectsmyWorkFregment.setArguments(effectsbundle1);
                Util.addNextFragment(MainActivity.this, effectsmyWorkFregment, mFragment, false);
                break;
        }
    }

    /**
     * Records the flag and shows the ad. Navigation waits for the ad to close, and with no ad loaded
     * the screen opens at once.
     */
    public void showAdmobInterstitialAd(int _flag) {
        _funcflag = _flag;
        if (interstitialAd != null) {
            // show returns at once, and the screen opens later from the full-screen callback,
            // which reads _funcflag only then. A second call before dismissal therefore replaces
            // the destination.
            interstitialAd.show(this);
        } else {
            openFlaggedScreen();
        }
    }

    /**
     * Works like the one-argument form but also sets the file path used by flags 7 and 8. Because
     * the path persists, a later flag 7 or 8 sent through the one-argument form reuses it.
     */
    public void showAdmobInterstitialAd(int _flag, String _filepath) {
        _funcflag = _flag;
        savedWorkFilePath = _filepath;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            openFlaggedScreen();
        }
    }

    /**
     * Even codes 0, 2 and 4 get the download message and odd codes 1, 3 and 5 the unlock message.
     * Code 40 has its own text, and any other code leaves the message empty. Only codes 0 to 3
     * have a grant case in the reward listener.
     */
    public void showRewardedViewAd(int resource, FramesModel _item){
        resouceid = resource;
        framesModelItem = _item;
        String msg = "";
        switch (resource) {
            case 0:
                msg = getString(R.string.watchvideoaddownloadframe);
                break;
            case 1:
                msg = getString(R.string.watchvideoadunlockframe);
                break;
            case 2:
                msg = getString(R.string.watchvideoaddownloadframe);
                break;
            case 3:
                msg = getString(R.string.watchvideoadunlockframe);
                break;
            case 4:
                msg = getString(R.string.watchvideoaddownloadframe);
                break;
            case 5:
                msg = getString(R.string.watchvideoadunlockframe);
                break;
            case 40:
                msg = getString(R.string.watchvideoad);
                break;
        }

        if (rewardedAd != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog closes only through OK or Cancel, and Cancel just dismisses it without
            // granting anything.
            builder.setCancelable(false);
            builder.setMessage(msg)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showRewardedVideo(resource, _item);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        } else {
            // With no ad loaded, the user sees a Snackbar anchored to the current fragment's view,
            // which requires mFragment to be set and its view to be created.
            Snackbar.make(mFragment.getView(), getString(R.string.videoadloadingmsg), Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * Attaches the show callbacks and then shows the held ad. The reward switch runs only when the
     * user earns the reward.
     */
    private void showRewardedVideo(int resource, FramesModel _item) {
        // The held ad may have been shown or dropped since the dialog opened, and with none held
        // the OK tap does nothing.
        if(rewardedAd == null){
            return;
        }

        // loadRewardedAd loads only when rewardedAd is null. The call on show therefore does
        // nothing while the shown ad is still held, and the reload happens on dismissal or failure.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        loadRewardedAd();
                    }
                });

        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The switch reads the fields stored by showRewardedViewAd. Codes 4, 5 and 40 have
                // no case here, so those rewards change nothing.
                switch (resouceid){
                    case 0:
                        // The count defaults to 14 when never written, so the first reward stores
                        // 15. The cast requires the current screen to be a
                        // NormalAppFramesFragments, whose loadframes then runs after the commit.
                        int framecount = sharedpreferences.getInt(FRAMECOUNT, 14);
                        edit.putInt(FRAMECOUNT, framecount + 1);
                        edit.commit();
                        ((NormalAppFramesFragments) mFragment).loadframes();
                        break;
                    case 1:
                        // Updates only a map that is already stored. It parses the JSON, puts the
                        // frame's id with the value "0", serializes the whole map back and commits
                        // it.
                        String json = sharedpreferences.getString(FRAMEUNLOCK, "");
                        if(json != ""){
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            HashMap<String, String> framesunlock = new Gson().fromJson(json, type);
                            framesunlock.put(framesModelItem.get_id(),"0");
                            String framesunlockjson = new Gson().toJson(framesunlock);
                            edit.putString(FRAMEUNLOCK, framesunlockjson);
                            edit.commit();

                            // After the unlock, the frame's set screen opens on top of the current
                            // one, with the item's app id and frame id as its arguments.
                            FrameSetFragment frameSetFragment = new FrameSetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("appid",framesModelItem.get_appid());
                            bundle.putString("frameid",framesModelItem.get_id());
                            frameSetFragment.setArguments(bundle);
                            Util.addNextFragment(MainActivity.this, frameSetFragment, mFragment, false);
                        }
                        break;
                    case 2:
                        // Follows the same count rule as code 0 under its own key. The new count
                        // is also the image number: with the default 14, the first reward loads
                        // 15.png from the item's app folder.
                        int outerframecount = sharedpreferences.getInt(OUTERFRAMECOUNT, 14);
                        edit.putInt(OUTERFRAMECOUNT, outerframecount + 1);
                        edit.commit();
                        // The cast requires the current screen to be an EffectsFragment. Picasso
                        // shows the animated placeholder while loading and, through fit(), sizes
                        // the image to the target view.
                        Picasso.get().load(Configure.SERVER_IMAGE_OUTERFRAMES+framesModelItem.get_appid()+"/frame/"+(outerframecount + 1)+".png").fit()
                                .placeholder(R.drawable.progress_animated)
                                .into(((EffectsFragment)mFragment).iv_outerframe);
                        ((EffectsFragment)mFragment).loadframes();
                        break;
                    case 3:
                        String outerframejson = sharedpreferences.getString(OUTERFRAMEUNLOCK, "");
                        if(outerframejson != ""){
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            HashMap<String, String> outerframesunlock = new Gson().fromJson(outerframejson, type);
                            outerframesunlock.put(framesModelItem.get_id(),"0");
                            String outerframesunlockjson = new Gson().toJson(outerframesunlock);
                            edit.putString(OUTERFRAMEUNLOCK, outerframesunlockjson);
                            edit.commit();
                            // Unlike code 2, this names the image by the item's id rather than by
                            // a count.
                            Picasso.get().load(Configure.SERVER_IMAGE_OUTERFRAMES+framesModelItem.get_appid()+"/frame/"+framesModelItem.get_id()+".png").fit()
                                    .placeholder(R.drawable.progress_animated)
                                    .into(((EffectsFragment)mFragment).iv_outerframe);
                            ((EffectsFragment)mFragment).loadframes();
                        }
                        break;
                }
            }
        });

    }

    public void setUpToolbar(boolean backbtn, boolean earnbtn){
        // Resource 0 clears the image, so the menu icon shows nothing when backbtn is false. The
        // earn flag is inverted: true hides the button and false shows it.
        iv_menu.setImageResource(backbtn ? R.drawable.back : 0);
        btn_main_bar_earnmoney.setVisibility(earnbtn ? View.GONE : View.VISIBLE);
    }

    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever is in flcontainer and tags it with the fragment's simple class name.
        // No back stack entry is added.
        transaction.replace(R.id.flcontainer, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        if(view == iv_menu){
            // The toolbar icon acts as back only while the back stack has entries, and a tap at
            // the root does nothing.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (mFragment != null) {
                    // Matches the class by simple name and then casts. A saved-work screen whose
                    // refClassName is EffectsFragment starts a fresh MainActivity and finishes
                    // this one, so the whole stack is dropped. Any other saved-work screen takes
                    // the default back path, and every other screen pops one entry.
                    if (mFragment.getClass().getSimpleName().equals("MyWorkDisplayFregment")) {
                        if (((MyWorkDisplayFregment) mFragment).refClassName.equals("EffectsFragment")) {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity.class));
                            finish();
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the toolbar logic, except that the restart reuses getIntent() and every other
        // non-null screen takes the default back behavior instead of a pop.
        if (mFragment != null) {
            if (mFragment.getClass().getSimpleName().equals("MyWorkDisplayFregment")) {
                if (((MyWorkDisplayFregment) mFragment).refClassName.equals("EffectsFragment")) {
                    MainActivity.this.startActivity(getIntent());
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // With no current screen, back asks for confirmation. Yes offers a plain-text share
            // when online, and both answers then finish through the default back behavior.
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setTitle(getString(R.string.please_confirm));
            alert.setMessage(getString(R.string.likeeffort));
            alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Util.isOnline(MainActivity.this, false)) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.givealook)+" at: https://play.google.com/store/apps/details?id=obleza.freeapps.girls.in.jeans.photo.frames.pictures.editor");
                        sendIntent.setType("text/plain");
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(sendIntent);
                    }
                    // MainActivity.super is needed because plain super inside the listener would
                    // refer to the anonymous class. It also skips this override, so the dialog
                    // does not open again.
                    MainActivity.super.onBackPressed();
                }
            });
            alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    MainActivity.super.onBackPressed();
                }
            });
            alert.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
