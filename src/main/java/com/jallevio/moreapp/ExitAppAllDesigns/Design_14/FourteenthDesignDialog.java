/*
 * Shows a full-width dialog with three app cards, a close button and a yes/no button pair, with
 * optional enter and exit animations. The constructor loads the animations, reads the app list
 * from OurAppDatabaseAdapter and records the screen width. onCreate then builds the views in
 * initView, which sizes and places them from that width, before initListener wires the yes/no
 * buttons. arrayList is shared between initView and the card click listeners, which read entries 0
 * to 2 by index. dismiss hides a view on FourteenthDesignActivity and then either closes at once
 * or plays the exit animation, whose end listener performs the real close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
 * The screen layout has no extra path for layout direction or orientation; every position is a
 * fixed percentage of the width read once in the constructor.
 */
public class FourteenthDesignDialog extends Dialog {

    /**
     * Entries read from the database; initView may swap this for the array returned by
     * CommonArray.getAssestImageArray when it holds fewer than four.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * When false, the dialog opens and closes without animation; setAnimationEnable sets this
     * flag, and it is read in onStart and in dismiss.
     */
    private boolean mIsShowAnim;

    /**
     * Set in initView to the window's content frame, so the enter and exit animations move the
     * whole dialog body; it is null until onCreate has run.
     */
    private View mDialogView;

    /**
     * Loaded in init from AnimationLoader and replaceable through setAnimationIn and
     * setAnimationOut.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * The list whose first three entries feed the cards and their click listeners; chosen in
     * initView.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    ImageView imgDBack,cancel;
    LinearLayout LL_Buttons;
    ImageView imgYes,imgNo;

    ImageView ImgBack1,ImgBack2,ImgBack3;
    ImageView ImgPopularTheme1,ImgPopularTheme2,ImgPopularTheme3;
    LinearLayout LL_AD1,LL_AD2,LL_AD3;
    TextView txtAppName1,txtAppName2,txtAppName3;
    LinearLayout LL_Menu;

    Display display;
    /**
     * Screen size in pixels, taken once in the constructor; SetLayouts uses only width, and height
     * is stored but not read.
     */
    int width,height;
    public Context mContext;


    /**
     * Chainable setters after construction choose the animation flag, the animations and the
     * yes/no listeners.
     */
    public FourteenthDesignDialog(Context context) {
        // This delegates to the two-argument constructor, which loads the animations in init(),
        // then the data list and the screen width used by initView().
        this(context, 0);
    }

    public FourteenthDesignDialog(Context context, int themeResId) {
        // The style is always R.style.color_dialog, and themeResId is not used.
        super(context, R.style.color_dialog);
        this.mContext = context;
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity, or this cast throws ClassCastException.
        display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Runs before onCreate, so setAnimationIn and setAnimationOut can replace these sets before
     * the dialog is shown.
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
        // The order below matters: the content must be set before the window is resized and before
        // the content frame is looked up for the animations.
        final View dialogView = View.inflate(getContext(), R.layout.fourteenth_design_dialog, null);
        setContentView(dialogView);
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        // With fewer than four database entries, this list is replaced by the array
        // CommonArray.getAssestImageArray returns when asked for four.
        if (allHotAppDataBens.size()<4){
            allHotAppDataBens = CommonArray.getAssestImageArray(4,allHotAppDataBens);
        }

        // The shared static list in CommonArray takes precedence once it holds at least four
        // entries. In that case arrayList is a copy of that shared list.
        if (CommonArray.allHotAppDataBens.size()>=4){
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);

        }else {
            arrayList = allHotAppDataBens;

        }

        imgDBack = (ImageView)dialogView.findViewById(R.id.imgDBack);
        cancel   = (ImageView)dialogView.findViewById(R.id.cancel);
        LL_Buttons   = (LinearLayout) dialogView.findViewById(R.id.LL_Buttons);
        imgYes   = (ImageView)dialogView.findViewById(R.id.imgYes);
        imgNo   = (ImageView)dialogView.findViewById(R.id.imgNo);

        ImgBack1   = (ImageView)dialogView.findViewById(R.id.ImgBack1);
        ImgBack2   = (ImageView)dialogView.findViewById(R.id.ImgBack2);
        ImgBack3   = (ImageView)dialogView.findViewById(R.id.ImgBack3);

        ImgPopularTheme1   = (ImageView)dialogView.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2   = (ImageView)dialogView.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3   = (ImageView)dialogView.findViewById(R.id.ImgPopularTheme3);

        LL_AD1   = (LinearLayout) dialogView.findViewById(R.id.LL_AD1);
        LL_AD2   = (LinearLayout) dialogView.findViewById(R.id.LL_AD2);
        LL_AD3   = (LinearLayout) dialogView.findViewById(R.id.LL_AD3);

        txtAppName1   = (TextView) dialogView.findViewById(R.id.txtAppName1);
        txtAppName2   = (TextView) dialogView.findViewById(R.id.txtAppName2);
        txtAppName3   = (TextView) dialogView.findViewById(R.id.txtAppName3);

        LL_Menu = (LinearLayout) dialogView.findViewById(R.id.LL_Menu);
        ImageView ImgView1 = (ImageView)dialogView.findViewById(R.id.ImgView1);
        ImageView ImgView2 = (ImageView)dialogView.findViewById(R.id.ImgView2);
        ImageView ImgView3 = (ImageView)dialogView.findViewById(R.id.ImgView3);

        SetLayouts();

        // Each fixed image is decoded from an asset under d14; both buttons use the same picture,
        // and so do the three card backgrounds and the three card frames.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/5.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));
        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgView1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));

        // The close button goes through the overridden dismiss, so it also hides the activity view
        // and honours the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Slots 0, 1 and 2 are read by index, so arrayList must hold at least three entries at
        // this point, as the padding gives whenever there is one app.
        // With no app at all the cards stay empty.
        if (arrayList.size() == 0) return;
        txtAppName1.setText(arrayList.get(0).getAppName());
        // An empty primary logo falls back to the plain logo; either file name is appended to
        // CommonArray.ImageURl. The placeholder ad1 shows during loading and also on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme1);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme1);
        }

        txtAppName2.setText(arrayList.get(1).getAppName());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
        }

        txtAppName3.setText(arrayList.get(2).getAppName());
        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
        }


        // A tap runs CommonArray.UpdateViews with the entry's id and package name, then passes the
        // package name to CommonArray.getApp; the other two cards do the same with entries 1 and
        // 2.
        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });
    }

    /**
     * Picks a branch by display density, but all five branches set the same values, so the only
     * effect of density is the log tag; a density below 1.0 matches no branch and leaves the XML
     * layout unchanged.
     */
    private void SetLayouts(){
        double density  = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");

            // Integer math multiplies before dividing, so on a 1080-pixel-wide screen the close
            // button is 86 by 86 (8640/100 truncated), placed at X 885 and Y 162.
            RelativeLayout.LayoutParams MRLParams = new RelativeLayout.LayoutParams(width*8/100, width*8/100);
            cancel.setLayoutParams(MRLParams);
            cancel.setY(width*15/100);
            cancel.setX(width*82/100);
            cancel.setPadding(10, 10, 10, 10);

            // The background spans 85 percent of the width (918 pixels at width 1080) and keeps
            // its aspect ratio through adjustViewBounds.
            RelativeLayout.LayoutParams MRLParams1 = new RelativeLayout.LayoutParams(width*85/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(MRLParams1);
            imgDBack.setAdjustViewBounds(true);

            // The button row is 60 percent of the width (648 at width 1080), and its negative top
            // margin of -64 pulls it up over the bottom of the view above it.
            LinearLayout.LayoutParams Main = new LinearLayout.LayoutParams(width*60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Main.gravity = Gravity.CENTER;
            Main.topMargin = -(width*6/100);
            LL_Buttons.setLayoutParams(Main);

            // Moves the card menu down by 53 percent of the width, which is 572 pixels at width
            // 1080.
            LL_Menu.setY(width*53/100);

        }else if (density >= 3.0 && density < 4.0) {
            // xxhdpi
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams MRLParams = new RelativeLayout.LayoutParams(width*8/100, width*8/100);
            cancel.setLayoutParams(MRLParams);
            cancel.setY(width*15/100);
            cancel.setX(width*82/100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams MRLParams1 = new RelativeLayout.LayoutParams(width*85/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(MRLParams1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams Main = new LinearLayout.LayoutParams(width*60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Main.gravity = Gravity.CENTER;
            Main.topMargin = -(width*6/100);
            LL_Buttons.setLayoutParams(Main);
            LL_Menu.setY(width*53/100);

        }else if (density >= 2.0) {
            // xhdpi
            Log.e("D ","xhdpi");

            RelativeLayout.LayoutParams MRLParams = new RelativeLayout.LayoutParams(width*8/100, width*8/100);
            cancel.setLayoutParams(MRLParams);
            cancel.setY(width*15/100);
            cancel.setX(width*82/100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams MRLParams1 = new RelativeLayout.LayoutParams(width*85/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(MRLParams1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams Main = new LinearLayout.LayoutParams(width*60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Main.gravity = Gravity.CENTER;
            Main.topMargin = -(width*6/100);
            LL_Buttons.setLayoutParams(Main);
            LL_Menu.setY(width*53/100);


        }else if (density >= 1.5 && density < 2.0) {
            // hdpi
            Log.e("D ","hdpi");

            RelativeLayout.LayoutParams MRLParams = new RelativeLayout.LayoutParams(width*8/100, width*8/100);
            cancel.setLayoutParams(MRLParams);
            cancel.setY(width*15/100);
            cancel.setX(width*82/100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams MRLParams1 = new RelativeLayout.LayoutParams(width*85/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(MRLParams1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams Main = new LinearLayout.LayoutParams(width*60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Main.gravity = Gravity.CENTER;
            Main.topMargin = -(width*6/100);
            LL_Buttons.setLayoutParams(Main);
            LL_Menu.setY(width*53/100);
        }
        else if (density >= 1.0 && density < 1.5) {
            // mdpi
            Log.e("D ","mdpi");

            RelativeLayout.LayoutParams MRLParams = new RelativeLayout.LayoutParams(width*8/100, width*8/100);
            cancel.setLayoutParams(MRLParams);
            cancel.setY(width*15/100);
            cancel.setX(width*82/100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams MRLParams1 = new RelativeLayout.LayoutParams(width*85/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(MRLParams1);
            imgDBack.setAdjustViewBounds(true);

            LinearLayout.LayoutParams Main = new LinearLayout.LayoutParams(width*60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Main.gravity = Gravity.CENTER;
            Main.topMargin = -(width*6/100);
            LL_Buttons.setLayoutParams(Main);
            LL_Menu.setY(width*53/100);
        }
    }

    /**
     * Only the window width changes: 99 percent of the screen width, truncated, so 1080 gives
     * 1069; the height stays as the style sets it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(lp);
    }


    /**
     * Every way of closing through this method, the close button included, hides the activity's
     * overlay first and then closes the dialog.
     */
    @Override
    public void dismiss() {
        try {
            // Any exception from hiding the static view is printed and ignored, so the dialog
            // still closes.
            FourteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }


        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs from onStart, after onCreate has set mDialogView.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With the animation on, the dialog stays open until mAnimOut ends; its listener then closes
     * the window.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Can be changed between shows, since both onStart and dismiss read the flag when they run.
     */
    public FourteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener keeps one listener, so the repeated calls from initView, initListener
     * and setAnimationOut replace it rather than add copies.
     */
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
                // Posting defers the close until the current animation callback has returned.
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
     * Goes straight to Dialog.dismiss; calling the overridden dismiss here would restart the exit
     * animation instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set is used from the next onStart on.
     */
    public FourteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The end listener is attached to the new set here, because without it the exit animation
     * would end with the dialog still open.
     */
    public FourteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {



        // The buttons do not close the dialog on their own; a listener that wants that must call
        // dismiss on the dialog it receives. With no listener set, a tap does nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The text is not used; only the listener is stored, and the int overload resolves a string
     * resource just to reach this one.
     */
    public FourteenthDesignDialog setPositiveListener(CharSequence sequence, OnPositiveListener onPositiveListener) {


        return setPositiveListener(onPositiveListener);
    }

    public FourteenthDesignDialog setPositiveListener(int id, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(id), onPositiveListener);
    }

    public FourteenthDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }


    /**
     * As on the positive side, the text is ignored and only the listener is kept.
     */
    public FourteenthDesignDialog setNegativeListener(CharSequence sequence, OnNegativeListener onNegativeListener) {

        return setNegativeListener(onNegativeListener);
    }

    public FourteenthDesignDialog setNegativeListener(int id, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(id), onNegativeListener);
    }

    public FourteenthDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }

    /**
     * Both callbacks get this dialog so the caller can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(FourteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FourteenthDesignDialog dialog);
    }


}
