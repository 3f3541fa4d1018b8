/*
 * Shows a dialog that promotes one app, with its name and short description, plus yes, no and
 * cancel image buttons and optional enter and exit animations. The constructor loads the promoted
 * apps from the database adapter and reads the screen width. onCreate then inflates the layout,
 * widens the window, places every part with pixel sizes taken from that width, loads the images
 * from assets, and wires the clicks. Every dismissal hides a layout held by TenthDesignActivity,
 * then either plays the exit animation, whose end listener later closes the dialog, or closes it
 * at once. The fluent setters store listeners, animations and the animation flag that onStart and
 * dismiss read.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

public class TenthDesignDialog extends Dialog {
    public Context mContext;
    ImageView imgYes, imgNo;
    ImageView imgDBack,cancel;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_Text;
    /**
     * Rows read from the database in the constructor; only used when CommonArray's shared list is
     * empty.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The list the views read, chosen in initView; only the entry at index 0 is ever shown or
     * opened.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Starts false, so unless setAnimationEnable(true) is called, showing has no animation and
     * dismissal closes at once.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content frame, found in initView, which onCreate runs before onStart reads this
     * field to animate it.
     */
    private View mDialogView;
    Display display;
    /**
     * Raw pixel size of the display, read once when the dialog is built; SetLayouts scales
     * everything from width.
     */
    int width,height;
    public TenthDesignDialog(Context context) {
        // The two-argument constructor runs init() and the theme, then fills in the app list and
        // the display size that every size in SetLayouts comes from.
        this(context, 0);
    }

    public TenthDesignDialog(Context context, int themeResId) {
        // The theme argument is not passed on; the dialog always uses R.style.color_dialog.
        super(context, R.style.color_dialog);
        mContext = context;
        // Loads the default animations first, so the later setters can replace them.
        init();
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();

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
        View view = View.inflate(getContext(), R.layout.tenth_design_dialog, null);
        setContentView(view);
        // Sets the window width before the parts are laid out inside it.
        resizeDialog();
        // Attaches the end listener to the exit animation; initListener attaches it again, which
        // replaces it with an equivalent one.
        initAnimListener();

        // The shared list wins when it has rows and is copied; the else branch keeps a reference
        // to the local list.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = allHotAppDataBens;
        }

        // android.R.id.content is the frame that holds the inflated view, so the animations move
        // the whole dialog body.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_Text);

        // A marquee only scrolls while its TextView is selected, so both calls are needed for a
        // long description to move.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // Must run after the findViewById calls above, because SetLayouts sets params directly on
        // these fields.
        SetLayouts();

        // Each image is decoded from an asset path; the four files fill the background, yes, no
        // and cancel views.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/2.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/4.webp"));

        // Goes through the overridden dismiss, so the activity layout is hidden and the exit
        // animation is applied here too.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // Index 0 is the app shown; when both lists are empty the dialog shows none.
        if (arrayList.size() == 0) return;
        txtAppName.setText(arrayList.get(0).getAppName());
        txtShortDesc.setText(arrayList.get(0).getShortDiscription());

        LL_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an update task from the first app's id and package name and runs it
                // before the app is opened below.
                CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext);
                updateViews.execute();

                // Hands the same package name to CommonArray.getApp, using the dialog's original
                // context.
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });

    }

    // Sizes and positions the dialog parts from the screen width, per density bucket.
    private void SetLayouts(){
        // The density buckets are checked from highest to lowest. A density below 1.0 matches no
        // branch, and the views then keep the params from the XML layout.
        double density=mContext.getResources().getDisplayMetrics().density;
        if(density >= 4.0){
            Log.e("D ","xxxhdpi");

            // Integer math truncates. For a width of 1080 px, the cancel view is 86 px square at y
            // 43 and x 810.
            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100));
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 75 / 100);
            // Padding is in raw pixels: 12 in the two highest buckets and 10 in the others.
            cancel.setPadding(12, 12, 12, 12);

            // The background fills the width minus a 6% margin on each side, which is 64 px for a
            // 1080 px width. With adjustViewBounds, the height follows the image's aspect ratio.
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = width * 6 / 100;
            backParams.rightMargin = width * 6 / 100;
            imgDBack.setLayoutParams(backParams);
            imgDBack.setAdjustViewBounds(true);

            // The yes and no buttons are 18% of the width, so 194 px for a 1080 px width. Both sit
            // at y = 106% of the width, which is 1144 px.
            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            // A small negative margin pushes the button past the parent's left edge. It is -8
            // here, -5 for hdpi and -3 for mdpi.
            yesParams.leftMargin = -8;
            imgYes.setLayoutParams(yesParams);
            imgYes.setY(width * 106 / 100);

            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            // Anchors the no button to the right edge, mirroring the yes button on the left.
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            imgNo.setLayoutParams(noParams);
            imgNo.setY(width * 106 / 100);

            // The text block spans the width minus 12% on each side, which is 129 px each for a
            // 1080 px width. It sits at y = 50% of the width, so 540 px.
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.leftMargin = width * 12 / 100;
            textParams.rightMargin = width * 12 / 100;
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width * 50 / 100);
        }
        else if(density >= 3.0 && density <4.0 ){
            Log.e("D ","xxhdpi");

            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100));
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(12, 12, 12, 12);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = width * 6 / 100;
            backParams.rightMargin = width * 6 / 100;
            imgDBack.setLayoutParams(backParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            yesParams.leftMargin = -8;
            imgYes.setLayoutParams(yesParams);
            imgYes.setY(width * 106 / 100);

            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            imgNo.setLayoutParams(noParams);
            imgNo.setY(width * 106 / 100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.leftMargin = width * 12 / 100;
            textParams.rightMargin = width * 12 / 100;
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width * 50 / 100);
        }
        else if(density >= 2.0 ){
            Log.e("D ","xhdpi");

            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100));
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = width * 6 / 100;
            backParams.rightMargin = width * 6 / 100;
            imgDBack.setLayoutParams(backParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            yesParams.leftMargin = -8;
            imgYes.setLayoutParams(yesParams);
            imgYes.setY(width * 106 / 100);

            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            imgNo.setLayoutParams(noParams);
            imgNo.setY(width * 106 / 100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.leftMargin = width * 12 / 100;
            textParams.rightMargin = width * 12 / 100;
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width * 50 / 100);
        }
        else if(density >= 1.5 && density <2.0 ){
            Log.e("D ","hdpi");

            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100));
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = width * 6 / 100;
            backParams.rightMargin = width * 6 / 100;
            imgDBack.setLayoutParams(backParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            // hdpi pulls the buttons out less, by 5 px.
            yesParams.leftMargin = -5;
            imgYes.setLayoutParams(yesParams);
            imgYes.setY(width * 106 / 100);

            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -5;
            imgNo.setLayoutParams(noParams);
            imgNo.setY(width * 106 / 100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.leftMargin = width * 12 / 100;
            textParams.rightMargin = width * 12 / 100;
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width * 50 / 100);
        }
        else if(density >= 1.0 && density <1.5 ){
            Log.e("D ","mdpi");

            cancel.setLayoutParams(new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100));
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = width * 6 / 100;
            backParams.rightMargin = width * 6 / 100;
            imgDBack.setLayoutParams(backParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            // mdpi uses the smallest overhang, 3 px.
            yesParams.leftMargin = -3;
            imgYes.setLayoutParams(yesParams);
            imgYes.setY(width * 106 / 100);

            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(width * 18 / 100, width * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -3;
            imgNo.setLayoutParams(noParams);
            imgNo.setY(width * 106 / 100);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParams.leftMargin = width * 12 / 100;
            textParams.rightMargin = width * 12 / 100;
            LL_Text.setLayoutParams(textParams);
            LL_Text.setY(width * 50 / 100);
        }

    }

    private void resizeDialog() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Makes the window 95% of the screen width from DisplayUtil; a 1080 px screen gives 1026
        // px.
        layoutParams.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // The activity's static layout may not be set when this dialog runs without that activity.
        // Any exception here is printed, so the dialog still closes.
        try {
            TenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag chooses between the animated path, which finishes later, and an immediate
        // close.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean active) {
        if (active) {
            // Only runs when the flag is set; otherwise the dialog appears with no extra motion.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean active) {
        if (active) {
            // This starts the exit animation without closing anything. The listener from
            // initAnimListener closes the dialog when the animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            // Calls Dialog's dismiss, not the override, so the activity layout is not hidden a
            // second time and no loop starts.
            super.dismiss();
        }
    }

    /**
     * Returns this so the call can be chained with the listener setters before show.
     */
    public TenthDesignDialog setAnimationEnable(boolean animationEnable) {
        mIsShowAnim = animationEnable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so the enter animation replays every time the dialog is shown again.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close after the animation callback has returned, on the view's
                // message queue.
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
     * Reaches Dialog's own dismiss from the inner listener, skipping the override that would start
     * the exit animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Used the next time onStart runs; an animation that is already playing is not changed.
     */
    public TenthDesignDialog setAnimationIn(AnimationSet inAnimation) {
        mAnimIn = inAnimation;
        return this;
    }

    public TenthDesignDialog setAnimationOut(AnimationSet outAnimation) {
        mAnimOut = outAnimation;
        // The new animation needs the end listener too, or the animated dismiss would never close
        // the window.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Clicks with no listener set do nothing; the dialog stays open unless the listener closes
        // it.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(TenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(TenthDesignDialog.this);
                }
            }
        });
        // Runs after initView has attached the same listener, which keeps the exit listener on
        // mAnimOut before any dismiss.
        initAnimListener();
    }

    /**
     * Only the listener is kept. The dialog shows images, not button text, so the text argument
     * changes nothing.
     */
    public TenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * getString throws Resources.NotFoundException for an id that is not a string resource.
     */
    public TenthDesignDialog setPositiveListener(int textId, OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(textId), listener);
    }

    public TenthDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public TenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public TenthDesignDialog setNegativeListener(int textId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textId), listener);
    }

    public TenthDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }


    /**
     * Receives the dialog itself, so the callback can dismiss it or read its state.
     */
    public interface OnNegativeListener {
        void onClick(TenthDesignDialog dialog);
    }

    /**
     * Like the negative callback, this receives the dialog, and it fires only when imgYes is
     * tapped.
     */
    public interface OnPositiveListener {
        void onClick(TenthDesignDialog dialog);
    }
}
