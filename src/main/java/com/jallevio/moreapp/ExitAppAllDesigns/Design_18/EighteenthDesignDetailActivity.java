/*
 * Shows a vertical list of apps read from the local database, with the set of apps and the title
 * both chosen by the shared string CommonArray.D2BottomMenu. onCreate fills one list from the
 * matching OurAppDatabaseAdapter query, sets up the toolbar, and then gives that same list to
 * SpecialThemeAdapter. Each row holder is sized once from the screen width and takes the next of
 * seven tag backgrounds in turn. Binding fills in the icon, name and short description, and a tap
 * passes the row's id and package name to CommonArray.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EighteenthDesignDetailActivity extends AppCompatActivity {


    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate, and the adapter keeps this same reference.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighteenth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(EighteenthDesignDetailActivity.this);

        allHotAppDataBens = new ArrayList<>();

        // D2BottomMenu must not be null, or equals throws. "Top 10" selects the random-10 query,
        // "New Release" the 35 query and "Trending" the 20 query. Any other value, including an
        // empty string, falls through to the 50 query.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar has to come first, otherwise getSupportActionBar returns null and
        // the calls below throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitle = findViewById(R.id.txtTitle);

        txtTitle.setText(CommonArray.D2BottomMenu);


        toolbar.setSubtitle("");
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);




        // This runs after the list is filled, so the adapter sees the rows right away without
        // needing a notify call.
        findControls();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves the same as the system back button.
                onBackPressed();
            }
        });

    }

    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(EighteenthDesignDetailActivity.this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView_cat.setLayoutManager(layoutManager);

        // The activity is passed as the context because the adapter casts it to Activity to read
        // the display.
        SpecialThemeAdapter specialThemeAdapter = new SpecialThemeAdapter(allHotAppDataBens, EighteenthDesignDetailActivity.this);

        recyclerView_cat.setAdapter(specialThemeAdapter);
    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The cast throws ClassCastException when the context is not an Activity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            // The width is read once, so every holder created later is sized from this value.
            width = display.getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // This stops any animation still running on a row as it scrolls off, so a recycled
            // view does not come back mid-animation.
            holder.itemView.clearAnimation();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // passed only so that the root's layout params are applied.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d18_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgAppIconBack, ImgStarts;
            TextView txtInstall, txtAppName, txtAppCatName;
            LinearLayout LL_Main;
            FrameLayout cardView, FL_Install;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                imgAppIconBack = itemView.findViewById(R.id.imgAppIconBack);
                txtInstall = itemView.findViewById(R.id.txtInstall);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppCatName = itemView.findViewById(R.id.txtAppCatName);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                cardView = itemView.findViewById(R.id.cardView);
                FL_Install = itemView.findViewById(R.id.FL_Install);

                // Sizes depend only on width, so they are set once per holder here instead of on
                // every bind.
                SetLayouts(cardView, ImgStarts, imgAppIconBack, txtInstall);

                // cycle through the tag backgrounds for each new holder
                if (cnt != tag.length) {
                    // The background stays with the holder when it is recycled. A row's tag
                    // therefore depends on which holder binds it, not on its position.
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                } else {
                    // After seven holders, cnt equals tag.length (7). The eighth holder resets it,
                    // takes tag[0], and leaves cnt at 1.
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }
            }
        }


        /**
         * This field is initialised when the adapter is constructed, before any holder is created,
         * so the array is ready when each new holder reads it.
         */
        int[] tag = {R.drawable.d18_1_tag, R.drawable.d18_2_tag, R.drawable.d18_3_tag, R.drawable.d18_4_tag,
                R.drawable.d18_5_tag, R.drawable.d18_6_tag, R.drawable.d18_7_tag};
        /**
         * Shared by all holders of this adapter and advanced once per holder created, never per
         * bind.
         */
        int cnt = 0;

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                holder.txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A TextView only scrolls its marquee while selected, so the selection is needed
                // for long descriptions to move.
                holder.txtAppCatName.setSelected(true);

                // These decorative asset images are loaded again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/1.webp"));

                // An empty primary logo falls back to getLogo(). Both are appended to
                // CommonArray.ImageURl. If getPrimaryLogos() returns null, equals throws, and the
                // catch leaves this row's remaining views showing what the holder last bound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .into(holder.imgAppIcon);
                } else {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppCatName.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time. That matches the list because the
                        // list is only filled in onCreate.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty query result gives zero rows.
            return arrayList.size();
        }


        /**
         * With width 1080, the card is 486 high and the icon backdrop is 378 by 378. The stars are
         * 54 high with margins of 32 on top and 21 below, and the install label gets 108 of
         * padding on each side.
         */
        private void SetLayouts(FrameLayout cardView, ImageView ImgStarts
                , ImageView imgAppIconBack, TextView txtInstall) {

            // getResources here belongs to the enclosing activity. At 1.5 up to 3.0 density (hdpi
            // and xhdpi) the stars keep their layout size and margins. At mdpi the top margin is 2%
            // rather than 3%. Below 1.0 nothing is resized.
            double density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                //xxxhdpi
                Log.e("D ", "xxxhdpi");

                FrameLayout.LayoutParams cardView_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardView_PARAMS);


                LinearLayout.LayoutParams ImgStarts_PARAMS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ImgStarts_PARAMS.topMargin = width * 3 / 100;
                ImgStarts_PARAMS.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(ImgStarts_PARAMS);

                FrameLayout.LayoutParams imgAppIconBack_PARAMS = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                imgAppIconBack_PARAMS.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(imgAppIconBack_PARAMS);
                // Adjusting view bounds lets the ImageView keep the bitmap's aspect ratio inside
                // the square it is given.
                imgAppIconBack.setAdjustViewBounds(true);

                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 3.0 && density < 4.0) {
                //xxhdpi
                Log.e("D ", "xxhdpi");

                FrameLayout.LayoutParams cardView_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardView_PARAMS);


                LinearLayout.LayoutParams ImgStarts_PARAMS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                ImgStarts_PARAMS.topMargin = width * 3 / 100;
                ImgStarts_PARAMS.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(ImgStarts_PARAMS);

                FrameLayout.LayoutParams imgAppIconBack_PARAMS = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                imgAppIconBack_PARAMS.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(imgAppIconBack_PARAMS);
                imgAppIconBack.setAdjustViewBounds(true);

                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 2.0) {
                //xhdpi
                Log.e("D ", "xhdpi");

                FrameLayout.LayoutParams cardView_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardView_PARAMS);

                FrameLayout.LayoutParams imgAppIconBack_PARAMS = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                imgAppIconBack_PARAMS.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(imgAppIconBack_PARAMS);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 1.5 && density < 2.0) {
                //hdpi
                Log.e("D ", "hdpi");

                FrameLayout.LayoutParams cardView_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardView_PARAMS);

                FrameLayout.LayoutParams imgAppIconBack_PARAMS = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                imgAppIconBack_PARAMS.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(imgAppIconBack_PARAMS);
                imgAppIconBack.setAdjustViewBounds(true);


                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 1.0 && density < 1.5) {
                //mdpi
                Log.e("D ", "mdpi");

                FrameLayout.LayoutParams cardView_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(cardView_PARAMS);


                LinearLayout.LayoutParams ImgStarts_PARAMS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                // With width 320 this gives a top and bottom margin of 6 (6.4 truncated) and a
                // star height of 16.
                ImgStarts_PARAMS.topMargin = width * 2 / 100;
                ImgStarts_PARAMS.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(ImgStarts_PARAMS);

                FrameLayout.LayoutParams imgAppIconBack_PARAMS = new FrameLayout.LayoutParams(width * 35 / 100, width * 35 / 100);
                imgAppIconBack_PARAMS.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(imgAppIconBack_PARAMS);
                imgAppIconBack.setAdjustViewBounds(true);

                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            }

        }

    }
}
