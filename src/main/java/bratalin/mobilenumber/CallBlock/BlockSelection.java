/*
 * Lets the user add phone numbers to a block list stored through DatabaseClass, and opens
 * BlockedList to show them. Numbers come from the contacts picker, from a call-log dialog, or from
 * an activity result carrying a "value" extra. Before each createEntry call, text after a '+' is
 * kept and one leading zero is dropped. The show-list and from-contacts buttons try a full-screen
 * ad first when online, and callHome runs only after that ad is closed or the fallback chain gives
 * up. Banner slots fill through cascades of ad providers, where each failure callback asks the
 * next source.
 */
package bratalin.mobilenumber.CallBlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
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

import bratalin.mobilenumber.CallLocation.DatabaseClass;
import bratalin.mobilenumber.CommomAllApp.CommonUtilities;
import bratalin.mobilenumber.CommomAllApp.ConnectionDetector;
import bratalin.mobilenumber.R;

public class BlockSelection extends AppCompatActivity {

    private Button add_from_conrtacts, add_from_logs, show_list;
    private String phone;
    /**
     * Shared between two uses: onCreate stores database.getData() here, and the contacts result
     * later overwrites it with the picked contact's row.
     */
    private Cursor cursor;
    DatabaseClass database;
    Dialog dialog;
    private boolean cursorFlag;
    /**
     * Static so the native banner listener can start it on whatever container it fills.
     */
    static Animation slide_down;
    String number;
    LinearLayout add;

    /**
     * Placeholder image that is hidden once a native or large banner ad loads.
     */
    static ImageView bgimage;
    ImageView img_square;
    FrameLayout MainContainer;
    ConnectionDetector connectionDetector;
    /**
     * Static because displayInterstitial is static; displayAdMobInAd assigns it before loading.
     */
    private static com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Bound to this activity when the instance is constructed; used only by loadStartAppInter.
     */
    StartAppAd startAppAd = new StartAppAd(this);


    RelativeLayout adViewContainer;
    static FrameLayout BannerContainer;

    Activity activity;

    String type = null;

    Button btn_skip;

    /**
     * Replaced on every loadInterstitialAd call; the listener reads this field, so show() acts on
     * the most recent ad.
     */
    com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Dispatches the action that waits behind an ad. "start" opens BlockedList, and "second" opens
     * the contact picker, whose result comes back to onActivityResult under request code 1001. Any
     * other key does nothing, and a null key throws on equals.
     */
    private void callHome(String type) {

        if (type.equals("start")) {
            // Sets a shared static before BlockedList starts, so that screen can read which path
            // opened it.
            CommonUtilities.Key = "start";
            startActivity(new Intent(getApplicationContext(), BlockedList.class));
        } else if (type.equals("second")) {
            Intent in = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            // Restricting the type to phone rows makes the picker return a data row that has a
            // Phone.NUMBER column, which the 1001 branch reads.
            in.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(in, 1001);
        }

    }


    /**
     * The connectivity check picks the path. Online, the ad chain runs and reaches
     * callHome("second") when it ends; offline, the contact picker opens at once.
     */
    class AddFromContactsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (connectionDetector.isConnectingToInternet())
                loadInterstitialAd("second");
            else
                callHome("second");
        }

    }

    /**
     * Same pattern as the contacts button, but with the "start" key, so BlockedList opens after
     * the ad chain or immediately when offline.
     */
    class ShowListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (connectionDetector.isConnectingToInternet())
                loadInterstitialAd("start");
            else
                callHome("start");
        }

    }

    /**
     * Opens a dialog listing call-log numbers without any ad step. One cursor backs both the list
     * and the click handler, so the clicked index matches a cursor row.
     */
    class CallLogPicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Sorting by DATE DESC puts the most recent calls first. Only _ID, NUMBER and
            // CACHED_NAME are read, and the dialog shows the NUMBER column.
            Cursor c = getContentResolver().query(
                    android.provider.CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls._ID,
                            CallLog.Calls.NUMBER,
                            CallLog.Calls.CACHED_NAME},
                    null, null, CallLog.Calls.DATE + " DESC");
            AlertDialog.Builder builder = new AlertDialog.Builder(BlockSelection.this);
            builder.setCursor(c, new CallLogItemClickListener(c), CallLog.Calls.NUMBER);
            builder.setTitle("Choose from Call Log");
            builder.create().show();
        }

        class CallLogItemClickListener implements DialogInterface.OnClickListener {

            private Cursor callLogCursor;

            CallLogItemClickListener(Cursor c) {
                callLogCursor = c;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Works because the dialog rows were built from this cursor in the same order, so
                // position `which` is the clicked entry.
                callLogCursor.moveToPosition(which);
                String num = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
                // Example: "+919876543210" splits on "\\+" into ["", "919876543210"] and arr[1]
                // keeps the country code digits. Only the text between the first and any second
                // '+' survives.
                if (num.contains("+")) {
                    String arr[] = num.split("\\+");
                    number = arr[1];
                } else
                    number = num;

                // Only one leading zero is dropped. "09876" becomes "9876" and "0098" becomes
                // "098"; a withheld caller's empty number stays empty.
                if (number.startsWith("0"))
                    number = number.substring(1);

                // Each pick opens, writes and closes its own DatabaseClass. Both Boolean flags are
                // true here, the same values every add path passes.
                database = new DatabaseClass(BlockSelection.this);
                database.open();
                database.createEntry(number, new Boolean(true), new Boolean(true));
                database.close();
                // Closed after the write, so this cursor serves a single selection.
                callLogCursor.close();
            }

        }

    }

    /**
     * Cancelled or failed results return early. Request code 1 expects a digits-only "value"
     * extra, and 1001 is the contact picker started by callHome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1) {

            try {
                String number = data.getStringExtra("value");
                // Null, empty or non-digit input such as "+91 98-76" shows the toast and stores
                // nothing. Example: "09876" passes and is stored as "9876".
                if (number != null && number.length() > 0 && number.matches("[0-9]+")) {

                    if (number.charAt(0) == '0')
                        number = number.substring(1);

                    database = new DatabaseClass(this);
                    database.open();
                    database.createEntry(number, new Boolean(true), new Boolean(true));
                    database.close();
                } else {
                    Toast.makeText(getBaseContext(), "Number cant containt extra charachter", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception from reading the extra or writing the database is printed, and
                // nothing else happens.
                e.printStackTrace();
            }


        } else if (requestCode == 1001) {
            try {
                // Get the URI that points to the selected contact
                Uri contactUri = data.getData();
                // managedQuery leaves the cursor's lifecycle to the activity. The result replaces
                // the cursor that onCreate stored in the field.
                cursor = managedQuery(contactUri, null, null, null, null);

                // If no row comes back, phone keeps the field's earlier value. A null there throws
                // below, is caught, and nothing is stored.
                if (cursor.moveToFirst()) {
                    int column = cursor
                            .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phone = cursor.getString(column);
                }

                // Same '+' handling as the call-log path. Unlike request code 1, there is no digit
                // check, so spaces or dashes from the contact record are stored as they are.
                if (phone.contains("+")) {
                    String arr[] = phone.split("\\+");
                    phone = arr[1];
                }

                // An empty string throws StringIndexOutOfBoundsException here, which the catch
                // below absorbs.
                if (phone.charAt(0) == '0')
                    phone = phone.substring(1);

                database = new DatabaseClass(BlockSelection.this);
                database.open();
                Log.d("Contsct Num", phone);
                database.createEntry(phone, new Boolean(true), new Boolean(true));
                database.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_selection);

        activity = this;

        connectionDetector = new ConnectionDetector(BlockSelection.this);

        // The application id is set before sdkInitialize so the SDK starts with it.
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Both banner loads start here, and their callbacks later touch bgimage, slide_down,
        // MainContainer and add, which are looked up below.
        banneradd();
        NativeBannerAdd(BlockSelection.this, (FrameLayout) findViewById(R.id.MainContainer));

        bgimage = (ImageView) findViewById(R.id.imgFreeApp1);

        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        add = (LinearLayout) findViewById(R.id.add);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        show_list = (Button) findViewById(R.id.show_list);
        show_list.setOnClickListener(new ShowListClickListener());
        // This DatabaseClass and the cursor from getData stay open for the activity. Each add path
        // opens its own DatabaseClass instead.
        database = new DatabaseClass(BlockSelection.this);
        database.open();
        cursor = database.getData();

        add_from_conrtacts = (Button) findViewById(R.id.from_contacts);
        add_from_logs = (Button) findViewById(R.id.from_call_logs);
        add_from_conrtacts.setOnClickListener(new AddFromContactsClickListener());

        // The call-log button goes straight to the picker dialog, with no connectivity check or
        // ad.
        add_from_logs.setOnClickListener(new CallLogPicker());

    }

    /**
     * Fills the given container with a native banner when one loads: a 120-high view is rendered,
     * added, slid down, and the placeholder is hidden. A load error hands the same container to
     * google_banner_small. Exceptions during setup are swallowed, which leaves the slot empty.
     */
    public void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {

        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_NATIVE_BANNER);
            nativeBannerAd.setAdListener(new NativeAdListener() {

                public void onError(final Ad ad, AdError error) {

                    google_banner_small(context, BannerContainer);

                }

                public void onAdLoaded(Ad ad) {

                    View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    BannerContainer.addView(adView);
                    BannerContainer.startAnimation(slide_down);
                    bgimage.setVisibility(View.GONE);

                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onMediaDownloaded(Ad ad) {
                }

            });

            nativeBannerAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Puts a 50-high banner into adViewContainer. On error it tries a SMART_BANNER AdMob view. If
     * that also fails, it shows an in-house banner in `add` when OurAppDatabaseAdapter reports
     * records, or a StartApp banner in the same container otherwise.
     */
    private void banneradd() {
        try {
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(BlockSelection.this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener() {

                public void onError(final Ad ad, AdError error) {
                    Log.e("FB : ", "Error");
                    // The placement id check limits the fallback to errors from this banner's own
                    // key.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {
                        // Facebook banner failed, fall back to an AdMob banner
                        try {
                            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(BlockSelection.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            // The listener is attached after loadAd; loaded and failed callbacks
                            // still decide where the view goes.
                            adView.loadAd(adRequest);

                            final com.google.android.gms.ads.AdView finalAdView = adView;
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ", "Loaded");
                                    try {

                                        // Clearing first makes the AdMob view the only child of
                                        // the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(finalAdView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // A nonzero record count selects the in-house design. That
                                    // banner goes into the `add` layout, not adViewContainer.
                                    if (new OurAppDatabaseAdapter(BlockSelection.this).getRecordFoundOrNot() != 0) {
                                        BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                                        View adView=bannerAdsDesign.BannerAdsDesign(BlockSelection.this);
                                        add.addView(adView);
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

                public void onAdLoaded(Ad ad) {
                    Log.e("FB : ", "Loaded");
                    // The Facebook banner is added only after it loads, so a failed load leaves
                    // the container empty until a fallback fills it.
                    BannerContainer.addView(adView);
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            });

            // Request an ad
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new Facebook interstitial on each call and shows it as soon as it loads.
     * callHome(Key) runs only on dismissal, so navigation waits for the user to close the ad. A
     * load error passes Key on to displayAdMobInAd.
     */
    public void loadInterstitialAd(final String Key) {

        interstitialAd = new com.facebook.ads.InterstitialAd(BlockSelection.this, CommonUtilities.BG_Intertitial_KEY);

        interstitialAd.setAdListener(new InterstitialAdListener() {

            public void onError(Ad ad, AdError e) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + e.getErrorMessage());
                displayAdMobInAd(Key);
            }

            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            public void onAdClicked(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                callHome(Key);
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAd.loadAd();

    }

    /**
     * Second stage of the interstitial chain. A loaded ad is shown through displayInterstitial,
     * and closing it continues with callHome(key). A load failure shows the in-house dialog when
     * records exist, or calls callHome directly.
     */
    public void displayAdMobInAd(final String key) {
        // Create the interstitial.
        try {
            interstitial = new InterstitialAd(BlockSelection.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        // The ad request registers the test device id from CommonUtilities.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome(key);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // The in-house dialog cannot be dismissed by touching outside it, so only the
                // close button or Back continues to callHome.
                if (new OurAppDatabaseAdapter(BlockSelection.this).getRecordFoundOrNot() != 0) {
                    final D20InterstitialAds interstitialAds = new D20InterstitialAds(BlockSelection.this);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            callHome(key);
                        }
                    });
                    interstitialAds.setOnKeyListener(new Dialog.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Acting only on ACTION_UP keeps one Back press from running callHome
                            // twice for its down and up events. Returning false leaves the key to
                            // the dialog's default handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                callHome(key);
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();
                } else {
                    callHome(key);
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
     * Shows the AdMob interstitial only if it has finished loading. Any exception, including a
     * null field, is swallowed silently.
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
     * Same wait-then-continue pattern using StartApp: hiding the ad continues with callHome(key).
     * If the ad is not displayed, the in-house dialog or a direct callHome follows, as in
     * displayAdMobInAd.
     */
    public void loadStartAppInter(final String key) {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome(key);
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (new OurAppDatabaseAdapter(BlockSelection.this).getRecordFoundOrNot() != 0) {
                    final D20InterstitialAds interstitialAds = new D20InterstitialAds(BlockSelection.this);
                    interstitialAds.setCanceledOnTouchOutside(false);
                    interstitialAds.setAnimationEnable(true);
                    interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            interstitialAds.dismiss();
                            callHome(key);
                        }
                    });
                    interstitialAds.setOnKeyListener(new Dialog.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Same key-up filter as the AdMob fallback, so callHome runs once per
                            // Back press.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP) {
                                interstitialAds.dismiss();
                                callHome(key);
                            }
                            return false;
                        }
                    });
                    interstitialAds.show();
                } else {
                    callHome(key);
                }
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
    }

    /**
     * Adds a LARGE_BANNER AdMob view to `linear` before loading, so it holds the slot while the
     * request runs, and hides the placeholder on load. On failure it adds an in-house native
     * design to MainContainer when records exist, or inflates small_customadd into `linear`. When
     * called from NativeBannerAdd, `linear` is MainContainer, so both branches fill the same
     * container.
     */
    public void google_banner_small(Context ctx, final FrameLayout linear) {
        final com.google.android.gms.ads.AdView adview = new com.google.android.gms.ads.AdView(ctx);
        adview.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        adview.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        linear.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();

        adview.loadAd(adRequest);
        adview.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // load iklan
                if (new OurAppDatabaseAdapter(BlockSelection.this).getRecordFoundOrNot() != 0) {
                    final NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    View MainView = nativeAdsDesign.NativeBannerAdsDesignFill(BlockSelection.this);
                    MainContainer.addView(MainView);
                } else {

                    final View view = LayoutInflater.from(BlockSelection.this).inflate(R.layout.small_customadd, null);
                    linear.addView(view);

                    Button install_btn = (Button) view.findViewById(R.id.install_btn);
                    install_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The install button hands CommonArray.getApp a fixed package name and
                            // does not depend on which number screen the user is on.
                            CommonArray.getApp(BlockSelection.this, "com.example.deletedphoto");
                        }
                    });
                }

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
}
