/*
 * Exit screen that shows one promoted app, picked at random, and asks for confirmation when the
 * user presses back. onCreate loads the app rows from the database, sets up the toolbar and calls
 * findControls. findControls sizes the banner image, picks which list to show and shuffles it. The
 * first entry of that shuffled list is the app named on screen and the one the Install action
 * opens. The static RL_Dialog is shown while SixthDesignDialog is open, and the dialog hides it
 * again through this static field when it closes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

public class SixthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgAd1;
    TextView txtAppName, txtAppDesc, txtGetMore, txtInstall;

    /**
     * Static so that SixthDesignDialog can hide it from its dismiss; it holds the view found by
     * whichever instance of this activity last ran findControls.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * allHotAppDataBens holds the rows read from the database in onCreate; allHotAppDataBens1 is
     * the shuffled list whose first entry is shown and installed.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Filled before findControls runs, because findControls uses this list whenever the shared
        // CommonArray list is empty.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Order matters here: the toolbar becomes the action bar only after setSupportActionBar,
        // so the title can be hidden only after that call.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgAd1 = findViewById(R.id.imgAd1);
        txtAppName = findViewById(R.id.txtAppName);
        txtAppDesc = findViewById(R.id.txtAppDesc);
        txtGetMore = findViewById(R.id.txtGetMore);
        txtInstall = findViewById(R.id.txtInstall);

        txtGetMore.setOnClickListener(this);
        txtInstall.setOnClickListener(this);

        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        // SetLayouts sets the layout params of imgAd1, so imgAd1 must be found before this call.
        SetLayouts();

        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d6/1.webp"));
        // The shared list is copied, so the shuffle below leaves CommonArray.allHotAppDataBens
        // as it is when that list is chosen.
        if (CommonArray.allHotAppDataBens.size()!=0){
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }else {
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // When the fallback branch was taken, this shuffles the database list itself in place,
        // because allHotAppDataBens1 is the same object.
        Collections.shuffle(allHotAppDataBens1);

        // With both lists empty the screen shows no app.
        if (allHotAppDataBens1.size() != 0) {
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
            txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        }
    }

    /**
     * Makes the banner image a square whose side is a share of the screen width in pixels, chosen
     * by density: 80% at 4.0 and up, 75% from 3.0, 60% from 1.5 to below 2.0 and 65% from 1.0 to
     * below 1.5. Densities from 2.0 to below 3.0, and below 1.0, match no branch, so there the
     * image keeps the size the layout gives it. For example, a 1080-pixel-wide screen at density
     * 3.0 gets 1080*75/100 = 810 pixels a side.
     */
    private void SetLayouts() {
        double density = this.getResources().getDisplayMetrics().density;
        int width = getWindowManager().getDefaultDisplay().getWidth();


        if (density >= 4.0) {

            // The width is multiplied before dividing, so the integer division drops only the
            // fraction of the final result.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(layoutParams);

        } else if (density >= 3.0 && density < 4.0) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 75 / 100, width * 75 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(layoutParams);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 60 / 100, width * 60 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(layoutParams);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 65 / 100, width * 65 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void onBackPressed() {
        RL_Dialog.setVisibility(View.VISIBLE);
        SixthDesignDialog sixthdesigndialog = new SixthDesignDialog(this);
        sixthdesigndialog.setCanceledOnTouchOutside(false);
        sixthdesigndialog.setAnimationEnable(true);
        sixthdesigndialog.setPositiveListener(new SixthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(SixthDesignDialog dialog) {
                dialog.dismiss();
                finishAffinity();
                System.exit(0);
            }
        }).setNegativeListener(new SixthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(SixthDesignDialog dialog) {
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
            }
        });
        sixthdesigndialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtGetMore) {
            startActivity(new Intent(this, SixthDetailActivity.class));
            // Must follow startActivity so that these animations apply to the transition just
            // started.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.txtInstall && allHotAppDataBens1.size() != 0) {
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),
                    allHotAppDataBens1.get(0).getPackageName(),
                    this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }
}
