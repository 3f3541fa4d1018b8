/*
 * Shows the carrier logo and location text for the number and country code held in
 * NumberLocatorFragment's static fields, and opens MapActivity when the map button is pressed.
 * onCreate runs the lookup through DBAdapters once and keeps the cursor, which callHome later
 * reads to build the map intent's region extra. Around that, layered ad fallbacks fill the screen:
 * a Facebook banner falls back to an AdMob banner and then to in-house or StartApp banners, and a
 * native banner falls back to a large AdMob banner and then to in-house layouts. The map button
 * tries a Facebook interstitial, then AdMob, then an in-house dialog, and closing whichever ad
 * appears, or failing them all, leads to callHome.
 */
package bratalin.mobilenumber.CallLocation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

/**
 * Fields hold the views found in onCreate, the lookup cursor and the ad objects. Several are
 * static, so they are shared by all instances and each onCreate overwrites them, and the ad
 * callbacks read whichever instance assigned them last.
 */
public class DetailsActitity extends AppCompatActivity {
    private Button show_map;
    private ImageView network_provider;
    private TextView location_name;
    ImageView img_square;
    AppCompatActivity activity;
    /**
     * Opened in onCreate and kept for the activity's life. The cursor below comes from it.
     */
    private DBAdapters dbAdapter;
    /**
     * Result of get_details for the current number and country code. Column 3 is compared against
     * carrier names to choose the logo. Column 4 is shown as the location and is also what
     * callHome passes to MapActivity as the region.
     */
    Cursor detailsCursor;
    Button btn_skip;
    Dialog dialog;
    String type=null;
    /**
     * Target for the in-house BannerAdsDesign view, used only when both the Facebook and AdMob
     * banners fail in banneradd.
     */
    LinearLayout add;
        /**
         * Checked by ShowMapClickListener to decide between running the interstitial chain and
         * going straight to the map.
         */
        ConnectionDetector connectionDetector;
    RelativeLayout adViewContainer;

    static FrameLayout BannerContainer;
    /**
     * StartApp interstitial used only by loadStartAppInter. It is built at field initialization
     * with this activity as its context.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Root container for the native banner. google_banner_small's in-house fallback also adds its
     * view here.
     */
    FrameLayout MainContainer;
    /**
     * Placeholder image, hidden once either the Facebook native banner or the AdMob small banner
     * loads.
     */
    static ImageView bgimage;

    /**
     * Facebook interstitial, recreated on each loadInterstitialAd call, so an earlier instance's
     * listener is no longer referenced from here.
     */
    com.facebook.ads.InterstitialAd interstitialAd; //Fan
    /**
     * AdMob interstitial. It is static so that the static displayInterstitial can reach it.
     */
    private static InterstitialAd interstitial;
        /**
         * Slide-down animation played on the native banner container once the ad renders.
         */
        static Animation slide_down;
    /**
     * Builds the screen, starts both banner loads, runs the number lookup and fills the logo and
     * location according to the country code. Any exception inside the lookup block finishes the
     * activity. Examples are a null country code, since equalsIgnoreCase is called on it, or a
     * null column value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_actitity);
        activity = this;

        connectionDetector = new ConnectionDetector(this);

        // The application id is set before sdkInitialize so the SDK initializes with it.
        // Registering the test device lets that device receive test ads from the Facebook SDK.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        add = (LinearLayout) findViewById(R.id.add);
        // Both ad loads start here and finish asynchronously. NativeBannerAdd's callbacks read
        // bgimage and slide_down when they fire, not now, and those fields are assigned just
        // below.
        banneradd();
        NativeBannerAdd(DetailsActitity.this, (FrameLayout) findViewById(R.id.MainContainer));

        bgimage = (ImageView) findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);

        // Loaded with the application context and stored statically, so the latest instance's
        // animation is the one the native banner callbacks use.
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        ImageView img_back = (ImageView) findViewById(R.id.back);
        // The back image only finishes the activity and shows no ad.
        img_back.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                     finish();
                 }
             }
        );
        // The map button goes through ShowMapClickListener, so an interstitial may appear before
        // MapActivity opens.
        show_map=(Button)findViewById(R.id.show_map);
        show_map.setOnClickListener(new ShowMapClickListener());
        network_provider=(ImageView)findViewById(R.id.network_provider);
        location_name=(TextView)findViewById(R.id.location);
        // createDatabase and open run before get_details because the query needs an open database.
        // The query uses the number and country code that NumberLocatorFragment stores statically.
        dbAdapter = new DBAdapters(getApplicationContext());
        dbAdapter.createDatabase();
        dbAdapter.open();
        detailsCursor = dbAdapter.get_details(NumberLocatorFragment.mobile,NumberLocatorFragment.country_code_value);



        try {


            // Each branch handles one country code. A code that matches none leaves the logo and
            // location as the layout defines them, and the map button still works through
            // callHome.
            if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("91"))
            {
                // For code 91 an empty result is treated as an invalid number. The dialog's OK
                // button runs CloseDialogClickListener, which closes this activity, so the map is
                // not reachable for such a number.
                if(detailsCursor.getCount()<=0)
                {
                    AlertDialog.Builder alert_dialog_builder=new AlertDialog.Builder(this);
                    alert_dialog_builder.setTitle("Location");
                    alert_dialog_builder.setMessage("Please enter a Valid mobile number");
                    alert_dialog_builder.setPositiveButton("OK", new CloseDialogClickListener());
                    alert_dialog_builder.create().show();
                }
                else
                {
                    // With no stored number, a default logo is shown and the location text stays
                    // as the layout set it.
                    if(NumberLocatorFragment.mobile==null)
                    {
                        network_provider.setImageResource(R.drawable.idea);
                    }
                    else
                    {
                        // Only the first row is used. Column 3 is matched case-insensitively, so a
                        // stored name that differs from a branch only in letter case still picks
                        // that logo. A name listed in none of the branches falls through to the
                        // not-available image.
                        detailsCursor.moveToFirst();
                        if(detailsCursor.getString(3).equalsIgnoreCase("idea"))
                        {
                            network_provider.setImageResource(R.drawable.idea);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("airtel"))
                        {
                            network_provider.setImageResource(R.drawable.airtel);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("vodafone"))
                        {
                            network_provider.setImageResource(R.drawable.vodafone);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("aircel"))
                        {
                            network_provider.setImageResource(R.drawable.aircel);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("RELIANCE CDMA"))
                        {
                            network_provider.setImageResource(R.drawable.relliance);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("CELLONE GSM"))
                        {
                            network_provider.setImageResource(R.drawable.cellone);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("LOOP MOBILE"))
                        {
                            network_provider.setImageResource(R.drawable.loop);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("TATA INDICOM"))
                        {
                            network_provider.setImageResource(R.drawable.tataindicom);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("DATACOM"))
                        {
                            network_provider.setImageResource(R.drawable.datacom);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("ETISALAT"))
                        {
                            network_provider.setImageResource(R.drawable.etisalat);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("DOLPHIN"))
                        {
                            network_provider.setImageResource(R.drawable.dolphin);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("RELIANCE GSM"))
                        {
                            network_provider.setImageResource(R.drawable.relliance);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("UNINOR"))
                        {
                            network_provider.setImageResource(R.drawable.uninor);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("S TEL"))
                        {
                            network_provider.setImageResource(R.drawable.stel);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("MTS CDMA"))
                        {
                            network_provider.setImageResource(R.drawable.mts);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("TATA DOCOMO"))
                        {
                            network_provider.setImageResource(R.drawable.docomo);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("CELLONE GSM"))
                        {
                            network_provider.setImageResource(R.drawable.cellone);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("PING CDMA"))
                        {
                            network_provider.setImageResource(R.drawable.ping);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("SPICE"))
                        {
                            network_provider.setImageResource(R.drawable.spice);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("T24 (BIG BAZAAR)"))
                        {
                            network_provider.setImageResource(R.drawable.t24);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("VIRGIN MOBILE GSM"))
                        {
                            network_provider.setImageResource(R.drawable.virgin);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("WIND"))
                        {
                            network_provider.setImageResource(R.drawable.wind);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("H3G"))
                        {
                            network_provider.setImageResource(R.drawable.h3g);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("Mobilink"))
                        {
                            network_provider.setImageResource(R.drawable.mobilink);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("Zong"))
                        {
                            network_provider.setImageResource(R.drawable.zong);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("SCOM"))
                        {
                            network_provider.setImageResource(R.drawable.scom);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("Isle of Man"))
                        {
                            network_provider.setImageResource(R.drawable.ilse);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("Comcel"))
                        {
                            network_provider.setImageResource(R.drawable.comcel);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("DiGi"))
                        {
                            network_provider.setImageResource(R.drawable.digi);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("RighTel"))
                        {
                            network_provider.setImageResource(R.drawable.rightel);
                        }
                        else if(detailsCursor.getString(3).equalsIgnoreCase("MTN Irancell"))
                        {
                            network_provider.setImageResource(R.drawable.irn);
                        }
                        else
                        {
                            network_provider.setImageResource(R.drawable.notavailable);
                        }
                        // The location text for code 91 comes from column 4 of the same row, and
                        // callHome reuses that value as the map region.
                        location_name.setText(detailsCursor.getString(4).toString());
                    }
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("92"))
            {
                // For code 92 the location text is fixed and only the logo depends on the row.
                // Three carrier names get logos, and any other name or no row shows the
                // not-available image.
                location_name.setText("Pakisthan");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if (detailsCursor.getString(3).equalsIgnoreCase("Mobilink")) {
                        network_provider.setImageResource(R.drawable.mobilink);
                    } else if (detailsCursor.getString(3).equalsIgnoreCase("Zong")) {
                        network_provider.setImageResource(R.drawable.zong);
                    } else if (detailsCursor.getString(3).equalsIgnoreCase("SCOM")) {
                        network_provider.setImageResource(R.drawable.scom);
                    } else {
                        network_provider.setImageResource(R.drawable.notavailable);
                    }

                }else {

                    network_provider.setImageResource(R.drawable.notavailable);

                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("64"))
            {
                // For codes 64, 60, 57 and 44 one carrier name each gets a logo. A row with any
                // other name leaves the logo as the layout set it, while no row at all shows the
                // not-available image.
                location_name.setText("New  Zealand");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("Vodafone")) {
                        network_provider.setImageResource(R.drawable.vodafone);
                    }
                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("60"))
            {
                location_name.setText("Malaysia");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("DiGi")) {
                        network_provider.setImageResource(R.drawable.digi);
                    }
                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("57"))
            {
                location_name.setText("Columbia");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("Comcel")) {

                        network_provider.setImageResource(R.drawable.comcel);
                    }
                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("44"))
            {
                location_name.setText("United Kingdom");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("Isle of Man")) {

                        network_provider.setImageResource(R.drawable.ilse);
                    }
                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("39"))
            {
                // For code 39 four names are checked, and one of them maps to the not-available
                // image. A row whose name matches none of the four leaves the logo unchanged.
                location_name.setText("Italy");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("WIND")) {

                        network_provider.setImageResource(R.drawable.wind);
                    }
                    else if(detailsCursor.getString(3).equalsIgnoreCase("TIM")) {

                        network_provider.setImageResource(R.drawable.notavailable);
                    }
                    else if(detailsCursor.getString(3).equalsIgnoreCase("Vodafone")) {

                        network_provider.setImageResource(R.drawable.vodafone);
                    }
                    else if(detailsCursor.getString(3).equalsIgnoreCase("H3G")) {

                        network_provider.setImageResource(R.drawable.h3g);
                    }
                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }
            }
            else if(NumberLocatorFragment.country_code_value.equalsIgnoreCase("98"))
            {
                // When a row exists, column 4 replaces this fixed text further down, so the
                // country name remains only for numbers that were not found.
                location_name.setText("Iran");
                if(detailsCursor.getCount()>0) {
                    detailsCursor.moveToFirst();
                    if(detailsCursor.getString(3).equalsIgnoreCase("MTN Irancell")) {
                        network_provider.setImageResource(R.drawable.irn);
                    } else if(detailsCursor.getString(3).equalsIgnoreCase("RighTel")) {
                        network_provider.setImageResource(R.drawable.rightel);
                    } else if(detailsCursor.getString(3).equalsIgnoreCase("SCOM")) {
                        network_provider.setImageResource(R.drawable.scom);
                    }  else{
                        network_provider.setImageResource(R.drawable.notavailable);
                    }

                }else {
                    network_provider.setImageResource(R.drawable.notavailable);
                }

                // Runs after the logo choice, with the cursor already on the first row from the
                // check above.
                if(detailsCursor.getCount()>0) {

                    location_name.setText(detailsCursor.getString(4).toString());
                }


            }
        }
        catch (Exception e)
        {
            // Any exception from the lookup block closes the screen. Because the banner loads
            // started earlier, their callbacks may still fire afterwards.
            finish();
        }
    }


    /**
     * Inflates the main menu into the action bar. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Every menu item opens SettingsActivity with request code 0, whichever item was chosen.
     * Returning true marks the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //when click otpion item icon
        Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
        startActivityForResult(i, 0);
        return true;
    }


    /**
     * Loads a Facebook native banner into the given container. On a load error the same container
     * is handed to google_banner_small. Exceptions thrown while setting up are swallowed, in which
     * case no fallback runs.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    google_banner_small(context,BannerContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendered with the HEIGHT_120 template. After the view is added, the
                    // container slides down and the placeholder image is hidden.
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
                    // Native ad finished downloading all assets
                }
            });
            // The load starts only after the listener is attached, so both the success and the
            // error callbacks are in place.
            nativeBannerAd.loadAd();
        } catch (Exception e) {

        }
    }

//Banner
    private void banneradd() {
        // Loads a Facebook BANNER_HEIGHT_50 banner into adViewContainer and adds it only once it
        // has loaded. On error the chain moves to AdMob and then to the last tier. Exceptions
        // during setup are swallowed.
        try {
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new com.facebook.ads.AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed to load

                    Log.e("FB : ", "Error");
                    // The AdMob fallback runs only for errors reported for this banner's own
                    // placement id.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {
                        try {
                            // The AdMob smart banner is built with the activity as context and a
                            // registered test device. On load, removeAllViews clears the container
                            // before adding, so only this banner is shown there.
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(DetailsActitity.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ", "Loaded");
                                    try {
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    // Last tier. A non-zero getRecordFoundOrNot result adds the
                                    // in-house BannerAdsDesign view to the add layout. Zero adds a
                                    // StartApp Banner to adViewContainer instead.
                                    OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(DetailsActitity.this);
                                    int value = ourAppDatabaseAdapter.getRecordFoundOrNot();
                                    if (value != 0) {
                                        BannerAdsDesign design = new BannerAdsDesign();
                                        add.addView(design.BannerAdsDesign(DetailsActitity.this));
                                    } else {
                                        Banner startAppBanner = new Banner(getApplicationContext());
                                        BannerContainer.addView(startAppBanner);
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded
                    Log.e("FB : ", "Loaded");
                    // The banner is attached only after it loads, so the container stays empty
                    // until then or until a fallback fills it.
                    BannerContainer.addView(adView);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged
                }
            });
            adView.loadAd();
        } catch (Exception e) {
        }
    }


    /**
     * With a connection, the Facebook interstitial chain runs and callHome follows once the ad
     * closes or every tier fails. Offline, callHome opens the map at once. Both paths pass
     * "start", the only type callHome acts on.
     */
    class ShowMapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (connectionDetector.isConnectingToInternet()) {
                loadInterstitialAd("start");
            } else {
               callHome("start");
            }
        }
    }

    /**
     * Used by the invalid-number dialog. It cancels the dialog and then finishes the activity.
     */
    class CloseDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            arg0.cancel();
            finish();
        }
    }

    //loadInterstitialAd  Fan
    public void loadInterstitialAd(final String type) {
        // Creates a fresh Facebook interstitial on each call and shows it as soon as it loads. Its
        // dismissal calls callHome with the same type, and a load error passes the type on to
        // displayAdMobInAd.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");

                Log.e("FB", adError.getErrorMessage() + "");
                displayAdMobInAd(type);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callHome(type);

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });

        // The load starts after the listener is attached, so a fast error or load still reaches
        // the callbacks.
        interstitialAd.loadAd();
    }

    //loadInterstitial Admob

    public void displayAdMobInAd(final String type) {
        // Second interstitial tier. A loaded ad is shown through displayInterstitial, closing it
        // calls callHome, and a load failure falls through to the in-house dialog or straight to
        // callHome.
        try {
            interstitial = new InterstitialAd(DetailsActitity.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome(type);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A non-zero getRecordFoundOrNot result shows the D20InterstitialAds dialog, which
                // cannot be dismissed by touching outside it. Zero skips the dialog and calls
                // callHome directly.
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(DetailsActitity.this);
                int value = ourAppDatabaseAdapter.getRecordFoundOrNot();
                if (value != 0) {
                    final D20InterstitialAds d20InterstitialAds = new D20InterstitialAds(DetailsActitity.this);
                    d20InterstitialAds.setCanceledOnTouchOutside(false);
                    d20InterstitialAds.setAnimationEnable(true);
                    // The close button dismisses the dialog and then continues to the map with the
                    // same type.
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
                            // Only the back key's release acts, so one press calls callHome once
                            // instead of on both press and release. Returning false leaves the key
                            // event unconsumed.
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

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                // Shows the ad through the static helper, which checks isLoaded first.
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
     * Shows the static interstitial only if it reports loaded. Any exception is swallowed,
     * including a NullPointerException when no interstitial has been created yet.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ce) {
        }
    }



/**
 * Shows the StartApp interstitial held in startAppAd, and hiding it calls callHome. If it cannot
 * be displayed, getRecordFoundOrNot decides between the in-house D20InterstitialAds dialog and
 * calling callHome straight away.
 */
public void loadStartAppInter(final String type)
{
    startAppAd.showAd(new AdDisplayListener() {
        @Override
        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
            // ad is hidden

           callHome(type);

        }

        @Override
        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            // Ad was displayed on the screen

        }

        @Override
        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            // Ad has been clicked by the user

        }

        @Override
        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            // Same rule as the AdMob failure path. A non-zero result shows the in-house dialog,
            // and zero proceeds directly.
            OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(DetailsActitity.this);
            int value=ourAppDatabaseAdapter.getRecordFoundOrNot();
            if(value!=0)
            {
                final D20InterstitialAds d20InterstitialAds =new D20InterstitialAds(DetailsActitity.this);
                d20InterstitialAds.setCanceledOnTouchOutside(false);
                d20InterstitialAds.setAnimationEnable(true);
                d20InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onClick() {
                        d20InterstitialAds.dismiss();
                        callHome(type);
                    }});
                d20InterstitialAds.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // As in displayAdMobInAd, only the back key's release dismisses the dialog
                        // and proceeds, and the event is left unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            d20InterstitialAds.dismiss();
                            callHome(type);
                        }
                        return false;
                    }
                });
                d20InterstitialAds.show();
            }else {
                callHome(type);


            }




        }
    });
}


    /**
     * Second tier for the native banner. An AdMob LARGE_BANNER using the MEDIUM_RECTANGLE unit id
     * is added to the container before loading, so the view sits there while it loads. On success
     * the placeholder image is hidden.
     */
    public void google_banner_small(final Context context, final FrameLayout linear) {
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        mAdView.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);

        linear.addView(mAdView);
        // This request registers no test device, unlike the other AdMob requests here.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {


            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure, a non-zero getRecordFoundOrNot result adds the NativeAdsDesign fill
                // view to MainContainer. Zero inflates small_customadd into the passed container.
                // When called from NativeBannerAdd that container is MainContainer, so both
                // branches add to the same place.
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(DetailsActitity.this);
                int value = ourAppDatabaseAdapter.getRecordFoundOrNot();
                if (value != 0) {
                    NativeAdsDesign design = new NativeAdsDesign();
                    MainContainer.addView(design.NativeBannerAdsDesignFill(DetailsActitity.this));
                } else {
                    //Custom Add
                    LayoutInflater mInflater = LayoutInflater.from(DetailsActitity.this);
                    View customView = mInflater.inflate(R.layout.small_customadd, null);
                    linear.addView(customView);
                    Button install = (Button) customView.findViewById(R.id.install_btn);
                    install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The install button passes a fixed package name to
                            // CommonArray.getApp.
                            CommonArray.getApp(DetailsActitity.this, "com.example.deletedphoto");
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
        });
    }


    //Call home
    private void callHome(String type) {
        // Only the "start" type does anything, and other strings return without opening the map.
        // It sets CommonUtilities.Key to "start" before MapActivity starts.
        if(type.equals("start"))
        {
            CommonUtilities.Key="start";
            // With a row, the region is column 4 at the cursor's current position, which onCreate
            // moved to the first row. Without a row, the chain below checks country_code_value
            // against the listed codes and falls back to "Noregion".
            if(detailsCursor.getCount()>0) {
                startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", detailsCursor.getString(4).toString()));
            }else{
                if(NumberLocatorFragment.country_code_value=="91")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "INDIA"));
                else if(NumberLocatorFragment.country_code_value=="98")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Iran"));
                else if(NumberLocatorFragment.country_code_value=="39")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Italy"));
                else if(NumberLocatorFragment.country_code_value=="92")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Pakistan"));
                else if(NumberLocatorFragment.country_code_value=="44")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "UK"));
                else if(NumberLocatorFragment.country_code_value=="57")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Columbia"));
                else if(NumberLocatorFragment.country_code_value=="60")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Malaysia"));
                else if(NumberLocatorFragment.country_code_value=="64")
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "New Zealand"));
                else
                    startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Noregion"));
                }
        }
    }
}
