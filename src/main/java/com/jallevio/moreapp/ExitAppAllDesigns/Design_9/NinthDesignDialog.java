/*
 * Shows a dialog window 95% of the screen wide with a background image, a close icon, yes and no
 * buttons and three cards that each promote an app. The constructor loads the app list from
 * OurAppDatabaseAdapter and reads the screen width. onCreate inflates the layout, sizes and places
 * its parts from that width, chooses the list the cards show, shuffles it and fills the cards.
 * Tapping a card passes that app's id and package name to CommonArray helpers. Closing the dialog
 * also hides the static NinthDesignActivity.RL_Dialog. With animation enabled, the dialog window
 * is removed only after the exit animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Callers configure it through the chained setters, each of which returns this, and then call
 * show(). onCreate builds the views, and onStart then plays the entry animation when it is
 * enabled.
 */
public class NinthDesignDialog extends Dialog {

    /**
     * The dialog window's content frame, found in initView. Both animations run on it, so it stays
     * null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * Stays false unless setAnimationEnable(true) is called. While false, no animation plays and
     * dismiss closes the window at once.
     */
    private boolean mIsShowAnim;
    public Context mContext;

    ImageView imgDBack, cancel, imgAppIcon1, imgAppIcon2, imgAppIcon3;
    FrameLayout imgYes, imgNo;
    TextView txtAppDesc1, txtAppDesc2, txtAppDesc3, txtAppName1, txtAppName2, txtAppName3;

    LinearLayout LL_Buttons, LL_Text, LL_Menu;

    LinearLayout card_ad1, card_ad2, card_ad3;

    /**
     * The database list, padded in initView when it has fewer than three entries.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list that the cards display and that the card click handlers read by index.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * The default display's size in pixels, taken once in the constructor. SetLayouts computes all
     * its sizes and offsets from width alone.
     */
    int width,height;


    /**
     * The two-argument constructor loads the app list and the screen size, which initView and
     * SetLayouts read.
     */
    public NinthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other context. The database result is copied into a fresh list that this dialog owns.
     */
    public NinthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the default entry and exit animation sets. setAnimationIn and setAnimationOut can
     * replace them before show.
     */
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

        View root = View.inflate(getContext(), R.layout.ninth_design_dialog, null);
        setContentView(root);
        resizeDialog(); // resize dialog

        initAnimListener(); // dialog animation

        // android.R.id.content is the frame that holds root, so the animations move all of the
        // dialog's content together.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // CommonArray.getAssestImageArray gets the target size 3 and the current list, and its
        // result replaces the list.
        if(allHotAppDataBens.size() < 3){
            allHotAppDataBens = CommonArray.getAssestImageArray(3,allHotAppDataBens);
        }


        // With more than three entries, the list shared in CommonArray is used instead. This is
        // a copy, so the shuffle below leaves
        // CommonArray.allHotAppDataBens as it is.
        if(CommonArray.allHotAppDataBens.size() > 3){
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }else{
            allHotAppDataBens1 = allHotAppDataBens;
        }

        imgDBack = (ImageView) root.findViewById(R.id.imgDBack);
        cancel = (ImageView) root.findViewById(R.id.cancel);
        imgYes = (FrameLayout) root.findViewById(R.id.imgYes);
        imgNo = (FrameLayout) root.findViewById(R.id.imgNo);

        LL_Buttons = (LinearLayout) root.findViewById(R.id.LL_Buttons);
        LL_Text = (LinearLayout) root.findViewById(R.id.LL_Text);
        LL_Menu = (LinearLayout) root.findViewById(R.id.LL_Menu);

        txtAppDesc1 = (TextView) root.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) root.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) root.findViewById(R.id.txtAppDesc3);

        txtAppName1 = (TextView) root.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) root.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) root.findViewById(R.id.txtAppName3);

        imgAppIcon1 = (ImageView) root.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) root.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) root.findViewById(R.id.imgAppIcon3);

        card_ad1 = (LinearLayout) root.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) root.findViewById(R.id.card_ad2);
        card_ad3 = (LinearLayout) root.findViewById(R.id.card_ad3);

        // A marquee scrolls only while its TextView is selected, which is why setSelected(true)
        // follows. Long descriptions then scroll instead of being cut off.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d9/dialogs/1.webp"));

        // SetLayouts uses cancel, LL_Buttons, LL_Text and LL_Menu, so it has to stay after the
        // findViewById calls above.
        SetLayouts();

        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d9/dialogs/2.webp"));

        // These icons come from fixed asset files and do not follow the shuffle applied to the app
        // list.
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d9/icons/1.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d9/icons/2.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d9/icons/3.webp"));

        // This calls the overridden dismiss, so the close icon also hides RL_Dialog and plays the
        // exit animation when animation is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The shuffle picks which three apps fill the cards. Indices 0 to 2 below need at least
        // three entries, which the padding above gives whenever there is one app.
        Collections.shuffle(allHotAppDataBens1);
        // With no app at all the cards stay empty.
        if (allHotAppDataBens1.size() == 0) return;

        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());

        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());

        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppDesc3.setText(allHotAppDataBens1.get(2).getShortDiscription());

        // Each card reads allHotAppDataBens1 when it is clicked, using the same index that filled
        // its text, so after the shuffle the click still matches the app shown. It first runs
        // CommonArray.UpdateViews with the app's id and package name, then passes the package name
        // to CommonArray.getApp.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(1).getAId(), allHotAppDataBens1.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(1).getPackageName());

            }
        });

        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(2).getAId(), allHotAppDataBens1.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(2).getPackageName());

            }
        });



    }

    /**
     * Places the close icon and the button, text and menu groups as percentages of the screen
     * width in pixels. The integer math multiplies before dividing and truncates the result. Each
     * density bucket from mdpi (1.0) up to xxxhdpi (4.0 and above) applies the same values. A
     * density below 1.0 matches no branch, so those views keep the positions set in the layout
     * XML.
     */
    private void SetLayouts() {

        float xxxhdpi = 4f;
        float xxhdpi = 3f;
        float xhdpi = 2f;
        float hdpi = 1.5f;
        float mdpi = 1f;

        float density = mContext.getResources().getDisplayMetrics().density;

        // Each branch logs its bucket name at error level under the tag "D ".
        if(density >= xxxhdpi){
            Log.e("D ","xxxhdpi");

            // For a width of 1080, the icon is 1080*8/100 = 86 px square (86.4 truncated), placed
            // at y 43 and x 918. The padding of 10 is in raw pixels, not dp.
            RelativeLayout.LayoutParams layoutParams_cancel = new RelativeLayout.LayoutParams(width*8/100,width*8/100);
            cancel.setLayoutParams(layoutParams_cancel);
            cancel.setY(width*4/100);
            cancel.setX(width*85/100);
            cancel.setPadding(10,10,10,10);

            // For a width of 1080, the button row is 648 px wide and sits 378 px down.
            // CENTER_HORIZONTAL centres it within the RelativeLayout parent that these params
            // require.
            RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(width*60/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(buttonsParams);
            LL_Buttons.setY(width*35/100);

            // For a width of 1080, the text block is 972 px wide, centred, and sits 162 px down.
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width*15/100);

            // LL_Menu keeps its layout params from the XML, and only its y offset changes, to 918
            // px for a width of 1080.
            LL_Menu.setY(width*85/100);


        }else if(density >= xxhdpi && density < xxxhdpi){
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams layoutParams_cancel = new RelativeLayout.LayoutParams(width*8/100,width*8/100);
            cancel.setLayoutParams(layoutParams_cancel);
            cancel.setY(width*4/100);
            cancel.setX(width*85/100);
            cancel.setPadding(10,10,10,10);

            RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(width*60/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(buttonsParams);
            LL_Buttons.setY(width*35/100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width*15/100);

            LL_Menu.setY(width*85/100);


        } else if(density >= xhdpi && density < xxhdpi){
            Log.e("D ","xhdpi");

            RelativeLayout.LayoutParams layoutParams_cancel = new RelativeLayout.LayoutParams(width*8/100,width*8/100);
            cancel.setLayoutParams(layoutParams_cancel);
            cancel.setY(width*4/100);
            cancel.setX(width*85/100);
            cancel.setPadding(10,10,10,10);

            RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(width*60/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(buttonsParams);
            LL_Buttons.setY(width*35/100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width*15/100);

            LL_Menu.setY(width*85/100);


        }else if(density >= hdpi && density < xhdpi){
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams layoutParams_cancel = new RelativeLayout.LayoutParams(width*8/100,width*8/100);
            cancel.setLayoutParams(layoutParams_cancel);
            cancel.setY(width*4/100);
            cancel.setX(width*85/100);
            cancel.setPadding(10,10,10,10);

            RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(width*60/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(buttonsParams);
            LL_Buttons.setY(width*35/100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width*15/100);

            LL_Menu.setY(width*85/100);


        }else if(density >= mdpi && density < hdpi){
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams layoutParams_cancel = new RelativeLayout.LayoutParams(width*8/100,width*8/100);
            cancel.setLayoutParams(layoutParams_cancel);
            cancel.setY(width*4/100);
            cancel.setX(width*85/100);
            cancel.setPadding(10,10,10,10);

            RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(width*60/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(buttonsParams);
            LL_Buttons.setY(width*35/100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width*90/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width*15/100);

            LL_Menu.setY(width*85/100);

        }

    }

    /**
     * Sets the window width to 95% of the screen width from DisplayUtil.getScreenSize, truncated
     * by the int cast; for example, 1080 becomes 1026. The height stays as the theme and layout
     * give it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    /**
     * RL_Dialog is a static field of NinthDesignActivity. If it is null, the NullPointerException
     * is caught and printed, so the dialog still goes on to close.
     */
    public void dismiss() {
        try{
            NinthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean withAnim) {
        if (withAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the exit animation. The window is actually removed by
     * the listener that initAnimListener attaches to mAnimOut.
     */
    private void dismissWithAnimation(boolean withAnim) {
        if (withAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show() so that onStart sees it. It also decides which path dismiss takes.
     */
    public NinthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }


    /**
     * onStart runs after onCreate, so mDialogView is already set when the entry animation starts.
     */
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
                // post defers the close to the view's message queue, so the window is removed
                // after the animation callback has returned rather than during it.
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
     * This goes straight to Dialog.dismiss. Calling the overridden dismiss from the animation
     * listener would hide RL_Dialog again and, with animation on, restart the exit animation
     * instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set is used at the next onStart, so it must be set before show() to affect the entry
     * animation.
     */
    public NinthDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * The new set has no listener of its own, so the close listener is attached again. Without it,
     * an animated dismiss would never remove the window.
     */
    public NinthDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    //-------------------------------------------- click events ----------------------------------------------------------------

    private void initListener() {
        // With no listener set, tapping does nothing, and the dialog is not closed automatically.
        // The listener receives the dialog so that it can dismiss it.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(NinthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(NinthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }


    public interface OnPositiveListener {
        void onClick(NinthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(NinthDesignDialog dialog);
    }

    public NinthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public NinthDesignDialog setPositiveListener(int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    /**
     * Passing null clears the listener, which leaves the yes button doing nothing when tapped.
     */
    public NinthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public NinthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public NinthDesignDialog setNegativeListener(int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    /**
     * Passing null clears the listener, which leaves the no button doing nothing when tapped.
     */
    public NinthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }
}
