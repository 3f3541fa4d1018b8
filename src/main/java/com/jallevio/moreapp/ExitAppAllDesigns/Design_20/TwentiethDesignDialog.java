/*
 * Shows a dialog built around the first entry of the list from getAllDataWithHotApps, with yes and
 * no image buttons. The constructor loads that list and the screen width. onCreate then inflates
 * the layout, sizes the window and each child from that width, and wires the clicks. Yes and no
 * taps only forward to listeners set through the chained setters. Every call to dismiss() first
 * hides a view held statically by TwentiethDesignActivity. With animation enabled, onStart plays
 * the in set on the content view, and dismiss() plays the out set, whose end listener closes the
 * window.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Setters return this so they can be chained. mIsShowAnim and mAnimIn are read in onStart, and
 * mAnimOut in dismiss(), so configure them before show().
 */
public class TwentiethDesignDialog extends Dialog {

    /**
     * Set in init() from AnimationLoader; mAnimIn plays on the content view in onStart, and
     * mAnimOut plays in dismiss().
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    private View mDialogView;

    /**
     * False until setAnimationEnable(true) is called; it is read at onStart and at every dismiss,
     * so set it before show().
     */
    private boolean mIsShowAnim;  // are animations enable

    public Context mContext;
    ImageView imgDBack, cancel, img_lence, imgYes, imgNo;
    LinearLayout LL_Buttons, LL_Menu;
    /**
     * Screen size in pixels from the Activity's default Display; width is the base of every size
     * and offset in SetLayouts.
     */
    int width, height;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in the constructor; only index 0 is shown or opened, and every use of it is
     * guarded by a size check.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Display display;
    TextView txtAppName, txtAppDesc;
    /**
     * The two-argument constructor loads the hot-app list and the screen size, which initView
     * reads. The context must be an Activity because of the cast there.
     */
    public TwentiethDesignDialog(Context context) {
        // The delegate runs init() first, so the in and out animations exist before the list and
        // the size are set.
        this(context, 0);
    }

    /**
     * Loads everything initView reads before show() is called: the animation sets, the app list
     * and the display width and height.
     */
    public TwentiethDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);

        mContext = context;
        init();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // initView shows index 0 of this list when the query returns a row.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // Display.getWidth reports pixels for the current orientation, so a dialog built in
        // landscape is laid out from the longer side.
        width = display.getWidth();
        height = display.getHeight();
    }

    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    TextView txtInstall;

    /**
     * Dialog.show() calls this before onStart. initListener must follow initView because it
     * attaches clicks to imgYes and imgNo, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.twentieth_design_dialog, null);
        setContentView(v);

        // The window width is applied right after setContentView, before any child is sized.
        resizeDialog();
        // Attached here so the out animation closes the dialog even if setAnimationOut is never
        // called.
        initAnimListener();

        // The window's content frame, not the inflated root, is what the in and out animations
        // move, so the whole dialog body animates as one.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = v.findViewById(R.id.imgDBack);
        cancel = v.findViewById(R.id.cancel);
        img_lence = v.findViewById(R.id.img_lence);
        LL_Buttons = v.findViewById(R.id.LL_Buttons);
        LL_Menu = v.findViewById(R.id.LL_Menu);
        txtAppName = v.findViewById(R.id.txtAppName);
        txtAppDesc = v.findViewById(R.id.txtAppDesc);
        // Marquee scrolling only runs while the TextView is selected, hence the setSelected(true)
        // that follows.
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        // With no hot app the dialog shows none.
        if (allHotAppDataBens.size() != 0) {
            txtAppName.setText(allHotAppDataBens.get(0).getAppName());
            txtAppDesc.setText(allHotAppDataBens.get(0).getShortDiscription());
        }

        // With no row the menu gets no click listener, so get(0) inside onClick never runs on an
        // empty list.
        if (allHotAppDataBens.size() != 0) LL_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the CommonArray.UpdateViews task with the app's id and package,
                // then calls getApp with the same package.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
            }
        });

        imgYes = v.findViewById(R.id.imgYes);
        imgNo = v.findViewById(R.id.imgNo);
        // Must run after imgYes and imgNo are found, since the higher-density branches set their
        // layout params.
        SetLayouts();
        // Each image is decoded from the app's assets when the dialog is created, through
        // CommonArray.getBitmapFromAsset.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/2.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/4.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/5.webp"));
        img_lence.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/3.webp"));

        // The close icon goes through the overridden dismiss(), so it also hides the activity's
        // RL_Dialog and honors the out animation.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setAnimation attaches the blink so it begins on the view's next drawn frame, without
        // calling startAnimation.
        Animation aniBlink = AnimationUtils.loadAnimation(mContext, R.anim.d20_blink_animation);
        img_lence.setAnimation(aniBlink);
    }

    /**
     * Sizes and places children from the screen width using integer math, multiplying before
     * dividing so each percentage truncates once. For width 1080, cancel is 108 px square at x
     * 918, y 54, and img_lence is 140 px square at x 339, y 75. LL_Buttons is 864 px wide at y
     * 1350, and LL_Menu is 810 px wide at y 648.
     */
    private void SetLayouts() {
        /*MDPI - 1
        HDPI - 1.5
        xHDPI - 2
        xxHDPI - 3
        xxxhdpi - 4*/
        double density = mContext.getResources().getDisplayMetrics().density;
        // Branches test density bands from the top down. A density below 1 matches none, and the
        // views keep the sizes from the layout file.
        if (density >= 4) {
            Log.e("D ", "xxxhdpi");
            // The params types assume each view's parent in the layout: RelativeLayout for cancel,
            // img_lence and both rows, and FrameLayout for imgYes and imgNo.
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100));
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85 / 100);
            // Padding is 10 raw pixels, not dp, so the icon's inset is the same pixel count at
            // every density.
            cancel.setPadding(10, 10, 10, 10);
            img_lence.setLayoutParams(new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100));
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(width * 7 / 100);
            // The extra 5 is raw pixels added after the percentage is truncated: 1080 gives 334 +
            // 5 = 339.
            img_lence.setX(width * 31 / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            // One params object is shared by imgYes and imgNo. Each gets 30% of the width, e.g.
            // 324 px at width 1080, with the height following the bitmap's aspect ratio through
            // adjustViewBounds.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams2);
            imgNo.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

            // These Y offsets come from the width, not the height, so at width 1080 the buttons
            // sit 1350 px below the parent's top whatever the screen height.
            LL_Buttons.setY(width * 125 / 100);
            LL_Menu.setY(width * 60 / 100);
        } else if (density >= 3 && density < 4) {
            Log.e("D ", "xxhdpi");
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100));
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85 / 100);
            cancel.setPadding(10, 10, 10, 10);
            img_lence.setLayoutParams(new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100));
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(width * 7 / 100);
            img_lence.setX(width * 31 / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams2);
            imgNo.setLayoutParams(layoutParams2);
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

            LL_Buttons.setY(width * 125 / 100);
            LL_Menu.setY(width * 60 / 100);
        } else if (density >= 2) {
            Log.e("D ", "xhdpi");
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100));
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85 / 100);
            cancel.setPadding(10, 10, 10, 10);
            img_lence.setLayoutParams(new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100));
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(width * 7 / 100);
            img_lence.setX(width * 31 / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 125 / 100);
            LL_Menu.setY(width * 60 / 100);
        } else if (density >= 1.5 && density < 2) {
            Log.e("D ", "hdpi");
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100));
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85 / 100);
            cancel.setPadding(10, 10, 10, 10);
            img_lence.setLayoutParams(new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100));
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(width * 7 / 100);
            img_lence.setX(width * 31 / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 125 / 100);
            LL_Menu.setY(width * 60 / 100);
        } else if (density >= 1 && density < 1.5) {
            Log.e("D ", "mdpi");
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100));
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85 / 100);
            cancel.setPadding(10, 10, 10, 10);
            img_lence.setLayoutParams(new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100));
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(width * 7 / 100);
            img_lence.setX(width * 31 / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 125 / 100);
            LL_Menu.setY(width * 60 / 100);
        }
    }

    /**
     * Sets the window to 99% of the screen width reported by DisplayUtil, truncated by the int
     * cast: 1080 gives 1069.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);

        getWindow().setAttributes(lp);
    }

    /**
     * dismiss with animation
     */
    @Override
    public void dismiss() {
        // Any exception from this static view, such as when it is null, is printed and ignored so
        // dismissal still continues.
        try {
            TwentiethDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With animation on, this only starts mAnimOut; the window closes later, in the end
        // listener set by initAnimListener.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, after onCreate has set mDialogView; with animation off the dialog
     * appears without motion.
     */
    private void startWithAnimation(boolean isAnimEnable) {
        if (isAnimEnable) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnimEnable) {
        if (isAnimEnable) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public TwentiethDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;

        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        startWithAnimation(mIsShowAnim);
    }

    /**
     * Replaces any listener on mAnimOut, so it must be reapplied whenever mAnimOut changes, as
     * setAnimationOut does.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the view's queue so the window is removed after the animation callback
                // returns, not from within it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }
        });
    }

    /**
     * instead of Dialog.super.dismiss();
     */
    private void callDismiss() {
        // Needed because dismiss() is overridden: calling it here would restart mAnimOut at every
        // end. Inside the Runnable, super would refer to the Runnable's parent, so Dialog's
        // dismiss is reached through this method.
        super.dismiss();
    }

    /**
     * Only stored; the new set first plays at the next onStart.
     */
    public TwentiethDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;

        return this;
    }

    public TwentiethDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();  // reset anim listener

        return this;
    }

    private void initListener() {
        // Neither button closes the dialog. The listener receives this dialog and decides, and a
        // null listener makes the tap do nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(TwentiethDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(TwentiethDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * Delegates to the one-argument overload, which stores only the listener.
     */
    public TwentiethDesignDialog setPositiveListener(CharSequence content, OnPositiveListener onPositiveListener) {
        return setPositiveListener(onPositiveListener);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id, before any listener is
     * stored.
     */
    public TwentiethDesignDialog setPositiveListener(int contentId, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(contentId), onPositiveListener);
    }

    public TwentiethDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;

        return this;
    }

    /**
     * As with the positive form, only the listener reaches the stored field.
     */
    public TwentiethDesignDialog setNegativeListener(CharSequence content, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    public TwentiethDesignDialog setNegativeListener(int contentId, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(contentId), onNegativeListener);
    }

    public TwentiethDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {

        mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Called from imgYes's click with this dialog, so the handler can dismiss it.
     */
    public interface OnPositiveListener {
        public void onClick(TwentiethDesignDialog dialog);
    }

    /**
     * Called from imgNo's click with this dialog, so the handler can dismiss it.
     */
    public interface OnNegativeListener {
        public void onClick(TwentiethDesignDialog dialog);
    }

}
