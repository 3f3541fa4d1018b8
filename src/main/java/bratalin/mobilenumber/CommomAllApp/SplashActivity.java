/*
 * Shows a launch screen that, when ConnectionDetector reports a connection, tries to show a
 * full-screen Facebook interstitial and moves on to HomeActivity only from that ad's callbacks.
 * With no connection it starts HomeActivity at once and finishes itself. A Facebook error hands
 * over to an AdMob interstitial, whose close or load failure also starts HomeActivity and finishes
 * this activity. Both ad objects and appPrefs are static fields, so each onCreate or load replaces
 * the instance kept from an earlier run.
 */
package bratalin.mobilenumber.CommomAllApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.utils.SDKInitForServerData;

import bratalin.mobilenumber.R;

public class SplashActivity extends AppCompatActivity {
    Context mContext;
    Activity mActivity;
    public static String name = "";
    /**
     * Public and static, so the preferences wrapper can be reached from outside this activity; a
     * new one is made on every onCreate.
     */
    public static AppPrefs appPrefs;
    ConnectionDetector cd;

    /**
     * Static so the listener callbacks can reach the ad after loadFBInterstitialAd returns; each
     * later load overwrites it.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAd interstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SDKInitForServerData sdk=new SDKInitForServerData(this,"com.bratalin.mobilenumber","94");
        mContext = this;
        mActivity = this;

        // The Facebook SDK and test device are set up before loadFBInterstitialAd creates any
        // Facebook ad object.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        appPrefs = new AppPrefs(this);
        cd=new ConnectionDetector(this);
        // Any exception from the connection check or the ad setup is printed and swallowed, and
        // the splash screen stays on.
        try {
            if (cd.isConnectingToInternet()) {

                            // On this path nothing here moves on to HomeActivity; only the ad
                            // callbacks do.
                            loadFBInterstitialAd();

            } else {
                Intent intent = new Intent(mContext, HomeActivity.class);
                mContext.startActivity(intent);
                mActivity.finish();
                // The first-time flag is set to "false" only on this offline path; neither ad path
                // touches it.
                appPrefs.setIsFirstTimeLoading("false");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Leaving only once the ad is closed keeps the splash behind the ad until then.
                Intent intent = new Intent(mContext, HomeActivity.class);
                mContext.startActivity(intent);
                mActivity.finish();
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
               // On any Facebook load or show error, the AdMob interstitial is tried next instead
               // of leaving.
               displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Shown as soon as it loads, so onInterstitialDismissed then drives the move to
                // HomeActivity.
                interstitialAd.show();
                Log.e("FB","Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    public void displayAdMobInAd() {
        try {
            // A failure here is only printed; control carries on and interstitial keeps whatever
            // value the static field already held.
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            // Both a close and a failed load lead to HomeActivity below, so either ending leaves
            // the splash.
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                    mActivity.finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // AdMob is the last fallback, so a failed load goes to HomeActivity directly.
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    mContext.startActivity(intent);
                    mActivity.finish();
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    // Shown on load; closing it then reaches onAdClosed above.
                    interstitial.show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            });
        } catch (Exception e) {

        }
    }
}
