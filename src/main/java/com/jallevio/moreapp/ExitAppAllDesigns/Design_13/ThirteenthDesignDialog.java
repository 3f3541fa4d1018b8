/*
 * Shows an exit-confirmation dialog whose images come from bundled assets and whose sizes scale
 * with the screen width. The constructor loads the in and out animations and reads the screen
 * size. show() then leads to onCreate, which inflates and sizes the layout and wires the buttons,
 * and onStart then plays the in-animation. Dismissal first hides the static RL_Dialog overlay of
 * ThirteenthDesignActivity, then either closes at once or plays the out-animation, whose end
 * listener does the real dismissal. Yes and No clicks go only to the registered listeners; of the
 * dialog's own controls, only the cancel image closes it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class ThirteenthDesignDialog extends Dialog {
    public Context mContext;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called the dialog appears and
     * closes with no animation.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content view, set in initView; both animations run on it, so it must be set
     * before onStart or dismiss use it.
     */
    private View mDialogView;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    ImageView imgDBack, cancel, imgNo, imgYes;
    LinearLayout LL_Buttons;
    Display display;
    /**
     * Screen size in pixels, read in the constructor; SetLayouts derives the cancel and button-row
     * sizes from width.
     */
    int width, height;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;



    public ThirteenthDesignDialog(Context context) {
        // The chained constructor runs init() before width and height are set; that is fine
        // because they are first read in onCreate, after show().
        this(context, 0);
    }

    /**
     * The theme argument is ignored and R.style.color_dialog is always passed to Dialog. The
     * context must be an Activity because it is cast to one to reach the window manager; any other
     * Context throws ClassCastException here.
     */
    public ThirteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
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
        initView();
        initListener();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.thirteenth_design_dialog, null);
        setContentView(rootView);
        // resizeDialog follows setContentView so the attributes apply to the window that now holds
        // the layout; the dialog takes 95% of the screen width, e.g. 1026 px of 1080.
        resizeDialog();
        // Attaches the end listener to mAnimOut; without it an animated dismiss would never close
        // the window.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) rootView.findViewById(R.id.imgDBack);
        cancel = (ImageView) rootView.findViewById(R.id.cancel);

        LL_Buttons = (LinearLayout) rootView.findViewById(R.id.LL_Buttons);
        imgYes = (ImageView) rootView.findViewById(R.id.imgYes);
        imgNo = (ImageView) rootView.findViewById(R.id.imgNo);
        TextView txtYes = (TextView) rootView.findViewById(R.id.txtYes);
        TextView txtNo = (TextView) rootView.findViewById(R.id.txtNo);

        // Must come after the findViewById calls, since it sets layout params on cancel and
        // LL_Buttons.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/2.webp"));

        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/1.webp"));
        // Both buttons get the same image; the two sides differ only by txtYes and txtNo.
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/1.webp"));

        txtNo.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));
        txtYes.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));

        // Goes through the overridden dismiss, so the overlay is hidden and the out-animation is
        // honoured.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sizes are fractions of the screen width taken in the constructor. With width
     * 1080: cancel is 162x162 with a 43 px bottom margin, the button row is 648 wide and sits at
     * y=1026.
     */
    private void SetLayouts() {
        // Every branch sets the same values, so density only decides whether any are set: below
        // 1.0 no branch matches, and cancel and LL_Buttons keep the params from the layout file.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        if (scale >= 4) {
            Log.e("D ", "xxxhdpi");


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            layoutParams.bottomMargin = width * 4 / 100;
            cancel.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width * 60 / 100,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 95 / 100);
        }else if (scale >= 3 && scale < 4) {
            Log.e("D ", "xxhdpi");


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            layoutParams.bottomMargin = width * 4 / 100;
            cancel.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width * 60 / 100,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 95 / 100);
          } else if (scale >= 2) {
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            layoutParams.bottomMargin = width * 4 / 100;
            cancel.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width * 60 / 100,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 95 / 100);
       } else if (scale >= 1.5 && scale < 2) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            layoutParams.bottomMargin = width * 4 / 100;
            cancel.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width * 60 / 100,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 95 / 100);
         } else if (scale >= 1 && scale < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            layoutParams.bottomMargin = width * 4 / 100;
            cancel.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width * 60 / 100,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 95 / 100);
         }
    }



    /**
     * Only the width is changed; height and the other window attributes keep their current values.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        double screenWidth = DisplayUtil.getScreenSize(getContext()).x;
        params.width = (int) (screenWidth * 0.95);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is a static field of another activity; any exception from hiding it is printed
        // and dismissal still goes on.
        try {
            ThirteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean animEnable) {
        // Called from onStart, which runs after onCreate has set mDialogView.
        if (animEnable)
            mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation the window stays until the out-animation ends; the listener from
     * initAnimListener then calls callDismiss.
     */
    private void dismissWithAnimation(boolean animEnable) {
        if (animEnable)
            mDialogView.startAnimation(mAnimOut);
        else
            super.dismiss();
    }

    public ThirteenthDesignDialog setAnimationEnable(boolean enable) {
        // Read in onStart and in dismiss, so it must be set before show() for the in-animation to
        // play.
        mIsShowAnim = enable;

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
                // Posting defers the dismissal to a later message on the view's thread, so the
                // window is not removed from inside the animation callback.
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
     * Calls Dialog.dismiss directly; calling this class's dismiss here would start mAnimOut again
     * and loop without ever closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public ThirteenthDesignDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    /**
     * The end listener is re-attached to the new set; otherwise an animated dismiss using it would
     * never close the window.
     */
    public ThirteenthDesignDialog setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        initAnimListener();
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(ThirteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(ThirteenthDesignDialog.this);
                }
            }
        });
        // Attaches the out-animation listener a second time after initView; the new listener
        // replaces the earlier one, so the result is the same.
        initAnimListener();
    }


    /**
     * The text is not used; only the listener is stored, and the resId overload resolves its
     * string just to pass it here.
     */
    public ThirteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public ThirteenthDesignDialog setPositiveListener(int resId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(resId), l);
    }

    public ThirteenthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public ThirteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public ThirteenthDesignDialog setNegativeListener(int resId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(resId), l);
    }

    public ThirteenthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }


    //--------- INTERFACES FOR LISTENERS -------//

    public interface OnPositiveListener {
        void onClick(ThirteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ThirteenthDesignDialog dialog);
    }

}
