/*
 * A dialog that offers three promoted apps, picked at random from a list of hot apps, along with
 * yes and no buttons and a close image, and can animate as it opens and closes. The constructor
 * builds the list, either from the local database or as a copy of the shared CommonArray list,
 * shuffles it and stores the screen width. onCreate then inflates the layout, pads the list to
 * three entries and shows the first three names. Clicking a slot raises that app's view count in
 * the database, starts a CommonArray.UpdateViews task and calls CommonArray.getApp. Every dismiss
 * goes through the optional exit animation, and the yes and no buttons only report to listeners
 * the caller has registered.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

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
import java.util.Collections;

/**
 * The steps must run in order: the constructor fills the list and width, onCreate builds the views
 * from them, and onStart plays the entry animation on the view that onCreate found.
 */
public class FirstDesignDialog extends Dialog {
    /**
     * The window's android.R.id.content frame, set in initView; both the entry and the exit
     * animations run on this view.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False by default, so until setAnimationEnable(true) is called, onStart plays nothing and
     * dismiss closes at once.
     */
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    public Context mContext;
    ImageView imgDBack, cancel, imgYes, imgNo, imgAd1, imgAd2, imgAd3;
    LinearLayout LL_Buttons, LL_AD1, LL_AD2, LL_AD3, LL_Menu;
    TextView txtADAppName1, txtADAppName2, txtADAppName3;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The click handlers read indexes 0 to 2 from this field when the click happens, so they use
     * whatever list the field holds at that moment.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Display display;
    /**
     * Pixel sizes of the default display, read once in the constructor; every size and offset in
     * SetLayouts is a percentage of width.
     */
    int width, height;

    public FirstDesignDialog(Context context) {
        // Delegates, so the base Dialog is built with R.style.color_dialog, the animations are
        // loaded and then the app list and the sizes are set.
        this(context, 0);
    }

    public FirstDesignDialog(Context context, int style) {
        // The style argument is ignored, so every instance uses R.style.color_dialog.
        super(context, R.style.color_dialog);
        this.mContext = context;
        init();
        // The same adapter fills the list when the cache is short and later reads and writes view
        // counts in the click handlers.
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // Fewer than 3 cached hot apps means the database list is copied into a new list;
        // otherwise the shared CommonArray list is copied, so the shuffle below leaves that shared
        // list as it is.
        if (CommonArray.allHotAppDataBens.size() < 3) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        } else {
            allHotAppDataBens = new ArrayList<>(CommonArray.allHotAppDataBens);
        }
        // The shuffle decides which apps take slots 1 to 3, so each new dialog can show a
        // different three.
        Collections.shuffle(allHotAppDataBens);
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * The exit set gets its dismiss listener later, in initAnimListener; the entry set needs none.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initListener attaches clicks to imgYes and imgNo,
        // which are only found there.
        initView();
        initListener();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.first_design_dialog, null);
        setContentView(rootView);
        // Sets the window to 99% of the screen width once the content view is in place.
        resizeDialog();
        // Hooks the exit animation's end to the real dismiss before any dismiss can be requested.
        initAnimListener();
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);
        imgDBack = (ImageView) rootView.findViewById(R.id.imgDBack);
        cancel = (ImageView) rootView.findViewById(R.id.cancel);
        imgYes = (ImageView) rootView.findViewById(R.id.imgYes);
        imgNo = (ImageView) rootView.findViewById(R.id.imgNo);
        LL_Buttons = (LinearLayout) rootView.findViewById(R.id.LL_Buttons);
        LL_AD1 = (LinearLayout) rootView.findViewById(R.id.LL_AD1);
        LL_AD2 = (LinearLayout) rootView.findViewById(R.id.LL_AD2);
        LL_AD3 = (LinearLayout) rootView.findViewById(R.id.LL_AD3);
        txtADAppName1 = (TextView) rootView.findViewById(R.id.txtADAppName1);
        txtADAppName2 = (TextView) rootView.findViewById(R.id.txtADAppName2);
        txtADAppName3 = (TextView) rootView.findViewById(R.id.txtADAppName3);
        try {
            // With fewer than 3 entries, the list is swapped for what
            // CommonArray.getAssestImageArray(3, list) returns. If reading index 0, 1 or 2 then
            // throws, the catch prints it, names set before the failure stay, and later slots keep
            // the layout text.
            if (allHotAppDataBens.size() < 3) {
                allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
            }
            txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
            txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
            txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no app at all the slots stay blank and get no click.
        try {
            // On a click, a stored count of 4 is written back as the string "5". A
            // CommonArray.UpdateViews task then starts with the app's id and package, and
            // CommonArray.getApp is called with that package. Slots 2 and 3 do the same with
            // indexes 1 and 2, behind the same non-empty check.
            if (allHotAppDataBens.size() != 0) LL_AD1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int views = databaseAdapter.getView(allHotAppDataBens.get(0).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(0).getAId(), views + 1 + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                    CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
                }
            });
            if (allHotAppDataBens.size() != 0) LL_AD2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int views = databaseAdapter.getView(allHotAppDataBens.get(1).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(1).getAId(), views + 1 + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext).execute();
                    CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());
                }
            });
            if (allHotAppDataBens.size() != 0) LL_AD3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int views = databaseAdapter.getView(allHotAppDataBens.get(2).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(2).getAId(), views + 1 + "");
                    new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext).execute();
                    CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgAd1 = (ImageView) rootView.findViewById(R.id.imgAd1);
        imgAd2 = (ImageView) rootView.findViewById(R.id.imgAd2);
        imgAd3 = (ImageView) rootView.findViewById(R.id.imgAd3);
        LL_Menu = (LinearLayout) rootView.findViewById(R.id.LL_Menu);
        // Each bitmap is read from assets every time the dialog is created; yes and no share one
        // asset.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/31.webp"));
        // SetLayouts changes cancel, LL_Buttons, imgYes, imgNo and LL_Menu, so it has to run after
        // all of them are found, with LL_Menu found last on the line above.
        SetLayouts();
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/37.webp"));
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/34.webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/33.webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/32.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the overridden dismiss, so the exit animation plays when it is
                // enabled.
                dismiss();
            }
        });
    }

    // Sizes and positions the views relative to the screen width, per density bucket.
    private void SetLayouts() {
        // All offsets come from setX/setY and are pixels relative to the parent. For example, with
        // width 1080 the cancel image is 140 px square (1080*13/100 with integer division) at x
        // 864, y 237, and LL_Menu is 918 px wide at y 777.
        double scale = mContext.getResources().getDisplayMetrics().density;
        // The two highest buckets leave the buttons row at wrap-content width and place it at y
        // 115% of width (1242 for 1080). They also give yes and no a fixed height of 20% of width
        // (216) and keep the aspect ratio through adjustViewBounds.
        if (scale >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width * 13) / 100, (width * 13) / 100);
            cancel.setLayoutParams(lp);
            cancel.setY((width * 22) / 100);
            cancel.setX((width * 80) / 100);

            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lp);
            LL_Buttons.setY((width * 115) / 100);

            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            imgYes.setLayoutParams(buttonParams);
            imgYes.setAdjustViewBounds(true);
            buttonParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            imgNo.setLayoutParams(buttonParams);
            imgNo.setAdjustViewBounds(true);

            lp = new RelativeLayout.LayoutParams((width * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(lp);
            LL_Menu.setY((width * 72) / 100);

        } else {
            if (scale >= 3.0 && scale < 4.0) {
                Log.e("D ", "xxhdpi");
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width * 13) / 100, (width * 13) / 100);
                cancel.setLayoutParams(lp);
                cancel.setY((width * 22) / 100);
                cancel.setX((width * 80) / 100);

                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LL_Buttons.setLayoutParams(lp);
                LL_Buttons.setY((width * 115) / 100);

                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
                imgYes.setLayoutParams(buttonParams);
                imgYes.setAdjustViewBounds(true);
                buttonParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
                imgNo.setLayoutParams(buttonParams);
                imgNo.setAdjustViewBounds(true);


                lp = new RelativeLayout.LayoutParams((width * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LL_Menu.setLayoutParams(lp);
                LL_Menu.setY((width * 72) / 100);

            } else {
                // Below density 3.0 the cancel image and LL_Menu are placed as above, but the
                // buttons row gets a fixed width of 80% (864 for 1080) at y 114% (1231). Yes and
                // no keep their layout sizes.
                if (scale >= 2.0) {
                    Log.e("D ", "xhdpi");
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width * 13) / 100, (width * 13) / 100);
                    cancel.setLayoutParams(lp);
                    cancel.setY((width * 22) / 100);
                    cancel.setX((width * 80) / 100);

                    lp = new RelativeLayout.LayoutParams((width * 80) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    LL_Buttons.setLayoutParams(lp);
                    LL_Buttons.setY((width * 114) / 100);


                    lp = new RelativeLayout.LayoutParams((width * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    LL_Menu.setLayoutParams(lp);
                    LL_Menu.setY((width * 72) / 100);
                } else {
                    if (scale >= 1.5 && scale < 2.0) {
                        Log.e("D ", "hdpi");
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width * 13) / 100, (width * 13) / 100);
                        cancel.setLayoutParams(lp);
                        cancel.setY((width * 22) / 100);
                        cancel.setX((width * 80) / 100);

                        lp = new RelativeLayout.LayoutParams((width * 80) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        LL_Buttons.setLayoutParams(lp);
                        LL_Buttons.setY((width * 114) / 100);

                        lp = new RelativeLayout.LayoutParams((width * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        LL_Menu.setLayoutParams(lp);
                        LL_Menu.setY((width * 72) / 100);

                    } else {
                        // A density below 1.0 matches no branch, so every view keeps the position
                        // and size from the XML layout.
                        if (scale >= 1.0 && scale < 1.5) {
                            Log.e("D ", "mdpi");

                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((width * 13) / 100, (width * 13) / 100);
                            cancel.setLayoutParams(lp);
                            cancel.setY((width * 22) / 100);
                            cancel.setX((width * 80) / 100);

                            lp = new RelativeLayout.LayoutParams((width * 80) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            LL_Buttons.setLayoutParams(lp);
                            LL_Buttons.setY((width * 114) / 100);

                            lp = new RelativeLayout.LayoutParams((width * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            LL_Menu.setLayoutParams(lp);
                            LL_Menu.setY((width * 72) / 100);
                        }
                    }
                }
            }
        }


    }

    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        double screenWidth = DisplayUtil.getScreenSize(getContext()).x;
        // Truncated to an int, so a 1080 px screen gives a 1069 px window.
        p.width = (int) (screenWidth * 0.99);
        getWindow().setAttributes(p);
    }

    @Override
    public void dismiss() {
        // With animation on, this only starts the exit animation; the window closes when its
        // listener fires.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(final boolean isAnim) {
        if (isAnim) {
            // Runs from onStart, which comes after onCreate has set mDialogView.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show for the entry animation to play; the flag is read again on every
     * dismiss.
     */
    public FirstDesignDialog setAnimationEnable(boolean enable) {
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the close to the view's message queue, so it runs after this
                // animation callback has returned.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would start the exit
     * animation again instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set is used at the next onStart.
     */
    public FirstDesignDialog setAnimationIn(AnimationSet in) {
        mAnimIn = in;
        return this;
    }

    public FirstDesignDialog setAnimationOut(AnimationSet out) {
        mAnimOut = out;
        // A new set has no listener, so the one that closes the window on end is attached again.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Yes and no never close the dialog themselves; a registered listener has to call dismiss
        // if it should close.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) mOnPositiveListener.onClick(FirstDesignDialog.this);
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) mOnNegativeListener.onClick(FirstDesignDialog.this);
            }
        });
        // The third attachment of the same listener; setAnimationListener replaces the previous
        // one, so repeating it has no extra effect.
        initAnimListener();
    }

    /**
     * The text is dropped; only the listener is stored.
     */
    public FirstDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id; otherwise the string is
     * resolved and then dropped like the text above.
     */
    public FirstDesignDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    public FirstDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * The text is dropped, as with the positive overload.
     */
    public FirstDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public FirstDesignDialog setNegativeListener(int resId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resId), listener);
    }

    public FirstDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * The handler gets the dialog, so it can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(FirstDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FirstDesignDialog dialog);
    }
}
