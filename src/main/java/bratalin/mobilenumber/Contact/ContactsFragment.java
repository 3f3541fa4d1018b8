/*
 * Lists each device contact that has a phone number, labelled with an operator and a state looked
 * up from the number's leading digits, and surrounds the list with banner and interstitial ads
 * that fall back from one network to the next. onCreate starts CallData, whose background step
 * runs fetchContacts. That method walks the contact rows, derives a four-digit series for each
 * phone and calls CheckState, passing values through static fields; the post step then binds
 * DisplayAda to the filled users list. A tap stores the row position and, when online, tries a
 * Facebook interstitial, then AdMob, then an in-house dialog, ending in callHome, which opens
 * ContactInfo for that position. The banners chain the same way: Facebook first, then AdMob, then
 * an in-house design or a StartApp banner, chosen by OurAppDatabaseAdapter's record flag.
 */
package bratalin.mobilenumber.Contact;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

import bratalin.mobilenumber.CallLocation.DBAdapters;
import bratalin.mobilenumber.CommomAllApp.AppPrefs;
import bratalin.mobilenumber.CommomAllApp.CommonUtilities;
import bratalin.mobilenumber.CommomAllApp.ConnectionDetector;
import bratalin.mobilenumber.R;

@SuppressLint("NewApi")
public class ContactsFragment extends AppCompatActivity {

    /**
     * Scratch values shared by fetchContacts and CheckState. They are rewritten for every phone
     * row, and being static they are shared by all instances of this activity.
     */
    public static String number;
    public static String prefixstate;
    public static String prefixnum;
    public static String phNum;
    public static String statename;
    public static String countryname;
    public static String name;
    public static String telecomcircle;
    public static String phonenumbers, id, nm;
    /**
     * Holds this activity; it is assigned in onCreate.
     */
    AppCompatActivity activity;
    /**
     * Layout that receives the in-house BannerAdsDesign when both the Facebook and AdMob banners
     * fail to load.
     */
    LinearLayout add;
    RelativeLayout adViewContainer;
    /**
     * Static field, but the banner methods below use parameters or locals of the same name
     * instead.
     */
    static FrameLayout BannerContainer;
    /**
     * Placeholder image, hidden once the native banner or the small AdMob banner loads.
     */
    static ImageView bgimage;
    /**
     * Static so that the static displayInterstitial can reach it; displayAdMobInAd assigns it.
     */
    private static InterstitialAd interstitial;
    /**
     * Played on the native banner container once that ad loads.
     */
    static Animation slide_down;
    AppPrefs appPrefs;
    ConnectionDetector connectionDetector;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Created at field initialisation with this activity; loadStartAppInter shows it.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Receives the Facebook native banner, and the NativeAdsDesign fallback when the small AdMob
     * banner fails.
     */
    FrameLayout MainContainer;
    /**
     * The contact list view; onPostExecute binds DisplayAda to it and ItemClickListener handles
     * its taps.
     */
    @SuppressLint("SdCardPath")
    public ListView outputText;
    /**
     * Created and shown in CallData.onPreExecute, then dismissed in onPostExecute, so it only
     * exists while contacts load.
     */
    ProgressDialog progressDialog;
    /**
     * Filled by fetchContacts on the background thread, then read by DisplayAda and callHome once
     * onPostExecute has set the adapter.
     */
    ArrayList<User> users = new ArrayList<User>();
    /**
     * Opened lazily by the first CheckState call and reused for every later lookup.
     */
    DBAdapters dbAdapter;

    /**
     * Looks the Indian series up in the number data; telecomcircle (operator) and statename
     * (circle) keep the caller's "Not found"/"Not Found" when it is unknown.
     */
    private void CheckState(String series) {
        // The database is created and opened only once. Later series reuse the open adapter rather
        // than reopening it for each phone row.
        if (dbAdapter == null) {
            dbAdapter = new DBAdapters(getApplicationContext());
            dbAdapter.createDatabase();
            dbAdapter.open();
        }
        // "91" is always passed alongside the series. Only the first matching row is read, taking
        // its columns 3 and 4.
        Cursor details = dbAdapter.get_details(series, "91");
        if (details.moveToFirst()) {
            telecomcircle = details.getString(3);
            statename = details.getString(4);
        }
        // The cursor is closed after each lookup, while dbAdapter stays open.
        details.close();
    }

    /**
     * Only "start" does anything: it opens ContactInfo for the contact at position.
     */
    private void callHome(String type, int position) {
        // Any other type value falls through silently, and no activity starts.
        if (type.equals("start")) {
            CommonUtilities.Key = "start";
            // position comes from CommonUtilities.position. users.get throws if the list has
            // changed size since the tap.
            User user = users.get(position);
            // ContactInfo receives the three User values under the keys "number", "data" and
            // "state". CommonUtilities.Key is set to "start" just before.
            startActivity(new Intent(getApplicationContext(), ContactInfo.class)
                    .putExtra("number", user.getName())
                    .putExtra("data", user.getNumber())
                    .putExtra("state", user.getState()));
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void fetchContacts() {
        Log.e("Fetch Contacts", " : ");
        ContentResolver cr = getContentResolver();
        Cursor cur = getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        Log.e("Fetch Contacts", " : " + cur.getCount());
        // The cursor moves to its first row before the count check, so the do-while reads that row
        // first; an empty result skips the loop entirely.
        cur.moveToFirst();
        if (cur.getCount() > 0) {

            do {
                id = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.Contacts._ID));
                name = cur
                        .getString(cur
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                nm = name;
                // Reset for each contact before its phone rows are read.
                phonenumbers = null;

                // Contacts without a phone number are skipped and never become a User.
                if (cur.getInt(cur
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1) {

                    // Phone rows are selected by concatenating this contact's _ID into the
                    // CONTACT_ID condition.
                    Cursor pCur = cr
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + "=" + id, null, null);
                    // Each phone row overwrites number, telecomcircle and statename. A contact
                    // with two numbers therefore yields one User carrying only the second number
                    // and its lookup.
                    while (pCur.moveToNext()) {
                        phonenumbers = pCur
                                .getString(pCur
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        number = phonenumbers;

                        // Defaults are set before the lookup, so a series with no database row
                        // shows these text values instead of the previous row's result.
                        telecomcircle = "Not found";
                        statename = "Not Found";

                        // Numbers with an Indian country code or trunk prefix are looked up by the digits after it
                        if (number.length() > 10) {
                            // For example, "+919876543210" gives prefixnum "+91", phNum "+9" and
                            // prefixstate "9876". "919876543210" passes by phNum "91" and
                            // "09876543210" by its leading 0; the substring skips just that
                            // prefix, so both also give "9876".
                            prefixnum = number.substring(0, 3).trim();
                            phNum = number.substring(0, 2);

                            if (prefixnum.equals("+91")
                                    || prefixnum.contains("0")
                                    || phNum.equals("91")) {
                                // The final fallback of 3 applies when the first three characters
                                // contain a 0 but the number neither starts with 0 nor with "91".
                                // For example, "1205551234567" gives prefixnum "120", start 3 and
                                // prefixstate "5551".
                                int start = prefixnum.equals("+91") ? 3 : phNum.equals("91") ? 2 : number.startsWith("0") ? 1 : 3;
                                prefixstate = number.substring(start, start + 4).trim();

                                // countryname is only set on this branch; 10-digit numbers leave
                                // it unchanged.
                                countryname = "india";
                                CheckState(prefixstate);
                            }
                        } else if (number.length() == 10) {
                            prefixstate = number.substring(0, 4).trim();
                            CheckState(prefixstate);
                        }

                    }

                    // This closes the phone cursor for the current contact.
                    pCur.close();

                    // Adds one User per contact, holding its name, a newline and the last phone
                    // number read, together with the last lookup's operator and state.
                    users.add(new User((name + "\n" + number), telecomcircle,
                            statename));

                }
            } while (cur.moveToNext());
        }
        // This closes the contacts cursor after every row has been read.
        cur.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below and in the ad methods.
        setContentView(R.layout.fragment_contacts);

        activity = this;
        appPrefs = new AppPrefs(this);
        connectionDetector = new ConnectionDetector(this);

        // The Facebook SDK is configured here, before banneradd and NativeBannerAdd create
        // Facebook ad objects.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // add is found before banneradd, whose AdMob-failure fallback adds a view into it.
        add = (LinearLayout) findViewById(R.id.add);
        banneradd();
        // The listener reads bgimage and slide_down only when a load callback fires; both are
        // assigned just below.
        NativeBannerAdd(this, (FrameLayout) findViewById(R.id.MainContainer));


        bgimage = (ImageView) findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        ((ImageView) findViewById(R.id.back))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // outputText must be assigned before CallData runs, because onPostExecute sets its
        // adapter.
        outputText = (ListView) findViewById(R.id.log_list);
        new CallData().execute();

        // Taps start the interstitial chain, and through it callHome, for the tapped position.
        outputText.setOnItemClickListener(new ItemClickListener());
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
     * Loads a Facebook native banner into the given container. If it fails, the chain moves on to
     * google_banner_small for the same container.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {

        try {
            // The parameter BannerContainer shadows the static field of the same name.
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // On a Facebook error, control moves to the AdMob large banner for the same
                    // container.
                    google_banner_small(context, BannerContainer);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Renders the ad at a height of 120 into the container, slides it in and hides
                    // the placeholder image.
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

            // Any exception while building or loading the ad is swallowed, so a failure here does
            // not stop onCreate.
            nativeBannerAd.loadAd();

        } catch (Exception e) {

        }
    }

    /**
     * Loads a 50-high Facebook banner into adViewContainer. If it fails, it falls back to an AdMob
     * smart banner, then to either an in-house banner or a StartApp banner.
     */
    private void banneradd() {

        try {

            // A local variable that shadows the static BannerContainer; every callback below adds
            // into this adViewContainer.
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB : ", "Error");

                    // Falls back only when the failing ad is this placement.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {

                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(ContactsFragment.this);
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

                                    try {
                                        // Anything already in the container is cleared before the
                                        // AdMob view is added.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(ContactsFragment.this);
                                    // A nonzero record flag puts the in-house banner into add.
                                    // Zero puts a StartApp banner into the ad container instead.
                                    int flag = ourAppDatabaseAdapter.getRecordFoundOrNot();
                                    if (flag != 0) {

                                        BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                                        add.addView(bannerAdsDesign.BannerAdsDesign(ContactsFragment.this));

                                    } else {

                                        Banner startAppBanner = new Banner(ContactsFragment.this.getApplicationContext());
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
                    Log.e("FB : ", "Loaded");
                    // The Facebook view is only attached once it has loaded.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Setup exceptions are caught just below and ignored.
            adView.loadAd();
        } catch (Exception e) {

        }

    }


    /**
     * Tries a Facebook interstitial, which is shown as soon as it loads. Dismissing it opens the
     * contact, and an error passes the same type on to displayAdMobInAd.
     */
    public void loadInterstitialAd(final String type) {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The row position is read from CommonUtilities.position, which ItemClickListener
                // set before this chain started.
                callHome(type, CommonUtilities.position);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", adError.getErrorMessage() + "");

                displayAdMobInAd(type);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();

                Log.e("FB", "Add Loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    // Google Intertital ad

    public void displayAdMobInAd(final String type) {
        try {
            // If creating the ad throws here, the exception is only printed.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        // The same request is passed to loadAd again after the listener is set below.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                callHome(type, CommonUtilities.position);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(ContactsFragment.this);
                int flag = ourAppDatabaseAdapter.getRecordFoundOrNot();
                // When the AdMob interstitial fails, a nonzero record flag shows the in-house
                // dialog. Otherwise the contact opens directly.
                if (flag != 0) {
                    final D20InterstitialAds d20InterstitialAds = new D20InterstitialAds(ContactsFragment.this);
                    d20InterstitialAds.setCanceledOnTouchOutside(false);
                    d20InterstitialAds.setAnimationEnable(true);
                    d20InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {

                        @Override
                        public void onClick() {
                            d20InterstitialAds.dismiss();
                            callHome(type, CommonUtilities.position);
                        }
                    });
                    // Back on key-up dismisses the dialog and opens the contact. Returning false
                    // leaves the key event to the dialog's default handling.
                    d20InterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                d20InterstitialAds.dismiss();
                                callHome(type, CommonUtilities.position);
                            }
                            return false;
                        }
                    });
                    d20InterstitialAds.show();

                } else {
                    callHome(type, CommonUtilities.position);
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
                // Shows the AdMob interstitial the moment it reports loaded; onAdClosed then opens
                // the contact.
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
     * It shows the ad only when isLoaded is true. Any exception, such as one from a null
     * interstitial, is swallowed.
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
     * Shows a StartApp interstitial and opens the contact once it is hidden. If it is not
     * displayed, it uses the same record-flag fallback as the AdMob interstitial.
     */
    public void loadStartAppInter(final String type) {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome(type, CommonUtilities.position);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                // A nonzero flag shows the in-house dialog, which opens the contact when closed or
                // backed out of; zero opens the contact immediately.
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(ContactsFragment.this);
                int flag = ourAppDatabaseAdapter.getRecordFoundOrNot();
                if (flag != 0) {
                    final D20InterstitialAds d20InterstitialAds = new D20InterstitialAds(ContactsFragment.this);
                    d20InterstitialAds.setCanceledOnTouchOutside(false);
                    d20InterstitialAds.setAnimationEnable(true);
                    d20InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {

                        @Override
                        public void onClick() {
                            d20InterstitialAds.dismiss();
                            callHome(type, CommonUtilities.position);
                        }
                    });
                    d20InterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                d20InterstitialAds.dismiss();
                                callHome(type, CommonUtilities.position);
                            }
                            return false;
                        }
                    });
                    d20InterstitialAds.show();

                } else {
                    callHome(type, CommonUtilities.position);
                }

            }
        });

    }

    /**
     * Adds a large AdMob banner to linear before loading it. On failure it shows either a native
     * design in MainContainer or an inflated install prompt in linear.
     */
    public void google_banner_small(Context context, final FrameLayout linear) {
        final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(context);
        view.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        view.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        linear.addView(view);
        AdRequest adRequest = new AdRequest.Builder().build();

        view.loadAd(adRequest);
        view.setAdListener(new com.google.android.gms.ads.AdListener()

        {
            @Override
            public void onAdFailedToLoad(int i) {

                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(ContactsFragment.this);
                int flag = ourAppDatabaseAdapter.getRecordFoundOrNot();
                // A nonzero record flag adds the native design to MainContainer. NativeBannerAdd
                // passes MainContainer as linear, so both land in the same container.
                if (flag != 0) {
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    MainContainer.addView(nativeAdsDesign.NativeBannerAdsDesignFill(ContactsFragment.this));

                } else {
                    // This is the fallback for a zero flag: a small custom layout whose install
                    // button calls CommonArray.getApp.
                    View install_layout = LayoutInflater.from(ContactsFragment.this).inflate(R.layout.small_customadd, null);
                    linear.addView(install_layout);
                    Button install = (Button) install_layout.findViewById(R.id.install_btn);
                    install.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the store page through the market scheme; nothing opens if no
                            // activity can handle the intent.
                            CommonArray.getApp(ContactsFragment.this, "com.example.photorecovery");
                        }
                    });

                }
            }

            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    // Contact List

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            // Stored for both branches: callHome in an ad callback reads the position from here.
            CommonUtilities.position = position;
            // When online, the tap goes through the ad chain before ContactInfo opens. Offline,
            // the contact opens at once.
            if (connectionDetector.isConnectingToInternet()) {
                loadInterstitialAd("start");

            } else {
                callHome("start", CommonUtilities.position);
            }

        }
    }

    // Contact List

    class DisplayAda extends BaseAdapter {

        /**
         * The row count follows users. The adapter is only set after fetchContacts has finished,
         * so the list shows every contact at once.
         */
        @Override
        public int getCount() {
            return users.size();
        }

        /**
         * These return placeholder values. Row data is read from users by position, in both
         * getView and callHome.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("WrongViewCast")
        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {

            // Each call inflates a new row; the recycled view in arg1 is not read.
            LayoutInflater inflate = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            View v = inflate.inflate(R.layout.contacts_list_item, null);
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            TextView name = (TextView) v.findViewById(R.id.textView1);
            TextView dur = (TextView) v.findViewById(R.id.tv5);
            User call = users.get(position);

            ((TextView) v.findViewById(R.id.tv4)).setText(call
                    .getName());
            // The local TextView name shadows the static field name. It displays getNumber, while
            // tv4 above displays getName.
            name.setText(call.getNumber());
            dur.setText(call.getState());


            // The checks are independent ifs, so the last matching one decides the icon. For
            // example, a name containing "BSNL - CellOne CDMA" also matches the "BSNL" checks later
            // on, which leave out the GSM name.
            if (call.getName().contains("AIRCEL")) {
                icon.setImageResource(R.drawable.aircel);
            }
            if (call.getName().contains("Bharti Airtel")) {
                icon.setImageResource(R.drawable.airtel);
            }
            if (call.getName().contains("BSNL - CellOne CDMA")) {
                icon.setImageResource(R.drawable.bsnlcdma);
            }
            if (call.getName().contains("BSNL - CellOne GSM")) {
                icon.setImageResource(R.drawable.bsnlgsm);
            }
            if (call.getName().contains("Videocon")) {
                icon.setImageResource(R.drawable.videoconmobile);
            }
            if (call.getName().contains("MTNL DOLPHIN")) {
                icon.setImageResource(R.drawable.mtnldolphin);
            }
            if (call.getName().contains("Etisalat India")) {
                icon.setImageResource(R.drawable.etisalatindia);
            }
            // contains is case-sensitive, so for example "Idea" in lower case would not match
            // "IDEA".
            if (call.getName().contains("IDEA")) {
                icon.setImageResource(R.drawable.idea);
            }
            if (call.getName().contains("Loop Mobile")) {
                icon.setImageResource(R.drawable.loopmobile);
            }
            if (call.getName().contains("PING CDMA (HFCL Infotel Ltd.)")) {
                icon.setImageResource(R.drawable.pingcdma);
            }
            if (call.getName().contains("Reliance Mobile CDMA")) {
                icon.setImageResource(R.drawable.reliancemobilecdma);
            }
            if (call.getName().contains("Reliance Mobile GSM")) {
                icon.setImageResource(R.drawable.reliancemobilegsm);
            }
            if (call.getName().contains("Spice Communications Limited.")) {
                icon.setImageResource(R.drawable.spicecommunications);
            }
            if (call.getName().contains("S Tel")) {
                icon.setImageResource(R.drawable.telenor);
            }
            // Any name containing "BSNL - CellOne", apart from the GSM one, gets the CDMA icon.
            // The next check widens this to any "BSNL".
            if (call.getName().contains("BSNL - CellOne") && !call.getName().contains("BSNL - CellOne GSM")) {
                icon.setImageResource(R.drawable.bsnlcdma);
            }
            if (call.getName().contains("BSNL") && !call.getName().contains("BSNL - CellOne GSM")) {
                icon.setImageResource(R.drawable.bsnlcdma);
            }
            if (call.getName().contains("T24 (BIG BAZAAR)")) {
                icon.setImageResource(R.drawable.ttewntyfour);
            }
            if (call.getName().contains("TATA DOCOMO")) {
                icon.setImageResource(R.drawable.tatadocomo);
            }
            if (call.getName().contains("Tata Indicom")) {
                icon.setImageResource(R.drawable.tataindicom);
            }
            if (call.getName().contains("Uninor")) {
                icon.setImageResource(R.drawable.uninor);
            }
            if (call.getName().contains("Virgin Mobile India CDMA")) {
                icon.setImageResource(R.drawable.virginmobilecdma);
            }
            if (call.getName().contains("Virgin Mobile India GSM")) {
                icon.setImageResource(R.drawable.virginmobilegsm);
            }
            // If no check matches, setImageResource is never called and the icon keeps whatever
            // the contacts_list_item layout gives it.
            if (call.getName().contains("Vodafone India")) {
                icon.setImageResource(R.drawable.vodafone);
            }

            return v;

        }

    }

    // Call Data Extrac

    class CallData extends AsyncTask<Void, Integer, Void> {

        /**
         * Runs on a worker thread, so fetchContacts fills users and the static fields away from
         * the UI thread.
         */
        @Override
        protected Void doInBackground(Void... v) {

            fetchContacts();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // The dialog is made cancelable and then dismissed, after the worker has finished.
            progressDialog.setCancelable(true);
            progressDialog.dismiss();

            // A new adapter is created each time a load finishes, giving one bind per CallData
            // run.
            outputText.setAdapter(new DisplayAda());

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(ContactsFragment.this);
            progressDialog.setMessage("Loading.. Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}
