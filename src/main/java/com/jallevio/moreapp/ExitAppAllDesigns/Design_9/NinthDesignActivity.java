/*
 * Shows a screen with one randomly featured app, a list of promoted apps, and buttons for more
 * apps and for opening the featured app. onCreate loads records from OurAppDatabaseAdapter and the
 * pixel width. findControls then sizes views through SetLayouts, picks the featured app from a
 * shuffled copy, and pairs shuffled icon paths from d9/icons with shuffled records for
 * D9DetailAdapter. Pressing back shows a NinthDesignDialog over the RL_Dialog overlay: its
 * positive choice ends the whole process and its negative choice closes only this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The two buttons route through onClick, which tells them apart by view id; list rows use their
 * own listeners from the adapter.
 */
public class NinthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView_cat;
    LinearLayout LL_AppTrending;
    ImageView imgAppIcon1, ImgBack, imgInstall,imgMoreApp;
    /**
     * Static, so each new instance overwrites it with its own overlay, and every reader sees the
     * latest one. onBackPressed shows it and the negative dialog choice hides it.
     */
    public static RelativeLayout RL_Dialog;
    TextView txtAppName, txtShortDesc;

    /**
     * Screen width in pixels; SetLayouts and the adapter size views as percentages of it.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_ninth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(NinthDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        width = this.getWindowManager().getDefaultDisplay().getWidth();
        // findControls calls SetLayouts, which reads width, so width must be assigned before this
        // call.
        findControls();
    }

    private void findControls() {

        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        ImgBack = findViewById(R.id.ImgBack);
        imgInstall = findViewById(R.id.imgInstall);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        SetLayouts();

        // Picks the source for the featured app: the shared hot-app list when it has entries, else
        // this screen's records. Either is copied first, so the shuffles here and below leave the
        // featured app in place.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>(allHotAppDataBens);
        }

        Collections.shuffle(allHotAppDataBens1);
        // Index 0 is the featured app, and the install click reads the same field, so the text
        // shown and the app opened match. An empty source shows no app.
        if (allHotAppDataBens1.size() != 0) {
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        }

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/1.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/4.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/4.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(NinthDesignActivity.this, "d9/icons"));
        // The icon paths are shuffled here and the records below, separately, so the pairing of
        // icon and app in each row changes from visit to visit.
        Collections.shuffle(arrayList);

        ArrayList<AllHotAppDataBens> listApps;
        // With more icons than records, getAssestImageArray builds the rows from both lists.
        // Otherwise listApps is the same object as allHotAppDataBens, so the shuffle below
        // reorders that field too.
        if (arrayList.size() > allHotAppDataBens.size())
            listApps = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        else
            listApps = allHotAppDataBens;

        Collections.shuffle(listApps);

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(NinthDesignActivity.this, "d9/icon_main.webp"));

        LinearLayoutManager llm = new LinearLayoutManager(NinthDesignActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(llm);
        // The adapter shows one row per icon path, so if listApps is shorter than arrayList,
        // binding the extra rows fails and is caught.
        D9DetailAdapter tabsAdapter = new D9DetailAdapter(arrayList, listApps, NinthDesignActivity.this);
        recyclerView_cat.setAdapter(tabsAdapter);


        imgMoreApp.setOnClickListener(this);
        imgInstall.setOnClickListener(this);
    }

    /**
     * Every branch except the one from 2.0 up to 3.0 sets the same sizes. The main icon becomes a
     * centred square 30% of the width, and both buttons get 35% of the width with wrapped height:
     * on a 1440 px screen that is a 432 px square and 504 px wide buttons. Density below 1.0
     * changes nothing.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);

            // One LayoutParams object is given to both buttons, so changing it later changes both.
            // setAdjustViewBounds lets each height follow its image's aspect ratio.
            FrameLayout.LayoutParams params_logo = new FrameLayout.LayoutParams(35 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_logo.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(params_logo);
            imgMoreApp.setLayoutParams(params_logo);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);

            FrameLayout.LayoutParams params_logo = new FrameLayout.LayoutParams(35 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_logo.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(params_logo);
            imgMoreApp.setLayoutParams(params_logo);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);

            FrameLayout.LayoutParams params_logo = new FrameLayout.LayoutParams(35 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_logo.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(params_logo);
            imgMoreApp.setLayoutParams(params_logo);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);
            FrameLayout.LayoutParams params_logo = new FrameLayout.LayoutParams(35 * width / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_logo.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(params_logo);
            imgMoreApp.setLayoutParams(params_logo);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        }
    }

    /**
     * super.onBackPressed is never called, so back shows the overlay and a dialog instead of
     * closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        RL_Dialog.setVisibility(View.VISIBLE);
        NinthDesignDialog menuDialog = new NinthDesignDialog(NinthDesignActivity.this);
        menuDialog.setCanceledOnTouchOutside(false);      //dialog canceling on touch outside
        menuDialog.setAnimationEnable(true);              //enabling the animation
        menuDialog.setPositiveListener(new NinthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(NinthDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, then System.exit ends the process, so this path never hides the
                // overlay.
                finishAffinity();
                System.exit(0);
            }

        });
        menuDialog.setNegativeListener(new NinthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(NinthDesignDialog dialog) {
                // Hides the overlay and closes only this screen, leaving the rest of the app's
                // activities in place.
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
            }
        });
        menuDialog.show();
    }

    @Override
    public void onClick(View view) {
        // imgMoreApp opens the list screen; the transition call must follow startActivity to
        // replace its default animation.
        if (view.getId() == R.id.imgMoreApp) {
            startActivity(new Intent(NinthDesignActivity.this, NinhtDesignMoreActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgInstall && allHotAppDataBens1.size() != 0) {
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), NinthDesignActivity.this).execute();
            CommonArray.getApp(NinthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Row n shows icon path n beside record n, and the item count comes from the icon list alone.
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
         * Sizes an image to a box 30% by 15% of the width (432 by 216 px at 1440 px) for densities
         * of 3.0 and above, or from 1.0 up to 1.5. Other densities only log or do nothing.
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
                // A failure while binding, such as a missing record at this position, is caught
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
