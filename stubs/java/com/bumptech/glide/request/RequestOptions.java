// Stand-in for Glide 4's RequestOptions (not served by any registry here): placeholder and error drawables of a request, only the members this project calls.
package com.bumptech.glide.request;

/** Options applied to a request with RequestBuilder.apply. */
public class RequestOptions {

    private int placeholderId;
    private int errorId;

    /** Drawable resource shown while the image loads. */
    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** Drawable resource shown when the load fails. */
    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final int getErrorId() {
        return errorId;
    }
}
