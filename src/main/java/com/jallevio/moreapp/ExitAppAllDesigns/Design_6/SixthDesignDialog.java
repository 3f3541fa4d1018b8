/*
 * Exit confirmation dialog that shows three promoted apps as cards, along with yes and no buttons,
 * a close icon and optional in and out animations. The constructor loads the apps from the
 * database and reads the screen size. onCreate then builds the views, places them with SetLayouts
 * from that width and wires the buttons. Callers set the positive and negative listeners and the
 * animation flag through chained setters before show. Every call to dismiss first hides
 * SixthDesignActivity.RL_Dialog, then either closes at once or plays the out animation and closes
 * when it ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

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

public class SixthDesignDialog extends Dialog {
    ImageView imgThank, imgNo, imgYes;
    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3, cancel, imgDBack;

    /**
     * Read by onStart and dismiss. It stays false unless setAnimationEnable changes it, so by
     * default the dialog opens and closes without animation.
     */
    private boolean mIsShowAnim = false;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * Defaults come from AnimationLoader in init; setAnimationIn and setAnimationOut can replace
     * them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's content view, set in initView; both animations run on this view.
     */
    private View mDialogView;
    /**
     * Must be an Activity, because the constructor casts it to read the default display.
     */
    public Context mContext;

    LinearLayout LL_Buttons, LL_Menu;
    LinearLayout card_ad1, card_ad2, card_ad3;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppDesc1, txtAppDesc2, txtAppDesc3;
    /**
     * allHotAppDataBens comes from the database and is replaced when it has fewer than 3 rows.
     * allHotAppDataBens1 is the shuffled list whose entries 0, 1 and 2 fill the three cards.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    Display display;
    /**
     * Screen size in pixels, read in the constructor; SetLayouts derives every size and offset
     * from width.
     */
    int width, height;

    /**
     * The two-argument constructor loads the app list and screen size, which initView reads.
     */
    public SixthDesignDialog(Context context) {
        // The chained constructor runs init first, so the animations exist before the list and the
        // size are set.
        this(context, 0);
    }

    /**
     * themeResId is not passed on: super always receives R.style.color_dialog, so both
     * constructors build the same dialog.
     */
    public SixthDesignDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.mContext = context;
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // Because of this cast, the constructor throws a ClassCastException for any context that
        // is not an Activity.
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
     * Inflates the layout, widens the window, hooks the out-animation listener and finds the
     * views. It then sets bitmaps from assets, places the pieces and fills the cards. It must run
     * before initListener, which reads imgYes and imgNo found here.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.sixth_design_dialog, null);
        setContentView(view);
        // Runs after setContentView, so the window already holds the inflated content when its
        // width is changed.
        resizeDialog();
        initAnimListener();
        // The animations move the window's content view, not the inflated view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = view.findViewById(R.id.imgDBack);

        cancel = view.findViewById(R.id.cancel);
        imgYes = view.findViewById(R.id.imgYes);
        imgNo = view.findViewById(R.id.imgNo);
        imgThank = view.findViewById(R.id.imgThank);

        imgAppIcon1 = view.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = view.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = view.findViewById(R.id.imgAppIcon3);

        LL_Buttons = view.findViewById(R.id.LL_Buttons);
        card_ad1 = view.findViewById(R.id.card_ad1);
        card_ad2 = view.findViewById(R.id.card_ad2);
        card_ad3 = view.findViewById(R.id.card_ad3);

        txtAppName1 = view.findViewById(R.id.txtAppName1);
        txtAppName2 = view.findViewById(R.id.txtAppName2);
        txtAppName3 = view.findViewById(R.id.txtAppName3);

        txtAppDesc1 = view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = view.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = view.findViewById(R.id.txtAppDesc3);
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        LL_Menu = view.findViewById(R.id.LL_Menu);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/5.webp"));

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/2.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/3.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/4.webp"));

        // SetLayouts sets the params of cancel, LL_Buttons and LL_Menu, so all three must be found
        // before this call.
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/7.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/6.webp"));
        imgThank.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/8.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/1.webp"));

        // The close icon goes through this class's dismiss, so it also hides RL_Dialog and follows
        // the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With fewer than 3 database rows, the list is passed to CommonArray.getAssestImageArray
        // with a count of 3, and that method's result takes its place.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }
        // The shared list is used only with more than 3 entries. Like the activity, this copies
        // the list, so the shuffle leaves the shared one and the activity's app as they are.
        // The dialog's cards need not match the app the activity is showing.
        if (CommonArray.allHotAppDataBens.size()>3){
            allHotAppDataBens1 = new ArrayList<>(CommonArray.allHotAppDataBens);
        }else {
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // In the fallback case this shuffles allHotAppDataBens itself, because both fields point
        // to the same object.
        Collections.shuffle(allHotAppDataBens1);
        // With no app at all the cards stay empty.
        if (allHotAppDataBens1.size() == 0) return;
        // Cards 1 to 3 show entries 0, 1 and 2 of the shuffled list, in that order.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());
        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());
        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppDesc3.setText(allHotAppDataBens1.get(2).getShortDiscription());

        // Each card click runs CommonArray.UpdateViews with its app's id and package, then calls
        // CommonArray.getApp with that package. The list is read at click time, so the card acts
        // on the entry it shows.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),
                        allHotAppDataBens1.get(0).getPackageName(),
                        mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(1).getAId(),
                        allHotAppDataBens1.get(1).getPackageName(),
                        mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(1).getPackageName());
            }
        });
        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(2).getAId(),
                        allHotAppDataBens1.get(2).getPackageName(),
                        mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(2).getPackageName());
            }
        });

    }

    /**
     * Places the close icon, the button row and the menu, with sizes and offsets taken as shares
     * of the screen width. The five density branches set identical values, so only densities below
     * 1.0, which match none of them, keep the layout's own placement. For example, with a width of
     * 1080 the close icon is 1080*8/100 = 86 pixels a side at x 810 and y 162; the button row is
     * 864 wide at y 1306; the menu is 788 wide at y 648.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams1);
            // setX and setY place the view at these pixel coordinates in its parent by adjusting
            // its translation, on top of where the layout puts it.
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            // The padding is in raw pixels, not dp, so the icon's inner area shrinks by 20 pixels
            // each way at any density.
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams2);
            LL_Buttons.setY(width * 121 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);
            LL_Menu.setY(width * 60 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams2);
            LL_Buttons.setY(width * 121 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);
            LL_Menu.setY(width * 60 / 100);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams2);
            LL_Buttons.setY(width * 121 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);
            LL_Menu.setY(width * 60 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams2);
            LL_Buttons.setY(width * 121 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);
            LL_Menu.setY(width * 60 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams1);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams2);
            LL_Buttons.setY(width * 121 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);
            LL_Menu.setY(width * 60 / 100);

        }
    }

    /**
     * Only the width changes; the height keeps the window's current value. On a 1080-pixel-wide
     * screen, 1080*0.99 = 1069.2 is cast down to 1069.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            SixthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean animationEnable) {
        if (animationEnable) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the window stays until mAnimOut ends and its listener calls callDismiss;
     * with it off, Dialog.dismiss runs at once.
     */
    private void dismissWithAnimation(boolean animationEnable) {
        if (animationEnable) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public SixthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so mDialogView is already set when the in animation starts.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * The listener belongs to the AnimationSet object that mAnimOut holds right now, so it must be
     * attached again whenever mAnimOut is replaced.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // post runs the close on a later pass of the view's message queue, not from inside
                // the animation callback.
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
     * Calls Dialog.dismiss directly, skipping this class's dismiss, which would hide RL_Dialog
     * again and restart the out animation.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart; no listener is attached, because only the out animation
     * needs one.
     */
    public SixthDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * Attaches the end listener again, because the new set has none from this class and would
     * otherwise never close the window.
     */
    public SixthDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /**
     * Yes and no only forward to the caller's listeners; with no listener set, a tap does nothing
     * and the dialog stays open. initAnimListener runs a second time here, on the same mAnimOut,
     * replacing its listener with an equal one.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SixthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SixthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    /**
     * The text is not used; only the listener is stored.
     */
    public SixthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * Resolves resId to a string, which the CharSequence overload then drops.
     */
    public SixthDesignDialog setPositiveListener(int resId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resId), listener);
    }

    public SixthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public SixthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public SixthDesignDialog setNegativeListener(int resId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resId), listener);
    }

    public SixthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Both callbacks receive the dialog itself, so closing it is up to the listener, for example
     * by calling dismiss.
     */
    public interface OnPositiveListener {
        void onClick(SixthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SixthDesignDialog dialog);
    }
}
