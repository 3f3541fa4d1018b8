// Stand-in for Glide 4's entry point (not served by any registry here): a small working image loader built on framework classes, only the members this project calls.
package com.bumptech.glide;

import android.content.Context;

/**
 * Glide.with(context).asBitmap().load(url).apply(options).into(imageView).
 */
public final class Glide {

    /**
     * New manager per call; Glide reuses one.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
