/*
 * Shows a list of promoted apps below a header that features one app picked at random. onCreate
 * loads records from OurAppDatabaseAdapter into allHotAppDataBens and reads the screen width, then
 * findControls sizes the list from that width. It builds row data from icon paths under the
 * d9/icons asset folder and the records, and fills the header from a shuffled list. The header,
 * the more button and every row react to taps, and D9DetailAdapter binds row n to the n-th icon
 * path and the n-th record.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinhtDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView_cat;
    LinearLayout LL_AppTrending;
    TextView txtAppName, txtShortDesc;
    ImageView ImgBack, ImgMore;

    /**
     * Display width in pixels, read once in onCreate before findControls runs, because every size
     * and margin in this class is a percentage of it.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * allHotAppDataBens holds this screen's database records. allHotAppDataBens1 is the list whose
     * index 0 is the featured app, read both when the header is filled and when it is tapped.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninth_design_more);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(NinhtDesignMoreActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        width = this.getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        findControls();
    }

    private void findControls() {
        ImgBack = findViewById(R.id.ImgBack);
        ImgMore = findViewById(R.id.ImgMore);

        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        // Marquee scrolling only runs on a selected TextView, so setSelected(true) is what starts
        // the description moving.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Integer math on the pixel width: a 1080 px screen gives 35 * 1080 / 100 = 378 px of top
        // margin for the list.
        params.topMargin = 35 * width / 100;
        recyclerView_cat.setLayoutParams(params);
        ImgMore.setOnClickListener(this);
        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(NinhtDesignMoreActivity.this, "d9/3.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(NinhtDesignMoreActivity.this, "d9/2.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(NinhtDesignMoreActivity.this, "d9/icons"));
        ArrayList<AllHotAppDataBens> assestImageArray;
        // With more icons than records, getAssestImageArray builds the rows from both lists.
        // Otherwise the records list itself is used, so the shuffle below reorders
        // allHotAppDataBens in place.
        if (arrayList.size() > allHotAppDataBens.size())
            assestImageArray = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        else
            assestImageArray = allHotAppDataBens;

       // Only the records are shuffled, not the icon paths, so the icon shown beside each app
       // changes from visit to visit.
       Collections.shuffle(assestImageArray);

        LinearLayoutManager llm = new LinearLayoutManager(NinhtDesignMoreActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(llm);
        D9DetailAdapter tabsAdapter = new D9DetailAdapter(arrayList, assestImageArray, NinhtDesignMoreActivity.this);
        recyclerView_cat.setAdapter(tabsAdapter);
        // Prefers the shared hot-app list when it has entries. This copies the shared list, so
        // the shuffle below leaves it as it is for every other screen that reads it.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            // This is the same list object, not a copy, so the shuffle below also reorders
            // allHotAppDataBens, which is the adapter's list when the records were used directly.
            allHotAppDataBens1 = allHotAppDataBens;
        }

        // Index 0 after the shuffle is the featured app; onClick reads the same index, so the
        // header and the click target stay in step. With both lists empty no app is shown.
        Collections.shuffle(allHotAppDataBens1);
        if (allHotAppDataBens1.size() != 0) {
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        }
        LL_AppTrending.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ImgMore opens the detail screen; overridePendingTransition must follow startActivity to
        // replace its default animation.
        if (view.getId() == R.id.ImgMore) {
            startActivity(new Intent(NinhtDesignMoreActivity.this, NinthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.LL_AppTrending && allHotAppDataBens1.size() != 0) {
            // Runs only when a featured app exists: it executes an UpdateViews task with that
            // app's id and package, then hands the package to getApp.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), NinhtDesignMoreActivity.this).execute();
            CommonArray.getApp(NinhtDesignMoreActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * The item count comes from the icon list alone, so when the record list is shorter, binding
     * the extra rows fails and is caught in onBindViewHolder.
     */
    public class D9DetailAdapter extends RecyclerView.Adapter<D9DetailAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        Context context;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;
            ImageView imgAppIcon;

            public MyViewHolder(View view) {
                super(view);

                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }

        public D9DetailAdapter(ArrayList<String> arrayList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = arrayList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d9_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * Buckets the screen density. At 3.0 and above, and from 1.0 up to 1.5, the image gets a
         * box 30% by 15% of the width (324 by 162 px on a 1080 px screen). From 1.5 up to 3.0 it
         * only logs, and below 1.0 nothing happens.
         */
        private void SetLayouts(ImageView imageView) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                imageView.setLayoutParams(new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100));
                imageView.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                imageView.setLayoutParams(new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100));
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                imageView.setLayoutParams(new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100));
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                // position is captured at bind time, so a tap opens the app this row showed when
                // it was bound.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any failure while binding, such as a missing record at this position, is caught
                // and printed, and the row keeps whatever was set before the failure.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
}
