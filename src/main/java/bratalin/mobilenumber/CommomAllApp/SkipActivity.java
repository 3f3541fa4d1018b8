/*
 * Runs a skip screen that fills a banner slot, a native banner slot and a three-column grid of
 * twelve promoted apps; its skip button leads to HomeActivity through an interstitial ad. Each ad
 * slot uses a fallback chain: a Facebook Audience Network ad first, then AdMob on error, then
 * either a house ad built from the local app database or a StartApp ad. The interstitial chain
 * reaches callHome whether an ad is closed or fails at every stage, and without a connection the
 * button goes straight home. The static fields bgimage, slide_down and interstitial are shared
 * between onCreate and the asynchronous ad callbacks.
 */
package bratalin.mobilenumber.CommomAllApp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import bratalin.mobilenumber.R;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout adViewContainer;
    /**
     * Image at imgFreeApp1, hidden once a native or AdMob ad fills the native slot; static so the
     * ad callbacks can reach it.
     */
    static  ImageView bgimage;
    FrameLayout MainContainer,globalNativeAddContainer;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Static AdMob interstitial so that displayInterstitial, itself static, can show it once
     * loaded.
     */
    private static InterstitialAd interstitial;
    ImageView img_square;
    /**
     * Slide-down animation played on MainContainer when the native banner arrives.
     */
    static Animation slide_down;
    NativeAd nativeAd;
    /**
     * Holds the most recently created instance of this screen, set in onCreate.
     */
    public static AppCompatActivity activity;
    String responce,type=null;
    TextView showmore,reteus;
    ConnectionDetector connection;
    ConnectionDetector connectionDetector;
    Button btn_skip;
    private static final int REQ_BACK = 456;
    /**
     * Created at construction with this activity as context; loadStartAppInter shows it as the
     * last interstitial fallback.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    Dialog dialog;
    static FrameLayout BannerContainer;
    LinearLayout add;
    private Boolean Fbflag = false;
    ImageView ad_allmap,ad_drive,ad_sim,ad_hdplayer,ad_truecaller,ad_birthdaysongad,ad_color_musuc,ad_color_flash,ad_color_documentscanner;
    TextView ad_allmap1,ad_drive1,ad_sim1,ad_hdplayer1,ad_truecaller1,ad_birthdaysongad1,ad_color_musuc1,ad_color_flash1,ad_color_documentscanner1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        activity = this;
        connectionDetector = new ConnectionDetector(this);

        // The Facebook SDK gets its application id and is initialized before any Facebook ad
        // object is created below.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the test device id from CommonUtilities with Audience Network.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        banneradd();

        // Native banner loading starts before bgimage and slide_down are assigned below; its
        // success callback uses both, so they must be set before that callback runs.
        NativeBannerAdd(this, (FrameLayout) findViewById(R.id.MainContainer));
        add = (LinearLayout) findViewById(R.id.add);
        clickEvent();
        bgimage = (ImageView)findViewById(R.id.imgFreeApp1);

        MainContainer = findViewById(R.id.MainContainer);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        // Twelve entries, matching the fixed item count of MoreAppBannerAdapter; each pairs a
        // title, a package opened on tap and a drawable logo.
        ArrayList<CommonAllApp> commonArrayList = new ArrayList<>();

        commonArrayList.add(new CommonAllApp("Dual Space - Dual App - Clone App Messenger","com.bratalin.dualspace",R.drawable.ad1));
        commonArrayList.add(new CommonAllApp("Online Driving License Apply","com.bratalin.onlinedriving",R.drawable.ad2));
        commonArrayList.add(new CommonAllApp("Mobile Number Tracker :मोबाइल नंबर से जानिए कहा है","com.bratalin.mobilenumber",R.drawable.ad3));
        commonArrayList.add(new CommonAllApp("Radha Krishna Vani - Star Bharat","com.bratalin.radhakrishnavani",R.drawable.ad4));
        commonArrayList.add(new CommonAllApp("Set Callertune : New Ringtones 2019","com.bratalin.setcaller",R.drawable.ad5));
        commonArrayList.add(new CommonAllApp("Pmay list 2019","com.bratalin.pmaylist",R.drawable.ad6));
        commonArrayList.add(new CommonAllApp("Deleted Photo Recovery Free","com.bratalin.deletedphoto",R.drawable.ad7));
        commonArrayList.add(new CommonAllApp("Radha Krishna Videos","com.bratalin.radhakrishnavideo",R.drawable.ad8));
        commonArrayList.add(new CommonAllApp("How to Get Call Detail of any Mobile Number","com.bratalin.calldetail",R.drawable.ad9));
        commonArrayList.add(new CommonAllApp("All Bank IFSC Code","com.bratalin.allbankifsc",R.drawable.ad10));
        commonArrayList.add(new CommonAllApp("Voice Typing in All Language","com.bratalin.voicetyping",R.drawable.ad11));
        commonArrayList.add(new CommonAllApp("Caller Name , Location Tracker & True caller ID","com.bratalin.callername",R.drawable.ad12));

        RecyclerView trending_recycler_view = (RecyclerView)findViewById(R.id.TrendingAllApps_recycler_view);
        // Three columns, so the twelve tiles form four rows.
        trending_recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        MoreAppBannerAdapter mhorizontalAdapter = new MoreAppBannerAdapter(commonArrayList, this);
        trending_recycler_view.setAdapter(mhorizontalAdapter);


   }



    @Override
    protected void onResume() {
        super.onResume();
    }

    private void clickEvent() {
        reteus = (TextView) findViewById(R.id.reteus);
        showmore = (TextView) findViewById(R.id.showmore);
        reteus.setOnClickListener(this);
        showmore.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:

                    // With a connection the interstitial chain runs and reaches home when it ends;
                    // offline the chain is skipped.
                    if (connectionDetector.isConnectingToInternet()) {
                        loadInterstitialAd("start");
                    } else {
                        callHome("start");
                    }
                break;

            case R.id.reteus:
                // Opens one fixed package through the shared CommonArray helper.
                CommonArray.getApp(this, "com.bratalin.voicecall");
                break;

            case R.id.showmore:
                // Opens a Play Store developer page in whichever app handles the link.
                Intent intent1 = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Kolkata+Apps+Developer+2019"));
                startActivity(intent1);
                break;

        }
    }

    private void callHome(String type) {
        // Only the type "start" navigates; any other value does nothing. The key is stored in
        // CommonUtilities before HomeActivity starts, and this screen is not finished, so going
        // back from home returns here.
        if (type.equals("start")) {
            CommonUtilities.Key="start";
            startActivity(new Intent(SkipActivity.this, HomeActivity.class));
        }
    }
    /**
     * Loads a Facebook native banner into the given container. On success it attaches the rendered
     * view, slides the container down and hides bgimage. On any load error it hands the same
     * container to google_banner_small. Exceptions during setup are swallowed and leave the slot
     * empty.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    google_banner_small(context, BannerContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Renders the ad with the SDK's HEIGHT_120 template before attaching it.
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");

                    BannerContainer.addView(adView);

                    BannerContainer.startAnimation(slide_down);

                    bgimage.setVisibility(View.GONE);


                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            nativeBannerAd.setAdListener(nativeAdListener);

            // load a new ad
            nativeBannerAd.loadAd();
        } catch (Exception e) {

        }
    }

    /*Banner  Add   Start*/
    private void banneradd() {
        // Fills adViewContainer with a 50-high Facebook banner. On error it builds an AdMob smart
        // banner in its place. If that also fails, it shows a house banner in the add layout when
        // the local app database has records, and otherwise a StartApp banner in the container.
        try {
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this,CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB : ","Error");
                    // Falls back only when the failing ad is this banner's placement.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {
                        try {

                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(SkipActivity.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            view.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ","Loaded");
                                    try {
                                        // Cleared first so the AdMob view replaces anything
                                        // already in the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // A non-zero record count from the local database selects the
                                    // house-built banner; zero selects StartApp.
                                    if (new OurAppDatabaseAdapter(SkipActivity.this).getRecordFoundOrNot() != 0) {
                                        BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                                        add.addView(bannerAdsDesign.BannerAdsDesign(SkipActivity.this));
                                    } else {
                                        Banner startAppBannerAd = new Banner(getApplicationContext());
                                        BannerContainer.addView(startAppBannerAd);
                                    }
                                }
                            });
                        } catch (Exception w) {

                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FB : ","Loaded");
                    // The Facebook banner is attached only after it loads, so the slot stays empty
                    // on error until a fallback fills it.
                    BannerContainer.addView(adView);


                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Request an ad
            adView.loadAd();

        }catch (Exception e) {
        }
    }

    /**
     * First link of the interstitial chain started by the skip button. A Facebook interstitial is
     * shown as soon as it loads, dismissing it goes home, and any error passes type on to
     * displayAdMobInAd.
     */
    public void loadInterstitialAd(final String type) {

        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callHome(type);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());

                // Ad error callback: fall back to AdMob
                displayAdMobInAd(type);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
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


    /**
     * Second link of the chain. It builds the static AdMob interstitial and shows it through
     * displayInterstitial once loaded. Closing it goes home, and a load failure moves on to the
     * StartApp interstitial with the same type.
     */
    public void displayAdMobInAd(final String type) {
        try {

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
// Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        // These callbacks drive the rest of the chain: only onAdLoaded, onAdClosed and
        // onAdFailedToLoad act, and the others just call super.
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");

                displayInterstitial();

            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // The StartApp stage carries the same type, so its outcome still reaches callHome.
                loadStartAppInter(type);

                Log.e("AM", "Add Error");

            }

            public void onAdOpened() {
                super.onAdOpened();

            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdClosed() {
                super.onAdClosed();

                callHome(type);

            }
        });
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the static AdMob interstitial only when it reports loaded. An unloaded or failing one
     * is ignored, so nothing more happens until a listener fires.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Last stage of the chain. Home is reached through adHidden, or through adNotDisplayed when no
     * ad could be shown.
     */
    public void loadStartAppInter(final String type){
        // showAd displays the StartApp interstitial with the listener below; adDisplayed and
        // adClicked take no action.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {
                callHome(type);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
            }
            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
                callHome(type);
            }
        });
    }
    /**
     * Fallback for the native banner slot: adds an AdMob large banner to the container, loads it
     * and hides bgimage on success. On failure it adds to the same container either a house native
     * design, when the local app database has records, or an inflated small custom ad whose
     * install button opens a fixed package.
     */
    public void google_banner_small(Context context, final FrameLayout linear) {
        final com.google.android.gms.ads.AdView mAdView;
        mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        linear.addView(mAdView);
        // The view is attached before loading, so it occupies the slot while the request runs;
        // this request carries no test device, unlike the other AdMob requests here.
        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                if (new OurAppDatabaseAdapter(SkipActivity.this).getRecordFoundOrNot() != 0) {

                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    linear.addView(nativeAdsDesign.NativeBannerAdsDesignFill(SkipActivity.this));

                } else {

                    // Inflated without a parent, so the layout's own root size attributes are
                    // dropped and addView applies the container's defaults.
                    View row = LayoutInflater.from(SkipActivity.this).inflate(R.layout.small_customadd, null);
                    linear.addView(row);

                    Button install_btn = (Button) row.findViewById(R.id.install_btn);

                    install_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonArray.getApp(SkipActivity.this, "com.bratalin.deletedphoto");
                        }
                    });

                }

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
        });
    }

    @Override
    public  void onBackPressed() {
        // Back does not leave directly; it opens the exit prompt. Any exception from building the
        // prompt is swallowed, and back then does nothing.
        try{
            showPromptDlg();
        }catch(Exception e){

        }
    }

    /**
     * Builds an animated ExitAppDialog of type 4 that a touch outside cannot dismiss. Yes opens
     * ExitActivity and finishes this screen; No only dismisses the dialog and stays here.
     */
    private void showPromptDlg()
    {
        ExitAppDialog dlg = new ExitAppDialog(this);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setDialogType(4);
        dlg.setAnimationEnable(true);
        dlg.setTitleText("Start Service");
        dlg.setContentText("Application require permission to get news updates about this application");
        dlg.setPositiveListener("Yes", new ExitAppDialog.OnPositiveListener() {
            @Override
            public void onClick(ExitAppDialog dialog) {

                Intent intent = new Intent(SkipActivity.this, ExitActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so returning from ExitActivity
                // does not land here.
                finish();

            }
        });
        dlg.setNegativeListener("No", new ExitAppDialog.OnNegativeListener() {
            @Override
            public void onClick(ExitAppDialog dialog) {
                dialog.dismiss();
            }

        });
        dlg.show();
    }


}
