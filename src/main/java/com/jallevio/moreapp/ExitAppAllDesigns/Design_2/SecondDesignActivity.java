/*
 * Shows a home screen of apps read from a local database. It has a header naming the first hot app
 * with an install link, two horizontal lists built from asset icons and app data, and a row of
 * menu buttons. Each menu button writes its label to the shared CommonArray.D2BottomMenu before
 * opening a list or grid detail screen. Back shows an exit dialog over an overlay held in the
 * public static RL_Dialog. The dialog's two listeners either end the task and the process, or
 * close only this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2PagerAdapter;
import com.jallevio.moreapp.adapter.D2ScreenAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class SecondDesignActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView_cat, recyclerView_screens;

    TextView txtAppName, txtShortDesc, txtInstall;
    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;
    ImageView imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps;
    /**
     * Static, so code outside this activity can reach the overlay; it points at the view of the
     * most recently created instance.
     */
    public static RelativeLayout RL_Dialog;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot apps from the database; the header and the install link fall back to this list when
     * CommonArray's shared list is empty.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_second);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Loaded before findControls, which reads this list for the header and for fillCatData.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        findControls();
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_screens = (RecyclerView) findViewById(R.id.recyclerView_screens);

        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);

        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtInstall = (TextView) findViewById(R.id.txtInstall);

        // Prefers the shared list; else uses the local database list; with both empty no app is
        // shown.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            // For example, a shared list of 3 apps wins even when the database returned some; its
            // first entry fills the name and description.
            txtAppName.setText(CommonArray.allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(CommonArray.allHotAppDataBens.get(0).getShortDiscription());
        } else if (allHotAppDataBens.size() != 0) {
            txtAppName.setText(allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());
        }

        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);

        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgTop10 = (ImageView) findViewById(R.id.imgTop10);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);

        /*load image*/

        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/27.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/28.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/29.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/30.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/31.webp"));

        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        // All six clickable views go to onClick below, which branches on the view id.
        txtInstall.setOnClickListener(this);

        fillCatData();
        fillScreenData();

        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee only scrolls while the view is selected or focused, so selecting it
        // here starts the scroll.
        txtShortDesc.setSelected(true);
    }

    /**
     * Builds the upper list from the icon names under d2/icon_s plus app data. With more icons
     * than apps, for example 8 icons and 5 apps, the data comes from
     * CommonArray.getAssestImageArray. With 5 icons and 5 or more apps, the database list is
     * passed as is.
     */
    private void fillCatData() {
        ArrayList<String> strings_iconS = new ArrayList<>();
        strings_iconS.addAll(CommonArray.GetArrayFromAssets(this, "d2/icon_s"));

        ArrayList<AllHotAppDataBens> allHotAppDataBensLocal_s;

        if (strings_iconS.size() > allHotAppDataBens.size()) {
            allHotAppDataBensLocal_s = CommonArray.getAssestImageArray(strings_iconS, allHotAppDataBens);
        } else {
            allHotAppDataBensLocal_s = allHotAppDataBens;
        }

        LinearLayoutManager llm_cat = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(llm_cat);
        D2PagerAdapter d2PagerAdapter = new D2PagerAdapter(strings_iconS, allHotAppDataBensLocal_s, SecondDesignActivity.this);
        recyclerView_cat.setAdapter(d2PagerAdapter);
        // Tells the RecyclerView that item changes will not change its own size, so it can skip
        // re-measuring itself.
        recyclerView_cat.setHasFixedSize(true);

        recyclerView_cat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getScrollX();
            }
        });
    }

    /**
     * Follows the rule of fillCatData, but uses icons from d2/icon_l and a separate database
     * query. This list is therefore built apart from the one behind the header.
     */
    private void fillScreenData() {
        ArrayList<String> strings_iconL = new ArrayList<>();
        strings_iconL.addAll(CommonArray.GetArrayFromAssets(this, "d2/icon_l"));

        ArrayList<AllHotAppDataBens> allHotAppDataBensLocal = new ArrayList<>();
        allHotAppDataBensLocal.addAll(databaseAdapter.getAllDataWithHotAppsRandom());
        ArrayList<AllHotAppDataBens> allHotAppDataBensLocal_l;

        if (strings_iconL.size() > allHotAppDataBensLocal.size()) {
            allHotAppDataBensLocal_l = CommonArray.getAssestImageArray(strings_iconL, allHotAppDataBensLocal);
        } else {
            allHotAppDataBensLocal_l = allHotAppDataBensLocal;
        }

        LinearLayoutManager llm_screens = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_screens.setLayoutManager(llm_screens);
        D2ScreenAdapter d2ScreenAdapter = new D2ScreenAdapter(strings_iconL, allHotAppDataBensLocal_l, SecondDesignActivity.this);
        recyclerView_screens.setAdapter(d2ScreenAdapter);
        recyclerView_screens.setHasFixedSize(true);

        recyclerView_screens.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getScrollX();
            }
        });
    }

    /**
     * Replaces the default back action. The overlay is shown first, and a new dialog is built on
     * each press. Touching outside does not close it, so it closes through its listeners.
     */
    @Override
    public void onBackPressed() {
        RL_Dialog.setVisibility(View.VISIBLE);
        final SecondDesignDialog dialog = new SecondDesignDialog(SecondDesignActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true)
                .setPositiveListener(new SecondDesignDialog.OnPositiveListener() {
                    @Override
                    public void onClick(SecondDesignDialog dialog) {
                        dialog.dismiss();
                        // finishAffinity finishes this activity and those below it with the same
                        // affinity, then System.exit ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeListener(new SecondDesignDialog.OnNegativeListener() {
                    @Override
                    public void onClick(SecondDesignDialog dialog) {
                        // Hides the overlay before dismissing, then finishes only this activity,
                        // so earlier screens stay open.
                        RL_Dialog.setVisibility(View.GONE);
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }


    /**
     * Top Chart, Trending and Hot Apps open the grid screen; Top 10 and New Release open the list
     * screen. Each label is written to the static CommonArray.D2BottomMenu before startActivity,
     * so it is set by the time the new screen starts.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.LL_TopChart) {

            CommonArray.D2BottomMenu = "Top Chart";
            intent = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent);
            // Sets the slide animations for this transition; it only takes effect when called
            // right after startActivity.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_Top10) {

            CommonArray.D2BottomMenu = "Top 10";
            intent = new Intent(SecondDesignActivity.this, SecondDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_Trending) {

            CommonArray.D2BottomMenu = "Trending";
            intent = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_NewRelease) {

            CommonArray.D2BottomMenu = "New Release";
            intent = new Intent(SecondDesignActivity.this, SecondDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_HotApps) {

            CommonArray.D2BottomMenu = "Hot Apps";
            intent = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.txtInstall) {

            // Same source rule as the header: the shared list first, then the local one, if it
            // has an app.
            if (CommonArray.allHotAppDataBens.size() != 0) {
                // Both calls use the same first app: UpdateViews gets its id and package name, and
                // getApp gets the package name. With both lists empty, a tap does nothing.
                new CommonArray.UpdateViews(CommonArray.allHotAppDataBens.get(0).getAId(), CommonArray.allHotAppDataBens.get(0).getPackageName(), SecondDesignActivity.this).execute();
                CommonArray.getApp(SecondDesignActivity.this, CommonArray.allHotAppDataBens.get(0).getPackageName());
            } else if (allHotAppDataBens.size() != 0) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), SecondDesignActivity.this).execute();
                CommonArray.getApp(SecondDesignActivity.this, allHotAppDataBens.get(0).getPackageName());
            }

        }
    }

    int currentPage = 0;
}
