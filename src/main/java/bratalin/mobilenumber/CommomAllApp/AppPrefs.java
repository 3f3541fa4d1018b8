/*
 * Stores a first-run flag as a string in the private shared-preferences file named by USER_PREFS,
 * and holds static image URIs and bitmaps that other screens share through the class rather than
 * through an instance.
 */
package bratalin.mobilenumber.CommomAllApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

public class AppPrefs {

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    public static final String USER_PREFS = "USER PREFS";

    public String isFirstTimeLoading="isFirstTimeLoading";

    public static Uri mCropImageUri;
    public static Uri image_uri;
    public static Bitmap image_bitmap;
    public static Bitmap cam_bitmap;
    public static Bitmap gal_crop_bitmap;

    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String iLoading) {
        prefEditor.putString(isFirstTimeLoading, iLoading);
        // commit writes synchronously and returns once the value is stored, so a read right after
        // this call sees the new flag.
        prefEditor.commit();
    }


}
