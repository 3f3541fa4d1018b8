/*
 * Builds a dialog that promotes four apps in cards and offers a positive and a negative image
 * button, with optional entry and exit animations. The constructor loads app rows from the local
 * database and records the screen width in pixels. onCreate then inflates the layout, sizes the
 * window and widgets from that width and the screen density, fills the cards from either the
 * shared list in CommonArray or the local rows, and attaches the click handlers. The entry
 * animation starts in onStart. An animated dismiss reaches the platform dismiss only after the
 * exit animation ends. Callers configure the dialog through chained setters before showing it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
 * View fields stay null until onCreate runs initView. The public setters therefore touch only the
 * listener and animation fields, which lets them be called before the dialog is shown.
 */
public class FifteenthDesignDialog extends Dialog {
    public Context mContext;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4;
    TextView txtAppDesc1, txtAppDesc2, txtAppDesc3, txtAppDesc4;
    ImageView ImgPopularTheme1, ImgPopularTheme2, ImgPopularTheme3, ImgPopularTheme4;
    CardView card_ad1, card_ad2, card_ad3, card_ad4;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Holds the rows read from OurAppDatabaseAdapter in the constructor, replaced by the result of
     * CommonArray.getAssestImageArray when fewer than four were read.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list that the card texts, images and click handlers index into. It is either a snapshot
     * copy of CommonArray.allHotAppDataBens or the very same object as allHotAppDataBens.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    ImageView imgDBack, imgYes, imgNo, cancel;

    /**
     * The window's content frame, which holds the inflated layout. Both animations run on it, and
     * the exit listener posts the final dismiss through it.
     */
    private View mDialogView;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, show has no entry animation
     * and dismiss closes at once.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn, mAnimOut;
    private FifteenthDesignDialog.OnPositiveListener mOnPositiveListener;
    private FifteenthDesignDialog.OnNegativeListener mOnNegativeListener;
    ImageView imgCroppdImage1, imgCroppdImage2, imgCroppdImage3, imgCroppdImage4;
    LinearLayout LL_Menu;
    Display display;
    /**
     * Raw pixel width read in the constructor. Every percentage in SetLayouts is taken of this
     * value.
     */
    int width;
    int height;
    LinearLayout LL_Cancel, LL_Buttons;

    public FifteenthDesignDialog(Context context) {
        // The chained constructor runs super() and init() first, so the animations exist before
        // the list and screen size, which initView reads, are filled.
        this(context, 0);
    }

    /**
     * Rows are read from the database here, at construction, so apps added later appear only in a
     * newly built dialog. init needs getContext(), which is usable only after super has run.
     */
    public FifteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        mContext = context;
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // A database read on the calling thread. Its result decides whether initView pads the
        // list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context is cast to Activity, so this constructor requires an Activity context. width
        // is in raw pixels and feeds every percentage in SetLayouts.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the default entry and exit sets. The exit set gets its end listener later, in
     * initAnimListener.
     */
    private void init() {
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    /**
     * initView must run before initListener, because initListener attaches handlers to imgYes and
     * imgNo, which are looked up in initView; reversing the two would throw a
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();

    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.fifteenth_design_dialog, null);
        setContentView(view);
        // Runs after setContentView, so the window already exists when its attributes are changed.
        resizeDialog();
        initAnimListener();

        // Looked up only after setContentView, because the content frame belongs to the window's
        // decor view.
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);

        imgDBack = view.findViewById(R.id.imgDBack);
        cancel = view.findViewById(R.id.cancel);
        LL_Cancel = view.findViewById(R.id.LL_Cancel);
        LL_Buttons = view.findViewById(R.id.LL_Buttons);

        // Only the locally read rows are passed through CommonArray.getAssestImageArray, and only
        // when there are fewer than four of them.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }

        // The shared static list wins when it holds four or more entries. The copy constructor
        // takes a snapshot, so later changes to the shared list do not move the cards' indices.
        if (CommonArray.allHotAppDataBens.size() >= 4) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = allHotAppDataBens;
        }

        imgYes = view.findViewById(R.id.imgYes);
        imgNo = view.findViewById(R.id.imgNo);
        imgCroppdImage1 = view.findViewById(R.id.imgCroppdImage1);
        imgCroppdImage2 = view.findViewById(R.id.imgCroppdImage2);
        imgCroppdImage3 = view.findViewById(R.id.imgCroppdImage3);
        imgCroppdImage4 = view.findViewById(R.id.imgCroppdImage4);
        ImgPopularTheme1 = view.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2 = view.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3 = view.findViewById(R.id.ImgPopularTheme3);
        ImgPopularTheme4 = view.findViewById(R.id.ImgPopularTheme4);
        card_ad1 = view.findViewById(R.id.card_ad1);
        card_ad2 = view.findViewById(R.id.card_ad2);
        card_ad3 = view.findViewById(R.id.card_ad3);
        card_ad4 = view.findViewById(R.id.card_ad4);
        txtAppName1 = view.findViewById(R.id.txtAppName1);
        txtAppName2 = view.findViewById(R.id.txtAppName2);
        txtAppName3 = view.findViewById(R.id.txtAppName3);
        txtAppName4 = view.findViewById(R.id.txtAppName4);
        txtAppDesc1 = view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = view.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = view.findViewById(R.id.txtAppDesc3);
        txtAppDesc4 = view.findViewById(R.id.txtAppDesc4);

        LL_Menu = view.findViewById(R.id.LL_Menu);
        // A marquee only scrolls while its TextView is selected, so each description is also
        // marked selected below.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);
        txtAppDesc4.setSelected(true);

        // Must follow the lookups above, because it sets layout params on cancel, imgDBack,
        // LL_Buttons, imgYes and imgNo. It relies on width from the constructor.
        SetLayouts();

        // Bitmaps are decoded from assets on the calling thread. The two action buttons share one
        // image.
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/6.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/4.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/4.webp"));

        // Calls the overridden dismiss, so the background view is hidden and the animation flag is
        // honoured.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // arrayList must hold at least four entries here; the padding above is what guarantees
        // that in the local-list case, whenever there is one app.
        // With no app at all the cards stay empty.
        if (arrayList.size() == 0) return;
        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());
        // When the primary logo name is empty, the plain logo is used instead. Either way, the
        // name is appended to CommonArray.ImageURl and the same URL feeds both the round and the
        // cropped image, with ad1 shown while loading or on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme1);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage1);

        } else {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme1);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage1);
        }

        // The second card follows the same steps with index 1.
        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme2);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage2);

        } else {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme2);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage2);
        }

        // The third card, index 2.
        txtAppName3.setText(arrayList.get(2).getAppName());
        txtAppDesc3.setText(arrayList.get(2).getShortDiscription());
        if (arrayList.get(2).getPrimaryLogos().equals("")) {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme3);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage3);

        } else {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme3);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage3);
        }

        // The fourth card, index 3.
        txtAppName4.setText(arrayList.get(3).getAppName());
        txtAppDesc4.setText(arrayList.get(3).getShortDiscription());
        if (arrayList.get(3).getPrimaryLogos().equals("")) {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme4);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage4);

        } else {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgPopularTheme4);

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(imgCroppdImage4);
        }

        // Reads arrayList when the card is clicked. It runs UpdateViews with that app's id and
        // package, then passes the package to CommonArray.getApp.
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

        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });

        card_ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(3).getAId(), arrayList.get(3).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(3).getPackageName());
            }
        });

    }

    /**
     * Picks sizes by density bucket, all as integer percentages of width, with the multiplication
     * done before the division so precision is lost only once. Example at density 3.0 and width
     * 1080: cancel is 108 by 108, the background top margin is 194, the button row is 972 wide
     * with left margin 21, each button is 486 wide, and the row sits at y 1382.
     */
    private void SetLayouts() {
        float density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // A square cancel icon, 10 percent of width on each side.
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);

            RelativeLayout.LayoutParams LL_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Truncates: 1080 * 18 / 100 = 19440 / 100 = 194, since the fraction is dropped.
            LL_Back.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(LL_Back);

            RelativeLayout.LayoutParams LL_Button = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Button.leftMargin = width * 2 / 100;
            LL_Buttons.setLayoutParams(LL_Button);

            // imgYes and imgNo hold the same LayoutParams instance, so changing it later for one
            // button resizes both.
            FrameLayout.LayoutParams img = new FrameLayout.LayoutParams(width * 45 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(img);
            imgNo.setLayoutParams(img);

            // setY positions the row at an absolute y inside its parent through its translation,
            // below the background image. 1080 * 128 / 100 gives 1382.
            LL_Buttons.setY(width * 128 / 100);
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/5.webp"));
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);

            RelativeLayout.LayoutParams LL_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Back.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(LL_Back);

            RelativeLayout.LayoutParams LL_Button = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Button.leftMargin = width * 2 / 100;
            LL_Buttons.setLayoutParams(LL_Button);

            FrameLayout.LayoutParams img = new FrameLayout.LayoutParams(width * 45 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(img);
            imgNo.setLayoutParams(img);

            LL_Buttons.setY(width * 128 / 100);
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/5.webp"));
        } else if (density >= 2.0 && density < 3.0) {
            Log.e("D ", "xhdpi");
            Log.e("D ", "xhdpi - " + width);
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);

            RelativeLayout.LayoutParams LL_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Back.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(LL_Back);

            RelativeLayout.LayoutParams LL_Button = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LL_Button);
            LL_Buttons.setY(width * 124 / 100);
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);

            RelativeLayout.LayoutParams LL_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Back.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(LL_Back);

            RelativeLayout.LayoutParams LL_Button = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LL_Button);
            LL_Buttons.setY(width * 124 / 100);
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams imgCancel = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            imgCancel.gravity = Gravity.CENTER;
            cancel.setLayoutParams(imgCancel);

            RelativeLayout.LayoutParams LL_Back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Back.topMargin = width * 11 / 100;
            imgDBack.setLayoutParams(LL_Back);
            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));

            RelativeLayout.LayoutParams LL_Button = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            LL_Button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LL_Button);
            LL_Buttons.setY(width * 125 / 100);

        }

    }

    /**
     * Sets the window to 99 percent of the screen width from DisplayUtil, truncated. A 1080 pixel
     * screen gives (int) 1069.2 = 1069. The height is left as it is.
     */
    private void resizeDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Point point = DisplayUtil.getScreenSize(getContext());
        wlp.width = (int) (point.x * 0.99);
        window.setAttributes(wlp);
    }

    /**
     * Hides the static RL_Dialog view on FifteenthDesignActivity first. Any exception from that,
     * including a NullPointerException when the field is null, is printed, and the dismissal still
     * goes ahead.
     */
    @Override
    public void dismiss() {
        try {
            FifteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Does nothing when the flag is off. When it is on, mDialogView must already be set, which
     * onCreate ensures before the first onStart.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the real dismiss is left to the exit listener. Without it, the platform
     * dismiss runs now.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Read in onStart and in dismiss, so it must be set before show for the entry animation to
     * run.
     */
    public FifteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs on each show, after onCreate, so the entry animation replays every time the dialog
     * appears.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener replaces any earlier listener, so calling this again for the same set
     * is harmless.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismiss until after the animation callback has returned, so
                // the window is removed outside the animation's own frame handling.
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
     * Calls the platform dismiss directly. Calling this class's dismiss would start the exit
     * animation again and never close the dialog.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect the next time onStart runs.
     */
    public FifteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * A new set has no end listener, so the listener is attached again here; without it an
     * animated dismiss would never close the window.
     */
    public FifteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * The buttons do not close the dialog themselves. With no listener set, a click does nothing,
     * and any registered callback decides whether to dismiss.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FifteenthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FifteenthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * Forwards only the listener to the one-argument overload, which stores it.
     */
    public FifteenthDesignDialog setPositiveListener(CharSequence text, FifteenthDesignDialog.OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * Resolves the string resource, then passes through the CharSequence overload down to the
     * one-argument one.
     */
    public FifteenthDesignDialog setPositiveListener(int textId, FifteenthDesignDialog.OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    public FifteenthDesignDialog setPositiveListener(FifteenthDesignDialog.OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * Forwards only the listener to the one-argument overload, which stores it.
     */
    public FifteenthDesignDialog setNegativeListener(CharSequence text, FifteenthDesignDialog.OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public FifteenthDesignDialog setNegativeListener(int textId, FifteenthDesignDialog.OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    public FifteenthDesignDialog setNegativeListener(FifteenthDesignDialog.OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Receives this dialog, so the callback can dismiss it or chain further calls.
     */
    public interface OnPositiveListener {
        void onClick(FifteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FifteenthDesignDialog dialog);
    }
}
