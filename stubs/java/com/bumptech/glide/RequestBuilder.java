// Stand-in for Glide 4's RequestBuilder (not served by any registry here): a small working bitmap request built on URL and BitmapFactory, only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

/**
 * into(view) shows the placeholder at once, fetches the URL on a background thread and then shows
 * the bitmap on the main thread; on failure it shows the error drawable if one was given, else keeps
 * the placeholder.
 */
public class RequestBuilder {

    private final Context context;
    private String model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String string) {
        model = string;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        final String url = model;
        final int error = options.getErrorId();
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        // Unlike Glide, there is no cache and no cancelling, so an earlier load into the same view
        // can land after a later one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // shown below as the error drawable, or the placeholder stays
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (error != 0) {
                            view.setImageResource(error);
                        }
                    }
                });
            }
        }).start();
    }
}
