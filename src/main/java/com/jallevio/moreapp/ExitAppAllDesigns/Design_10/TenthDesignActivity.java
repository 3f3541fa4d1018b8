/*
 * Shows an exit screen that features one randomly chosen hot app above a swipeable pager of app
 * cards, and asks for confirmation when back is pressed. onCreate loads hot apps from the database
 * and reads the screen width, then findControls picks the featured app, sizes views as percentages
 * of that width and builds the pager adapter. The adapter pairs each icon asset path with the app
 * at the same index. Tapping a card or the featured row passes that app's id and package name to
 * CommonArray. Back shows the RL_Dialog overlay and a TenthDesignDialog whose two buttons both
 * leave the screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ImgBack, ImgMore;
    LinearLayout LL_AppTrending;
    TextView txtAppName, txtShortDesc, txtInstall;
    /**
     * onBackPressed shows this overlay before the dialog opens and the dialog's negative button
     * hides it again. Being static, it holds the view of the most recently created instance.
     */
    public static RelativeLayout RL_Dialog;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * allHotAppDataBens holds the database rows loaded in onCreate; allHotAppDataBens1 is the
     * shuffled copy whose first entry is the featured app.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    ViewPager viewPager;
    /**
     * Display width in pixels, set in onCreate; every margin, padding and size on this screen is
     * computed as a percentage of it.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_tenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        // Must run after width is read, because findControls and SetLayouts size views from it.
        findControls();
    }


    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ImgMore = (ImageView) findViewById(R.id.ImgMore);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        LL_AppTrending = (LinearLayout) findViewById(R.id.LL_AppTrending);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtInstall = (TextView) findViewById(R.id.txtInstall);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its view is selected, so setSelected(true) starts the long
        // description scrolling.
        txtShortDesc.setSelected(true);

        // The branch picks the shared list when it has entries and otherwise falls back to a copy
        // of the database rows.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>(allHotAppDataBens);
        }

        // The shuffle reorders this screen's own copy, so other holders, and the pager's list
        // shuffled below, keep their order. Index 0 after the
        // shuffle is the featured app shown here and opened by LL_AppTrending.
        Collections.shuffle(allHotAppDataBens1);
        // With no hot app in CommonArray or the database, no app is featured.
        if (allHotAppDataBens1.size() != 0) {
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        }

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/1.webp"));

        ArrayList<String> Icons = new ArrayList<>();
        // Each entry is later used as an asset path by bind(), one pager page per entry.
        Icons.addAll(CommonArray.GetArrayFromAssets(this, "d10/icons"));

        SetLayouts();

        ArrayList<AllHotAppDataBens> allApps;
        // With more icons than database apps, the list comes from CommonArray.getAssestImageArray;
        // otherwise the database list itself is used, so the shuffle below reorders
        // allHotAppDataBens in place.
        if (Icons.size() > allHotAppDataBens.size()) {
            allApps = CommonArray.getAssestImageArray(Icons, allHotAppDataBens);
        } else {
            allApps = allHotAppDataBens;
        }
        Collections.shuffle(allApps);

        // With a width of 1080 the pager is 972 px tall, with 216 px side padding and 32 px top
        // and bottom, which leaves the centre page 648 px wide.
        LinearLayout.LayoutParams vplp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 90/100);
        viewPager.setLayoutParams(vplp);
        viewPager.setPadding(width * 20/100, width * 3/100, width * 20/100, width * 3/100);

        // The page count comes from Icons, capped by allApps, so bind() never reads past allApps.
        final PopulerThemeAdapter populerThemeAdapter = new PopulerThemeAdapter(Icons, allApps, TenthDesignActivity.this);
        // The transformer is built with the pager and this adapter, which implements CardAdapter,
        // and scaling is enabled before it is attached.
        mCardShadowTransformer = new ShadowTransformer(viewPager, populerThemeAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(populerThemeAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side instantiated, so their CardViews stay in mViews
        // instead of being nulled by destroyItem.
        viewPager.setOffscreenPageLimit(3);


        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/4.webp"));

        ImgMore.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // The overlay is made visible before the dialog opens; only the negative button hides it
        // again.
        RL_Dialog.setVisibility(View.VISIBLE);

        final TenthDesignDialog dialog = new TenthDesignDialog(TenthDesignActivity.this);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true);
        dialog.setPositiveListener(new TenthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(TenthDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity closes this task's activities, then System.exit ends the process.
                finishAffinity();
                System.exit(0);
            }
        });

        dialog.setNegativeListener(new TenthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(TenthDesignDialog dialog) {
                // Hides the overlay and finishes only this activity. super.onBackPressed is never
                // called, so both dialog buttons leave the screen.
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Sets LL_AppTrending's margins by density tier. The top margin is 40% of width at density 2.0
     * and above, 38% for hdpi and 35% for mdpi. The bottom margin is 2% from 3.0 upward and 3%
     * below that. For example, width 1440 at density 3.5 gives a 576 px top and a 28 px bottom.
     * Densities below 1.0 match no branch and keep the layout's own params.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = width * 40/100;
            lp.bottomMargin = width * 2/100;
            LL_AppTrending.setLayoutParams(lp);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = width * 40/100;
            lp.bottomMargin = width * 2/100;
            LL_AppTrending.setLayoutParams(lp);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            Log.e("W ", "xhdpi - " + width);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = width * 40/100;
            lp.bottomMargin = width * 3/100;
            LL_AppTrending.setLayoutParams(lp);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = width * 38/100;
            lp.bottomMargin = width * 3/100;
            LL_AppTrending.setLayoutParams(lp);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = width * 35/100;
            lp.bottomMargin = width * 3/100;
            LL_AppTrending.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ImgMore) {
            startActivity(new Intent(this, TenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_AppTrending && allHotAppDataBens1.size() != 0) {
            // Passes the featured app's id and package name to CommonArray, first to UpdateViews
            // and then to getApp.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), TenthDesignActivity.this).execute();
            CommonArray.getApp(TenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Assigned in findControls with the pager and its adapter, then set as the pager's page
     * transformer.
     */
    private ShadowTransformer mCardShadowTransformer;

    /**
     * Supplies the pager's card pages, pairing mData.get(i), an icon asset path, with
     * allDataByCatBens.get(i). It also keeps the CardView of each live page in mViews, where
     * getCardViewAt reads it.
     */
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {

        private ArrayList<String> mData;
        private ArrayList<AllHotAppDataBens> allDataByCatBens;
        private ArrayList<CardView> mViews;
        private float mBaseElevation;
        Activity activity;

        public PopulerThemeAdapter(ArrayList<String> mData, ArrayList<AllHotAppDataBens> allDataByCatBens, Activity activity) {
            this.mData = mData;
            this.allDataByCatBens = allDataByCatBens;
            this.activity = activity;
            mViews = new ArrayList<>();

            // Pre-fills one null slot per icon so instantiateItem and destroyItem can set slots by
            // position. getCount is never above mData.size(), so every page position has a slot.
            for (int i = 0; i < mData.size(); i++) {
                mViews.add(null);
            }
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            // With 12 icons and 8 apps, the pager shows 8 pages.
            return Math.min(mData.size(), allDataByCatBens.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.d10_popular_adapter, container, false);
            container.addView(view);
            bind(mData.get(position), view, position);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // Records the first inflated card's elevation as the base, and later cards reuse it.
            // If that elevation is 0, the check repeats for each page.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            // The maximum elevation is four times the base; for example, a base of 8 gives 32.
            cardView.setMaxCardElevation(mBaseElevation * 4);
            mViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Nulling the slot makes getCardViewAt return null for pages no longer attached.
            mViews.set(position, null);
        }

        /**
         * Only the xxhdpi tier (3.0 to 4.0) and the mdpi tier (1.0 to 1.5) resize the install
         * image, to 30% and 25% of the screen width. The image is centred, and adjustViewBounds
         * keeps its aspect ratio; width 1080 at density 3.0 gives 324 px. The other tiers only log
         * and keep the layout's own size.
         */
        private void SetLayouts(ImageView ImgInstall) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width * 30/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(lp);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width * 25/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(lp);
                ImgInstall.setAdjustViewBounds(true);
            }
        }

        private void bind(String icon, View view, final int position) {
            ImageView ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
            // In this page layout the txtInstall id is cast to an ImageView, unlike the activity's
            // TextView with the same id.
            ImageView ImgInstall = (ImageView) view.findViewById(R.id.txtInstall);
            ImageView ImgView = (ImageView) view.findViewById(R.id.ImgView);
            TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            TextView txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            SetLayouts(ImgInstall);

            txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtShortDesc.setSelected(true);

            // icon is a path from the d10/icons listing; the other two images are fixed assets
            // shared by every page.
            ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(activity, icon));
            ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/6.webp"));
            ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/7.webp"));
            // Text comes from the same position as the icon. That position is always below
            // allDataByCatBens.size() because getCount caps the page count.
            txtAppName.setText(allDataByCatBens.get(position).getAppName());
            txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());

            // position is captured as final, so each card acts on the app it was bound with, not
            // the page currently shown.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), activity).execute();
                    CommonArray.getApp(activity, allDataByCatBens.get(position).getPackageName());
                }
            });
        }
    }
}
