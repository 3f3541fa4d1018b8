/*
 * Shows an exit dialog that takes app entries from OurAppDatabaseAdapter or from the shared
 * CommonArray list, shuffles them and shows the first two on clickable cards, next to yes, no and
 * cancel images loaded from assets. The constructor gathers the entries and the screen width.
 * onCreate then inflates the layout, sizes the window and views by density and width, and attaches
 * the click handlers. onStart plays the in animation when animation is enabled. dismiss hides a
 * view held by EighthDesignActivity, then either closes at once or plays the out animation, whose
 * listener closes the dialog when it ends. Callers attach yes and no behavior through chained
 * setters that only store listeners.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The context must be an Activity, because the constructor casts it to read the window manager's
 * display.
 */
public class EighthDesignDialog extends Dialog {

    /**
     * Holds the entries read from the database in the constructor. initView replaces it with the
     * result of CommonArray.getAssestImageArray when it holds fewer than two.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list the two cards read from, ordered once by the shuffle in initView. Card clicks look
     * up index 0 and 1 in it when tapped.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;


    //Variable
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Display width in pixels, read once in the constructor. Every size and offset in SetLayouts
     * is a percentage of it.
     */
    int width, height;
    Display display;

    ImageView imgDBack, imgDBack1, imgNo, imgYes, cancel, imgIns1, imgIns2, LL_MainBack, imgAppIcon1, imgAppIcon2;
    LinearLayout LL_Buttons;
    MultiWaveHeader waveHeader;
    RelativeLayout RL_Main, LL_Wave;
    FrameLayout LL_Menu;
    TextView txtAppName1, txtAppName2, txtAppDesc1, txtAppDesc2;
    LinearLayout card_ad1, card_ad2;

    /**
     * dialog view
     */
    private View mDialogView;
    /**
     * dialog show and dismiss animation
     */
    private AnimationSet mAnimIn;
    /**
     * Its listener comes from initAnimListener. Without that listener, the out animation would end
     * without closing the dialog.
     */
    private AnimationSet mAnimOut;
    /**
     * dialog show and miss with animation
     */
    private boolean mIsShowAnim;
    /**
     * on click positive and negative button listener
     */
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    public EighthDesignDialog(Context context) {
        // Delegates, so init() runs and the window style is always R.style.color_dialog;
        // themeResId is not used. The list and the width are filled there too.
        this(context, 0);
    }

    public EighthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        // Runs before the entries load, so both animation sets exist by the time onCreate attaches
        // the out listener.
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // Reads the entries synchronously while the dialog is built, before it is shown.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Throws ClassCastException unless the context is an Activity.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * initialization
     */
    private void init() {
        // AnimationLoader supplies the default sets. setAnimationIn and setAnimationOut can
        // replace them later.
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must exist before initListener, which attaches click handlers to imgYes and imgNo.
        initView();

        initListener();
    }

    /**
     * init view
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.eighth_design_dialog, null);
        setContentView(view);

        // Runs after setContentView, so the new window width applies to the window holding the
        // inflated layout.
        resizeDialog();

        initAnimListener();

        // The animations move the window's content frame, not the inflated root.
        // startWithAnimation in onStart needs this field set here first.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        imgDBack1 = (ImageView) view.findViewById(R.id.imgDBack1);
        cancel = (ImageView) view.findViewById(R.id.cancel);

        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);

        LL_MainBack = (ImageView) view.findViewById(R.id.LL_MainBack);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        RL_Main = (RelativeLayout) view.findViewById(R.id.RL_Main);
        LL_Wave = (RelativeLayout) view.findViewById(R.id.LL_Wave);
        LL_Menu = (FrameLayout) view.findViewById(R.id.LL_Menu);
        waveHeader = (MultiWaveHeader) view.findViewById(R.id.waveHeader);
        // Mirrors the wave header vertically about its center. The two colors are set as a start
        // and close pair.
        waveHeader.setScaleY(-1f);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));

        imgIns1 = (ImageView) view.findViewById(R.id.imgIns1);
        imgIns2 = (ImageView) view.findViewById(R.id.imgIns2);
        imgAppIcon1 = (ImageView) view.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) view.findViewById(R.id.imgAppIcon2);
        txtAppName1 = (TextView) view.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) view.findViewById(R.id.txtAppName2);
        txtAppDesc1 = (TextView) view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) view.findViewById(R.id.txtAppDesc2);
        card_ad1 = (LinearLayout) view.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) view.findViewById(R.id.card_ad2);
        // Marquee scrolling of long descriptions only runs while a TextView is selected, hence
        // setSelected(true) on both.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);


        // Sizes are set before the images are loaded. The branch taken depends on screen density.
        SetLayouts();


        // Each image is decoded from the assets as a bitmap. The no and yes images share one file,
        // as do imgIns1 and imgIns2.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/2.webp"));
        imgDBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/3.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/1.webp"));
        LL_MainBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/psd3.webp"));
        imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/5.webp"));
        imgIns2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/5.webp"));
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/icons/1.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/icons/5.webp"));


        // Tapping cancel goes through the overridden dismiss, so the activity view is hidden and
        // the out animation plays if enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A list with fewer than two entries is replaced by what CommonArray.getAssestImageArray
        // returns for a count of two.
        if (allHotAppDataBens.size() < 2) {
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);
        }

        // When the shared CommonArray list has more than two entries it is used instead of the
        // local one. The shared list is copied, so the shuffle below reorders the copy or the
        // local list itself.
        if (CommonArray.allHotAppDataBens.size() > 2) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = allHotAppDataBens;
        }

        // The shuffle decides which two entries land at index 0 and 1, so each dialog instance
        // shows a random pair.
        Collections.shuffle(allHotAppDataBens1);
        // With no app at all the cards stay empty.
        if (allHotAppDataBens1.size() == 0) return;

        // Card one shows the first shuffled entry and card two the second.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());

        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());


        // On tap, an UpdateViews task starts with the entry's id and package name, then
        // CommonArray.getApp is called with the same package. The dialog stays open.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });
        // Works like card one, for the entry at index 1.
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(1).getAId(), allHotAppDataBens1.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(1).getPackageName());
            }
        });


    }


    /**
     * layout responsive
     */
    private void SetLayouts() {

        // Density, not pixel size, picks the branch. For example, 2.75 falls to the xhdpi branch,
        // since it is at least 2.0 but below 3.0.
        double density = mContext.getResources().getDisplayMetrics().density;


        // At density 4.0 or more, only a log line is written and the layout keeps its XML sizes.
        if (density >= 4.0) {

            Log.e("D ", "xxxhdpi");
        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");

            // At width 1080 the cancel image is 162 px wide and placed at x 777, because integer
            // division drops the fraction of 777.6.
            LinearLayout.LayoutParams mainLP = new LinearLayout.LayoutParams(width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancel.setLayoutParams(mainLP);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);


            LinearLayout.LayoutParams RLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative top margin pulls RL_Main up by 12% of the width. At width 1080 that is
            // -129 px.
            RLLP.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(RLLP);

            RelativeLayout.LayoutParams LLButtons = new RelativeLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLButtons);
            // The buttons row sits 103% of the width down. At width 1080 that is y 1112.
            LL_Buttons.setY(width * 103 / 100);


            RelativeLayout.LayoutParams menurl = new RelativeLayout.LayoutParams(width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            menurl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menurl);
            // At width 1080 the menu is 874 px wide at y 486. The wave below it starts at y 464,
            // 22 px higher, and is 216 px tall.
            LL_Menu.setY(width * 45 / 100);


            RelativeLayout.LayoutParams Waveh = new RelativeLayout.LayoutParams(width * 81 / 100, width * 20 / 100);
            Waveh.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Wave.setLayoutParams(Waveh);
            LL_Wave.setY(width * 43 / 100);


            // imgIns1 and imgIns2 take 30% by 15% of the width, and the yes and no images 30% by
            // 10%. At width 1080 these are 324 by 162 and 324 by 108.
            FrameLayout.LayoutParams insLp = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
            imgIns1.setLayoutParams(insLp);
            imgIns2.setLayoutParams(insLp);
            imgIns1.setAdjustViewBounds(true);
            imgIns2.setAdjustViewBounds(true);

            FrameLayout.LayoutParams btnLP = new FrameLayout.LayoutParams(width * 30 / 100, width * 10 / 100);
            imgNo.setLayoutParams(btnLP);
            imgYes.setLayoutParams(btnLP);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);


        } else if (density >= 2.0) {
            // The xhdpi branch places the buttons row at 105% of the width and leaves the imgIns
            // and yes and no images at their XML sizes.
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams mainLP = new LinearLayout.LayoutParams(width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancel.setLayoutParams(mainLP);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams RLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RLLP.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(RLLP);

            RelativeLayout.LayoutParams LLButtons = new RelativeLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLButtons);
            // At width 720 this is y 756.
            LL_Buttons.setY(width * 105 / 100);

            RelativeLayout.LayoutParams menurl = new RelativeLayout.LayoutParams(width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            menurl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menurl);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams Waveh = new RelativeLayout.LayoutParams(width * 81 / 100, width * 20 / 100);
            Waveh.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Wave.setLayoutParams(Waveh);
            LL_Wave.setY(width * 43 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            // Uses the same offsets as xhdpi, including the 105% buttons row, and also leaves the
            // imgIns and yes and no images at their XML sizes.
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams mainLP = new LinearLayout.LayoutParams(width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancel.setLayoutParams(mainLP);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams RLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RLLP.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(RLLP);


            RelativeLayout.LayoutParams LLButtons = new RelativeLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLButtons);
            LL_Buttons.setY(width * 105 / 100);


            RelativeLayout.LayoutParams menurl = new RelativeLayout.LayoutParams(width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            menurl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menurl);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams Waveh = new RelativeLayout.LayoutParams(width * 81 / 100, width * 20 / 100);
            Waveh.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Wave.setLayoutParams(Waveh);
            LL_Wave.setY(width * 43 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            // Uses the same values as xxhdpi, including the 103% row offset and the image sizes. A
            // density under 1.0 matches no branch and keeps the XML sizes.
            Log.e("D ", "mdpi");


            LinearLayout.LayoutParams mainLP = new LinearLayout.LayoutParams(width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancel.setLayoutParams(mainLP);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);


            LinearLayout.LayoutParams RLLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RLLP.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(RLLP);

            RelativeLayout.LayoutParams LLButtons = new RelativeLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLButtons);
            LL_Buttons.setY(width * 103 / 100);


            RelativeLayout.LayoutParams menurl = new RelativeLayout.LayoutParams(width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            menurl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menurl);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams Waveh = new RelativeLayout.LayoutParams(width * 81 / 100, width * 20 / 100);
            Waveh.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Wave.setLayoutParams(Waveh);
            LL_Wave.setY(width * 43 / 100);


            FrameLayout.LayoutParams insLp = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
            imgIns1.setLayoutParams(insLp);
            imgIns2.setLayoutParams(insLp);
            imgIns1.setAdjustViewBounds(true);
            imgIns2.setAdjustViewBounds(true);

            FrameLayout.LayoutParams btnLP = new FrameLayout.LayoutParams(width * 30 / 100, width * 10 / 100);
            imgNo.setLayoutParams(btnLP);
            imgYes.setLayoutParams(btnLP);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);


        }
    }


    /**
     * resize dialog
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        double screenWidth = DisplayUtil.getScreenSize(getContext()).x;
        // The window width is 95% of the screen width. At 1080 that is 1026 after the int cast.
        params.width = (int) (screenWidth * 0.95);

        // The changed width only takes effect once the attributes are set back on the window.
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // RL_Dialog is a static view on EighthDesignActivity. Any exception here, for example
            // when it is null, is printed and dismissal still proceeds.
            EighthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is read at dismiss time, so setAnimationEnable can change it while the dialog
        // is shown.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * with anim or without anim
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            // Without animation nothing happens here and the dialog simply appears.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            // The dialog is not closed here. The out listener from initAnimListener calls
            // callDismiss when the animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * is show anim when show or dismiss
     */
    public EighthDesignDialog setAnimationEnable(boolean isAnim) {
        // Read by onStart and by dismiss. Set it before show() for the in animation to play.
        mIsShowAnim = isAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate, so mDialogView is already set. It runs again each time the
        // dialog is shown.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // Replaces any earlier listener on mAnimOut, so calling this again just sets the same
        // behavior.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the view's queue, so closing happens after the animation callback
                // returns rather than inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would hide the activity
     * view again and restart the out animation.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * dialog enter anim
     */
    public EighthDesignDialog setAnimationIn(AnimationSet animIn) {
        // Takes effect at the next onStart. The in animation needs no listener.
        mAnimIn = animIn;
        return this;
    }

    /**
     * dialog exit anim
     */
    public EighthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A new set has no listener yet, so one is attached here. Without it, the dialog would not
        // close after animating out.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Yes and no only forward to the stored listener. Closing the dialog is left to that
        // listener.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EighthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EighthDesignDialog.this);
                }
            }
        });

        // Attaches the out listener again after the views exist. The listener uses mDialogView,
        // which initView has already set.
        initAnimListener();
    }

    /**
     * The text is not shown; only the listener is kept.
     */
    public EighthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public EighthDesignDialog setPositiveListener(int res, OnPositiveListener listener) {
        // Resolves the string resource, which the text-taking overload then drops.
        return setPositiveListener(getContext().getString(res), listener);
    }

    public EighthDesignDialog setPositiveListener(OnPositiveListener listener) {
        // A null listener makes yes taps do nothing.
        mOnPositiveListener = listener;

        return this;
    }

    /**
     * The text is not shown; only the listener is kept.
     */
    public EighthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public EighthDesignDialog setNegativeListener(int res, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(res), listener);
    }

    public EighthDesignDialog setNegativeListener(OnNegativeListener listener) {
        // A null listener makes no taps do nothing.
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Receives the dialog, so the handler can call dismiss on it.
     */
    public interface OnPositiveListener {
        void onClick(EighthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(EighthDesignDialog dialog);
    }

}
