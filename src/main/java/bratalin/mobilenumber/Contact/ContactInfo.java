/*
 * Shows the text passed in the launch Intent for a looked-up number, picks an operator logo by
 * substring tests on the "number" extra, and lets the user call or text the number. Two ad slots
 * fill in fallback chains: the top banner tries a Facebook banner, then an AdMob smart banner,
 * then a BannerAdsDesign view or a StartApp banner; the main container tries a Facebook native
 * banner, then an AdMob large banner, then a NativeAdsDesign view or a custom layout. Calling
 * passes through an interstitial chain (Facebook, then AdMob, then a D20InterstitialAds dialog)
 * whose close and failure callbacks end in callHome, which places the call. Several fields are
 * static, so callbacks and displayInterstitial see the values set by the most recent instance.
 */
package bratalin.mobilenumber.Contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

import bratalin.mobilenumber.CommomAllApp.CommonUtilities;
import bratalin.mobilenumber.CommomAllApp.ConnectionDetector;
import bratalin.mobilenumber.R;

public class ContactInfo extends Activity {
    private TextView t1, t2,t3;
    private ImageView iv;
    private Intent launchIntent;
    FrameLayout MainContainer;
    private Button call, mesage;
    Activity activity;
    /**
     * Static so google_banner_small's listener can reach it as ContactInfo.bgimage; it is hidden
     * once a main-container ad loads.
     */
    static ImageView bgimage;

    ConnectionDetector connectionDetector;
    Dialog dialog;
    /**
     * Static so the static displayInterstitial can show it; each displayAdMobInAd call replaces
     * it.
     */
    private static InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Built during construction with this activity as its context, before onCreate runs.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    String type = null;
    /**
     * Slide-down animation played on the main container when the native banner is added.
     */
    static Animation slide_down;
    /**
     * Filled from the launch Intent extras in onCreate; callHome and MessageClickListener read
     * contactData.
     */
    private static String name, state,contactData;
    static FrameLayout BannerContainer;
    Button btn_skip;
    /**
     * Host for the BannerAdsDesign view in the top banner's last fallback.
     */
    LinearLayout add;
    ImageView img_square;
    RelativeLayout adViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_click);
        activity = this;
        connectionDetector=new ConnectionDetector(this);
        // The application id is set before sdkInitialize, and both come before any Facebook ad
        // object is created below.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        add=(LinearLayout)findViewById(R.id.add);
        // Starts the top banner chain; its results arrive later in callbacks.
        banneradd();

        // Starts the main-container chain on the MainContainer frame.
        NativeBannerAdd(this, (FrameLayout) findViewById(R.id.MainContainer));
        bgimage=(ImageView)findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        t1 = (TextView) findViewById(R.id.tv1);
        t2 = (TextView) findViewById(R.id.tv2);
        t3 = (TextView) findViewById(R.id.tv3);
        iv = (ImageView) findViewById(R.id.icon);
        call = (Button) findViewById(R.id.call);
        mesage = (Button) findViewById(R.id.msg);

		launchIntent = getIntent();

		// The "number" extra must be present: the logo checks below call contains on name and
		// would throw on null.
		name = launchIntent.getStringExtra("number");
        // For example, a "data" extra of "Kerala\n9876543210" gives "9876543210" as the number
        // that is dialled or texted.
        contactData = launchIntent.getStringExtra("data");
        state = launchIntent.getStringExtra("state");
		t1.setText(name);
		t2.setText(contactData);

        t3.setText(state);

        // These checks are all independent ifs, so the last match wins. For example, any name
        // containing "BSNL" but the GSM one ends on bsnlcdma because of the broad BSNL check
        // further down, and substring overlaps depend on this order.
        if (name.contains("AIRCEL")) {
            iv.setImageResource(R.drawable.aircel);
        }
        if (name.contains("Bharti Airtel")) {
            iv.setImageResource(R.drawable.airtel);
        }
        if (name.contains("BSNL - CellOne CDMA")) {
            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (name.contains("BSNL - CellOne GSM")) {
            iv.setImageResource(R.drawable.bsnlgsm);
        }
        if (name.contains("Videocon")) {
            iv.setImageResource(R.drawable.videoconmobile);
        }
        if (name.contains("Etisalat India")) {
            iv.setImageResource(R.drawable.etisalatindia);
        }
        if (name.contains("IDEA")) {
            iv.setImageResource(R.drawable.idea);
        }
        if (name.contains("Loop Mobile")) {
            iv.setImageResource(R.drawable.loopmobile);
        }
        if (name.contains("PING CDMA (HFCL Infotel Ltd.)")) {
            iv.setImageResource(R.drawable.pingcdma);
        }
        if (name.contains("Reliance Mobile CDMA")) {
            iv.setImageResource(R.drawable.reliancemobilecdma);
        }
        if (name.contains("Reliance Mobile GSM")) {
            iv.setImageResource(R.drawable.reliancemobilegsm);
        }
        if (name.contains("Spice Communications Limited.")) {
            iv.setImageResource(R.drawable.spicecommunications);
        }
        if (name.contains("S Tel")) {
            iv.setImageResource(R.drawable.telenor);
        }
        // This check and the next one leave the earlier GSM-specific BSNL logo in place.
        if (name.contains("BSNL - CellOne") && !name.contains("BSNL - CellOne GSM")) {
            iv.setImageResource(R.drawable.bsnlcdma);
        }
        if (name.contains("BSNL") && !name.contains("BSNL - CellOne GSM")) {
            iv.setImageResource(R.drawable.bsnlcdma);
        }
        // Checks after the BSNL ones can still replace that logo when their text also matches.
        if (name.contains("T24 (BIG BAZAAR)")) {
            iv.setImageResource(R.drawable.ttewntyfour);
        }

        if (name.contains("TATA DOCOMO")) {
            iv.setImageResource(R.drawable.tatadocomo);
        }
        if (name.contains("Tata Indicom")) {
            iv.setImageResource(R.drawable.tataindicom);
        }
        if (name.contains("Uninor")) {
            iv.setImageResource(R.drawable.uninor);
        }
        if (name.contains("Virgin Mobile India CDMA")) {
            iv.setImageResource(R.drawable.virginmobilecdma);
        }
        if (name.contains("Virgin Mobile India GSM")) {
            iv.setImageResource(R.drawable.virginmobilegsm);
        }
        if (name.contains("Vodafone India")) {
            iv.setImageResource(R.drawable.vodafone);
        }

        // Calls go through an interstitial first when online; messages go straight to the SMS app.
        call.setOnClickListener(new CallClickListener());

        mesage.setOnClickListener(new MessageClickListener());
    }
    /**
     * Loads a Facebook native banner into the given frame and, on any error, hands the same frame
     * to google_banner_small. The BannerContainer parameter hides the static field of the same
     * name.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        try {

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    google_banner_small(context, BannerContainer);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // On load the banner is rendered at the 120 height type, added, slid in with
                    // slide_down, and the placeholder image is hidden.
                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    BannerContainer.addView(adView);
                    (BannerContainer).startAnimation(slide_down);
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
                    // Native ad finished downloading all assets
                }
            });
            nativeBannerAd.loadAd();


        } catch (Exception e) {

        }

    }

    /**
     * Fills adViewContainer with a 50-high Facebook banner; on its error an AdMob smart banner is
     * tried; if that fails too, a BannerAdsDesign view goes into the add layout when
     * getRecordFoundOrNot is non-zero, otherwise a StartApp Banner goes into adViewContainer.
     */
    private void banneradd() {
        try {
            // A local that hides the static field of the same name; the nested callbacks capture
            // this one.
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);


            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("FB : ","Error");

                    // The AdMob fallback runs only when the failing ad is this banner's own
                    // placement.
                    if(ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY))
                    {
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(ContactInfo.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    OurAppDatabaseAdapter adapter=new OurAppDatabaseAdapter(ContactInfo.this);
                                    // A non-zero count selects the BannerAdsDesign view; zero
                                    // selects the StartApp banner.
                                    int n=adapter.getRecordFoundOrNot();
                                    if (n!=0)
                                    {
                                        BannerAdsDesign ourapp=new BannerAdsDesign();
                                        add.addView(ourapp.BannerAdsDesign(ContactInfo.this));
                                    }else
                                    {
                                        Banner startAppBanner = new Banner(getApplicationContext());
                                        BannerContainer.addView(startAppBanner);
                                    }
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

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
                                public void onAdOpened() {
                                    super.onAdOpened();
                                }

                            });

                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FB : ","Loaded");
                    // Added only on success, so the container stays empty while the fallback chain
                    // runs.
                    BannerContainer.addView(adView);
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
            adView.loadAd();
        } catch (Exception e) {

        }
    }
    /**
     * Online, the call waits behind the interstitial chain, whose endings call callHome; offline
     * it dials at once.
     */
    class CallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (connectionDetector.isConnectingToInternet()) {

                loadInterstitialAd("start");




            } else {
                callHome("start");
            }
        }
    }
    /**
     * Only type "start" does anything: it stores "start" in CommonUtilities.Key and starts
     * ACTION_CALL for the number, and any other type is ignored. ACTION_CALL dials straight away
     * and needs the CALL_PHONE permission, and startActivity throws SecurityException without it.
     */
    private void callHome(String type)
    {
        if(type.equals("start"))
            {
                CommonUtilities.Key = "start";
                // The number is whatever follows the first newline in the "data" extra. If there
                // is no newline, indexOf returns -1 and the whole text is taken.
                String num = contactData.substring(contactData.indexOf("\n") + 1, contactData.length());

                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + num)));
            }
    }
    /**
     * First step of the call chain: the Facebook interstitial is shown as soon as it loads, its
     * dismissal calls callHome, and any error passes the same type on to displayAdMobInAd.
     */
    public void loadInterstitialAd(final String type) {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome(type);
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", ""+adError.getErrorMessage());
                displayAdMobInAd(type);

            }

            @Override
            public void onAdLoaded(Ad ad) {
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

    /**
     * Second step of the call chain. A closed ad calls callHome; a failed load shows a
     * D20InterstitialAds dialog when getRecordFoundOrNot is non-zero and otherwise calls callHome
     * directly.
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

        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome(type);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                OurAppDatabaseAdapter adapter=new OurAppDatabaseAdapter(ContactInfo.this);
                int n=adapter.getRecordFoundOrNot();
                if (n!=0)
                {
                    final D20InterstitialAds dialog = new D20InterstitialAds(ContactInfo.this);
                    // An outside tap does not dismiss the dialog; the close listener and the Back
                    // handler below each dismiss it and then call callHome.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setAnimationEnable(true);
                    dialog.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            callHome(type);
                        }
                    });
                    dialog.setOnKeyListener(new Dialog.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event)
                        {
                            // Acts on the key release only, so one Back press calls callHome once
                            // rather than on both down and up; returning false leaves the key to
                            // the dialog's normal handling as well.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP)
                            {
                                dialog.dismiss();
                                callHome(type);
                            }
                            return false;
                        }
                    });
                    dialog.show();

                }else
                {callHome(type);}

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                // Shown through the static helper, which checks isLoaded first.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
        interstitial.loadAd(adRequest);
    }
    /**
     * Shows the static AdMob interstitial only once it has finished loading; any exception,
     * including one from a null field, is swallowed.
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
     * Opens the SMS app for the number after the first newline in contactData, taken as
     * callHome takes it.
     */
    class MessageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Uri.fromParts puts the number in the scheme-specific part of an sms: URI, encoding
            // it as needed.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.fromParts(
                            "sms", contactData.substring(contactData.indexOf("\n") + 1, contactData.length()), null)));
        }
    }

    /**
     * Shows a StartApp interstitial with the same endings as the AdMob step: callHome when it is
     * hidden, and, when nothing is displayed, either a D20InterstitialAds dialog (non-zero
     * getRecordFoundOrNot) or a direct callHome.
     */
    public void loadStartAppInter(final String type){
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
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
                OurAppDatabaseAdapter adapter=new OurAppDatabaseAdapter(ContactInfo.this);
                int n=adapter.getRecordFoundOrNot();
                if (n!=0)
                {
                    final D20InterstitialAds dialog = new D20InterstitialAds(ContactInfo.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setAnimationEnable(true);
                    dialog.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            callHome(type);
                        }
                    });
                    dialog.setOnKeyListener(new Dialog.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event)
                        {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP)
                            {
                                dialog.dismiss();
                                callHome(type);
                            }
                            return false;
                        }
                    });
                    dialog.show();


                }else
                {callHome(type);}


            }
        });
    }
    /**
     * Fallback for the main container: it adds an AdMob large banner at once and hides the
     * placeholder when the banner loads. On failure it adds a NativeAdsDesign view to
     * MainContainer when getRecordFoundOrNot is non-zero, and otherwise inflates small_customadd
     * into linear.
     */
    public void google_banner_small(final Context context, final FrameLayout linear) {
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        // Added before loading, so the view keeps its place in linear even if the load then fails.
        linear.addView(mAdView);

        // Unlike the other AdMob requests here, no test device is added to this one.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                // Reached through the class name because bgimage is static.
                ContactInfo.bgimage.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                OurAppDatabaseAdapter adapter=new OurAppDatabaseAdapter(ContactInfo.this);
                int n=adapter.getRecordFoundOrNot();
                if (n!=0)
                {
                    NativeAdsDesign nativeAdsDesign=new NativeAdsDesign();
                    // This goes into MainContainer rather than the linear parameter; for the call
                    // made from NativeBannerAdd both refer to the same frame.
                    MainContainer.addView(nativeAdsDesign.NativeBannerAdsDesignFill(ContactInfo.this));
                }else
                {
                    // Inflated with a null parent, so the root's own layout_ attributes are
                    // dropped and addView gives it default layout parameters.
                    final View custom = LayoutInflater.from(ContactInfo.this).inflate(R.layout.small_customadd, null);
                    linear.addView(custom);
                    final Button install = (Button) custom.findViewById(R.id.install_btn);
                    install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The install button hands a fixed package name to CommonArray.getApp.
                            CommonArray.getApp(ContactInfo.this, "com.bratalin.deletedphoto");

                        }
                    });
                }




            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }


}
