package com.jallevio.moreapp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.jallevio.moreapp.R;

/**
 * A dialog in the SDK's color_dialog style that, with animation on, plays AnimationLoader's in
 * animation when shown and closes only when its out animation ends.
 */
public class AnimatedDialog extends Dialog {
    protected boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;

    public AnimatedDialog(Context context) {
        super(context, R.style.color_dialog);
        mAnimIn = AnimationLoader.getInAnimation(getContext());
        mAnimOut = AnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Call after setContentView: the animations run on the window's content frame.
     */
    protected void initAnimation() {
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimatedDialog.super.dismiss();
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
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }
}
