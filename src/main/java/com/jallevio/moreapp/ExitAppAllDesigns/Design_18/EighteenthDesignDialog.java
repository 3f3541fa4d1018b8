/*
 * A custom Dialog that inflates a fixed layout, fills its image views from asset files, sizes and
 * places them as percentages of the screen width, slides four decorative images with translation
 * animations, and reports taps on two image buttons to optional callbacks. The constructor loads
 * the in and out animation sets and reads the display width. onCreate then builds the views
 * through initView and attaches the click handlers through initListener. onStart plays the
 * in-animation when enabled, and dismiss hides a view owned by EighteenthDesignActivity before
 * closing, either at once or after the out-animation ends. The setters return the dialog so calls
 * can be chained before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class EighteenthDesignDialog extends Dialog {

    public Context mContext;
    Display display;
    /**
     * Display width and height in pixels, read once in the constructor; every size and offset in
     * SetLayouts is a percentage of width.
     */
    int width, height;

    ImageView imgDBack, cancel, imgYes, imgNo, imgAnim1, imgAnim2, imgAnim3, imgAnim4;
    LinearLayout LL_Buttons;

    /**
     * Content view of the window's decor, found in initView; the in and out animations run on this
     * view, not on the window.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Read by onStart and dismiss at the moment they run, so setAnimationEnable must be called
     * before show() for the entry animation to play.
     */
    private boolean mIsShowAnim = false;

    /**
     * Both callbacks may stay null; a tap on the matching button then does nothing.
     */
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * The two-argument constructor fills width and height, which every size in SetLayouts is
     * computed from. The context must be an Activity, or the cast throws ClassCastException.
     */
    public EighteenthDesignDialog(Context context) {
        this(context, 0);
    }


    public EighteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.mContext = context;
        init();
        // The display size is taken when the dialog is built, so later rotation or resizing does
        // not change the layout math.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    private void init() {
        // Loaded here rather than in onCreate so setAnimationIn and setAnimationOut can replace
        // them before the dialog is first shown.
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
        View view = View.inflate(getContext(), R.layout.eighteenth_design_dialog, null);
        setContentView(view);
        // Runs after setContentView, so the window attributes it edits belong to the window that
        // now holds this layout.
        resizeDialog();
        // The listener only reads mDialogView when the out-animation ends, so assigning that field
        // on the next line is early enough.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        imgAnim1 = (ImageView) view.findViewById(R.id.imgAnim1);
        imgAnim2 = (ImageView) view.findViewById(R.id.imgAnim2);
        imgAnim3 = (ImageView) view.findViewById(R.id.imgAnim3);
        imgAnim4 = (ImageView) view.findViewById(R.id.imgAnim4);

        // Must follow the findViewById calls above, because SetLayouts calls setLayoutParams on
        // those views and would throw NullPointerException if they were still null.
        SetLayouts();

        // Each bitmap is decoded from the app's assets; imgAnim1 and imgAnim2 share one asset, and
        // imgAnim3 and imgAnim4 share another.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/5.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/4.webp"));
        imgAnim1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/6.webp"));
        imgAnim2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/6.webp"));
        imgAnim3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/2.webp"));
        imgAnim4.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/2.webp"));

        // Routes through the overridden dismiss, so the activity's overlay view is hidden and the
        // out-animation runs when it is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each view gets its own Animation instance, so every image keeps its own timing and
        // progress.
        final Animation translation1 = AnimationUtils.loadAnimation(getContext(), R.anim.translation1);
        final Animation translation2 = AnimationUtils.loadAnimation(getContext(), R.anim.translation2);
        final Animation translation3 = AnimationUtils.loadAnimation(getContext(), R.anim.translation3);
        final Animation translation4 = AnimationUtils.loadAnimation(getContext(), R.anim.translation4);
        // Only the first pair is attached now; the second pair is attached by the delayed runnable
        // below, so the two pairs start out of step.
        imgAnim1.setAnimation(translation1);
        imgAnim3.setAnimation(translation3);

        // Created on the thread running onCreate, so the runnable runs on the UI thread 2500 ms
        // later, where touching views is allowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imgAnim2.setAnimation(translation2);
                imgAnim4.setAnimation(translation4);
            }
        }, 2500);


    }

    private void SetLayouts() {
        // The density picks a branch below, but every branch from mdpi upward applies the same
        // percentages, so the result depends only on width.
        final double density = mContext.getResources().getDisplayMetrics().density;

        // At a density below 1 no parameters are set, and the views keep the sizes and positions
        // given in the layout XML.
        if (density < 1) {
            //ldpi
        } else if (density >= 1 && density < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");
            // With width 1080, cancel is 108 by 108 px at x = 1080*66/100 = 712 and y = 1080*6/100
            // = 64. Multiplying before dividing keeps integer precision, since 1080/100 would
            // first truncate to 10.
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 10 / 100, width *10/100);
            cancel.setLayoutParams(cancelParams);
            cancel.setX(width * 66 / 100);
            cancel.setY(width * 6 / 100);
            // A padding of 10 raw pixels is not scaled by density, so it shrinks the icon more on
            // a small button than on a large one.
            cancel.setPadding(10, 10, 10, 10);


            // RelativeLayout.LayoutParams assumes these views sit directly in a RelativeLayout; a
            // params class that does not match the parent causes a ClassCastException during
            // layout.
            RelativeLayout.LayoutParams anim1Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim1Params.leftMargin = width * 7 / 100;
            anim1Params.topMargin = width * 3 / 100;
            imgAnim1.setLayoutParams(anim1Params);

            RelativeLayout.LayoutParams anim2Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim2Params.leftMargin = width * 2 / 100;
            // imgAnim2 sits 35% of the width below the top: 378 px when width is 1080.
            anim2Params.topMargin = width * 35 / 100;
            imgAnim2.setLayoutParams(anim2Params);

            RelativeLayout.LayoutParams anim3Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim3Params.leftMargin = width * 40 / 100;
            // Only a left margin is set, so imgAnim3 stays at the top edge of its parent unless
            // the XML places it elsewhere.
            imgAnim3.setLayoutParams(anim3Params);

            RelativeLayout.LayoutParams anim4Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim4Params.leftMargin = width * 70 / 100;
            anim4Params.topMargin = width * 15 / 100;
            imgAnim4.setLayoutParams(anim4Params);


            // At width 1080 the button row is 864 px wide, and its topMargin of -162 px pulls it
            // up to overlap the view above it in the LinearLayout.
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = -(width * 15 / 100);
            LL_Buttons.setLayoutParams(buttonsParams);


            // One params object is shared by both buttons, each 40% of the width (432 px at width
            // 1080) and centred; editing it later would move both buttons.
            FrameLayout.LayoutParams yesNoParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesNoParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(yesNoParams);
            imgNo.setLayoutParams(yesNoParams);


        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            //hdpi
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 10 / 100, width *10/100);
            cancel.setLayoutParams(cancelParams);
            cancel.setX(width * 66 / 100);
            cancel.setY(width * 6 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams anim1Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim1Params.leftMargin = width * 7 / 100;
            anim1Params.topMargin = width * 3 / 100;
            imgAnim1.setLayoutParams(anim1Params);

            RelativeLayout.LayoutParams anim2Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim2Params.leftMargin = width * 2 / 100;
            anim2Params.topMargin = width * 35 / 100;
            imgAnim2.setLayoutParams(anim2Params);

            RelativeLayout.LayoutParams anim3Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim3Params.leftMargin = width * 40 / 100;
            imgAnim3.setLayoutParams(anim3Params);

            RelativeLayout.LayoutParams anim4Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim4Params.leftMargin = width * 70 / 100;
            anim4Params.topMargin = width * 15 / 100;
            imgAnim4.setLayoutParams(anim4Params);


            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = -(width * 15 / 100);
            LL_Buttons.setLayoutParams(buttonsParams);


            FrameLayout.LayoutParams yesNoParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesNoParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(yesNoParams);
            imgNo.setLayoutParams(yesNoParams);

        } else if (density >= 2.0 && density < 3.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 10 / 100, width *10/100);
            cancel.setLayoutParams(cancelParams);
            cancel.setX(width * 66 / 100);
            cancel.setY(width * 6 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams anim1Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim1Params.leftMargin = width * 7 / 100;
            anim1Params.topMargin = width * 3 / 100;
            imgAnim1.setLayoutParams(anim1Params);

            RelativeLayout.LayoutParams anim2Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim2Params.leftMargin = width * 2 / 100;
            anim2Params.topMargin = width * 35 / 100;
            imgAnim2.setLayoutParams(anim2Params);

            RelativeLayout.LayoutParams anim3Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim3Params.leftMargin = width * 40 / 100;
            imgAnim3.setLayoutParams(anim3Params);

            RelativeLayout.LayoutParams anim4Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim4Params.leftMargin = width * 70 / 100;
            anim4Params.topMargin = width * 15 / 100;
            imgAnim4.setLayoutParams(anim4Params);

            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = -(width * 15 / 100);
            LL_Buttons.setLayoutParams(buttonsParams);


            FrameLayout.LayoutParams yesNoParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesNoParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(yesNoParams);
            imgNo.setLayoutParams(yesNoParams);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 10 / 100, width *10/100);
            cancel.setLayoutParams(cancelParams);
            cancel.setX(width * 66 / 100);
            cancel.setY(width * 6 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams anim1Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim1Params.leftMargin = width * 7 / 100;
            anim1Params.topMargin = width * 3 / 100;
            imgAnim1.setLayoutParams(anim1Params);

            RelativeLayout.LayoutParams anim2Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim2Params.leftMargin = width * 2 / 100;
            anim2Params.topMargin = width * 35 / 100;
            imgAnim2.setLayoutParams(anim2Params);

            RelativeLayout.LayoutParams anim3Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim3Params.leftMargin = width * 40 / 100;
            imgAnim3.setLayoutParams(anim3Params);

            RelativeLayout.LayoutParams anim4Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim4Params.leftMargin = width * 70 / 100;
            anim4Params.topMargin = width * 15 / 100;
            imgAnim4.setLayoutParams(anim4Params);

            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = -(width * 15 / 100);
            LL_Buttons.setLayoutParams(buttonsParams);


            FrameLayout.LayoutParams yesNoParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesNoParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(yesNoParams);
            imgNo.setLayoutParams(yesNoParams);

        } else if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 10 / 100, width *10/100);
            cancel.setLayoutParams(cancelParams);
            cancel.setX(width * 66 / 100);
            cancel.setY(width * 6 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams anim1Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim1Params.leftMargin = width * 7 / 100;
            anim1Params.topMargin = width * 3 / 100;
            imgAnim1.setLayoutParams(anim1Params);

            RelativeLayout.LayoutParams anim2Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim2Params.leftMargin = width * 2 / 100;
            anim2Params.topMargin = width * 35 / 100;
            imgAnim2.setLayoutParams(anim2Params);

            RelativeLayout.LayoutParams anim3Params = new RelativeLayout.LayoutParams(width * 20 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim3Params.leftMargin = width * 40 / 100;
            imgAnim3.setLayoutParams(anim3Params);

            RelativeLayout.LayoutParams anim4Params = new RelativeLayout.LayoutParams(width * 30 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            anim4Params.leftMargin = width * 70 / 100;
            anim4Params.topMargin = width * 15 / 100;
            imgAnim4.setLayoutParams(anim4Params);

            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = -(width * 15 / 100);
            LL_Buttons.setLayoutParams(buttonsParams);


            FrameLayout.LayoutParams yesNoParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesNoParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(yesNoParams);
            imgNo.setLayoutParams(yesNoParams);
        }
    }


    private void resizeDialog() {
        // Widens the window to 99% of the screen width from DisplayUtil; a 1080 px screen gives
        // (int) 1069.2 = 1069. The height is left unchanged.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // RL_Dialog is a static view on EighteenthDesignActivity. Any exception here, such as
            // a NullPointerException when the field was never set, is only printed, so the dialog
            // still closes.
            EighteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes the flag as it stands now, so toggling setAnimationEnable while the dialog is
        // showing changes how it closes.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        // With animation disabled there is no entry effect, and the content simply appears when
        // the window shows.
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        // When the flag is set, this branch does not close the window itself. The close comes from
        // the end listener on mAnimOut, so that listener must be attached to the current set.
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so the call can be chained with the listener and animation setters before
     * show().
     */
    public EighteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so reopening the same instance replays the
        // in-animation.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // Only onAnimationEnd acts. Setting a listener replaces any earlier one on the same set,
        // so calling this more than once leaves a single listener.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to a later pass of the UI message loop, so the window
                // is not torn down from inside the animation's own callback.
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

    private void callDismiss() {
        // Calls Dialog.dismiss directly and skips the override, so the overlay is not hidden twice
        // and the out-animation is not started again in a loop.
        super.dismiss();
    }

    public EighteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        // Takes effect the next time onStart runs; no listener is needed because the in-animation
        // triggers nothing when it ends.
        mAnimIn = animIn;
        return this;
    }

    public EighteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The new set needs the end listener, or the dialog would play the out-animation and stay
        // open when animation is enabled.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // A tap only forwards this dialog to the callback; closing it is up to the callback, for
        // example by calling dismiss on the dialog it receives.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EighteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EighteenthDesignDialog.this);
                }
            }
        });

        // Attaches the end listener once the views exist, which also covers an mAnimOut that no
        // setter has replaced.
        initAnimListener();
    }

    public EighteenthDesignDialog setPositiveListener(CharSequence text,
                                                      OnPositiveListener onPositiveListener) {
        // Only the listener is stored, so this overload behaves like the single-argument version.
        return setPositiveListener(onPositiveListener);
    }

    public EighteenthDesignDialog setPositiveListener(int textId,
                                                      OnPositiveListener onPositiveListener) {
        // getString throws Resources.NotFoundException when textId names no string resource, so
        // the listener would not be stored.
        return setPositiveListener(getContext().getString(textId), onPositiveListener);
    }

    public EighteenthDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        // Replaces any earlier callback; passing null leaves the positive button inert.
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    public EighteenthDesignDialog setNegativeListener(CharSequence text,
                                                      OnNegativeListener onNegativeListener) {
        // Like the positive variant, this passes only the listener on.
        return setNegativeListener(onNegativeListener);
    }

    public EighteenthDesignDialog setNegativeListener(int textId,
                                                      OnNegativeListener onNegativeListener) {
        // The same string lookup as the positive variant, with the same exception for an unknown
        // id.
        return setNegativeListener(getContext().getString(textId), onNegativeListener);
    }

    public EighteenthDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        // Replaces any earlier callback; null leaves the negative button inert.
        mOnNegativeListener = onNegativeListener;
        return this;
    }


    /**
     * Fired by a tap on imgYes, with the dialog passed in so the handler can close it or read its
     * state.
     */
    public interface OnPositiveListener {
        void onClick(EighteenthDesignDialog dialog);
    }

    /**
     * Fired by a tap on imgNo, on the same terms as the positive callback.
     */
    public interface OnNegativeListener {
        void onClick(EighteenthDesignDialog dialog);
    }
}
