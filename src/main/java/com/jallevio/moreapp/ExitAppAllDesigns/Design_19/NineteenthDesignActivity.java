/*
 * Builds an exit-style home screen: a horizontal slider and a vertical list, both fed from one
 * list of hot apps loaded from the app database, plus three icon tiles and an options menu that
 * open detail screens. onCreate fills the shared list and captures the screen width, then
 * findControls sizes the views, loads asset bitmaps and attaches both adapters to that same list.
 * Tapping a slider page or list row records a view for the app through CommonArray.UpdateViews and
 * then calls CommonArray.getApp with its package name. Tiles and menu items store a section label
 * in the static CommonArray.D2BottomMenu before starting a detail activity. Back shows a
 * confirmation dialog whose positive button ends the process and whose negative button closes only
 * this activity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans.ImageBeens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class NineteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared by reference with both adapters, so they show whatever this list holds once it is
     * filled in onCreate.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read in onCreate. Every percentage-based size in this activity and
     * in ThemeSliderAdapter.SetLayouts is derived from it, so it must be set before findControls
     * runs.
     */
    int width;
    ViewPager viewPager;

    /**
     * Static overlay that onBackPressed shows while the exit dialog is up and hides again on the
     * negative button; being static, it holds the view of the most recently created instance.
     */
    public static RelativeLayout RL_Dialog;
    ImageView imgTopChart, imgHotApps, imgTrending;
    LinearLayout LL_TopChart, LL_HotApps, LL_Trending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_nineteenth);

        // The list is filled before findControls so that both adapters receive a populated list at
        // construction time.
        allHotAppDataBens = new ArrayList<>();

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Display.getWidth returns the width in pixels, for example 1080 on a 1080-wide portrait
        // screen. That value drives all the sizes below.
        width = display.getWidth();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what lets the menu inflated in
        // onCreateOptionsMenu appear on it.
        setSupportActionBar(toolbar);


        findControls();
    }

    /**
     * Order matters here: views are looked up first, then sized, then filled with images, then the
     * adapters are attached.
     */
    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        viewPager = findViewById(R.id.viewPager);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        imgTopChart = findViewById(R.id.imgTopChart);
        imgHotApps = findViewById(R.id.imgHotApps);
        imgTrending = findViewById(R.id.imgTrending);
        LL_TopChart = findViewById(R.id.LL_TopChart);
        LL_HotApps = findViewById(R.id.LL_HotApps);
        LL_Trending = findViewById(R.id.LL_Trending);
        LL_TopChart.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);

        // Sizes the three tile icons from width, so it has to run after the image views are found
        // and before they are displayed.
        SetLayouts();

        // Each tile icon is decoded from an asset path through CommonArray.getBitmapFromAsset
        // rather than taken from a drawable resource.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/8.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/7.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/6.webp"));

        // The slider is set up before the list; both read the same allHotAppDataBens.
        fillPopulerTheme();

        // Vertical and not reversed, so rows are stacked top to bottom in list order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The cast to Activity in the adapter constructor needs an Activity context, which is why
        // the activity itself is passed.
        TrendingThemeAdapter themeAdapter = new TrendingThemeAdapter(allHotAppDataBens, NineteenthDesignActivity.this);
        recyclerView_cat.setAdapter(themeAdapter);
    }

    /**
     * Gives the three tile icons a square box of 25% of the screen width, centered; for example,
     * width 1080 gives 270 by 270 px. Every density branch applies the same values. A density
     * below 1.0 matches no branch, so the XML sizes stay in place.
     */
    private void SetLayouts() {

        LinearLayout.LayoutParams layoutParams;
        float density = getResources().getDisplayMetrics().density;

        // Tests run from the highest density down. Because the xxhdpi test already took 3.0 and
        // above, the later density >= 2.0 test only catches values from 2.0 up to, but not
        // including, 3.0.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
        }
        else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
        }
        else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
        }
        else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
        }
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
        }
    }

    /**
     * Sets up the top slider with pages from ThemeSliderAdapter, then fixes its height and padding
     * from the current width.
     */
    private void fillPopulerTheme() {

        ThemeSliderAdapter popularAdapter = new ThemeSliderAdapter(this, allHotAppDataBens);
        viewPager.setAdapter(popularAdapter);
        // Keeps up to three pages on each side alive. The adapter has at most three pages, so once
        // created none of them is destroyed while scrolling.
        viewPager.setOffscreenPageLimit(3);

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // This local width shadows the field but is read the same way, so the two normally hold
        // the same value.
        int width = display.getWidth();

        // The height is 43% of the width; with width 1080 that is 46440 / 100 = 464 px, using
        // integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 43 / 100);
        viewPager.setLayoutParams(layoutParams);

        // Side padding of 20% lets the neighbouring pages show at the edges. With width 1080 the
        // sides get 216 px and the top and bottom get 32 px, since 32.4 is truncated.
        viewPager.setPadding(width * 20 / 100, width * 3 / 100, width * 20 / 100, width * 3 / 100);
        // Opens on the second page so that a page is visible on both sides when there are at least
        // two pages.
        viewPager.setCurrentItem(1);
    }

    /**
     * Back never closes the screen directly; it shows a dialog, and only the dialog's buttons
     * leave.
     */
    @Override
    public void onBackPressed() {
        RL_Dialog.setVisibility(View.VISIBLE);
        NineteenthDesignDialog dialog = new NineteenthDesignDialog(this);
        // Touches outside the dialog are ignored, so the user has to choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true);
        dialog.setPositiveListener(new NineteenthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(NineteenthDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity closes this task's activities and System.exit(0) then ends the
                // whole process. Nothing after this line runs.
                finishAffinity();
                System.exit(0);
            }
        });
        dialog.setNegativeListener(new NineteenthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(NineteenthDesignDialog dialog) {
                // The overlay is hidden before dismissing. The negative path still calls finish,
                // so it too leaves this screen, but without killing the process.
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Each tile stores its section label in the static CommonArray.D2BottomMenu and passes no
     * Intent extras. Top Chart and Hot Apps open the list-style detail activity, while Trending
     * opens the grid one.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            // The label is assigned before startActivity, so the value is already in place when
            // the new screen starts.
            CommonArray.D2BottomMenu="Top Chart";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            // The new screen slides in from the right while this one slides out to the left.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu="Trending";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu="Hot Apps";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    /**
     * Same pattern as the tiles. Here Trending and Hot Apps open the list activity, while New
     * Release and Top 10 open the grid activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();
        if (itemId == R.id.action_Trending) {
            CommonArray.D2BottomMenu="Trending";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (itemId == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu="New Release";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (itemId == R.id.action_HotApp) {
            CommonArray.D2BottomMenu="Hot Apps";
            startActivity(new Intent(this, NineteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (itemId == R.id.action_Top10) {
            CommonArray.D2BottomMenu="Top 10";
            startActivity(new Intent(this, NineteenthDesignDetailGridActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }

        // The superclass result is returned even for items handled above, so the handled cases are
        // not reported as consumed by this method itself.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Vertical list adapter: one row per app in arrayList, with its background and install button
     * images cycling through three fixed asset pairs.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * cnt is the index of a row's image pair. Each bind sets it from the position
         * (position % arrayListBack.size()), so a row keeps its pair when it scrolls out and back.
         */
        int width, cnt = 0;
        /**
         * Three pairs of background image and button image asset paths. A row picks a pair by its
         * position modulo 3.
         */
        ArrayList<ImageBeens> arrayListBack;

        /**
         * The list is kept by reference, not copied, so later changes to the activity's list show
         * up in this adapter.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/rec/12.webp", "d19/rec/15.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/13.webp", "d19/rec/16.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/14.webp", "d19/rec/17.webp"));

            // Casts context to Activity to read the screen width; a non-Activity context would
            // throw ClassCastException here.
            WindowManager wm = ((Activity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Clears any running animation when a row leaves the window, so a recycled view does not
         * carry that animation into its next position.
         */
        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Everything inside is wrapped in try/catch, so a failing asset decode or lookup only
         * prints a stack trace and leaves that row partly filled.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                // A marquee only scrolls while the TextView is selected, which is why
                // setSelected(true) follows.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // Cycle through the background/button image pairs by row, so a row keeps its pair
                // whatever order rows are bound in
                cnt = position % arrayListBack.size();
                if (cnt != arrayListBack.size()) {
                    // cnt is a remainder of a size of 3, so it is in 0..2 here. For example,
                    // position 4 gives 4 % 3 = 1, so the row uses pair "d19/rec/13.webp" and
                    // "d19/rec/16.webp".
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                } else {
                    cnt = 0;
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }
                // Every row uses the same stars image, whatever the app.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/9.webp"));
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The click handler captures the position passed to this bind, so a row is bound
                // again whenever its position needs to change.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records a view for the app's id and package through
                        // CommonArray.UpdateViews, then hands the package name to
                        // CommonArray.getApp.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Sizes the stars and install images of one row from the activity's width. For example,
         * width 1080 gives stars 54 px high with margins of 32 px on top and 21 px below, and an
         * install button 129 px high. Density from 2.0 up to 3.0 only logs, so those rows keep
         * their XML sizes.
         */
        private void SetLayouts(ImageView ImgStarts, ImageView imgInstall) {

            LinearLayout.LayoutParams layoutParams;
            // getResources here resolves to the enclosing activity, because this is an inner
            // class.
            float density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // The height is 5% of the adapter's own width field, which is set in the
                // constructor from the same display.
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                // FrameLayout params are used for the install image, with a fixed height and
                // WRAP_CONTENT width; setAdjustViewBounds then keeps the bitmap's aspect ratio.
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            }
            else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                imgInstall.setLayoutParams(layoutParams1);
                imgInstall.setAdjustViewBounds(true);
            }
        }

        /**
         * One row per app; an empty list shows no rows.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the row's views, found once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName, txtAppDesc;
            ImageView ImgPopularTheme, imgInstall, ImgStarts, imgCroppdImage;
            RelativeLayout RL_Main;
            FrameLayout FL_Install, LL_Main;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                imgCroppdImage = itemView.findViewById(R.id.imgCroppdImage);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                imgInstall = itemView.findViewById(R.id.imgInstall);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
                RL_Main = itemView.findViewById(R.id.RL_Main);
                FL_Install = itemView.findViewById(R.id.FL_Install);
                LL_Main = itemView.findViewById(R.id.LL_Main);

                // Called once per holder at creation, not on every bind, so a recycled row keeps
                // the sizes it got when it was first created.
                SetLayouts(ImgStarts, imgInstall);

            }
        }
    }

    /**
     * Slider of up to three pages: one per image pair, but never more pages than there are apps.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Three pairs of page background image and install button image asset paths, one pair per
         * page index.
         */
        ArrayList<ImageBeens> arrayListBack;
        int cnt;

        /**
         * As with the list adapter, the app list is shared by reference with the activity.
         */
        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(context);
            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/pager/4.webp", "d19/pager/3.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/2.webp", "d19/pager/1.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/5.webp", "d19/pager/1.webp"));
        }

        /**
         * instantiateItem returns the page view itself as the key object, so removing that object
         * removes the page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * For example, 2 apps give 2 pages and 10 apps give 3.
         */
        @Override
        public int getCount() {
            // instantiateItem reads arrayList at the same position, so there are no more pages
            // than apps.
            return Math.min(arrayListBack.size(), arrayList.size());
        }

        /**
         * Sets the install button of a page to 7% of the activity's width field, left-aligned with
         * a top margin of 3%. With 1080 that is 75 px high and a 32 px margin. Every density
         * branch is identical, and a density below 1.0 leaves the XML sizes.
         */
        private void SetLayouts(ImageView imgInstall) {

            LinearLayout.LayoutParams layoutParams;
            float density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
            else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 3 / 100;
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
        }

        /**
         * Builds one page: text colors that depend on the position, the background and button from
         * arrayListBack, and the app's name and description from arrayList at the same index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            try {
                // Inflated without attaching, because the view is added to the container further
                // down.
                view = inflater.inflate(R.layout.d19_theme_slider_adapter, container, false);

                FrameLayout LL_Main = view.findViewById(R.id.LL_Main);
                ImageView ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                ImageView imgInstall = view.findViewById(R.id.imgInstall);
                TextView txtAppName = view.findViewById(R.id.txtAppName);
                TextView txtAppDesc = view.findViewById(R.id.txtAppDesc);
                txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppDesc.setSelected(true);

                // The first page uses one pair of text colors and every other page uses a second
                // pair.
                if (position==0){
                    txtAppName.setTextColor(Color.parseColor("#210189"));
                    txtAppDesc.setTextColor(Color.parseColor("#5930DC"));
                }
                else {
                    txtAppName.setTextColor(Color.parseColor("#fdf511"));
                    txtAppDesc.setTextColor(Color.parseColor("#ffffff"));
                }

                // Sizing is applied for each page as it is created, since pages are not recycled
                // the way list rows are.
                SetLayouts(imgInstall);

                ImgPopularTheme.setAdjustViewBounds(true);
                // position is below getCount, which is at most 3, so it is a valid index into both
                // arrayListBack and arrayList.
                ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getBackImage()));
                imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getButtons()));
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // Same click action as a list row: record the view, then call getApp for the
                // package at this page's position.
                LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

                // Adding at index 0 places the view first among the container's children; the
                // ViewPager then lays pages out by their own positions.
                container.addView(view, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If inflation throws, null is returned after the stack trace is printed.
            return view;
        }

        /**
         * Matches because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }
}
