/*
 * Shows a dialog with two promoted-app cards and Yes and No images, with optional in and out
 * animations. The constructor loads the app list from OurAppDatabaseAdapter and the screen size.
 * onCreate inflates the layout, sizes the window and views from the screen width, fills both cards
 * and wires their clicks, and onStart then plays the in animation when it is enabled. Callers
 * chain the setters before show(); the Yes and No images hand the dialog to the stored listeners.
 * dismiss() hides a shared view on EleventhDesignActivity and, with animation on, waits for the
 * out animation to end before the window is really dismissed.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Every sizing rule here works from the pixel width read in the constructor, so the layout scales
 * with the screen width, not with density.
 */
public class EleventhDesignDialog extends Dialog {
    public Context mContext;
    /**
     * Apps read from the database, later padded through CommonArray when fewer than two are found.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * List the two cards actually read from: a copy of CommonArray.allHotAppDataBens when that
     * holds at least two entries, else allHotAppDataBens itself.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Pixel size of the Activity's default display, taken once at construction time; a later
     * rotation does not update these values.
     */
    int width, height;
    ImageView imgDBack;
    ImageView cancel;
    LinearLayout LL_Buttons, LL_Menu;
    ImageView imgYes, imgNo;
    TextView txtAppDesc1, txtAppDesc2, txtAppName1, txtAppName2;
    ImageView imgAppIcon1, imgAppIcon2;
    ImageView imgInstall1, imgInstall2;
    LinearLayout card_ad1, card_ad2;
    /**
     * Built in init(); the setters below can replace them, and mAnimOut must carry the listener
     * that finishes the dismissal.
     */
    private AnimationSet mAnimIn, mAnimOut;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * Defaults to false, so without setAnimationEnable(true) no in animation plays and dismiss()
     * closes at once.
     */
    private boolean mIsShowAnim;
    /**
     * Content root of the window; both animations run on it, so it must be set in initView()
     * before onStart() or dismiss() use it.
     */
    private View mDialogView;

    /**
     * The two-argument constructor loads the app list and the screen size, and initView() and
     * SetLayouts() read both. The context must be an Activity, because of the cast used to reach
     * its window manager.
     */
    public EleventhDesignDialog(Context context) {
        // init() runs first there, so the in and out animations exist before the data is loaded.
        this(context, 0);
    }

    /**
     * themeResId is not read; the dialog always uses R.style.color_dialog.
     */
    public EleventhDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // The database query runs here on the calling thread, before the dialog is shown.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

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

    /**
     * Runs once from onCreate, so it happens at the first show() and not at construction.
     */
    private void initView() {

        View inflate = View.inflate(getContext(), R.layout.eleventh_design_dialog, null);
        setContentView(inflate);

        // Sizing the window right after setContentView makes the width apply before the first
        // layout pass.
        resizeDialog();
        initAnimListener();


        // Fewer than two database apps are handed, with the count 2, to
        // CommonArray.getAssestImageArray, and its result replaces the list.
        if (allHotAppDataBens.size() < 2) {
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);
        }
        // CommonArray's shared list wins whenever it holds two or more apps; copying it keeps
        // later changes to that list from moving the cards while the dialog is open.
        if (CommonArray.allHotAppDataBens.size() >= 2) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = allHotAppDataBens;
        }

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) inflate.findViewById(R.id.imgDBack);
        cancel = (ImageView) inflate.findViewById(R.id.cancel);
        LL_Buttons = (LinearLayout) inflate.findViewById(R.id.LL_Buttons);
        LL_Menu = (LinearLayout) inflate.findViewById(R.id.LL_Menu);
        imgYes = (ImageView) inflate.findViewById(R.id.imgYes);
        imgNo = (ImageView) inflate.findViewById(R.id.imgNo);

        txtAppDesc1 = (TextView) inflate.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) inflate.findViewById(R.id.txtAppDesc2);
        txtAppName1 = (TextView) inflate.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) inflate.findViewById(R.id.txtAppName2);

        imgAppIcon1 = (ImageView) inflate.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) inflate.findViewById(R.id.imgAppIcon2);

        imgInstall1 = (ImageView) inflate.findViewById(R.id.imgInstall1);
        imgInstall2 = (ImageView) inflate.findViewById(R.id.imgInstall2);

        card_ad1 = (LinearLayout) inflate.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) inflate.findViewById(R.id.card_ad2);

        // A marquee only scrolls while its TextView is selected, so setSelected(true) below starts
        // the long descriptions scrolling without focus.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);

        // Sizes are applied after every view is found, because SetLayouts() touches cancel,
        // imgDBack, LL_Menu, LL_Buttons, imgYes and imgNo.
        SetLayouts();

        // The background, Yes, No and both install images are decoded from bundled assets through
        // CommonArray, not from the network.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/24.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/25.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/26.webp"));

        imgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));
        imgInstall2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));

        // The close icon goes through the overridden dismiss(), so it also hides the activity's
        // view and honours the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no app at all the cards stay empty.
        if (arrayList.size() == 0) return;
        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());

        // An empty primary logo falls back to the plain logo; either name is appended to
        // CommonArray.ImageURl, and R.drawable.ad1 shows while loading and when the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon1);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon1);
        }

        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());

        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon2);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(imgAppIcon2);
        }

        // Each click first runs a CommonArray.UpdateViews task with the app's id and package name,
        // then passes the package name to CommonArray.getApp.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
    }

    /**
     * Checks density from 4.0 down to 1.0, but every branch applies the same percentages of width,
     * so only width changes the result. Below 1.0 no branch runs and the layout file's sizes stay.
     * With width 1080: cancel is 108 by 108 at y 64 (64.8 cut to 64 by integer division),
     * background margins 54, menu width 918 at y 702, buttons at y 1231, and Yes and No 129 wide.
     */
    private void SetLayouts() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        double density = dm.density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Integer math multiplies before dividing, so the percentage keeps precision and
            // truncates only once; the product stays far below int overflow for real screen
            // widths.
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params0.gravity = Gravity.CENTER;
            cancel.setLayoutParams(params0);
            cancel.setY(width * 6 / 100);

            // The background fills the parent's width less 5% on each side, centred both ways,
            // with its height taken from the image.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params1);
            // Vertical offsets are also fractions of width, so Yes and No sit at 114% of the width
            // below the top whatever the screen height.
            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            // One params object is shared by both images; each gets a width of 12% of the screen,
            // with the height following the image because adjustViewBounds is on.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 12 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams);
            imgNo.setLayoutParams(layoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params0.gravity = Gravity.CENTER;
            cancel.setLayoutParams(params0);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params1);
            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 12 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams);
            imgNo.setLayoutParams(layoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params0.gravity = Gravity.CENTER;
            cancel.setLayoutParams(params0);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params1);
            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 12 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams);
            imgNo.setLayoutParams(layoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params0.gravity = Gravity.CENTER;
            cancel.setLayoutParams(params0);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params1);
            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 12 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams);
            imgNo.setLayoutParams(layoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 1 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params0.gravity = Gravity.CENTER;
            cancel.setLayoutParams(params0);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params1);
            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 12 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(layoutParams);
            imgNo.setLayoutParams(layoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);
        }
    }

    /**
     * With a 1080-pixel screen the window becomes (int)(0.99 * 1080) = 1069 pixels wide; the
     * height is left as the window already has it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point screenSize = DisplayUtil.getScreenSize(getContext());
        p.width = (int) (0.99 * screenSize.x); //宽度设置为屏幕的0.99
        getWindow().setAttributes(p); //设置生效
    }

    /**
     * Overridden so that every close path, the cancel icon included, first hides
     * EleventhDesignActivity.RL_Dialog; any exception from that step is printed and the close
     * still goes on.
     */
    @Override
    public void dismiss() {
        try {
            EleventhDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Only the content view animates; the window itself appears at once.
     */
    private void startWithAnimation(boolean useAnim) {
        if (useAnim) mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation on, the dialog stays open until the out animation's listener calls
     * callDismiss().
     */
    private void dismissWithAnimation(boolean useAnim) {
        if (useAnim) mDialogView.startAnimation(mAnimOut);
        else super.dismiss();
    }

    /**
     * Read in onStart() for the in animation and in dismiss() for the out one, so it should be set
     * before show() to cover both.
     */
    public EleventhDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * The listener is put on whatever set mAnimOut holds when this runs; setAnimationOut() calls
     * it again for that reason.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting delays the real dismissal until after the animation callback returns, so
                // the window is not removed while its animation is still finishing.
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
     * Calls Dialog.dismiss() directly; calling the overridden dismiss() here would start the out
     * animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public EleventhDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * A new out set has no listener yet, so it is attached here; without it the dialog would never
     * close with animation on.
     */
    public EleventhDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Neither image closes the dialog by itself; with no listener set, a tap does nothing, and
        // a listener must call dismiss() itself to close.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EleventhDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EleventhDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    /**
     * The text is not used; only the listener is stored.
     */
    public EleventhDesignDialog setPositiveListener(CharSequence text, OnPositiveListener onPositiveListener) {
        return setPositiveListener(onPositiveListener);
    }

    /**
     * Resolves the string from resources and passes it on, where only the listener is kept.
     */
    public EleventhDesignDialog setPositiveListener(int resId, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(resId), onPositiveListener);
    }

    public EleventhDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
        return this;
    }

    /**
     * As with the positive setters, the text is not used and only the listener is stored.
     */
    public EleventhDesignDialog setNegativeListener(CharSequence text, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    public EleventhDesignDialog setNegativeListener(int resId, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(resId), onNegativeListener);
    }

    public EleventhDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        this.mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Called when imgYes is tapped, with this dialog as the argument.
     */
    public interface OnPositiveListener {

        void onClick(EleventhDesignDialog dialog);
    }

    /**
     * Called when imgNo is tapped, with this dialog as the argument.
     */
    public interface OnNegativeListener {
        void onClick(EleventhDesignDialog dialog);
    }
}
