/*
 * Shows one promoted app at a time, its name and short description, from the hot-app list read
 * from the local database when the screen is created. Arrows step through the list, and buttons
 * install the current app or open the full list. The index pos selects the record; Next and Prev
 * move it within bounds, change the texts and play a two-stage slide. Back shows the RL_Dialog
 * overlay and an exit dialog whose yes ends the whole process and whose no closes this screen.
 * View sizes are percentages of the screen width, picked per density range.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the dialog classes can reach the overlay by class name; it points at the view of
     * the most recently created instance of this activity.
     */
    public static RelativeLayout RL_Dialog;
    ImageView imgNext, imgMain, imgPrev, imgTopMain, imgMoreApp, imgInstall;
    FrameLayout Fl_Install;
    /**
     * Filled once in onCreate; nothing in this class reloads it after returning from the detail
     * screen.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    TextView txtAppName, txtShortDesc;
    /**
     * pos is the index of the shown app, kept between 0 and size-1 while the list has records;
     * width is the screen width in pixels that SetLayouts scales from.
     */
    int pos = 0, width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_thirteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(ThirteenthDesignActivity.this);
        // With an empty list no app is shown; findControls and onClick check the size first.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Read before findControls, because SetLayouts inside it needs width.
        width = getWindowManager().getDefaultDisplay().getWidth();

        findControls();

    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgNext = findViewById(R.id.imgNext);
        imgMain = findViewById(R.id.imgMain);
        imgPrev = findViewById(R.id.imgPrev);
        imgTopMain = findViewById(R.id.imgTopMain);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        imgInstall = findViewById(R.id.imgInstall);

        Fl_Install = findViewById(R.id.Fl_Install);

        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);

        // Runs after the lookups, because it sets layout params on the found views.
        SetLayouts();

        imgNext.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/1.webp"));
        imgPrev.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/2.webp"));
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/6.webp"));
        imgTopMain.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/3.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/4.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(ThirteenthDesignActivity.this, "d13/5.webp"));

        // imgMain and imgTopMain get no listener, so clicks on them do nothing here.
        imgInstall.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgPrev.setOnClickListener(this);
        imgNext.setOnClickListener(this);

        // pos is still 0 here, so the first record is shown.
        if (allHotAppDataBens.size() != 0) {
            txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
            txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
        }
    }

    /**
     * The density branches differ. The two highest ranges set all four groups; 2.0 up to 3.0 sets
     * only Fl_Install's top margin; hdpi adds the arrow heights; mdpi also sets the install and
     * more-app widths but not imgMain. Below 1.0 nothing changes. With width 1080: margin 108 px,
     * arrow height 194 px, button width 540 px.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // LinearLayout params assume Fl_Install's parent is a LinearLayout; the FrameLayout
            // params below make the same assumption for imgMain, imgInstall and imgMoreApp.
            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param.topMargin = Math.round(width * 10 / 100);
            Fl_Install.setLayoutParams(ll_param);

            // One params object is shared by both arrows, so a later change to ll_arrow affects
            // both.
            LinearLayout.LayoutParams ll_arrow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(width * 18 / 100));
            ll_arrow.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(ll_arrow);
            imgNext.setLayoutParams(ll_arrow);

            FrameLayout.LayoutParams fl_param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl_param.gravity = Gravity.CENTER;
            // MATCH_PARENT width with centre gravity centres imgMain in its frame.
            imgMain.setLayoutParams(fl_param);

            // imgInstall and imgMoreApp share this object, so each is half the screen width.
            FrameLayout.LayoutParams fl_param1 = new FrameLayout.LayoutParams(Math.round(width * 50 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(fl_param1);
            imgMoreApp.setLayoutParams(fl_param1);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param.topMargin = Math.round(width * 10 / 100);
            Fl_Install.setLayoutParams(ll_param);

            LinearLayout.LayoutParams ll_arrow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(width * 18 / 100));
            ll_arrow.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(ll_arrow);
            imgNext.setLayoutParams(ll_arrow);

            FrameLayout.LayoutParams fl_param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl_param.gravity = Gravity.CENTER;
            imgMain.setLayoutParams(fl_param);

            FrameLayout.LayoutParams fl_param1 = new FrameLayout.LayoutParams(Math.round(width * 50 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(fl_param1);
            imgMoreApp.setLayoutParams(fl_param1);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param.topMargin = Math.round(width * 10 / 100);
            Fl_Install.setLayoutParams(ll_param);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param.topMargin = Math.round(width * 10 / 100);
            Fl_Install.setLayoutParams(ll_param);

            LinearLayout.LayoutParams ll_arrow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(width * 18 / 100));
            ll_arrow.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(ll_arrow);
            imgNext.setLayoutParams(ll_arrow);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param.topMargin = Math.round(width * 10 / 100);
            Fl_Install.setLayoutParams(ll_param);

            LinearLayout.LayoutParams ll_arrow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(width * 18 / 100));
            ll_arrow.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(ll_arrow);
            imgNext.setLayoutParams(ll_arrow);

            FrameLayout.LayoutParams fl_param1 = new FrameLayout.LayoutParams(Math.round(width * 50 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(fl_param1);
            imgMoreApp.setLayoutParams(fl_param1);
        }
    }

    @Override
    public void onBackPressed() {
        // The overlay is shown before the dialog; the negative listener hides it again.
        RL_Dialog.setVisibility(View.VISIBLE);
        ThirteenthDesignDialog dialog = new ThirteenthDesignDialog(this);
        // Only the two buttons close the dialog, not a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true);
        dialog.setPositiveListener(new ThirteenthDesignDialog.OnPositiveListener() {
            @Override
            public void onClick(ThirteenthDesignDialog dialog) {
                dialog.dismiss();
                // finishAffinity finishes this activity and those below it with the same affinity;
                // System.exit then stops the process.
                ThirteenthDesignActivity.this.finishAffinity();
                System.exit(0);
            }
        });

        dialog.setNegativeListener(new ThirteenthDesignDialog.OnNegativeListener() {
            @Override
            public void onClick(ThirteenthDesignDialog dialog) {
                // "No" still leaves this screen: the overlay is hidden, the dialog closes and the
                // activity finishes.
                RL_Dialog.setVisibility(View.GONE);
                dialog.dismiss();
                ThirteenthDesignActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Opens the full list with a slide transition; this screen stays in the back stack.
        if (id == R.id.imgMoreApp) {
            startActivity(new Intent(ThirteenthDesignActivity.this, ThirteenthDesignDetailActivity.class));
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.imgNext) {
            // The bound also covers an empty list: size-1 is -1, so pos 0 fails and the toast
            // shows. With 3 records, pos 2 is the last one and Next shows the toast.
            if (pos < allHotAppDataBens.size() - 1) {
                pos += 1;
                // The animation starts first and the texts change at once, so the moving views
                // already carry the new record.
                LeftOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(this, "No More Record.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.imgPrev) {
            // Prev stops at index 0; an empty list also leaves pos at 0, so get is never reached.
            if (pos != 0) {
                pos -= 1;
                RightOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(this, "No Previous Record.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.imgInstall && allHotAppDataBens.size() != 0) {
            // Passes the current record's id and package name to CommonArray, and getApp then gets
            // the same package name.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(),
                    allHotAppDataBens.get(pos).getPackageName(),
                    ThirteenthDesignActivity.this);
            updateViews.execute();
            CommonArray.getApp(ThirteenthDesignActivity.this, allHotAppDataBens.get(pos).getPackageName());
        }
    }

    /**
     * Chains two animations on both texts: activity_left_out first, then RightInAnim from its end
     * callback.
     */
    private void LeftOutAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationLeftOut = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.activity_left_out);
        animationLeftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RightInAnim(txtAppName, txtShortDesc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // One Animation instance runs on both views.
        txtAppName.startAnimation(animationLeftOut);
        txtShortDesc.startAnimation(animationLeftOut);
    }

    /**
     * Last link of the Next chain; its listener has no work to do.
     */
    private void RightInAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationRightIn = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.activity_right_in);
        animationRightIn.setAnimationListener(new Animation.AnimationListener() {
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
        txtAppName.startAnimation(animationRightIn);
        txtShortDesc.startAnimation(animationRightIn);
    }

    /**
     * Same chain for Prev: exit_right_out first, then LeftInAnim once it ends.
     */
    private void RightOutAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationRightOut = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.exit_right_out);
        animationRightOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LeftInAnim(txtAppName, txtShortDesc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        txtAppName.startAnimation(animationRightOut);
        txtShortDesc.startAnimation(animationRightOut);
    }

    /**
     * Last link of the Prev chain; its listener has no work to do.
     */
    private void LeftInAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationLeftIn = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.exit_left_in);
        animationLeftIn.setAnimationListener(new Animation.AnimationListener() {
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
        txtAppName.startAnimation(animationLeftIn);
        txtShortDesc.startAnimation(animationLeftIn);
    }
}
