/*
 * Shows an exit screen with one featured hot app and a swipeable card carousel of apps read from
 * the local database, and asks for confirmation on Back. onCreate loads the database list and the
 * screen width before findControls, which sizes views from that width, picks the featured list and
 * sets up the ViewPager with PopulerThemeAdapter and ShadowTransformer. The featured app comes
 * from the shared CommonArray list when it has entries, else from the database list; the carousel
 * always uses the database list. Back shows the RL_Dialog overlay and a FourteenthDesignDialog
 * whose Yes ends the process and whose No closes this activity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class FourteenthDesignActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ImgBack,imgInstall,imgMoreApp,ImgView;
    /**
     * Screen width in pixels, read in onCreate before findControls; every size set in code here is
     * a percentage of it.
     */
    int width;
    LinearLayout LL_MainContent,LL_AppTrending;
    /**
     * Public and static, so other classes can reach the overlay without a reference to this
     * activity; it is reassigned each time findControls runs.
     */
    public static RelativeLayout RL_Dialog;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The first list holds the database rows and feeds the carousel; the second is the featured
     * source chosen in findControls.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    TextView txtAppName,txtShortDesc;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_fourteenth);
        allHotAppDataBens=new ArrayList<>();
        databaseAdapter=new OurAppDatabaseAdapter(this);
        // Must be filled before findControls, which hands this list to the adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // Set before findControls because SetLayouts and the pager sizing read it.
        width = getWindowManager().getDefaultDisplay().getWidth();
        findControls();
    }

    private void findControls(){
        RL_Dialog = findViewById(R.id.RL_Dialog);
        ImgBack=findViewById(R.id.ImgBack);
        imgInstall=findViewById(R.id.imgInstall);
        imgMoreApp=findViewById(R.id.imgMoreApp);
        ImgView=findViewById(R.id.ImgView);
        LL_MainContent=findViewById(R.id.LL_MainContent);
        LL_AppTrending=findViewById(R.id.LL_AppTrending);
        txtAppName=findViewById(R.id.txtAppName);
        txtShortDesc=findViewById(R.id.txtShortDesc);
        viewPager = findViewById(R.id.viewPager);

        SetLayouts();

        // The shared CommonArray list takes priority over the database list for the featured app.
        // The shared list is copied; the database list is used by reference.
        if(CommonArray.allHotAppDataBens.size()!=0) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }else {
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // With an empty fallback list no app is featured.
        if (allHotAppDataBens1.size() != 0) {
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        }



        // With width 1080 the pager is 918 px tall, with 216 px side padding and 32 px top and
        // bottom (1080*3/100 = 32.4, truncated by int division); the side padding leaves a 648 px
        // wide page area.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width*85/100);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPadding(width*20/100,width*3/100,width*20/100,width*3/100);
        // The adapter gets the database list, not allHotAppDataBens1, so the carousel can differ
        // from the featured app.
        PopulerThemeAdapter mCardAdapter = new PopulerThemeAdapter(allHotAppDataBens,FourteenthDesignActivity.this);
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so their CardViews stay
        // in mViews instead of being nulled by destroyItem.
        viewPager.setOffscreenPageLimit(3);

        imgMoreApp.setAdjustViewBounds(true);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(FourteenthDesignActivity.this,"d14/1.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(FourteenthDesignActivity.this,"d14/3.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(FourteenthDesignActivity.this,"d14/3.webp"));
        ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(FourteenthDesignActivity.this,"d14/8.webp"));


        // Only imgMoreApp and LL_AppTrending are wired to onClick; imgInstall and ImgView get
        // images but no listener here.
        imgMoreApp.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);
    }

    private void SetLayouts() {
        // Every branch sets identical values; only densities below 1.0 skip them and leave the
        // params from the layout file.
        final float scale = getResources().getDisplayMetrics().density;
        if (scale >= 4) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),ViewGroup.LayoutParams.WRAP_CONTENT);
            // A top margin of 40% of width, 432 px at 1080.
            layoutParams1.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(layoutParams1);

            // One LayoutParams instance is shared by imgInstall and imgMoreApp, so both are 60% of
            // width (648 px at 1080), and a change made through one view's params object affects
            // the other.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 60/ 100),ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        }else if (scale >= 3 && scale < 4) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 60/ 100),ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        } else if (scale >= 2) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 60/ 100),ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        } else if (scale >= 1.5 && scale < 2) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 60/ 100),ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        }
        else if (scale >= 1 && scale < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = width * 40 / 100;
            LL_MainContent.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((width * 60/ 100),ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(layoutParams2);
            imgMoreApp.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public void onBackPressed() {
        // The overlay is shown first; only the No path hides it here, while Yes ends the whole
        // process.
        RL_Dialog.setVisibility(View.VISIBLE);
        final FourteenthDesignDialog dialog1 = new FourteenthDesignDialog(FourteenthDesignActivity.this);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setAnimationEnable(true);
        dialog1.setPositiveListener(new FourteenthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(FourteenthDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity closes the activities below this one in the task, and
                // System.exit(0) then ends the process, so nothing after it runs.
                finishAffinity();
                System.exit(0);
            }
        });

        dialog1.setNegativeListener(new FourteenthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(FourteenthDesignDialog dialog) {

                // No hides the overlay, closes the dialog and finishes only this activity.
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
            }
        });
        dialog1.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgMoreApp) {
            startActivity(new Intent(FourteenthDesignActivity.this,FourteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_AppTrending && allHotAppDataBens1.size() != 0) {
            // Runs the CommonArray.UpdateViews task with the featured app's id and package, then
            // calls getApp with the same package; a card click in bind does the same for its own
            // position.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),FourteenthDesignActivity.this).execute();
            CommonArray.getApp(FourteenthDesignActivity.this,allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Inner, non-static adapter, so it also holds a reference to the activity; it keeps one
     * CardView slot per item for the transformer to query.
     */
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {
        private ArrayList<AllHotAppDataBens> allHotAppDataBens;
        /**
         * One slot per data item, null while that page is not instantiated, so getCardViewAt can
         * return null.
         */
        private ArrayList<CardView> mViews;
        private float mBaseElevation;
        Activity activity;

        public PopulerThemeAdapter(ArrayList<AllHotAppDataBens> data, Activity main) {
            allHotAppDataBens=data;
            activity=main;
            mViews = new ArrayList<>();

            // Slots are allocated once here, so the data list must keep its size while the adapter
            // is in use; set on an index past the end would throw.
            for (int i = 0; i < data.size(); i++) {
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
            return allHotAppDataBens.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.d14_popular_adapter_pager, container, false);

            container.addView(view);
            bind(view,position);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // The base elevation is read from the first card instantiated, or again on later cards
            // while it is still 0; the max elevation is then four times it, e.g. base 2 gives 8.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(mBaseElevation * 4);
            mViews.set(position, cardView);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the slot makes getCardViewAt return null for pages that have left the
            // offscreen window.
            mViews.set(position, null);
        }

        private void bind(View view, final int position) {

            ImageView imgPopularTheme=view.findViewById(R.id.ImgPopularTheme);
            ImageView ImgView=view.findViewById(R.id.ImgView);
            TextView txtAppName=view.findViewById(R.id.txtAppName);
            CardView cardView=view.findViewById(R.id.cardView);

            ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity,"d14/7.webp"));

            // Any exception, such as a null logo field reaching equals, is printed and the steps
            // after it are skipped, so the card may lack its image or click listener.
            try {
                txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                // An empty primary logo falls back to the plain logo; either name is appended to
                // CommonArray.ImageURl, and ad1 is shown while loading and on failure.
                if (allHotAppDataBens.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(imgPopularTheme);
                } else {
                    Glide.with(activity)
                            .asBitmap().load(CommonArray.ImageURl + allHotAppDataBens.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(imgPopularTheme);
                }
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured per card, so each card opens its own app from
                        // the database list.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),activity).execute();
                        CommonArray.getApp(activity,allHotAppDataBens.get(position).getPackageName());
               }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
