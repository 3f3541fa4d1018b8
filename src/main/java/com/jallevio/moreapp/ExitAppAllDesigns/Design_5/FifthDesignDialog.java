/*
 * Builds a full-width dialog with yes and no image buttons, a close button, a rotating image and a
 * card for one app, with an install button that acts on that app. The constructor loads app
 * records from the database and reads the display width, which must happen before onCreate because
 * every view size is a percentage of that width. onCreate inflates the layout, sizes the views,
 * fills the card and then wires the yes and no buttons. onStart plays the in-animation, and
 * dismiss hides a view held by FifthDesignActivity before closing, either at once or after the
 * out-animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The yes and no buttons only call the stored listeners and never close the dialog, so a listener
 * that wants the dialog gone must call dismiss itself.
 */
public class FifthDesignDialog extends Dialog {
    /**
     * The window's content view, found through android.R.id.content; both the in and out
     * animations run on it, so it must be set before onStart or dismiss run with animations
     * enabled.
     */
    private View mDialogView;
    /**
     * Defaults to false, in which case onStart plays nothing and dismiss closes at once.
     */
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn, mAnimOut;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    public Context mContext;
    Display display;
    /**
     * Display size in pixels, read once in the constructor; SetLayouts derives every size and
     * offset from width.
     */
    int width,height;
    ImageView imgDBack,cancel,imgYes,imgNo,imgInstall,imgEarth;
    TextView txtAppName,txtAppDesc;
    LinearLayout LL_Buttons,LL_Menu;
    /**
     * The list the card is drawn from after shuffling; the install button reads entry 0 of this
     * same list, so it must not be reordered after initView.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    public FifthDesignDialog(Context context) {
        // Passes 0 on, but the two-argument constructor always applies R.style.color_dialog.
        this(context, 0);
    }

    /**
     * The context must be an Activity, because it is cast to one to reach the window manager; any
     * other context throws ClassCastException here.
     */
    public FifthDesignDialog(Context context, int themeResId) {
        super(context,R.style.color_dialog);
        mContext = context;

        // Loads the in and out animation sets first, so the setters below can replace them before
        // the dialog is shown.
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // Records from getAllDataWithHotApps are copied into a fresh list, so later replacement or
        // shuffling does not touch the adapter's result.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }


    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());

    }

    /**
     * initView must run before initListener, since the listeners are attached to image views that
     * initView looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {

        View root = View.inflate(getContext(), R.layout.fifth_design_dialog, null);

        setContentView(root);
        // Runs after setContentView, so the window attributes it changes belong to the window that
        // now holds the layout.
        resizeDialog();
        // Attaches the dismiss listener to the current out-animation; initListener and
        // setAnimationOut attach it again, which only replaces the same listener.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView)root.findViewById(R.id.imgDBack);
        cancel = (ImageView)root.findViewById(R.id.cancel);
        imgYes = (ImageView)root.findViewById(R.id.imgYes);
        imgNo = (ImageView)root.findViewById(R.id.imgNo);
        LL_Buttons = (LinearLayout)root.findViewById(R.id.LL_Buttons) ;
        txtAppName = (TextView) root.findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) root.findViewById(R.id.txtAppDesc);
        imgInstall= (ImageView) root.findViewById(R.id.imgInstall);
        imgEarth = (ImageView) root.findViewById(R.id.imgEarth);

        // A marquee ellipsis scrolls only while the view is selected, hence setSelected(true) on
        // the next line.
        txtAppDesc.setEllipsize( TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);

        LL_Menu=(LinearLayout)root.findViewById(R.id.LL_Menu);


        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/d_back.webp"));

        // Runs after every findViewById above, because it sets layout params on those views and
        // would fail on a null reference.
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/04.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/03.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/01.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/02.webp"));
        imgEarth.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d5/d_earth.webp"));


        Animation animation=AnimationUtils.loadAnimation(mContext, R.anim.exit_rotaion);
        // Starts as soon as the view is set up, so the rotation plays while the dialog is open.
        imgEarth.startAnimation(animation);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the close button also hides the
                // activity's view and honours the animation setting.
                dismiss();
            }
        });


        // With fewer than three records from the database, the local list is replaced by what
        // getAssestImageArray returns when asked for three.
        if (allHotAppDataBens.size()<3)
        {
            allHotAppDataBens = CommonArray.getAssestImageArray(3,allHotAppDataBens);
        }

        // The shared CommonArray list is used only when it holds more than three apps, otherwise
        // the local list. The shared one is copied, so the shuffle below reorders the copy or
        // the local list in place and leaves the shared one as it is.
        if(CommonArray.allHotAppDataBens.size() > 3 ){
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);

        }else {
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // After the shuffle, entry 0 is the app shown, and the install button acts on that same
        // entry.
        Collections.shuffle(allHotAppDataBens1);
        // With no app at all none is shown.
        if (allHotAppDataBens1.size() == 0) return;
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());



        // Only attached when a list holds at least one app; after the early return above the
        // install button has no listener.
        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the UpdateViews task with the shown app's id and package name, then calls
                // getApp with that package name.
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,allHotAppDataBens1.get(0).getPackageName());
            }
        });

    }


    /**
     * Picks a branch by display density and sizes views as percentages of the width in pixels,
     * truncated by integer division. For width 1080: the close button is 86 by 86 (8% is 86.4),
     * placed at x 810 and y 237; the button row is 756 wide at y 972; the menu is 810 wide at y
     * 410; the rotating image is 270 square with a top margin of 86. A density below 1.0 matches
     * no branch and leaves the sizes from the layout file.
     */
    private void SetLayouts() {

        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {

            Log.e("D ","xxxhdpi");

            // Each params class has to match the parent the view sits in within the inflated
            // layout, or the parent cannot read the sizes it is given.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (width * 8) / 100, (width * 8) / 100);
            cancel.setLayoutParams(params);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 75) / 100);
            cancel.setPadding(15,15,15,15);

            // Only densities of 3.0 and above resize the yes and no images, to 25% of the width;
            // adjustViewBounds keeps their aspect ratio under WRAP_CONTENT height.
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams( (width * 25) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity = Gravity.CENTER;
            imgNo.setLayoutParams(params3);
            imgYes.setLayoutParams(params3);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params4);
            LL_Buttons.setY((width * 90) / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams( (width * 75) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params5);
            LL_Menu.setY((width * 38) / 100);


            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( (width * 25) / 100, (width * 25) / 100);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.topMargin = (width * 8) / 100;
            imgEarth.setLayoutParams(params2);




        } else   if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (width * 8) / 100, (width * 8) / 100);
            cancel.setLayoutParams(params);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 75) / 100);
            cancel.setPadding(15,15,15,15);


            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams( (width * 25) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity = Gravity.CENTER;
            imgNo.setLayoutParams(params3);
            imgYes.setLayoutParams(params3);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params4);
            LL_Buttons.setY((width * 90) / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams( (width * 75) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params5);
            LL_Menu.setY((width * 38) / 100);



            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( (width * 25) / 100, (width * 25) / 100);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.topMargin = (width * 8) / 100;
            imgEarth.setLayoutParams(params2);



        }
        else   if (density >= 2.0 ) {
            Log.e("D ","xhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (width * 8) / 100, (width * 8) / 100);
            cancel.setLayoutParams(params);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 75) / 100);
            // Lower densities use 10 pixels of padding instead of 15, since padding is given in
            // raw pixels and not scaled.
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params4);
            LL_Buttons.setY((width * 90) / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams( (width * 75) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params5);
            LL_Menu.setY((width * 38) / 100);


            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( (width * 25) / 100, (width * 25) / 100);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.topMargin = (width * 8) / 100;
            imgEarth.setLayoutParams(params2);



        }
        else   if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (width * 8) / 100, (width * 8) / 100);
            cancel.setLayoutParams(params);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 75) / 100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params4);
            LL_Buttons.setY((width * 90) / 100);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams( (width * 75) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params5);
            LL_Menu.setY((width * 38) / 100);


            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( (width * 25) / 100, (width * 25) / 100);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.topMargin = (width * 8) / 100;
            imgEarth.setLayoutParams(params2);


        }
        else   if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( (width * 8) / 100, (width * 8) / 100);
             cancel.setLayoutParams(params);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 75) / 100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params4);
            LL_Buttons.setY((width * 90) / 100);

            // Unlike the higher-density branches, the menu here is 70% of the width rather than
            // 75%.
            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams( (width * 70) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params5);
            LL_Menu.setY((width * 38) / 100);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams( (width * 25) / 100, (width * 25) / 100);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.topMargin = (width * 8) / 100;
            imgEarth.setLayoutParams(params2);

            // Only this lowest branch resizes the install image, to 40% of the width (432 for a
            // width of 1080).
            LinearLayout.LayoutParams params3 = new  LinearLayout.LayoutParams( (width * 40) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            params3.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(params3);
            imgInstall.setAdjustViewBounds(true);

        }


    }

    /**
     * Sets the window width to 99% of the screen width and leaves the height as it was; a
     * 1080-pixel screen gives 1069, since the cast truncates 1069.2.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        Point point = DisplayUtil.getScreenSize(getContext());
        params.width = (int) (point.x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Any exception from hiding the activity's view, such as a null reference, is printed and
     * swallowed, so the dialog still closes.
     */
    @Override public void dismiss() {
        try {
            FifthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, so a setAnimationEnable(true) made after the dialog is shown has no
     * effect until the next show.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animations on, this only starts the out-animation; the dialog closes later, when that
     * animation's end callback runs.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) mDialogView.startAnimation(mAnimOut);
        else super.dismiss();
    }

    /** Method to set whether the in and out animations are enabled or not.**/
    public FifthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Closes the dialog when the out-animation ends; posting to the view defers the close until
     * after the animation callback has returned.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override public void run() {
                        callDismiss();
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly, skipping the override, so the out-animation is not started
     * again and the activity's view is not hidden a second time; the anonymous Runnable cannot
     * reach the superclass method by itself.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /** Method to set custom animation in and out.**/
    public FifthDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * Attaches the dismiss listener to the new set; without this call an animated dismiss would
     * play and never close the dialog.
     */
    public FifthDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /** Wires the yes and no buttons to the positive and negative listeners.**/
    private void initListener() {

        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click with no listener set does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FifthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FifthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }



    /**
     * Only the listener is stored; the text is not shown anywhere.
     */
    public FifthDesignDialog setPositiveListener(CharSequence positiveText, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }


    /**
     * Resolves the string resource first, so an unknown id throws Resources.NotFoundException
     * before the listener is stored.
     */
    public FifthDesignDialog setPositiveListener(int positive, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(positive), listener);
    }

    public FifthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * Only the listener is stored; the text is not shown anywhere.
     */
    public FifthDesignDialog setNegativeListener(CharSequence negative, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    /**
     * Resolves the string resource first, so an unknown id throws Resources.NotFoundException
     * before the listener is stored.
     */
    public FifthDesignDialog setNegativeListener(int negative, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(negative), listener);
    }

    public FifthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Called with the dialog itself, so the receiver can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(FifthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FifthDesignDialog dialog);
    }
}
