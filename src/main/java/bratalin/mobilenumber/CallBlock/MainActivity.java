/*
 * Runs the call-blocking home screen. It has a checkbox whose state is saved under "isenabled" in
 * the "call_setings" preferences, a back button, and a button that leads to BlockSelection.
 * onCreate also starts two separate ad chains, a top banner and a native banner. Each tries
 * Facebook Audience Network first, then AdMob, then a promotion view or a StartApp view, chosen by
 * getRecordFoundOrNot. Tapping the block button while connected runs an interstitial chain, and
 * navigation happens inside its dismiss, close or failure callbacks. The image, animation and
 * AdMob interstitial are static, so every instance of this activity shares them.
 */
package bratalin.mobilenumber.CallBlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.InterstitialAdsDesign.D20InterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import bratalin.mobilenumber.CommomAllApp.CommonUtilities;
import bratalin.mobilenumber.CommomAllApp.ConnectionDetector;
import bratalin.mobilenumber.R;

/**
 * Most work happens in asynchronous ad callbacks that add views to layouts found in onCreate, so
 * those layouts must still exist when a callback fires.
 */
public class MainActivity extends AppCompatActivity {

    Activity activity;
    private CheckBox block_calls;
    SharedPreferences callSettings;
    FrameLayout MainContainer;


    LinearLayout add;
    private boolean cursorFlag = false;

    private Cursor cursor;
    private ArrayList items = null;
    String type = null;

    Dialog dialog;
    /**
     * Static and reassigned on every onCreate. The native banner and the AdMob large banner hide
     * it once their ad loads.
     */
    static ImageView bgimage;
    RelativeLayout adViewContainer;
    /**
     * Built during field initialisation with this activity as its context, before onCreate runs.
     * Only loadStartAppInter uses it.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    com.facebook.ads.InterstitialAd interstitialAd;
    ConnectionDetector connectionDetector;
    /**
     * Static so that the static displayInterstitial can reach it. Each call to displayAdMobInAd
     * replaces it.
     */
    private static InterstitialAd interstitial;
    Button btn_skip;
    /**
     * Loaded in onCreate after NativeBannerAdd has started. The load callback reads it later, so
     * it must be assigned before that callback fires.
     */
    static Animation  slide_down;
    static FrameLayout BannerContainer;
    ImageView img_square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);

        activity = this;
        connectionDetector = new ConnectionDetector(this);
        // The application id is set before sdkInitialize so that initialisation uses it.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers a device that receives test ads from Audience Network instead of live ones.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        add = (LinearLayout) findViewById(R.id.add);
        // Two banner chains start here and run independently: banneradd fills adViewContainer, and
        // NativeBannerAdd fills MainContainer.
        banneradd();
        NativeBannerAdd(MainActivity.this, (FrameLayout) findViewById(R.id.MainContainer));

        bgimage=(ImageView)findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);


        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        Button block_calls_btn = (Button) findViewById(R.id.block_calls_btn);
        block_calls_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When connected, BlockSelection opens only after the interstitial chain ends.
                // Offline, it opens at once.
                if (connectionDetector.isConnectingToInternet()) {

                    loadInterstitialAd("start");
                } else {
                    callHome("start");
                }
            }
        });

        // Other code that reads this setting must use the same file name, spelled "call_setings",
        // and the same key.
        callSettings = getApplicationContext().getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        block_calls = (CheckBox) findViewById(R.id.block_calls);
        // The default is false, so on a first launch the box starts unchecked and no preference is
        // written until the user toggles it.
        if (callSettings.getBoolean("isenabled", false))
            block_calls.setChecked(true);
        block_calls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Every toggle writes the new state at once.
                SharedPreferences.Editor editor = callSettings.edit();
                editor.putBoolean("isenabled", isChecked);
                // apply writes to disk in the background. Readers of the same preferences see the
                // new value immediately.
                editor.apply();
            }
        });

    }

    /**
     * Only "start" has an effect. Any other value returns without navigating. CommonUtilities.Key
     * is set to "start" before BlockSelection is launched.
     */
    private void callHome(String type) {
        if (type.equals("start")) {
            CommonUtilities.Key = "start";
            Intent intent1 = new Intent(getApplicationContext(), BlockSelection.class);
            startActivity(intent1);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Renders a 120-high native banner into the given container, slides it in, and hides the
     * placeholder image. On a load error it hands the same container to google_banner_small. An
     * exception while setting up is swallowed, which leaves no ad and no fallback.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        try
        {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    google_banner_small(context, BannerContainer);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendering happens only once the ad has loaded, because the view is built
                    // from the loaded ad data.
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    BannerContainer.addView(adView);
                    BannerContainer.startAnimation(slide_down);
                    bgimage.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

            nativeBannerAd.loadAd();

        } catch (Exception e) {
        }
    }

    /**
     * Loads a 50-high Audience Network banner into adViewContainer. If it fails, an AdMob smart
     * banner takes its place. If that also fails, a BannerAdsDesign view goes into the add layout
     * or a StartApp Banner goes into adViewContainer.
     */
    private void banneradd() {
        try
        {
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("FB : ", "Error");
                    // The fallback runs only when the failing ad is this banner's own placement.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {
                        try
                        {

                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(MainActivity.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();


                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ", "Loaded");


                                    try
                                    {
                                        // Clears anything already in the container so the AdMob
                                        // banner is the only view there.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);

                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);

                                    // If getRecordFoundOrNot returns 3, the promotion banner is
                                    // added to the add layout and not to BannerContainer. If it
                                    // returns 0, the StartApp banner fills BannerContainer.
                                    if (new OurAppDatabaseAdapter(MainActivity.this).getRecordFoundOrNot() != 0) {
                                        BannerAdsDesign ourApp = new BannerAdsDesign();
                                        add.addView(ourApp.BannerAdsDesign(MainActivity.this));

                                    } else {

                                        Banner startAppBanner = new Banner(getApplicationContext());
                                        BannerContainer.addView(startAppBanner);
                                    }
                                }
                            });
                        } catch (Exception e)
                        {

                        }

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Log.e("FB : ", "Loaded");
                    // The banner joins the layout only after it loads, so the container stays
                    // empty until then or until a fallback fills it.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            adView.loadAd();

        } catch (Exception e)
        {

        }
    }

    /**
     * Creates a new Audience Network interstitial on each call. type is carried through every
     * fallback, so callHome later receives the same value, for example "start".
     */
    public void loadInterstitialAd(final String type) {

        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Navigation waits until the user closes the ad.
                callHome(type);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // Any load error moves on to the AdMob interstitial, passing the same type.
                displayAdMobInAd(type);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown straight from the load callback, so the user waits only for the
                // load.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();

    }

    /**
     * Creates the AdMob interstitial in the static field. Once loaded, displayInterstitial shows
     * it. A load failure leads to the D20InterstitialAds dialog or straight to callHome. Closing
     * the ad calls callHome.
     */
    public void displayAdMobInAd(final String type)
    {

        try
        {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);

        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // When getRecordFoundOrNot returns a nonzero value, the promotion dialog is shown.
                // When it returns zero, navigation proceeds immediately.
                if (new OurAppDatabaseAdapter(MainActivity.this).getRecordFoundOrNot() != 0) {

                    final D20InterstitialAds d20InterstitialAds = new D20InterstitialAds(MainActivity.this);
                    // Taps outside the dialog do not dismiss it. Only the close button or Back
                    // dismiss it, and both continue to callHome.
                    d20InterstitialAds.setCanceledOnTouchOutside(false);
                    d20InterstitialAds.setAnimationEnable(true);
                    d20InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            d20InterstitialAds.dismiss();
                            callHome(type);
                        }
                    });

                    d20InterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Reacting only on ACTION_UP means one Back press runs dismiss and
                            // callHome once, not for both the down and the up event.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                d20InterstitialAds.dismiss();
                                callHome(type);
                            }
                            // Returning false leaves the key event to the dialog's default
                            // handling after the dialog has been dismissed here.
                            return false;
                        }
                    });
                    d20InterstitialAds.show();

                } else {
                    callHome(type);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing a shown AdMob interstitial is the normal way this chain reaches
                // BlockSelection.
                callHome(type);
            }
        });

        interstitial.loadAd(adRequest);

    }

    /**
     * Shows the shared interstitial only when isLoaded reports true. Any exception thrown here,
     * including one from a field that was never set, is swallowed, and nothing is shown.
     */
    public static void displayInterstitial() {
        try
        {
            if (interstitial.isLoaded())
                interstitial.show();
        } catch (Exception e)
        {}
    }

    /**
     * Shows a StartApp interstitial. Hiding it calls callHome with type. If it is not displayed,
     * the same dialog-or-navigate choice as the AdMob failure path applies.
     */
    public void loadStartAppInter(final String type) {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Hiding the ad is the point where navigation continues.
                callHome(type);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                // A nonzero result from getRecordFoundOrNot shows the promotion dialog. Zero skips
                // straight to callHome.
                if (new OurAppDatabaseAdapter(MainActivity.this).getRecordFoundOrNot() != 0) {

                    final D20InterstitialAds d20InterstitialAds = new D20InterstitialAds(MainActivity.this);
                    d20InterstitialAds.setCanceledOnTouchOutside(false);
                    d20InterstitialAds.setAnimationEnable(true);
                    d20InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            d20InterstitialAds.dismiss();
                            callHome(type);
                        }
                    });

                    d20InterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Same Back handling as the AdMob fallback: act once on key release,
                            // then pass the event on.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                d20InterstitialAds.dismiss();
                                callHome(type);
                            }
                            return false;
                        }
                    });
                    d20InterstitialAds.show();

                } else {
                    callHome(type);
                }
            }
        });

    }



    /**
     * Fallback for the native banner. It puts an AdMob large banner into the given container and
     * hides the placeholder image when the ad loads. On failure it adds either a NativeAdsDesign
     * view or an inflated small_customadd layout with an install button.
     */
    public void google_banner_small(final Context context, final FrameLayout linear) {
        final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(context);
        view.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        view.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        // The AdMob view is added before loading, so it holds its place in the container while the
        // request runs.
        linear.addView(view);
        // This request registers no test device, unlike the other AdMob requests in this class.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        view.loadAd(adRequest1);
        view.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

                bgimage.setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A nonzero result from getRecordFoundOrNot adds the promotion view to the
                // MainContainer field, not to the linear parameter. From onCreate, both refer to
                // the same MainContainer layout.
                if (new OurAppDatabaseAdapter(MainActivity.this).getRecordFoundOrNot() != 0) {
                    NativeAdsDesign ourApp = new NativeAdsDesign();
                    MainContainer.addView(ourApp.NativeBannerAdsDesignFill(MainActivity.this));
                }
                else
                {

                    // The layout is inflated with no parent, so its root layout parameters are
                    // resolved only when it is added to linear.
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.small_customadd, null);
                    linear.addView(view);

                    // Within this callback, view means the inflated layout, not the outer AdView
                    // of the same name.
                    Button   btn_install = (Button) view.findViewById(R.id.install_btn);
                    btn_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The market: scheme is handled by the store app. Without one
                            // installed, the tap does nothing.
                            CommonArray.getApp(MainActivity.this, "com.bratalin.deletedphoto");
                        }
                    });

                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

}
