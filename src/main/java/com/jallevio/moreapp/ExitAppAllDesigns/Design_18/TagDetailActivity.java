/*
 * Shows a vertical list of apps read from a local database by the tag held in
 * CommonArray.D4CatName. onCreate loads those records into a list and sets up the toolbar with a
 * back arrow, then findControls puts the inner adapter over that same list into the RecyclerView.
 * Each row shows fixed asset images, the app name and an icon that Glide loads from
 * CommonArray.ImageURl plus a logo path. Row sizes are scaled from the screen width once per
 * created holder, and tapping a row hands the app's id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class TagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and shared by reference with SpecialThemeAdapter, which reads it for
     * every count and bind.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighteenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The adapter built in findControls keeps this same list, so it has to be filled before
        // findControls runs for the first layout to show the records.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only the custom txtTitle view shows text in the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        // The toolbar's up arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


    }




    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter  specialThemeAdapter = new SpecialThemeAdapter(allHotAppDataBens,TagDetailActivity.this);
        recyclerView_cat.setAdapter(specialThemeAdapter);
    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Screen width in pixels, taken once in the constructor; every size in SetLayouts is a
         * percentage of it.
         */
        int width;
        int   tag[] = {R.drawable.d18_1_tag, R.drawable.d18_2_tag, R.drawable.d18_3_tag, R.drawable.d18_4_tag, R.drawable.d18_5_tag, R.drawable.d18_6_tag, R.drawable.d18_7_tag};
        /**
         * Index of the next background in tag; it advances each time a holder is created, not each
         * time a row is bound.
         */
        int cnt=0;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // The cast requires the context to be an Activity. TagDetailActivity.this is passed in
            // findControls.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        // Sizes the item views relative to the screen width, depending on the screen density
        private void SetLayouts(FrameLayout cardView, ImageView ImgStarts, ImageView imgAppIconBack, TextView txtInstall) {
            // A density below 1.0 matches none of the branches, so the views keep the sizes from
            // the XML layout.
            float density = TagDetailActivity.this.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // Example with width 1080: the card is 486 px high, the icon back is 378 by 378,
                // the star image is 54 high with margins of 32 and 21, and the install text gets
                // 108 px of side padding.
                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                cardView.setLayoutParams(params_fl);
                LinearLayout.LayoutParams params_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                params_iv.topMargin = (width * 3) / 100;
                params_iv.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(params_iv);
                FrameLayout.LayoutParams params_iv_app = new FrameLayout.LayoutParams((width * 35) / 100, (width * 35) / 100);
                params_iv_app.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_iv_app);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding((width * 10) / 100, 0, (width * 10) / 100, 0);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                cardView.setLayoutParams(params_fl);
                LinearLayout.LayoutParams params_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                params_iv.topMargin = (width * 3) / 100;
                params_iv.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(params_iv);
                FrameLayout.LayoutParams params_iv_app = new FrameLayout.LayoutParams((width * 35) / 100, (width * 35) / 100);
                params_iv_app.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_iv_app);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding((width * 10) / 100, 0, (width * 10) / 100, 0);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                // The xhdpi and hdpi branches leave ImgStarts with its XML sizes; only the card,
                // the icon back and the install padding change.
                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                cardView.setLayoutParams(params_fl);
                FrameLayout.LayoutParams params_iv_app = new FrameLayout.LayoutParams((width * 35) / 100, (width * 35) / 100);
                params_iv_app.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_iv_app);
                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding((width * 10) / 100, 0, (width * 10) / 100, 0);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                cardView.setLayoutParams(params_fl);
                FrameLayout.LayoutParams params_iv_app = new FrameLayout.LayoutParams((width * 35) / 100, (width * 35) / 100);
                params_iv_app.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_iv_app);
                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding((width * 10) / 100, 0, (width * 10) / 100, 0);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 45) / 100);
                cardView.setLayoutParams(params_fl);
                LinearLayout.LayoutParams params_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                // mdpi differs from the denser branches only in this top margin, 2 percent of the
                // width instead of 3.
                params_iv.topMargin = (width * 2) / 100;
                params_iv.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(params_iv);
                FrameLayout.LayoutParams params_iv_app = new FrameLayout.LayoutParams((width * 35) / 100, (width * 35) / 100);
                params_iv_app.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(params_iv_app);
                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding((width * 10) / 100, 0, (width * 10) / 100, 0);
            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the item view so it does not carry on once the
            // view is detached and reused.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // passed only so the layout params resolve.
            View  view= LayoutInflater.from(parent.getContext()).inflate(R.layout.d18_detail_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // The same two asset images are decoded again on every bind, whatever the
                // position.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/1.webp"));
                // An empty primary logo falls back to the plain logo path; either way the path is
                // appended to CommonArray.ImageURl, and R.drawable.ad1 shows while loading and on
                // error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + (arrayList.get(position).getLogo())).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + (arrayList.get(position).getPrimaryLogos())).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The listener is set on each bind, so a recycled row's click always uses the
                // position it was last bound to.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the CommonArray.UpdateViews task with the app id and package
                        // name, then passes the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty result from the database gives an empty list and no rows.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgAppIconBack,ImgStarts;
            TextView txtAppName, txtAppCatName,txtInstall;
            LinearLayout LL_Main;
            FrameLayout cardView,FL_Install;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = (ImageView) view.findViewById(R.id.imgAppIconBack);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
                // Sizing is done once here rather than in onBindViewHolder because it depends only
                // on the screen width and density, not on the item.
                SetLayouts(cardView, ImgStarts, imgAppIconBack, txtInstall);

                // Cycle through the tag backgrounds for each created holder
                if (cnt != tag.length) {
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }
            }
        }
    }

}
