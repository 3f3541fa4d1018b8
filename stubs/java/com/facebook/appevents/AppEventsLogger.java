// Stand-in for Facebook's AppEventsLogger: there is no Facebook service here; activation keeps its argument and does nothing else.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static Context activated;

    public static void activateApp(Context context) {
        activated = context;
    }
}
