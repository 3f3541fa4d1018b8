/*
 * Starts the SDK for a host activity. The constructor stores the package name and DAID in
 * CommonArray's static fields, creates the local database and then picks a task chain from the
 * stored preferences. When the download URL or the file name is empty or a single space,
 * DHKEY_AGREEMENT_CIPHER runs first and then isInternetWorking; otherwise isInternetWorking runs
 * at once with the stored URL. isInternetWorking probes InternetCheckURL and starts
 * DownloadService only on a 200. The native methods come from the jallevio-auth library, which is
 * loaded when the class is initialised.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jallevio.moreapp.AuthenticationKey;
import com.jallevio.moreapp.DownloadService;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class SDKInitForServerData {
    AllPrefs allPrefs;
    AppCompatActivity activity;

    static {
        // If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError
        // before any constructor runs.
        System.loadLibrary("jallevio-auth");
    }

    public native String InitJNI();

    public native int IncValue();

    public native int[] returnfibo(int a, int b);

    public native int[] returnUser(int a, int b);

    public native int decCode();

    /**
     * Call on the main thread, because both tasks are started with execute and their onPostExecute
     * uses the activity.
     */
    public SDKInitForServerData(AppCompatActivity activity, String AppPackageName, String DAID) {

        this.activity = activity;

        CommonArray.AppPackageName = AppPackageName;
        CommonArray.DAID = DAID;

        allPrefs = new AllPrefs(activity);

        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(activity);
        ourAppDatabaseAdapter.createDatabase();

        // A single space also counts as unset; for example, a stored file name of " " sends the
        // constructor down the first branch even when a URL is stored.
        if (allPrefs.getDownloadURL().equals("") || allPrefs.getDownloadURL().equals(" ") || allPrefs.getFileName().equals("") || allPrefs.getFileName().equals(" ")) {
            new DHKEY_AGREEMENT_CIPHER().execute();
        } else {
            CommonArray.ImageURl = allPrefs.getDownloadURL();
            new isInternetWorking().execute();
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class isInternetWorking extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... voids) {
            try {
                URL url = new URL(CommonArray.InternetCheckURL);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Same probe as CommonArray.UpdateViews, but with a 5000 ms connect timeout.
                urlc.setConnectTimeout(5000);
                urlc.connect();
                boolean networkStatus = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                urlc.disconnect();
                return networkStatus;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // A failed probe starts nothing and is not retried; only the toast below is shown.
                activity.startService(new Intent(activity, DownloadService.class));
            } else {
                Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class DHKEY_AGREEMENT_CIPHER extends AsyncTask<Void, Integer, String> {

        int daysEncCode, daysDescCode;
        int weeksEncCode, weeksDescCode;

        String FirstVal, Authentication;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // These native calls run on the main thread in this order, and each IncValue/decCode
            // pair is passed both to a native array call here and, with the same values, to
            // AuthenticationKey in doInBackground.
            daysEncCode = IncValue();
            daysDescCode = decCode();

            int fiboValues[] = returnfibo(daysEncCode, daysDescCode);

            weeksEncCode = IncValue();
            weeksDescCode = decCode();

            int userValues[] = returnUser(weeksEncCode, weeksDescCode);

            // Arrays.toString produces the bracketed, comma-separated form, for example [1, 2, 3],
            // and that string is what gets passed on.
            FirstVal = Arrays.toString(fiboValues);
            Authentication = Arrays.toString(userValues);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Each call has its own try, so a failure in the first still lets the second run.
            try {
                AuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(FirstVal, "authentication",
                        "MODE_BASE_64_PRIVATE", activity, daysEncCode, daysDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                AuthenticationKey.CIPHER_TO_DHKEY_AGREEMENT_BIT_KEYGENERATOR(Authentication, "authentication",
                        "MODE_BASE_64_PRIVATE", activity, weeksEncCode, weeksDescCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs even if both calls in doInBackground failed; ImageURl then takes whatever the
            // preference holds, which may be empty.
            CommonArray.ImageURl = allPrefs.getDownloadURL();
            new isInternetWorking().execute();
        }
    }
}
