/*
 * Lists the phone numbers returned by DatabaseClass.getData, each row with a message checkbox, a
 * call checkbox and a delete button, and fills two ad slots around that list. loadData copies each
 * cursor row into two parallel lists, items (ListModel objects) and numbers (the raw strings),
 * then attaches a new ListAdapter. Row listeners find their number by position in numbers, write
 * the change to the database and, for the checkboxes, mirror it in items. Deleting calls loadData
 * again, so both lists and the adapter are rebuilt. Each ad slot is a fallback chain in which a
 * failed load starts the next network, ending in an in-house or StartApp view.
 */
package bratalin.mobilenumber.CallBlock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import bratalin.mobilenumber.CallLocation.DatabaseClass;
import bratalin.mobilenumber.CommomAllApp.CommonUtilities;
import bratalin.mobilenumber.CommomAllApp.ConnectionDetector;
import bratalin.mobilenumber.R;

public class BlockedList extends AppCompatActivity {
    private ListView BlockList;
    private ListAdapter numberList;
    /**
     * Stays null until loadData runs; afterwards it holds one ListModel per cursor row, at the
     * same index as that row's string in numbers.
     */
    private ArrayList items = null;
    private boolean cursorFlag;
    String type = null;
    DatabaseClass database;
    /**
     * Parallel to items: index i holds the number of items.get(i), and the row listeners use it to
     * find the database key for a position.
     */
    ArrayList numbers;
    ImageView img_square;
    StartAppAd startAppAd = new StartAppAd(BlockedList.this);
    private LinearLayout l_adView;
    private RelativeLayout nativeAdContainer;
    /**
     * Rebuilds both lists from the database and replaces the adapter, so it serves both the first
     * load and the refresh after a delete.
     */
    private void loadData() {
        try {
            database = new DatabaseClass(BlockedList.this);
            database.open();
            Cursor cursor = database.getData();
            // Reads the column names from columnName() in the order number, message flag, call
            // flag; the indexes used below depend on that order.
            int numberColumn = cursor.getColumnIndex(database.columnName()[0]);
            int msgColumn = cursor.getColumnIndex(database.columnName()[1]);
            int callColumn = cursor.getColumnIndex(database.columnName()[2]);
            numbers = new ArrayList();
            items = new ArrayList();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                boolean msgFlag = false, callFlag = false;
                // A flag is true only when the stored text is exactly "1". For example, a row
                // ("12345", "1", "0") becomes ListModel("12345", true, false).
                if (cursor.getString(msgColumn).equals("1")) {
                    msgFlag = true;
                }
                if (cursor.getString(callColumn).equals("1")) {
                    callFlag = true;
                }
                items.add(new ListModel(cursor.getString(numberColumn), msgFlag, callFlag));
                numbers.add(cursor.getString(numberColumn));
                cursor.moveToNext();
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            System.out.println(e);
        }
        // A new adapter on each call makes the ListView redraw every row from the rebuilt lists.
        numberList = new ListAdapter(BlockedList.this);
        BlockList.setAdapter(numberList);
    }

    Button btn_skip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        activity = BlockedList.this;
        connectionDetector = new ConnectionDetector(BlockedList.this);
        FacebookSdk.setApplicationId(CommonUtilities.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Only starts the ad loads; their listeners later use bgimage, slide_down, add and
        // MainContainer, which are assigned by the lines that follow.
        banneradd();
        NativeBannerAdd(BlockedList.this,(FrameLayout) findViewById(R.id.MainContainer));
        bgimage = (ImageView) findViewById(R.id.imgFreeApp1);
        MainContainer = (FrameLayout) findViewById(R.id.MainContainer);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        add = (LinearLayout) findViewById(R.id.add);
        BlockList = (ListView) findViewById(R.id.list_item_iterator);
        ImageView btnBack = (ImageView) findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow the lookup of BlockList, because loadData calls setAdapter on it.
        loadData();
    }

    RelativeLayout adViewContainer;
    LinearLayout add;
    Activity activity;
    Dialog dialog;
    /**
     * Starts the Facebook banner for adViewContainer. If it fails, an AdMob smart banner is tried.
     * If that also fails, an in-house banner goes into the add layout when OurAppDatabaseAdapter
     * reports records, and otherwise a StartApp banner goes into the container.
     */
    private void banneradd() {
        try {
            final RelativeLayout BannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB : ", "Error");
                    // Falls back only when the failing ad is this banner's own placement.
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_KEY)) {
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(BlockedList.this);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.ADMOB_BANNER_KEY);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("AM : ", "Loaded");
                                    try {
                                        // Clears the container first so the AdMob view is the only
                                        // banner shown in it.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    // A non-zero result picks the in-house banner design; zero
                                    // falls through to the StartApp banner.
                                    if (new OurAppDatabaseAdapter(BlockedList.this).getRecordFoundOrNot() != 0) {
                                        BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                                        View view1 = bannerAdsDesign.BannerAdsDesign(BlockedList.this);
                                        add.addView(view1);
                                    } else {
                                        Banner startAppBanner = new Banner(BlockedList.this.getApplicationContext());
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
        } catch (Exception e) {

        }
    }

    ConnectionDetector connectionDetector;

    static Animation slide_down;
    /**
     * Not used by banneradd or NativeBannerAdd: both methods declare a local or parameter with
     * this name and work on that instead.
     */
    static FrameLayout BannerContainer;
    static ImageView bgimage;
    FrameLayout MainContainer;

    /**
     * Last step of the native-banner chain. It puts a large AdMob banner in the given frame and
     * hides bgimage once it loads. On failure it adds an in-house native design to MainContainer
     * when records exist, and otherwise inflates small_customadd into the frame.
     */
    public void google_banner_small(final Context context, final FrameLayout linear) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(CommonUtilities.MEDIUM_RECTANGLE);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        linear.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (new OurAppDatabaseAdapter(BlockedList.this).getRecordFoundOrNot() != 0) {
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    View view = nativeAdsDesign.NativeBannerAdsDesignFill(BlockedList.this);
                    MainContainer.addView(view);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(BlockedList.this);
                    View v1 = inflater.inflate(R.layout.small_customadd, null);
                    linear.addView(v1);
                    Button install_btn = (Button) v1.findViewById(R.id.install_btn);
                    install_btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The install button passes a fixed package name to
                            // CommonArray.getApp.
                            CommonArray.getApp(BlockedList.this, "com.example.deletedphoto");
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

            @Override
            public void onAdLoaded() {
                bgimage.setVisibility(View.GONE);

            }


        });
    }

    /**
     * Loads a Facebook native banner into the given frame (MainContainer, from onCreate). On
     * success it renders the ad at the 120 height type, slides the frame down and hides bgimage.
     * On error it hands the same frame to google_banner_small.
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
     * Reads items directly from the enclosing activity, so it always shows the lists most recently
     * built by loadData.
     */
    class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        public ListAdapter(BlockedList activity) {
            super();
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position itself serves as the id, matching the index used in items and numbers.
            return index;
        }

        /**
         * Writes the message flag for this row's number as soon as the box changes, and to the
         * row's ListModel.
         */
        class MsgCheckListener implements CompoundButton.OnCheckedChangeListener {
            private int position;

            MsgCheckListener(int pos) {
                position = pos;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Opens a connection for each toggle and closes it straight away, reassigning the
                // activity's shared database field.
                database = new DatabaseClass(BlockedList.this);
                database.open();
                database.EditMSG((String) numbers.get(position), isChecked);
                database.close();
                ((ListModel) items.get(position)).setMsg(isChecked);
            }
        }

        /**
         * Same steps as MsgCheckListener, but it writes the call flag through EditCALL and updates
         * ListModel.setCall.
         */
        class CallCheckListener implements CompoundButton.OnCheckedChangeListener {
            private int position;

            CallCheckListener(int pos) {
                position = pos;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                database = new DatabaseClass(BlockedList.this);
                database.open();
                database.EditCALL((String) numbers.get(position), isChecked);
                database.close();
                ((ListModel) items.get(position)).setCall(isChecked);

            }
        }

        /**
         * Deletes by the number at this position, then reloads the whole list. The rebuilt adapter
         * creates new rows with fresh positions, so rows after the deleted one get their indexes
         * shifted down by one.
         */
        class DeleteClickListener implements View.OnClickListener {
            private int position;

            DeleteClickListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
                database = new DatabaseClass(BlockedList.this);
                database.open();
                database.DeleteData((String) numbers.get(position));
                database.close();
                // Without this reload, items and numbers would still hold the deleted entry and
                // every later position would point at the wrong number.
                loadData();
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing the view passed in, so each row
            // starts with no listeners attached.
            View vi = inflater.inflate(R.layout.items, null);
            ListModel model = (ListModel) items.get(position);
            TextView txt_number = (TextView) vi.findViewById(R.id.number);
            txt_number.setText(model.getNumber());
            CheckBox chkMsg = (CheckBox) vi.findViewById(R.id.chkMsg);
            CheckBox chkCall = (CheckBox) vi.findViewById(R.id.chkCall);
            ImageButton btnDelete = (ImageButton) vi.findViewById(R.id.btnDelete);
            // The checked state is set before the listeners are attached, so showing the stored
            // flags does not trigger a database write.
            chkMsg.setChecked(model.getMsg());
            chkCall.setChecked(model.getCall());
            // Each listener keeps this row's position, which indexes both numbers and items.
            chkMsg.setOnCheckedChangeListener(new MsgCheckListener(position));
            chkCall.setOnCheckedChangeListener(new CallCheckListener(position));
            btnDelete.setOnClickListener(new DeleteClickListener(position));
            return vi;
        }
    }
}
