/*
 * Wraps one private SharedPreferences file, "USER PREFS", holding two strings, a download URL and
 * a file name; getters return an empty string when an entry is unset, and setters write
 * synchronously with commit through the single editor created in the constructor.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class AllPrefs {

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    public static final String USER_PREFS = "USER PREFS";

    public String DownloadURL = "DownloadURL";
    public String FileName = "FileName";

    public AllPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public String getDownloadURL() {
        return appSharedPref.getString(DownloadURL, "");
    }

    public void setDownloadURL(String string) {
        prefEditor.putString(DownloadURL, string).commit();
    }

    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }

    public void setFileName(String string) {
        prefEditor.putString(FileName, string).commit();
    }
}
