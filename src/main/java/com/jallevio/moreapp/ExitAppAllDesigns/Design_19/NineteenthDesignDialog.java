/*
 * Shows a full-width dialog with an image background, yes and no image buttons and a close image,
 * all loaded from assets and sized as fractions of the screen width. The constructor caches the
 * display size. onCreate then inflates the layout, widens the window, places the views for the
 * device density and wires the buttons. When animations are enabled, onStart plays the in
 * animation on the window's content frame. dismiss hides the host activity's static overlay, then
 * either closes at once or plays the out animation, whose listener does the real close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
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

public class NineteenthDesignDialog extends Dialog {
    /**
     * Must be an Activity: the two-argument constructor casts it to one to read the display size.
     */
    public Context mContext;
    /**
     * Read by both onStart and dismiss, so set it through setAnimationEnable before show for the
     * in and out animations to match.
     */
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's content frame, found in initView; both animations run on it, so the whole
     * dialog content moves as one.
     */
    private View mDialogView;
    LinearLayout LL_Buttons;
    ImageView imgDBack, imgYes, imgNo, cancel;
    Display display;
    /**
     * Pixel size of the display, read once in the constructor; SetLayouts derives every size and
     * offset from width.
     */
    int width, height;

    /**
     * The constructor taking a theme records the screen size, which every size set in SetLayouts
     * comes from.
     */
    public NineteenthDesignDialog(Context context) {
        this(context, 0);
    }

    public NineteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.mContext = context;
        // Animations are loaded before onCreate, so setAnimationIn or setAnimationOut called after
        // construction override them.
        init();
        // A Context that is not an Activity throws ClassCastException here.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener sets click listeners on imgYes and imgNo,
        // which are found there.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.nineteenth_design_dialog, null);
        setContentView(view);
        resizeDialog();

        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);

        // Must follow the lookups above, since it sets layout params on cancel, LL_Buttons, imgYes
        // and imgNo.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/2.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/3.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the host overlay is hidden and the out
                // animation plays when enabled.
                dismiss();
            }
        });
    }

    /**
     * Places the close image and sizes the buttons from the screen width in pixels, with a branch
     * picked by density. Every branch applies the same fractions. For width 1080 the close image
     * is 97 by 97 at x 939, y 43, the button row is 864 wide with top margin -216, and yes and no
     * are 432 wide each. A density below 1.0 matches no branch and keeps the sizes from the layout
     * file.
     */
    private void SetLayouts() {
        float density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Each params class must match the view's parent type in the layout: RelativeLayout
            // for cancel, LinearLayout for the button row, FrameLayout for yes and no.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(params);
            cancel.setX(width * 87 / 100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the button row up over the view above it by a fifth of the
            // screen width.
            params1.topMargin = -(width * 20 / 100);
            LL_Buttons.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(params2);
            imgNo.setLayoutParams(params2);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(params);
            cancel.setX(width * 87 / 100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = -(width * 20 / 100);
            LL_Buttons.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(params2);
            imgNo.setLayoutParams(params2);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(params);
            cancel.setX(width * 87 / 100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = -(width * 20 / 100);
            LL_Buttons.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(params2);
            imgNo.setLayoutParams(params2);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(params);
            cancel.setX(width * 87 / 100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = -(width * 20 / 100);
            LL_Buttons.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(params2);
            imgNo.setLayoutParams(params2);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(params);
            cancel.setX(width * 87 / 100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10, 10, 10, 10);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = -(width * 20 / 100);
            LL_Buttons.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(params2);
            imgNo.setLayoutParams(params2);

        }
    }

    /**
     * Sets the window width to 99% of the screen, truncated; for example, a 1080-pixel screen
     * gives 1069. The height keeps the window's own setting.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point p = DisplayUtil.getScreenSize(getContext());
        lp.width = (int) (p.x * 0.99);
        getWindow().setAttributes(lp);
    }

    /**
     * The catch lets the close go on when the static overlay is null or not set, as when another
     * activity shows this dialog. With animations on, this only starts the out animation, and the
     * window closes when it ends.
     */
    @Override
    public void dismiss() {
        try {
            NineteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs from onStart, after onCreate has set mDialogView, so the in animation replays on every
     * show.
     */
    private void startWithAnimation(boolean animation) {
        if (animation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * When animating, returning here leaves the dialog visible until mAnimOut ends and its
     * listener calls callDismiss.
     */
    private void dismissWithAnimation(boolean animation) {
        if (animation) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public NineteenthDesignDialog setAnimationEnable(boolean isShowAnim) {
        mIsShowAnim = isShowAnim;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Registering again replaces the previous listener on mAnimOut, so the repeated calls from
     * initView, initListener and setAnimationOut leave exactly one.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // defer the real dismiss until the out-animation callback has returned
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

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Reaches Dialog.dismiss directly. Calling the overridden dismiss from the animation listener
     * would hide the overlay again and restart the out animation, so the dialog would never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public NineteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The listener is attached again because the new set has none; without it the out animation
     * would end with the dialog still open.
     */
    public NineteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Yes and no only forward to their listeners. With none set a tap does nothing, and the dialog
     * never closes itself here.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(NineteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(NineteenthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    public NineteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * Resolves the string, then passes through the CharSequence overload, which ends in the
     * listener-only form that stores the listener.
     */
    public NineteenthDesignDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    public NineteenthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public NineteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public NineteenthDesignDialog setNegativeListener(int resId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resId), listener);
    }

    public NineteenthDesignDialog setNegativeListener(OnNegativeListener mOnNegativeListener) {
        this.mOnNegativeListener = mOnNegativeListener;
        return this;
    }


    /**
     * Callbacks receive the dialog, so they can dismiss it themselves.
     */
    public interface OnPositiveListener {
        void onClick(NineteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(NineteenthDesignDialog dialog);
    }
}
