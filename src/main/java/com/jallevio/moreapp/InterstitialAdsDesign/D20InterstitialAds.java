/*
 * Shows a full-screen dialog that advertises three apps, one per page of a swiping pager, with a
 * page indicator, an install button and a close button. The constructor loads the app list from
 * the database and reads the screen width; onCreate then builds the views, fills the pager and
 * starts a timer that auto-advances it, and onStop cancels that timer. The install button opens
 * the app on the current page, and the close button only notifies a listener. An optional in/out
 * animation runs on the content frame, and dismiss() waits for the out animation before really
 * closing.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.circleindicator.CircleIndicator;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

public class D20InterstitialAds extends Dialog {
    /**
     * Decides both whether onStart plays mAnimIn and whether dismiss() goes through mAnimOut
     * first.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content frame; both animations run on it, so it must be found before onStart.
     */
    private View mDialogView;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    private InterstitialAdsListener.OnCloseListener mOnCloseListener;
    public Context mContext;
    ViewPager viewPager;
    CircleIndicator indicator;
    ImageView ImgInstall, ImgClose;

    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;


    Display display;
    int width, height;

    /**
     * Index of the next page the auto-advance will show; the runnable wraps it from 3 back to 0.
     */
    int currentPage = 0;
    Timer swipeTimer;

    public D20InterstitialAds(Context context) {
        // The constructor it chains to ignores themeResId and always uses R.style.color_dialog; it
        // calls init(), so the in/out animations are loaded before the app list and width are set.
        this(context, 0);
    }

    /**
     * themeResId is unused. mContext must be an Activity, or the cast below throws
     * ClassCastException; width and height are in pixels.
     */
    public D20InterstitialAds(Context context, int themeResId) {

        super(context, R.style.color_dialog);

        this.mContext = context;
        init();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        // The rows are copied into a new list, so shuffling and padding it later never touch the
        // adapter's source data.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.activity_interstitial_twenty, null);
        setContentView(view);

        // Forces the window to the full screen size before the views are found and measured.
        resizeDialog();
        // Must run before any dismiss(), because only this listener ever reaches the real Dialog
        // dismiss once mAnimOut ends.
        initAnimListener();
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);


        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);


        // Needs viewPager and ImgInstall already found, since it sets the adapter and the install
        // click on them; the indicator is attached only after the adapter exists.
        fillPopulerTheme();
        indicator.setViewPager(viewPager);
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "ads_i_20/0.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "ads_i_20/i_ads_close.webp"));
    }

    private void fillPopulerTheme() {


        // The adapter always shows three pages and reads positions 0 to 2, so a shorter list is
        // replaced by the result of getAssestImageArray with a target count of 3.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);

        }


        // The adapter and the install click share this same list object, so the shuffled order
        // shown on screen is the order used to look up the package.
        Collections.shuffle(allHotAppDataBens);
        ThemeSliderAdapter adapter = new ThemeSliderAdapter(getContext(), allHotAppDataBens);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages instantiated, so auto-advancing never destroys and
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        // Auto-advance the pager through the three pages every 1.5 seconds
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    // Trace: ticks set items 0, 1, 2 while currentPage grows to 3; the next tick
                    // resets it and shows 0 again. The first tick re-selects page 0, which is
                    // already current.
                    if (currentPage == 3) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException e) {
                    e.printStackTrace();
                }

            }
        };

        // The first tick comes after 1500 ms and then repeats every 1500 ms, until onStop cancels
        // the timer when the dialog closes.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread; the Handler was created on the thread that ran
                // onCreate, so posting moves setCurrentItem onto that looper.
                handler.post(Update);
            }
        }, 1500, 1500);


        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem is 0 to 2 and indexes the shuffled list, so the package matches
                // the page on screen.
                CommonArray.getApp(mContext, allHotAppDataBens.get(viewPager.getCurrentItem()).getPackageName());
            }
        });
    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenSize(getContext()).x;
        lp.height = DisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }


    public D20InterstitialAds setAnimationEnable(boolean isAnim) {
        mIsShowAnim = isAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    @Override
    protected void onStop() {
        super.onStop();
        swipeTimer.cancel();
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs callDismiss after this animation callback has returned rather than
                // inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Calls Dialog.dismiss directly; going through the overridden dismiss() would start mAnimOut
     * again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart, where mAnimIn is played.
     */
    public D20InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * A new AnimationSet carries no listener, so it is attached again; without that the dialog
     * would never close after the out animation.
     */
    public D20InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {


        // The dialog is not dismissed here; closing is left to whatever the listener does.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClick();
                }
            }
        });


        // Sets a fresh listener on mAnimOut, replacing the one set in initView.
        initAnimListener();
    }

    public D20InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        this.mOnCloseListener = listener;
        return this;
    }


    //region ThemeSliderAdapter
    public class ThemeSliderAdapter extends PagerAdapter {

        private ArrayList<AllHotAppDataBens> arrayList;
        private LayoutInflater inflater;
        private Context context;
        ArrayList<String> arrayListBack;


        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> arrayListAppData) {
            this.context = context;
            this.arrayList = arrayListAppData;
            inflater = LayoutInflater.from(context);

            arrayListBack = new ArrayList<String>();
            // The position of a page picks its background from this list, independently of which
            // app fills that page.
            arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "ads_i_20/icons"));
            Collections.shuffle(arrayListBack);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            // Fixed at three pages whatever the list size; fillPopulerTheme pads the list so
            // positions 0 to 2 exist.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = null;
            try {
                // The page is inflated unattached, then added at index 0 of the container below.
                imageLayout = inflater.inflate(R.layout.first_interstitial_adapter, container, false);
                final ImageView imgTheme = (ImageView) imageLayout.findViewById(R.id.ImgPopularTheme);
                final TextView txtAppName = (TextView) imageLayout.findViewById(R.id.txtAppName);
                final TextView txtAppCatName = (TextView) imageLayout.findViewById(R.id.txtAppCatName);
                final TextView txtAppShortDesc = (TextView) imageLayout.findViewById(R.id.txtAppShortDesc);

                txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppCatName.setSelected(true);
                txtAppShortDesc.setSelected(true);


                SetLayouts(imgTheme);


                imgTheme.setAdjustViewBounds(true);
                imgTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position)));


                // An empty tId falls back to the short description as the category line; otherwise
                // only the first comma-separated id is looked up, e.g. "5,9" gives the tag for
                // "5".
                String tId = arrayList.get(position).getTId();
                if (tId.equals("")) {
                    txtAppCatName.setText(arrayList.get(position).getShortDiscription());
                } else {
                    String[] split = tId.split(",");
                    txtAppCatName.setText("" + databaseAdapter.getTagById(split[0]));
                }
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppShortDesc.setText(arrayList.get(position).getShortDiscription());


                container.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }


        /**
         * Sizes the image as a centred square taken from the screen width. Example: 1080 px at
         * density 3.0 gives 1080 * 80 / 100 = 864 px per side; 720 px at density 1.5 gives 504 px.
         * Density from 2.0 up to 3.0, and below 1.0, keeps the layout's own params.
         */
        private void SetLayouts(ImageView ImgView) {


            double density = mContext.getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                params.gravity = Gravity.CENTER;
                ImgView.setLayoutParams(params);
                ImgView.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                params.gravity = Gravity.CENTER;
                ImgView.setLayoutParams(params);
                ImgView.setAdjustViewBounds(true);

            } else if (density >= 2.0 && density < 3.0) {
                Log.e("D ", "xhdpi");

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                params.gravity = Gravity.CENTER;
                ImgView.setLayoutParams(params);
                ImgView.setAdjustViewBounds(true);

            } else if (density >= 1 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                params.gravity = Gravity.CENTER;
                ImgView.setLayoutParams(params);
                ImgView.setAdjustViewBounds(true);
            }


        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself as its key, so a page matches only its
            // own view.
            return view.equals(object);
        }

    }
    //endregion
}
