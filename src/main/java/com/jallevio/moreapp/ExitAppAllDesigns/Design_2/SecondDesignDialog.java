package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.jallevio.moreapp.Dialog.AnimationLoader;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;

/**
 * Exit-confirmation dialog of the second design: taps on yes and no go to the listeners set
 * through the chained setters, and every dismiss hides SecondDesignActivity's overlay.
 */
public class SecondDesignDialog extends Dialog {
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;

    public SecondDesignDialog(Context context) {
        super(context, R.style.color_dialog);
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.second_design_dialog, null);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(lp);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        view.findViewById(R.id.imgYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        view.findViewById(R.id.imgNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    @Override
    public void dismiss() {
        SecondDesignActivity.RL_Dialog.setVisibility(View.GONE);
        // With animation on, the window closes when the out-animation ends.
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    private void callDismiss() {
        super.dismiss();
    }

    public SecondDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public SecondDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public SecondDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    public interface OnPositiveListener {
        void onClick(SecondDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SecondDesignDialog dialog);
    }
}
