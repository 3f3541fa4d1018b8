/*
 * Shows a confirmation dialog with yes and no text buttons and an image close button, with each
 * view placed by a percentage of the screen width read at construction. The constructor loads the
 * in and out animations and reads the display width. onCreate then inflates the layout, sets the
 * window to 90% of the screen width, positions the views and wires the click listeners. On show,
 * the in animation plays when enabled. dismiss hides the host activity's shared RL_Dialog overlay,
 * then either closes at once or plays the out animation, whose end listener performs the real
 * close; callers set animations and listeners before show, and their yes/no listeners decide when
 * to dismiss.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class TwelfthDesignDialog extends Dialog {
    /**
     * Kept for the Activity cast in the constructor and for the density lookup in SetLayouts.
     */
    public Context mContext;
    Display display;
    /**
     * Screen width in pixels, read only once in the constructor; every size and offset in
     * SetLayouts is a percentage of it.
     */
    int width, height;
    ImageView imgDBack, cancel;
    TextView imgYes, imgNo;
    LinearLayout LL_Buttons;
    FrameLayout FLView;

    /**
     * The two-argument constructor reads the screen size; SetLayouts sizes every view from width.
     * The context must be an Activity because of the cast, or a ClassCastException is thrown.
     */
    public TwelfthDesignDialog(Context context) {
        // The two-argument constructor loads the animations, then assigns the sizes.
        this(context, 0);
    }

    /**
     * The dialog always uses R.style.color_dialog; themeResId is not passed on.
     */
    public TwelfthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.mContext = context;
        // init needs only getContext(), which the super call has already set up, so it can run
        // before the display is read.
        init();
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();
    }

    // For Loading Animations
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * False by default, so without setAnimationEnable(true) both showing and closing skip the
     * animations; onStart reads it, and dismiss reads it again.
     */
    private boolean mIsShowAnim;

    /**
     * The window's content container, parent of the inflated layout, so the animations move the
     * whole dialog body and not just dialogView.
     */
    private View mDialogView;

    /**
     * Fetches the default in and out animation sets; setAnimationIn and setAnimationOut can
     * replace them before show.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener attaches to imgYes and imgNo, which
        // initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        final View dialogView = View.inflate(getContext(), R.layout.twelfth_design_dialog, null);
        setContentView(dialogView);

        resizeDialog();//Auto Adjust Width according Devices
        // Attaches the close-on-end listener to mAnimOut; initListener sets it again, and each
        // call replaces the previous listener.
        initAnimListener();

        // The lookup works only after setContentView, since this container is what holds the
        // inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) dialogView.findViewById(R.id.imgDBack);
        cancel = (ImageView) dialogView.findViewById(R.id.cancel);
        LL_Buttons = dialogView.findViewById(R.id.LL_Buttons);
        FLView = dialogView.findViewById(R.id.FLView);
        imgYes = dialogView.findViewById(R.id.imgYes);
        imgNo = dialogView.findViewById(R.id.imgNo);

        // SetLayouts changes cancel, LL_Buttons and FLView, so it must come after their
        // findViewById calls.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/2.webp"));

        // The close icon goes through the overridden dismiss, so it hides the host overlay and
        // honours mIsShowAnim like every other close.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Places the close icon near the top-left and the button row and frame lower down, as
     * whole-pixel percentages of width. Every density branch applies the same values, and a
     * density below 1.0 matches none, leaving the XML layout as is. With width 1080 the icon is 86
     * px square (8640/100 truncates to 86) at x 54 and y 43, the buttons are 648 px wide at y
     * 1026, and FLView sits at y 918.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // RelativeLayout params assume cancel's parent is a RelativeLayout; the division is
            // integer, so Math.round gets an already truncated value.
            RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(Math.round(width * 8 / 100), Math.round(width * 8 / 100));
            cancel.setLayoutParams(ll_param);
            cancel.setY(Math.round(width * 4 / 100));
            cancel.setX(Math.round(width * 5 / 100));
            // Padding is in raw pixels, not scaled by density, and shrinks the image inside its 8%
            // box.
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams ll_param1 = new RelativeLayout.LayoutParams(Math.round(width * 60 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            // CENTER_HORIZONTAL centres the 60% row; only its vertical offset comes from setY.
            ll_param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll_param1);
            LL_Buttons.setY(Math.round(width * 95 / 100));

            // setY shifts only where FLView is drawn; its size still comes from the XML.
            FLView.setY(Math.round(width * 85 / 100));
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(Math.round(width * 8 / 100), Math.round(width * 8 / 100));
            cancel.setLayoutParams(ll_param);
            cancel.setY(Math.round(width * 4 / 100));
            cancel.setX(Math.round(width * 5 / 100));
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams ll_param1 = new RelativeLayout.LayoutParams(Math.round(width * 60 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll_param1);
            LL_Buttons.setY(Math.round(width * 95 / 100));

            FLView.setY(Math.round(width * 85 / 100));
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(Math.round(width * 8 / 100), Math.round(width * 8 / 100));
            cancel.setLayoutParams(ll_param);
            cancel.setY(Math.round(width * 4 / 100));
            cancel.setX(Math.round(width * 5 / 100));
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams ll_param1 = new RelativeLayout.LayoutParams(Math.round(width * 60 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll_param1);
            LL_Buttons.setY(Math.round(width * 95 / 100));

            FLView.setY(Math.round(width * 85 / 100));
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(Math.round(width * 8 / 100), Math.round(width * 8 / 100));
            cancel.setLayoutParams(ll_param);
            cancel.setY(Math.round(width * 4 / 100));
            cancel.setX(Math.round(width * 5 / 100));
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams ll_param1 = new RelativeLayout.LayoutParams(Math.round(width * 60 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll_param1);
            LL_Buttons.setY(Math.round(width * 95 / 100));

            FLView.setY(Math.round(width * 85 / 100));
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams ll_param = new RelativeLayout.LayoutParams(Math.round(width * 8 / 100), Math.round(width * 8 / 100));
            cancel.setLayoutParams(ll_param);
            cancel.setY(Math.round(width * 4 / 100));
            cancel.setX(Math.round(width * 5 / 100));
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams ll_param1 = new RelativeLayout.LayoutParams(Math.round(width * 60 / 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll_param1);
            LL_Buttons.setY(Math.round(width * 95 / 100));

            FLView.setY(Math.round(width * 85 / 100));
        }
    }

    /**
     * Sets only the window width, to 90% of the screen width from DisplayUtil, truncated by the
     * int cast; e.g. 1080 gives 972.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = DisplayUtil.getScreenSize(getContext());
        params.width = (int) (0.9 * point.x);
        getWindow().setAttributes(params);
    }

    /**
     * Every close passes here, from the close icon or from a listener. The overlay call on
     * TwelfthDesignActivity is wrapped, so an exception there is printed and the dialog still
     * closes.
     */
    @Override
    public void dismiss() {
        try {
            TwelfthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // mIsShowAnim is read now, so changing it after show affects only the closing effect.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Show the {@link TwelfthDesignDialog} with animation
     *
     * @param isAnim If is with animation
     */
    private void startWithAnimation(boolean isAnim) {
        // Called from onStart, after onCreate has set mDialogView.
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * Dismiss the {@link TwelfthDesignDialog} with animation
     *
     * @param isAnim If is with animation
     */
    private void dismissWithAnimation(boolean isAnim) {
        // With animation, the dialog stays open until mAnimOut ends and its listener calls
        // callDismiss.
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Set if enable the animation
     *
     * @param isAnimationEnable If enable animation
     */
    public TwelfthDesignDialog setAnimationEnable(boolean isAnimationEnable) {
        // Returns this for chaining; it must be set before show for the in animation to play.
        mIsShowAnim = isAnimationEnable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close on the dialog view's message queue after this callback
                // returns.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // callDismiss reaches Dialog.dismiss directly; calling this.dismiss here
                        // would start the out animation again instead of closing.
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart; the in animation needs no listener.
     */
    public TwelfthDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * Re-attaches the end listener so the new out animation still closes the dialog.
     */
    public TwelfthDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /**
     * Listeners
     */
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * Clicks only notify the listeners: neither button closes the dialog itself, and with no
     * listener set a click does nothing.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(TwelfthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(TwelfthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    /**
     * The int overload resolves its string resource and comes here; all overloads end in the
     * single-argument setter, which stores the listener.
     */
    public TwelfthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public TwelfthDesignDialog setPositiveListener(int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    public TwelfthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public TwelfthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public TwelfthDesignDialog setNegativeListener(int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    public TwelfthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Positive Listener
     */
    public interface OnPositiveListener {
        /**
         * Receives this dialog so the caller can dismiss it.
         */
        void onClick(TwelfthDesignDialog dialog);
    }

    /**
     * Negative Listener
     */
    public interface OnNegativeListener {
        void onClick(TwelfthDesignDialog dialog);
    }

}
