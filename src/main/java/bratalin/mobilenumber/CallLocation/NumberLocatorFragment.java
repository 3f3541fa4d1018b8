/*
 * Lets the user enter a mobile number and pick a country code, runs a chain of ad fallbacks, and
 * then opens DetailsActitity. onCreate initialises the Facebook SDK and starts two banner
 * cascades. Facebook banner falls back to AdMob smart banner, then a house banner or StartApp
 * banner. Facebook native banner falls back to AdMob large banner, then a house native view or an
 * inflated layout. The Find button either goes straight to callHome or, when online, first runs an
 * interstitial cascade whose every exit also ends in callHome("start"). The chosen number prefix
 * and country code are published through public static fields.
 */
package bratalin.mobilenumber.CallLocation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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

public class NumberLocatorFragment extends AppCompatActivity  {
    /**
     * Display labels for the spinner; CountrySelectedListener compares against these exact
     * strings, so adding or renaming a country means changing both places.
     */
    private String[] countries = {"+91(India)","+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};
    private static String COUNTRY,POPULATION,RANK,FLAG;
    private  DBAdapters dbAdapter;
    LinearLayout add;
    private static ArrayList arraylist;
    public byte[] image;
    private AlertDialog.Builder confirmDialogBuilder;
    private Button find_locatioin;
    EditText mobileInput;
    Spinner countrySpinner;
    /**
     * After a successful callHome this holds only the first four digits of the entered number,
     * e.g. "9876" for "9876543210".
     */
    public static String mobile;
    /**
     * Country code digits without the plus sign, set by CountrySelectedListener, e.g. "44" for
     * "+44(UK)"; stays null until a selection is reported.
     */
    public static String country_code_value;String type = null;
    private static Boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    AppCompatActivity activity;
    static Animation slide_down;
    static FrameLayout BannerContainer;
    static ImageView bgimage;
    ImageView img_square;
    FrameLayout MainContainer;
    com.facebook.ads.InterstitialAd interstitialAd;
    Dialog dialog;
    Button btn_skip;

    /**
     * Static so that the static displayInterstitial can reach the AdMob interstitial created in
     * displayAdMobInAd.
     */
    private static InterstitialAd interstitial;
    /**
     * Acts only for key "start". Exactly 4 or 10 characters are accepted and open DetailsActitity;
     * every other length shows the same "valid mobile Number" dialog and stays on this screen.
     * CommonUtilities.Key is set to "start" before validation, so it is set even when the input is
     * rejected.
     */
    private void callHome(String key)
    {
        if (key.equals("start"))
        {
            CommonUtilities.Key = "start";
            Intent intent = new Intent(this,DetailsActitity.class);
            mobile = mobileInput.getText().toString();
            if (mobile.length() == 4 || mobile.length() == 10)
            {
                if (mobile.length() == 10) {

                    // A 10-digit number is cut to its first four digits, e.g. "9876543210" becomes
                    // "9876"; a 4-digit entry is passed on unchanged.
                    mobile = mobile.substring(0, 4);

                    Log.d("mobile", mobile);
                }
                startActivity(intent);
            }
            else if (mobile.length() > 4 && mobile.length() < 10)
            {
                // Building a Alert Dialog
                // Alert Dialog Display Message
                confirmDialogBuilder = new AlertDialog.Builder(this);
                confirmDialogBuilder.setTitle("Confirm");
                confirmDialogBuilder.setMessage("Please enter a valid mobile Number");
                confirmDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel(); }
                });
                AlertDialog confirmDialog = confirmDialogBuilder.create();
                confirmDialog.show();
            }
            else if (mobile.length() < 4)
            {
                // Building a Alert Dialog
                // Alert Dialog Display Message
                confirmDialogBuilder = new AlertDialog.Builder(this);
                confirmDialogBuilder.setTitle("Confirm");
                confirmDialogBuilder.setMessage("Please enter a valid mobile Number");
                confirmDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel(); }
                });
                AlertDialog confirmDialog = confirmDialogBuilder.create();
                confirmDialog.show();
            }
            else if (mobile.length() > 10)
            {
                // Building a Alert Dialog
                // Alert Dialog Display Message
                confirmDialogBuilder = new AlertDialog.Builder(this);
                confirmDialogBuilder.setTitle("Confirm");
                confirmDialogBuilder.setMessage("Please enter a valid mobile Number");
                confirmDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel(); }
                });
                AlertDialog confirmDialog = confirmDialogBuilder.create();
                confirmDialog.show();
            }
        }
    }
    /**
     * Returns true as soon as any network reported by ConnectivityManager is in state CONNECTED;
     * returns false when the service or its network list is null, or when none is connected.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused number field stays visible above the soft
        // keyboard instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main3);
        activity=this;
        connectionDetector = new ConnectionDetector(this);

        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        add=(LinearLayout)findViewById(R.id.add);
        banneradd();

        NativeBannerAdd(this,(FrameLayout) findViewById(R.id.MainContainer));
        bgimage=(ImageView) findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout)findViewById(R.id.MainContainer);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        ImageView back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The result here is only logged; the Find button checks connectivity again through
        // ConnectionDetector at click time.
        isInternetPresent = isConnectingToInternet();
        if (isInternetPresent)
        {
            Log.d("State",isInternetPresent + "  executing");


        }
        countrySpinner = (Spinner)findViewById(R.id.country_code);
        // A Spinner reports its initial selection to the listener, so country_code_value normally
        // becomes "91" without any user action.
        countrySpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_layout, countries));
        countrySpinner.setOnItemSelectedListener(new CountrySelectedListener());


        find_locatioin = (Button)findViewById(R.id.find);
        mobileInput =(EditText)findViewById(R.id.mobile_number);

        // The database is created before it is opened; open assumes the database file already
        // exists.
        dbAdapter = new DBAdapters(NumberLocatorFragment.this);
        dbAdapter.createDatabase();
        dbAdapter.open();


        find_locatioin.setOnClickListener(new FindButtonListener());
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
     * Loads a Facebook native banner into the given container. On success it renders a 120-high
     * view, adds it, plays slide_down and hides the placeholder image. On error it hands the same
     * container to google_banner_small. Exceptions thrown while setting up are swallowed, which
     * leaves the placeholder showing.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer)
    {
        try
        {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context,CommonUtilities.BG_NATIVE_BANNER);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    google_banner_small(context,BannerContainer);
                }

                @Override
                public void onAdLoaded(final Ad ad)
                {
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
            });

            nativeBannerAd.loadAd();
        }
        catch (Exception e){

        }
    }
    /**
     * Puts a 50-high Facebook banner into adViewContainer once it loads. On a Facebook error it
     * tries an AdMob smart banner. If AdMob also fails, it shows a house banner when
     * OurAppDatabaseAdapter reports records, and otherwise a StartApp banner.
     */
    private void banneradd(){

        try {

            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB : ","Error");
                    // The fallback runs only for errors from this banner's own placement id.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)){
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(NumberLocatorFragment.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest request = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();
                            view.loadAd(request);
                            com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener(){
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ","Loaded");
                                    try {
                                        // The container is cleared before the AdMob view is added
                                        // so only one banner occupies it.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(NumberLocatorFragment.this);
                                    if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0)
                                    {
                                        BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                                        // The house banner goes into the LinearLayout "add", not
                                        // into adViewContainer like the other banner fallbacks.
                                        add.addView(bannerAdsDesign.BannerAdsDesign(NumberLocatorFragment.this));
                                    }
                                    else
                                    {
                                        Banner startAppBanner = new Banner(getApplicationContext());
                                        BannerContainer.addView(startAppBanner);
                                    }
                                }
                            };
                            view.setAdListener(adListener);
                        }
                        catch (Exception e){

                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Log.e("FB : ","Loaded");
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
        }
        catch (Exception ex){

        }
    }

    /**
     * When online the interstitial cascade runs first and calls callHome when it finishes; when
     * offline callHome runs immediately, so validation always happens on either path.
     */
    class FindButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            if (connectionDetector.isConnectingToInternet())
            {
                loadInterstitialAd("start");
            }

            else
            {
                callHome("start");
            }

        }

        /**
         * Each of the three nested listeners only cancels the dialog it is attached to.
         */
        class CancelDialogListener implements DialogInterface.OnClickListener {
            private FindButtonListener findButtonListener;

            CancelDialogListener(FindButtonListener findButtonListener) {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();


            }
        }
        class CancelDialogListenerTwo implements DialogInterface.OnClickListener {
            private FindButtonListener findButtonListener;

            CancelDialogListenerTwo(FindButtonListener findButtonListener) {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();


            }
        }


        class CancelDialogListenerThree implements DialogInterface.OnClickListener {
            private FindButtonListener findButtonListener;

            CancelDialogListenerThree(FindButtonListener findButtonListener) {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        }


    }
    /**
     * Creates a new Facebook interstitial on each call and shows it as soon as it loads. Closing
     * it continues with callHome(type). A load error passes control to displayAdMobInAd(type), so
     * only one of the two paths moves the user on.
     */
    public void loadInterstitialAd(final String type) {

        interstitialAd = new com.facebook.ads.InterstitialAd(this,CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome(type);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                displayAdMobInAd(type);

            }
            @Override

            public void onAdLoaded(Ad ad)

            {
                // The ad is shown immediately on load; the user reaches callHome only after
                // dismissing it.
                interstitialAd.show();
                // Show the ad

                Log.e("FB","Add Loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }


            @Override

            public void onLoggingImpression(Ad ad) {

            }

        });

// load the ad



        interstitialAd.loadAd();
    }
    /**
     * Builds an AdMob interstitial in the static field and shows it through displayInterstitial
     * when it loads. Closing it continues with callHome(type). On load failure it shows the house
     * D20 interstitial when OurAppDatabaseAdapter reports records; otherwise it calls callHome
     * directly.
     */
    public void displayAdMobInAd(final String type){

        try
        {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        }
        catch (NullPointerException n)
        {
            n.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome(type);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(NumberLocatorFragment.this);
                if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0)
                {
                    final D20InterstitialAds d20InterstitialAds =new D20InterstitialAds(NumberLocatorFragment.this);
                    // Outside touches cannot close the dialog, so its only exits are the close
                    // button and the back key, and both call callHome.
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
                            // Acting only on ACTION_UP handles one back press once rather than on
                            // both key down and key up; returning false leaves the key to the
                            // dialog's default handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                            {
                                d20InterstitialAds.dismiss();
                                callHome(type);
                            }
                            return false;
                        }
                    });
                    d20InterstitialAds.show();
                }
                else
                {
                    callHome(type);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM","Add Loaded");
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
     * Shows the AdMob interstitial only if it has finished loading; any exception, such as the
     * field still being null, is ignored.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e)
        {
        }

    }
    /**
     * Created with this activity as context when the instance is constructed, before onCreate
     * runs.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Shows a StartApp interstitial. Hiding it continues with callHome(type). If it is not
     * displayed, the same house-interstitial-or-callHome fallback as the AdMob path is used.
     */
    public void loadStartAppInter(final String type)
    {
        startAppAd.showAd(
                new AdDisplayListener() {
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
                        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(NumberLocatorFragment.this);
                        if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0)
                        {
                            final D20InterstitialAds d20InterstitialAds =new D20InterstitialAds(NumberLocatorFragment.this);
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
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                                    {
                                        d20InterstitialAds.dismiss();
                                        callHome(type);
                                    }
                                    return false;
                                }
                            });
                            d20InterstitialAds.show();
                        }
                        else
                        {
                            callHome(type);
                        }
                    }
                }
        );
    }
    /**
     * The AdMob LARGE_BANNER view is added to the container before loading, and the placeholder
     * image is hidden once it loads. On failure it adds the house native design to MainContainer
     * when records exist. Otherwise it inflates small_customadd into the container, with an
     * install button that opens the listed app through CommonArray.getApp.
     */
    public void google_banner_small(final Context context, final FrameLayout linear){

        final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(context);
        view.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        final com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.LARGE_BANNER;
        view.setAdSize(adSize);
        linear.addView(view);
        AdRequest request = new AdRequest.Builder()
                .build();
        view.loadAd(request);
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(NumberLocatorFragment.this);
                if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0)
                {
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    // In onCreate the container passed down is the same MainContainer, so the
                    // house view lands where the failed ad view sits.
                    MainContainer.addView(nativeAdsDesign.NativeBannerAdsDesignFill(NumberLocatorFragment.this));
                }
                else
                {
                    View view1 = LayoutInflater.from(NumberLocatorFragment.this).inflate(R.layout.small_customadd, null);
                    linear.addView(view1);
                    Button install_btn = (Button) view1.findViewById(R.id.install_btn);
                    install_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonArray.getApp(NumberLocatorFragment.this, "com.example.otherapp");
                        }
                    });
                }

            }

            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }

        };
        view.setAdListener(adListener);

    }

    /**
     * Maps the selected label to its digits without the plus sign, e.g. "+60(Malaysia)" gives
     * "60". Matching ignores case, and a label that matches none of the branches leaves the
     * previous value in place.
     */
    class CountrySelectedListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+91(India)"))
            {
                country_code_value  = "91";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)"))
            {
                country_code_value = "98";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)"))
            {
                country_code_value = "39";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)"))
            {
                country_code_value = "92";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+44(UK)"))
            {
                country_code_value = "44";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)"))
            {
                country_code_value = "57";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)"))
            {
                country_code_value = "60";
            }
            else if (countrySpinner.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)"))
            {
                country_code_value = "64";
            }
        }

        /**
         * No change is made, so the last selected code is kept.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
