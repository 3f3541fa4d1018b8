// Stand-in for the Facebook SDK's entry point: there is no Facebook service here; init keeps its argument and does nothing else.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        // Stores the context only, unlike the SDK.
        applicationContext = context;
    }
}
