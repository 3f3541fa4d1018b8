/*
 * Builds a near full-width dialog that lists up to three apps read from the local database through
 * OurAppDatabaseAdapter. It also shows a cancel image and yes and no buttons whose actions the
 * caller supplies. The constructor loads the app list and the screen width. onCreate then inflates
 * the layout, sizes the views as fractions of that width, loads their images from assets and wires
 * the clicks. Tapping an app slot passes that app's details to CommonArray.UpdateViews and
 * CommonArray.getApp. Showing and dismissing can be animated on the content frame; dismissing also
 * hides RL_Dialog in ThirdDesignActivity, and the real Dialog dismissal waits for the out
 * animation to end.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Setters return this so calls can be chained; the yes and no buttons only notify the registered
 * listener and never close the dialog themselves.
 */
public class ThirdDesignDialog extends Dialog {

    /**
     * False by default, so unless setAnimationEnable(true) is called the dialog appears without
     * the in animation and dismissal goes straight to Dialog.dismiss.
     */
    private boolean mIsShowAnim;
    /**
     * Assigned in initView to the window's android.R.id.content frame and null until onCreate
     * runs; both animations play on it.
     */
    private View mDialogView;
    /**
     * Default sets come from AnimationLoader in init(); mAnimOut carries the listener that
     * completes the dismissal when it ends.
     */
    private AnimationSet mAnimIn, mAnimOut;
    public Context mContext;
    ImageView cancel, imgDBack;
    LinearLayout LL_Buttons;
    FrameLayout FL_Yes, FL_NO;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Read by index 0 to 2 in initView and again inside the slot click listeners, which look the
     * entry up at click time.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    LinearLayout LL_AD1, LL_AD2, LL_AD3;
    TextView txtADAppName1, txtADAppName2, txtADAppName3;
    ImageView imgAd1, imgAd2, imgAd3;

    LinearLayout LL_Menu;

    Display display;
    /**
     * width is the default display's width in pixels, taken in the constructor; SetLayouts derives
     * every size and offset from it.
     */
    int width, height;

    /**
     * The context must be an Activity, because it is cast to one to read the display size. The
     * call to this(context, 0) builds the whole dialog.
     */
    public ThirdDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The themeResId argument is ignored, and the dialog always uses R.style.color_dialog. init()
     * sets the animations before the app list is loaded here.
     */
    public ThirdDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // (deprecated)
        height = display.getHeight(); // (deprecated)
    }

    /**
     * Runs before onCreate, so both animation sets exist when initView attaches the out listener;
     * setAnimationIn and setAnimationOut can replace them later.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initListener sets clicks on FL_Yes and FL_NO, which
        // initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.third_design_dialog, null);
        setContentView(view);
        resizeDialog();
        // The end listener is attached before mDialogView is assigned, which works because the
        // listener reads mDialogView only when the out animation finishes.
        initAnimListener();

        // Animations target the content frame rather than the inflated view, so the whole dialog
        // content moves as one.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = view.findViewById(R.id.imgDBack);
        cancel = view.findViewById(R.id.cancel);

        LL_Buttons = view.findViewById(R.id.LL_Buttons);
        FL_NO = view.findViewById(R.id.FL_NO);
        FL_Yes = view.findViewById(R.id.FL_Yes);


        LL_AD1 = view.findViewById(R.id.LL_AD1);
        LL_AD2 = view.findViewById(R.id.LL_AD2);
        LL_AD3 = view.findViewById(R.id.LL_AD3);

        txtADAppName1 = view.findViewById(R.id.txtADAppName1);
        txtADAppName2 = view.findViewById(R.id.txtADAppName2);
        txtADAppName3 = view.findViewById(R.id.txtADAppName3);

        // The three ad slots below read indexes 0 to 2, so the list is padded to three entries
        // when the database returned fewer; with none it stays empty and the slots stay blank.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);

        }

        // Texts are set only when the list has entries, and then indexes 1 and 2 are read too,
        // relying on the padding above.
        if (allHotAppDataBens.size() != 0) {
            txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
            txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
            txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());
        }

        imgAd1 = view.findViewById(R.id.imgAd1);
        imgAd2 = view.findViewById(R.id.imgAd2);
        imgAd3 = view.findViewById(R.id.imgAd3);

        LL_Menu = view.findViewById(R.id.LL_Menu);

        // SetLayouts must run after every view it sizes has been found here; moving it above those
        // lookups would leave it working on null fields.
        SetLayouts();

        // These images come from app assets at fixed paths rather than from the layout, so the
        // path strings must match files under assets.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/2" + ".webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/1" + ".webp"));

        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/3" + ".webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/4" + ".webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/5" + ".webp"));


        // Goes through the overridden dismiss, so the cancel image also hides RL_Dialog and
        // follows the animation setting.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no app at all the slots get no click.
        if (allHotAppDataBens.size() == 0) return;
        // Each slot i uses entry i: its id and package name go to CommonArray.UpdateViews, which
        // is executed first, and then the package name goes to CommonArray.getApp.
        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());

            }
        });

        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());
            }
        });

        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
            }
        });




    }

    /**
     * Every density branch applies the same fractions of width, so results differ only by screen
     * width. A density below 1.0 matches no branch, and the views keep their layout-file sizes.
     * The params types must match each view's parent: RelativeLayout for the back image, cancel
     * image and menu, LinearLayout for the ad images. Integer division truncates. With width 1080,
     * the back image gets top margin 194, the cancel image is 216 square, the menu is 1026 wide at
     * Y 572, each ad image is 324 square and the button row sits at Y 1188.
     */
    private void SetLayouts() {


        // Branches are tested from the highest density down, so an open-ended check such as
        // density >= 2.0 only ever sees values below 3.0.
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) { //XXXHDPI
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams lay1xxxhdpi = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay1xxxhdpi.addRule(RelativeLayout.CENTER_IN_PARENT);
            lay1xxxhdpi.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(lay1xxxhdpi);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams CancelButtons = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            CancelButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(CancelButtons);

            // setY moves the row by translation so its top lands at this Y within its parent after
            // layout, here 110% of the screen width.
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menuParams);

            // One params object is shared by all three ad images, so changing it later resizes all
            // of them together.
            LinearLayout.LayoutParams layADS = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(layADS);
            imgAd2.setLayoutParams(layADS);
            imgAd3.setLayoutParams(layADS);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 3.0 && density < 4.0) { //XXHDPI
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams lay1xxhdpi = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay1xxhdpi.addRule(RelativeLayout.CENTER_IN_PARENT);
            lay1xxhdpi.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(lay1xxhdpi);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams CancelButtons = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            CancelButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(CancelButtons);

            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menuParams);

            LinearLayout.LayoutParams layADS = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(layADS);
            imgAd2.setLayoutParams(layADS);
            imgAd3.setLayoutParams(layADS);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 2.0) { //XHDPI
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams lay1xhdpi = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay1xhdpi.addRule(RelativeLayout.CENTER_IN_PARENT);
            lay1xhdpi.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(lay1xhdpi);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams CancelButtons = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            CancelButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(CancelButtons);

            LL_Buttons.setY(width * 110 / 100);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menuParams);

            LinearLayout.LayoutParams layADS = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(layADS);
            imgAd2.setLayoutParams(layADS);
            imgAd3.setLayoutParams(layADS);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 1.5 && density < 2.0) { //HDPI
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams lay1hdpi = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay1hdpi.addRule(RelativeLayout.CENTER_IN_PARENT);
            lay1hdpi.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(lay1hdpi);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams CancelButtons = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            CancelButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(CancelButtons);

            LL_Buttons.setY(width * 110 / 100);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menuParams);

            LinearLayout.LayoutParams layADS = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(layADS);
            imgAd2.setLayoutParams(layADS);
            imgAd3.setLayoutParams(layADS);

            LL_Menu.setY(width * 53 / 100);

        } else if (density >= 1.0 && density < 1.5) { //MDPI
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams lay1mdpi = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay1mdpi.addRule(RelativeLayout.CENTER_IN_PARENT);
            lay1mdpi.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(lay1mdpi);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams CancelButtons = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            CancelButtons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(CancelButtons);

            LL_Buttons.setY(width * 110 / 100);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(menuParams);

            LinearLayout.LayoutParams layADS = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(layADS);
            imgAd2.setLayoutParams(layADS);
            imgAd3.setLayoutParams(layADS);

            LL_Menu.setY(width * 53 / 100);
        }

    }

    /**
     * Only the window width is changed, to 99% of the screen width with the fraction dropped, for
     * example 1069 px on a 1080 px screen.
     */
    private void resizeDialog() {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (DisplayUtil.getScreenSize(getContext()).x * (0.99));
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Overridden so every call to dismiss, including the cancel image's, first hides
     * ThirdDesignActivity.RL_Dialog. Any exception there, such as when that static field is null,
     * is printed and ignored, so the dismissal still proceeds.
     */
    @Override
    public void dismiss() {
        try {
            ThirdDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With animation on, the window closes only when mAnimOut ends; otherwise Dialog.dismiss
        // runs at once.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, so the in animation replays each time the dialog is shown, as long as
     * animation is enabled.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) mDialogView.startAnimation(mAnimIn);
    }

    /**
     * The animated path does not close the window itself; the listener set in initAnimListener
     * calls callDismiss when mAnimOut ends.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) mDialogView.startAnimation(mAnimOut);
        else super.dismiss();
    }

    /**
     * Read on both the next show and the next dismissal; set it before show() for the in animation
     * to play.
     */
    public ThirdDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * No listener is attached to the in set, so replacing it needs no further step.
     */
    public ThirdDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * initAnimListener reattaches the end listener to the new set; without it an animated dismiss
     * would play but never close the window. animOut must not be null.
     */
    public ThirdDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * setAnimationListener replaces any earlier listener, so the repeated calls from initView,
     * initListener and setAnimationOut still leave a single listener.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers callDismiss to a later message on the view's queue instead of
                // tearing the window down inside the animation callback.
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
     * Calls Dialog.dismiss directly; calling the overridden dismiss here would hide RL_Dialog
     * again and restart mAnimOut, whose end would call it again without end.
     */
    private void callDismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }


    /**
     * Neither button dismisses the dialog; the listener receives the dialog and must close it
     * itself if needed.
     */
    private void initListener() {
        FL_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(ThirdDesignDialog.this);
                }
            }
        });

        FL_NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(ThirdDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * Null until set, in which case the yes button does nothing.
     */
    private OnPositiveListener mOnPositiveListener;

    /**
     * The text is ignored; only the listener is kept.
     */
    public ThirdDesignDialog setPositiveListener(CharSequence text, OnPositiveListener onPositiveListener) {
        return setPositiveListener(onPositiveListener);
    }

    /**
     * The id is still resolved with getString, so it must name an existing string resource even
     * though the text goes unused.
     */
    public ThirdDesignDialog setPositiveListener(int textId, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(textId), onPositiveListener);
    }

    public ThirdDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    /**
     * Null until set, in which case the no button does nothing.
     */
    private OnNegativeListener mOnNegativeListener;

    /**
     * The text is ignored; only the listener is kept.
     */
    public ThirdDesignDialog setNegativeListener(CharSequence text, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    /**
     * As with the positive variant, the id must name an existing string resource even though the
     * text goes unused.
     */
    public ThirdDesignDialog setNegativeListener(int textId, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(textId), onNegativeListener);
    }

    public ThirdDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Receives the dialog so the caller can dismiss it or act on it.
     */
    public interface OnPositiveListener {
        void onClick(ThirdDesignDialog dialog);
    }

    /**
     * Same contract as OnPositiveListener, fired by the no button.
     */
    public interface OnNegativeListener {
        void onClick(ThirdDesignDialog dialog);
    }


}
