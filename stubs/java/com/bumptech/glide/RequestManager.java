// Stand-in for Glide 4's RequestManager (not served by any registry here): starts load requests for one Context, only the members this project calls.
package com.bumptech.glide;

import android.content.Context;

/** Returned by Glide.with(context); starts a request. */
public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** Starts a request whose result is shown as a Bitmap. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(context);
    }
}
