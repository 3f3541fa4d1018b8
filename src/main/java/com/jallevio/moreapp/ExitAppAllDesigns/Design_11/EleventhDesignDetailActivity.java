/*
 * Shows a detail panel for one app picked from a locally loaded app list, with a horizontal strip
 * of app icons underneath; tapping an icon makes that app the one shown. onCreate fills the list
 * from OurAppDatabaseAdapter according to CommonArray.D2BottomMenu and sets up the toolbar, then
 * findControls binds the views, loads asset images, sizes icons through SetLayouts, attaches the
 * inner adapter and shows the first app. The field pos is shared state: the adapter writes it on a
 * tap, fillData reads it to fill the panel and its buttons, and onBindViewHolder reads it to place
 * the selection marker. Each fillData call plays a left-out animation on the main panel that
 * chains into a right-in animation.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EleventhDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    LinearLayout LL_Main;
    ImageView imgInstall, imgStarts, imgShare, imgLike, imgAppIcon, imgMainBg;
    TextView txtAppName, txtAppCatName, txtAppDesc;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read once in onCreate; every size in SetLayouts is a percentage of
     * it.
     */
    int width;
    /**
     * Apps shown on this screen; the same list instance is handed to the adapter, so the panel and
     * the strip index the same items.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Index of the selected app in allHotAppDataBens, shared with D11DetailAdapter; it starts at 0
     * so the first app is shown on open.
     */
    int pos = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleventh_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The menu label chooses which query fills the list, and any label other than the three
        // matched here falls through to getAllDataWithHotAppsRandom50; D2BottomMenu must be
        // non-null, since equals is called on it.
        if (CommonArray.D2BottomMenu.equals("Top 10")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }else if (CommonArray.D2BottomMenu.equals("New Release")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }else if (CommonArray.D2BottomMenu.equals("Trending")){
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // Read before findControls runs, because SetLayouts inside it uses width; if this moved
        // later, width would still be 0 and every computed size would be 0.
        width = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = findViewById(R.id.txtTitle);
        // The title text shows the same menu label that chose the list above.
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        // The toolbar's up arrow behaves like the back key instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sizes the icons from screen width. Every density band uses the same numbers; a density
     * below 1.0 leaves every view as inflated.
     */
    private void SetLayouts(){
        float density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Sizes use integer math with the multiply done first, so for a 1080 px wide screen
            // the app icon is 1080 * 30 / 100 = 324 px square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            params.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(params);
            // Share and like are 20% squares, 216 px each on a 1080 px screen.
            LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgShare.setLayoutParams(lin2);
            LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgLike.setLayoutParams(lin3);
            // Install keeps its own width and gets a height of 30% of width; with adjustViewBounds
            // set below, the width can follow the image's aspect ratio.
            LinearLayout.LayoutParams lin4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 30 / 100);
            lin4.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(lin4);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
            // The stars strip is 5% of width tall with 2% margins above and below; on 1080 px that
            // is 54 px tall and 21 px margins, since 21.6 is truncated.
            LinearLayout.LayoutParams lin5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lin5.gravity = Gravity.LEFT;
            lin5.topMargin = width * 2 / 100;
            lin5.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(lin5);
            imgStarts.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            params.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(params);
            LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgShare.setLayoutParams(lin2);
            LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgLike.setLayoutParams(lin3);
            LinearLayout.LayoutParams lin4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 30 / 100);
            lin4.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(lin4);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lin5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lin5.gravity = Gravity.LEFT;
            lin5.topMargin = width * 2 / 100;
            lin5.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(lin5);
            imgStarts.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            // This band has no upper bound, but densities of 3.0 and above have already been taken
            // by the branches above.
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            params.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(params);
            LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgShare.setLayoutParams(lin2);
            LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgLike.setLayoutParams(lin3);
            LinearLayout.LayoutParams lin4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 30 / 100);
            lin4.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(lin4);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lin5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lin5.gravity = Gravity.LEFT;
            lin5.topMargin = width * 2 / 100;
            lin5.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(lin5);
            imgStarts.setAdjustViewBounds(true);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            params.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(params);
            LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgShare.setLayoutParams(lin2);
            LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgLike.setLayoutParams(lin3);
            LinearLayout.LayoutParams lin4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 30 / 100);
            lin4.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(lin4);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lin5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lin5.gravity = Gravity.LEFT;
            lin5.topMargin = width * 2 / 100;
            lin5.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(lin5);
            imgStarts.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            params.gravity = Gravity.LEFT;
            imgAppIcon.setLayoutParams(params);
            LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgShare.setLayoutParams(lin2);
            LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            lin3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imgLike.setLayoutParams(lin3);
            LinearLayout.LayoutParams lin4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 30 / 100);
            lin4.gravity = Gravity.LEFT;
            imgInstall.setLayoutParams(lin4);
            imgInstall.setAdjustViewBounds(true);
            imgAppIcon.setAdjustViewBounds(true);
            imgStarts.setAdjustViewBounds(true);
            imgLike.setAdjustViewBounds(true);
            imgShare.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lin5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            lin5.gravity = Gravity.LEFT;
            lin5.topMargin = width * 2 / 100;
            lin5.bottomMargin = width * 2 / 100;
            imgStarts.setLayoutParams(lin5);
            imgStarts.setAdjustViewBounds(true);
        }
    }
    private void findControls() {
        // Each view is looked up in the layout set in onCreate, so this must run after
        // setContentView.
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LL_Main = findViewById(R.id.LL_Main);
        imgInstall = findViewById(R.id.imgInstall);
        imgStarts = findViewById(R.id.imgStarts);
        imgShare = findViewById(R.id.imgShare);
        imgLike = findViewById(R.id.imgLike);
        imgAppIcon = findViewById(R.id.imgAppIcon);
        imgMainBg = findViewById(R.id.imgMainBg);
        txtAppName = findViewById(R.id.txtAppName);
        txtAppCatName = findViewById(R.id.txtAppCatName);
        txtAppDesc = findViewById(R.id.txtAppDesc);
        // A marquee only scrolls while its view is selected, so selecting it here starts the
        // description scrolling.
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        // Button and background images come from the app's assets folder, not from the network.
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/18.webp"));
        imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/s8.webp"));
        imgShare.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/16.webp"));
        imgLike.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/17.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/14.webp"));
        // Runs after the lookups above, because it sets layout params on the views they return.
        SetLayouts();
        // Horizontal and not reversed, so the first app in the list is at the start of the strip.
        LinearLayoutManager rvAppCategory = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(rvAppCategory);
        // Being an inner class, the adapter can read and write pos and call fillData directly.
        D11DetailAdapter adapterapp = new D11DetailAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(adapterapp);
        // Shows the first item (pos starts at 0) and starts the panel animation once on open; an
        // empty list shows no app.
        if (allHotAppDataBens.size() != 0) {
            fillData();
        }
    }
    public void fillData(){
        // The animation starts on every call, on open and on every tap, but the texts and icon
        // below change at once, not when the panel is off screen.
        LeftOutAnim(LL_Main);
        // pos must be a valid index; findControls calls this only when the list has an app.
        txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
        txtAppDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
        // A non-empty primary logo is preferred and an empty one falls back to getLogo; either
        // name is appended to CommonArray.ImageURl to form the address Glide loads.
        if (allHotAppDataBens.get(pos).getPrimaryLogos().equals("")) {
            Glide.with(this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getLogo()).into(imgAppIcon);
        } else {
            Glide.with(this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(pos).getPrimaryLogos()).into(imgAppIcon);
        }
        // Listeners are set again on each call, replacing the previous ones, and they read pos
        // when clicked, so they always act on the app selected at that moment.
        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view update is started with execute and then getApp is called with the same
                // package name.
                new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(), allHotAppDataBens.get(pos).getPackageName(), EleventhDesignDetailActivity.this).execute();
                CommonArray.getApp(EleventhDesignDetailActivity.this, allHotAppDataBens.get(pos).getPackageName());
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonArray.ShareApp(EleventhDesignDetailActivity.this, allHotAppDataBens.get(pos).getAppName(), allHotAppDataBens.get(pos).getPackageName());
            }
        });
        // The rating dialog gets only the activity, not the selected app.
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonArray.RatingDialog(EleventhDesignDetailActivity.this);
            }
        });
    }
    /**
     * Plays the left-out animation on the given view and, when it ends, starts the right-in
     * animation on the same view, so the two always run one after the other.
     */
    private void LeftOutAnim(final View view) {
        Animation backout = AnimationUtils.loadAnimation(this, R.anim.activity_left_out);
        backout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chain is started here rather than in fillData, so the right-in only begins
                // after the left-out finishes.
                RightInAnim(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(backout);
    }
    /**
     * Plays the right-in animation; its end callback is empty, so the chain started by LeftOutAnim
     * stops here.
     */
    private void RightInAnim(final View view) {
        Animation backin = AnimationUtils.loadAnimation(this, R.anim.activity_right_in);
        backin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(backin);
    }
    /**
     * Binds one icon per app into the horizontal strip and marks the item whose position matches
     * pos; a tap on an icon selects that app.
     */
    public class D11DetailAdapter extends RecyclerView.Adapter<D11DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        /**
         * Keeps the list reference it is given, so item count and contents follow
         * allHotAppDataBens.
         */
        public D11DetailAdapter(ArrayList<AllHotAppDataBens> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is inflated from d11_detail_adapter without attaching it, leaving
            // attachment to the RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d11_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any exception while binding is printed and the item is left as far as it got, so one
            // bad entry does not stop the strip from showing.
            try {
                // Same logo rule as fillData: the primary logo unless it is empty, then the plain
                // logo.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .into(holder.imgAppIcon);
                }

                // Items are reused, so the marker must be both shown and hidden here; only the
                // item at pos shows it.
                if (pos == position) {
                    holder.imgSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.imgSelected.setVisibility(View.GONE);
                }
                holder.imgAppIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the item is bound; notifyDataSetChanged then
                        // rebinds every item, which hides the old marker and shows the new one.
                        pos = position;
                        fillData();
                        notifyDataSetChanged();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // Follows the shared list's size, so an empty list gives an empty strip and fillData
            // is not called for it.
            return arrayList.size();
        }

        /**
         * Holds the icon and selection marker views from d11_detail_adapter so binding does not
         * look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgSelected;

            public MyViewHolder(View v) {
                super(v);
                imgAppIcon = v.findViewById(R.id.imgAppIcon);
                imgSelected = v.findViewById(R.id.imgSelected);
            }
        }
    }
}
