/*
 * Shows an exit dialog whose background, buttons and four app cards are drawn from bundled asset
 * images, with each card naming a shuffled app and opening it on tap. The constructor reads the
 * app rows from OurAppDatabaseAdapter and the display width. onCreate then inflates the layout,
 * sizes it through resizeDialog and SetLayouts by screen density, fills the cards and wires the
 * yes and no buttons to listeners the caller sets through the chained setters. Showing and
 * dismissing can run the in and out AnimationSets on the window's content view. When animation is
 * on, Dialog.dismiss itself runs only after the out animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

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
 * Exit dialog showing four shuffled app cards plus yes/no buttons. Either constructor loads the
 * app list and the screen size that initView and SetLayouts read.
 */
public class SeventhDesignDialog extends Dialog {

    /**
     * Default in animation from AnimationLoader, set in init(); setAnimationIn replaces it and
     * onStart plays it.
     */
    private AnimationSet mAnimIn;
    /**
     * Default out animation; it carries the listener that finishes dismissal, so any replacement
     * must go through setAnimationOut to get that listener.
     */
    private AnimationSet mAnimOut;
    public Context mContext;

    /**
     * The window's android.R.id.content view, set in initView; both animations run on it rather
     * than on the inflated layout.
     */
    private View mDialogView;
    /**
     * False unless setAnimationEnable(true) is called; while false, showing has no animation and
     * dismiss closes the window at once.
     */
    private boolean mIsShowAnim;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    LinearLayout LL_Buttons, LL_Cancel, LL_Menu;
    ImageView imgDBack;
    ImageView imgYes;
    ImageView imgNo;
    ImageView cancel;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Rows from the database, read in the constructor and possibly replaced in initView when there
     * are fewer than four.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The shuffled list the four cards show and their click handlers read, so card n always names
     * and opens the same entry.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    LinearLayout card_ad1, card_ad2, card_ad3, card_ad4;
    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3, imgAppIcon4;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4;
    /**
     * Display size in pixels, taken in the constructor; SetLayouts derives every size and offset
     * from width alone.
     */
    int height, width;
    Display display;

    public SeventhDesignDialog(Context context) {
        // The two-argument constructor ignores themeResId, always applying R.style.color_dialog,
        // and sets the list and the sizes after init().
        this(context, 0);
    }

    public SeventhDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException while the dialog is being built.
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

        View v = View.inflate(getContext(), R.layout.seventh_design_dialog, null);
        setContentView(v);
        // Sets the window width to 95% of the screen before the views are sized.
        resizeDialog();
        // Attaches the out-animation listener; initListener attaches it again, which just replaces
        // it with an identical one.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        imgDBack = v.findViewById(R.id.imgDBack);
        cancel = v.findViewById(R.id.cancel);
        imgYes = v.findViewById(R.id.imgYes);
        imgNo = v.findViewById(R.id.imgNo);
        LL_Buttons = v.findViewById(R.id.LL_Buttons);
        LL_Cancel = v.findViewById(R.id.LL_Cancel);
        LL_Menu = v.findViewById(R.id.LL_Menu);


        imgAppIcon1 = v.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = v.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = v.findViewById(R.id.imgAppIcon3);
        imgAppIcon4 = v.findViewById(R.id.imgAppIcon4);
        txtAppName1 = v.findViewById(R.id.txtAppName1);
        txtAppName2 = v.findViewById(R.id.txtAppName2);
        txtAppName3 = v.findViewById(R.id.txtAppName3);
        txtAppName4 = v.findViewById(R.id.txtAppName4);
        card_ad1 = v.findViewById(R.id.card_ad1);
        card_ad2 = v.findViewById(R.id.card_ad2);
        card_ad3 = v.findViewById(R.id.card_ad3);
        card_ad4 = v.findViewById(R.id.card_ad4);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/1.webp"));

        // SetLayouts needs LL_Cancel, LL_Menu, LL_Buttons, imgYes and imgNo from the lookups
        // above, so it must stay after them.
        SetLayouts();


        imgNo.setImageResource(R.drawable.d7_dialog_button);
        imgYes.setImageResource(R.drawable.d7_dialog_button);
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/2.webp"));

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/37.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/38.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/39.webp"));
        imgAppIcon4.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/40.webp"));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // With fewer than four database rows, the list is replaced by what
        // CommonArray.getAssestImageArray returns for a count of four.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }

        // When more than four entries exist, the shared list is copied, so the shuffle below
        // leaves CommonArray.allHotAppDataBens itself as it is.
        if (CommonArray.allHotAppDataBens.size() > 4) {
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            // Otherwise the cards use this dialog's own list, which may be the one replaced above.
            allHotAppDataBens1 = allHotAppDataBens;
        }

        // Shuffles in place. The card click handlers read the same list later, and nothing else
        // reorders it, so the name shown and the app opened stay matched.
        Collections.shuffle(allHotAppDataBens1);
        // With no app at all the cards stay empty.
        if (allHotAppDataBens1.size() == 0) return;


        // Card n shows entry n-1 of the shuffled list; the click handlers below read the same
        // indices.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppName4.setText(allHotAppDataBens1.get(3).getAppName());


        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs CommonArray.UpdateViews with the entry's id and package, then
                // CommonArray.getApp with the package; the dialog stays open afterwards.
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(1).getAId(), allHotAppDataBens1.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(1).getPackageName());
            }
        });

        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(2).getAId(), allHotAppDataBens1.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(2).getPackageName());
            }
        });

        card_ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(3).getAId(), allHotAppDataBens1.get(3).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(3).getPackageName());
            }
        });

    }

    private void SetLayouts() {


        // density is the display's scale factor. For example, 3.0 takes the xxhdpi branch and 2.75
        // the xhdpi one, while a value below 1.0 matches no branch and the views keep their XML
        // sizes.
        float density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Only the xxxhdpi branch applies this width to LL_Cancel.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(lp);
            // Worked for width 1080: LL_Cancel moves to x 324 and LL_Menu to y 378. The yes and no
            // images get 345 by 108 pixels, since integer division drops the .6 of 345.6.
            LL_Cancel.setX((width * 30) / 100);
            LL_Menu.setY((width * 35) / 100);

            // Wrap-content on both axes here and in the xxhdpi branch, while the lower branches
            // give LL_Buttons 80% of the width.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(lp2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(lp3);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            // Same offsets and button sizes as xxxhdpi, but LL_Cancel keeps the width from its
            // XML.
            LL_Cancel.setX((width * 30) / 100);
            LL_Menu.setY((width * 35) / 100);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(lp2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(lp3);
            imgNo.setAdjustViewBounds(true);
        }
        else if (density >= 2.0) {


            // Reached for densities from 2.0 up to but not including 3.0, since higher values
            // matched above.
            Log.e("D ", "xhdpi");
            LL_Cancel.setX((width * 30) / 100);

            // 80% of the width, for example 864 pixels for width 1080. The buttons here take 30%
            // (324 pixels) instead of 32%.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(lp1);
            // The vertical offset is derived from width too, as in every branch.
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(lp2);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(lp3);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 1.5 && density < 2.0) {
            // The hdpi and mdpi branches repeat the xhdpi values exactly.
            Log.e("D ", "hdpi");

            LL_Cancel.setX((width * 30) / 100);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(lp1);
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(lp2);
            imgYes.setAdjustViewBounds(true);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(lp3);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LL_Cancel.setX((width * 30) / 100);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(lp1);
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(lp2);
            imgYes.setAdjustViewBounds(true);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(lp3);
            imgNo.setAdjustViewBounds(true);
        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a screen 1080 pixels wide, (int)(1080 * 0.95) gives 1026. Only the width is changed,
        // so the height stays as the window attributes had it.
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        try {
            // RL_Dialog is a static view of SeventhDesignActivity. Any exception while hiding it,
            // such as a null field, is printed and dismissal still goes on.
            SeventhDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, which runs after onCreate has set mDialogView.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    private void dismissWithAnimation(boolean isAnim) {
        // With animation on, only the out animation starts here; the window closes later from its
        // listener.
        if (isAnim)
            mDialogView.startAnimation(mAnimOut);
        else
            super.dismiss();
    }

    public SeventhDesignDialog setAnimationEnable(boolean enable) {
        // Read at onStart and at each dismiss, so changing it between show and dismiss changes
        // only the later step.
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
                // Posting runs callDismiss on a later pass of the view's message queue instead of
                // inside the animation callback.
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
        // Calls Dialog.dismiss directly, skipping this class's override, so ending the out
        // animation neither hides RL_Dialog again nor restarts the animation.
        super.dismiss();
    }

    public SeventhDesignDialog setAnimationIn(AnimationSet animIn) {
        // Takes effect only at a later onStart; no listener is attached to the in animation.
        mAnimIn = animIn;
        return this;
    }

    public SeventhDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A new set has no listener, so it is attached here; without it the animated dismiss would
        // never close the window.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Neither button closes the dialog itself. With no listener set a tap does nothing, and a
        // listener has to call dismiss to close it.
        imgYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SeventhDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SeventhDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The text is ignored; only the listener is kept.
     */
    public SeventhDesignDialog setPositiveListener(CharSequence text, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public SeventhDesignDialog setPositiveListener(int textId, OnPositiveListener l) {
        // Resolves the string resource, which the text overload then drops.
        return setPositiveListener(getContext().getString(textId), l);
    }

    public SeventhDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public SeventhDesignDialog setNegativeListener(CharSequence text, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public SeventhDesignDialog setNegativeListener(int textId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(textId), l);
    }

    public SeventhDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    /**
     * Receives this dialog, so the handler can dismiss it or call its setters.
     */
    public interface OnPositiveListener {
        void onClick(SeventhDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SeventhDesignDialog dialog);
    }

}
