package com.jallevio.moreapp.Dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import static android.view.animation.Animation.RELATIVE_TO_SELF;

/**
 * The dialogs' show and dismiss animations: a short zoom with a fade, in and out.
 */
public class AnimationLoader {

    public static AnimationSet getInAnimation(Context context) {
        AnimationSet in = new AnimationSet(true);
        in.addAnimation(new ScaleAnimation(0.7f, 1f, 0.7f, 1f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f));
        in.addAnimation(new AlphaAnimation(0f, 1f));
        in.setDuration(200);
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new ScaleAnimation(1f, 0.7f, 1f, 0.7f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f));
        out.addAnimation(new AlphaAnimation(1f, 0f));
        out.setDuration(150);
        return out;
    }
}
