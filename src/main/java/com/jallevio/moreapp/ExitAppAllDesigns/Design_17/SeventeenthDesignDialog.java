/*
 * Shows a near full-width dialog built from asset images: a backdrop, a close button, and a yes/no
 * pair whose taps go to listeners supplied by the caller. The constructor loads the default in and
 * out animations and reads the screen width. onCreate inflates the layout, widens the window,
 * sizes every view from that width, and then wires the buttons. When setAnimationEnable(true) has
 * been called, onStart plays the in animation and dismiss() plays the out animation first. The out
 * animation's end listener closes the window through Dialog's own dismiss, so the overridden
 * dismiss() is not entered again. Setters return the dialog so calls can be chained before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class SeventeenthDesignDialog extends Dialog {
    /**
     * Set in initView to the window's content frame rather than the inflated view, so both
     * animations move everything placed by setContentView. It stays null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False by default. Unless setAnimationEnable(true) is called, the dialog appears without the
     * in animation and dismiss() closes it at once.
     */
    private boolean mIsShowAnim;


    private OnNegativeListener mOnNegativeListener;
    private OnPositiveListener mOnPositiveListener;

    public Context mContext;
    Display display;
    /**
     * Screen size in pixels, read once in the constructor. Every size and offset in SetLayouts is
     * a whole-number percentage of width.
     */
    int width, height;

    /**
     * The two-argument constructor fills width, which every size in SetLayouts comes from. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public SeventeenthDesignDialog(Context context) {
        // In the delegated constructor the display lookup runs after init(), but before onCreate,
        // so width is ready when SetLayouts reads it.
        this(context, 0);
    }

    public SeventeenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        // Because these values are stored once here, an already built dialog keeps its sizes if
        // the screen later rotates.
        height = display.getHeight();
    }

    private void init() {
        // These defaults stay in use until setAnimationIn or setAnimationOut replaces them.
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initListener, because initListener attaches click handlers to
        // imgYes and imgNo, which are only looked up in initView.
        initView();
        initListener();
    }

    ImageView cancel, imgYes, imgNo, imgDBack;
    LinearLayout LL_Buttons;

    private void initView() {
        // With a null parent the root's XML layout params are not applied. The window width is set
        // by resizeDialog instead.
        @SuppressLint("InflateParams") View dialogView = View.inflate(getContext(), R.layout.seventeenth_design_dialog, null);
        setContentView(dialogView);
        resizeDialog();
        initAnimListener();


        // This lookup has to come after setContentView, so that the content frame already holds
        // the inflated layout that the animations will move.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = dialogView.findViewById(R.id.imgDBack);
        cancel = dialogView.findViewById(R.id.cancel);
        LL_Buttons = dialogView.findViewById(R.id.LL_Buttons);
        imgYes = dialogView.findViewById(R.id.imgYes);
        imgNo = dialogView.findViewById(R.id.imgNo);

        // SetLayouts reads the views found just above, so it cannot be called earlier in this
        // method.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/18.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/17.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/19.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/20.webp"));


        // The close button goes through the overridden dismiss(). That hides the activity's
        // overlay and plays the out animation when animation is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    /**
     * All five density branches set the same values. With width 1080, cancel becomes 86 by 86
     * (1080*8/100 = 86.4, truncated) at x 464 and y 162. The button row is 864 wide at y 1242, and
     * each button is 432 wide. Because the code multiplies before it divides, precision is kept
     * until the last step. When density is below 1.0 no branch runs, and the views keep their XML
     * sizes.
     */
    private void SetLayouts() {

        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            //xxxhdpi
            Log.e("D ", "xxxhdpi");

            // Each LayoutParams class used here has to match the class of that view's parent in
            // the layout file.
            LinearLayout.LayoutParams relative_info = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

            cancel.setLayoutParams(relative_info);
            cancel.setX(width * 43 / 100);
            cancel.setY(width * 15 / 100);

            // The padding is a fixed 10 pixels on every side and is not scaled by density.
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relative_Buttons = new RelativeLayout.LayoutParams(80 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(relative_Buttons);
            // The vertical offset is a share of width, not height, so the row's position tracks
            // the screen width.
            LL_Buttons.setY(width * 115 / 100);


            FrameLayout.LayoutParams relative_Yes = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Yes.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(relative_Yes);
            // imgYes and imgNo share one params object, so a later change to it resizes both
            // buttons.
            imgNo.setLayoutParams(relative_Yes);


        } else if (density >= 3.0 && density < 4.0) {
            //xxhdpi
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams relative_info = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

            cancel.setLayoutParams(relative_info);
            cancel.setX(width * 43 / 100);
            cancel.setY(width * 15 / 100);

            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relative_Buttons = new RelativeLayout.LayoutParams(80 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(relative_Buttons);
            LL_Buttons.setY(width * 115 / 100);


            FrameLayout.LayoutParams relative_Yes = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Yes.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(relative_Yes);
            imgNo.setLayoutParams(relative_Yes);

        } else if (density >= 2.0) {
            //xhdpi
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams relative_info = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

            cancel.setLayoutParams(relative_info);
            cancel.setX(width * 43 / 100);
            cancel.setY(width * 15 / 100);

            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relative_Buttons = new RelativeLayout.LayoutParams(80 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(relative_Buttons);
            LL_Buttons.setY(width * 115 / 100);


            FrameLayout.LayoutParams relative_Yes = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Yes.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(relative_Yes);
            imgNo.setLayoutParams(relative_Yes);

        } else if (density >= 1.5 && density < 2.0) {
            //hdpi
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams relative_info = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

            cancel.setLayoutParams(relative_info);
            cancel.setX(width * 43 / 100);
            cancel.setY(width * 15 / 100);

            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relative_Buttons = new RelativeLayout.LayoutParams(80 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(relative_Buttons);
            LL_Buttons.setY(width * 115 / 100);


            FrameLayout.LayoutParams relative_Yes = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Yes.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(relative_Yes);
            imgNo.setLayoutParams(relative_Yes);

        } else if (density >= 1.0 && density < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams relative_info = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

            cancel.setLayoutParams(relative_info);
            cancel.setX(width * 43 / 100);
            cancel.setY(width * 15 / 100);

            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relative_Buttons = new RelativeLayout.LayoutParams(80 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(relative_Buttons);
            LL_Buttons.setY(width * 115 / 100);


            FrameLayout.LayoutParams relative_Yes = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_Yes.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(relative_Yes);
            imgNo.setLayoutParams(relative_Yes);

        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // The window width is 99% of the screen width, truncated. For example, 1080 * 0.99 =
        // 1069.2, which becomes 1069.
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);

        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // RL_Dialog is a static view on SeventeenthDesignActivity. The catch lets dismissal go
            // on when it cannot be hidden, for example when it is null.
            SeventeenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay is hidden before the out animation starts, so it disappears at once even
        // when the dialog animates out.
        dismissWithAnimation(mIsShowAnim);
    }


    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            // The window only closes when mAnimOut ends and its listener calls callDismiss. This
            // is why setAnimationOut attaches the listener again to a new set.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public SeventeenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate on each show, so mDialogView is already set when the in
        // animation starts.
        startWithAnimation(mIsShowAnim);
    }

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
                // Posting runs callDismiss on a later pass of the view's message queue rather than
                // inside the animation callback.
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
     * This helper lets the listener reach Dialog's own dismiss. Calling dismiss() here would
     * re-enter the override and start the out animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public SeventeenthDesignDialog setAnimationIn(AnimationSet animIn) {
        // The new set is used the next time onStart runs.
        mAnimIn = animIn;
        return this;
    }

    public SeventeenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {

        // A tap does not close the dialog; the listener decides that. When no listener has been
        // set, a tap does nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SeventeenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SeventeenthDesignDialog.this);
                }
            }
        });

        // The listener is set again on the same mAnimOut, which replaces the one attached in
        // initView with an equivalent listener.
        initAnimListener();
    }

    public SeventeenthDesignDialog setPositiveListener(CharSequence str, OnPositiveListener onPositiveListener) {
        // Only the listener is kept; this overload hands off to the listener-only form, as the
        // resource-id form does through this one.
        return setPositiveListener(onPositiveListener);
    }

    public SeventeenthDesignDialog setPositiveListener(int resId, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(resId), onPositiveListener);
    }

    public SeventeenthDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    public SeventeenthDesignDialog setNegativeListener(CharSequence str, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    public SeventeenthDesignDialog setNegativeListener(int resId, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(resId), onNegativeListener);
    }

    public SeventeenthDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }


    public interface OnPositiveListener {
        void onClick(SeventeenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SeventeenthDesignDialog dialog);
    }
}
