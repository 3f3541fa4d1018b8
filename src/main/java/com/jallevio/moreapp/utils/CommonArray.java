/*
 * Static helpers and shared static state for a promotional app list: loading assets, opening or
 * sharing store links, repeating a source list of app records to a requested length, and a task
 * that records a view. The static fields (ImageURl, AppPackageName, DAID and others) are filled by
 * other classes, for instance SDKInitForServerData, and read here. UpdateViews first probes
 * InternetCheckURL off the main thread. When the probe gets a 200 it inserts a DownloadMaster row
 * and then posts to viewupdate.php under ImageURl, so ImageURl has to be set before the task runs.
 */
package com.jallevio.moreapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonArray {

    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    public static Bitmap getBitmapFromAsset(Context c, String strName) {
        AssetManager assetManager = c.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            // decodeStream returns null for data that is not an image, so a null result covers
            // both a missing asset and an undecodable one.
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            // a missing asset yields null
        }
        return bitmap;
    }

    /**
     * Uses the market scheme, so nothing opens when no app handles it.
     */
    public static void getApp(Context context, String packageName) {
        try {
            // The market scheme needs a store app to handle it; with none installed, startActivity
            // throws ActivityNotFoundException, which is logged and swallowed, so the caller gets
            // no signal.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares plain text through a system chooser so the user picks the target app; the text
     * carries a web store link for appPackage, which opens even without a store app.
     */
    public static void ShareApp(Context context, String appName, String appPackage) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n" + "\n" + "https://play.google.com/store/apps/details?id=" + appPackage);
        context.startActivity(Intent.createChooser(share, "Share App using"));
    }

    /**
     * Each entry from AssetManager.list is prefixed with dirPath, so dirPath "icons" holding a.png
     * and b.png gives "icons/a.png" and "icons/b.png", paths usable with getBitmapFromAsset; an
     * IOException from list leaves the list empty.
     */
    public static ArrayList<String> GetArrayFromAssets(Context context, String dirPath) {
        ArrayList<String> fileList = new ArrayList<>();
        try {
            String[] files = context.getResources().getAssets().list(dirPath);
            if (files != null) {
                for (String string : files) {
                    fileList.add(dirPath + "/" + string);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return fileList;
    }

    /**
     * Opens the store page of the calling app itself through getApp, so it behaves the same when
     * no store app is installed.
     */
    public static void RatingDialog(final Activity activity) {
        getApp(activity, activity.getPackageName());
    }


    // The address both network probes (SDKInitForServerData, UpdateViews) ask for a 200.
    public static String InternetCheckURL = "https://www.google.com/";
    /**
     * Server base address, set by SDKInitForServerData from the stored download URL; getData
     * appends "/Web-services/viewupdate.php" to it directly.
     */
    public static String ImageURl = "";
    public static String D4CatName = "";
    public static String DesignID = "";
    public static String DesignType = "";
    public static String D2BottomMenu = "";
    public static int D4random = 1;
    /**
     * Set together with AppPackageName in SDKInitForServerData's constructor.
     */
    public static String DAID = "";
    public static String AppPackageName = "";

    /**
     * Process-wide static lists that any caller can read or change; no code here clears them.
     */
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> allDataBens = new ArrayList<>();

    /**
     * Builds one copy of a source item per element of assetPaths, reusing the source items in order
     * when assetPaths is longer; an empty source gives an empty list.
     */
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(ArrayList<String> assetPaths, ArrayList<AllHotAppDataBens> allHotAppDataBens) {
        // This local list shadows the static allDataBens field, so the static list is never
        // touched by this method.
        ArrayList<AllHotAppDataBens> allDataBens = new ArrayList<>();
        int c = 0;
        // Checking the source size in the loop condition keeps an empty source away from the
        // modulo below, which would otherwise divide by zero.
        for (int i = 0; i < assetPaths.size() && allHotAppDataBens.size() != 0; i++) {
            // Item c cycles through the source list: with 3 source items and 7 requested, c runs
            // 0,1,2,0,1,2,0.
            if (i % allHotAppDataBens.size() == 0 || i == 0) {
                c = 0;
            } else {
                c++;
            }
            // Every output element is a new AllHotAppDataBens object built from the source item's
            // getters, so the result never holds the source objects themselves.
            allDataBens.add(new AllHotAppDataBens(allHotAppDataBens.get(c).getAId(), allHotAppDataBens.get(c).getCatArrayName(), allHotAppDataBens.get(c).getAppName(), allHotAppDataBens.get(c).getPackageName(), allHotAppDataBens.get(c).getDAId(), allHotAppDataBens.get(c).getDownloads(), allHotAppDataBens.get(c).getViews(), allHotAppDataBens.get(c).getPromoBanner(), allHotAppDataBens.get(c).getLogo(), allHotAppDataBens.get(c).getShortDiscription(), allHotAppDataBens.get(c).getTId(), allHotAppDataBens.get(c).getPrimaryLogos()));
        }
        return allDataBens;
    }

    /**
     * Same cycling as the list overload, but the count is given directly; size 0 or less, or an
     * empty source, returns an empty list.
     */
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(int size, ArrayList<AllHotAppDataBens> allHotAppDataBens) {
        ArrayList<AllHotAppDataBens> allDataBens = new ArrayList<>();
        int c = 0;
        // Example: size 5 with 2 source items yields copies of source items 0, 1, 0, 1, 0.
        for (int i = 0; i < size && allHotAppDataBens.size() != 0; i++) {
            if (i % allHotAppDataBens.size() == 0 || i == 0) {
                c = 0;
            } else {
                c++;
            }
            allDataBens.add(new AllHotAppDataBens(allHotAppDataBens.get(c).getAId(), allHotAppDataBens.get(c).getCatArrayName(), allHotAppDataBens.get(c).getAppName(), allHotAppDataBens.get(c).getPackageName(), allHotAppDataBens.get(c).getDAId(), allHotAppDataBens.get(c).getDownloads(), allHotAppDataBens.get(c).getViews(), allHotAppDataBens.get(c).getPromoBanner(), allHotAppDataBens.get(c).getLogo(), allHotAppDataBens.get(c).getShortDiscription(), allHotAppDataBens.get(c).getTId(), allHotAppDataBens.get(c).getPrimaryLogos()));
        }
        return allDataBens;
    }


    /**
     * Run with execute on the main thread: onPostExecute writes to the database, shows a Toast and
     * queues the Volley request. doInBackground only checks reachability, and onPostExecute does
     * the rest when that check gives true.
     */
    public static class UpdateViews extends AsyncTask<Boolean, Boolean, Boolean> {
        private static final String TAG_REQUEST = "MY_TAG";
        SQLiteDatabase myDatabase;
        JsonObjectRequest jsonObjRequest;
        Context mContext;
        String PackageName, AId;
        private RequestQueue mVolleyQueue;

        public UpdateViews(String AId, String PackageName, Context mContext) {
            this.AId = AId;
            this.PackageName = PackageName;
            this.mContext = mContext;
            // Volley.newRequestQueue creates and starts a new queue with its own dispatcher
            // threads, one per task instance.
            this.mVolleyQueue = Volley.newRequestQueue(mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... voids) {
            // Gives true only when InternetCheckURL answers with status 200 and the connection
            // opens within the 3000 ms connect timeout; any other final status or any exception
            // gives false.
            try {
                URL url = new URL(InternetCheckURL);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(3000);
                urlc.connect();
                boolean networkStatus = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                urlc.disconnect();
                return networkStatus;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        private void getData() {
            // Query values are joined without URL encoding; AId comes from the constructor, while
            // the package value is the static AppPackageName, not this task's PackageName field.
            String URL_DATA = ImageURl + "/Web-services/viewupdate.php";
            try {
                URL_DATA += "?AId=" + AId;
                URL_DATA += "&PackageName=" + AppPackageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Parsing and rebuilding the Uri adds no parameters, so the request goes to URL_DATA
            // as built above.
            Uri.Builder builder = Uri.parse(URL_DATA).buildUpon();
            // A POST with a null body, so the parameters travel only in the query string; the
            // success response is only logged and its content is not read.
            jsonObjRequest = new JsonObjectRequest
                    (Request.Method.POST, builder.toString(), null, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("View", "View Updated");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a ServerError that carries a response, the body is decoded with
                            // the charset from its headers and parsed as JSON; encoding and parse
                            // failures are only logged.
                            NetworkResponse response = error.networkResponse;
                            if (error instanceof ServerError && response != null) {
                                try {
                                    String res = new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                                    JSONObject obj = new JSONObject(res);
                                    Log.e("", "");
                                } catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            }

                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof NoConnectionError) {
                            } else if (error instanceof TimeoutError) {
                            }
                        }
                    });
            // 30-second initial timeout with Volley's default retry count and backoff multiplier;
            // after a timeout, a retry sends the same POST again.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjRequest.setTag(TAG_REQUEST);
            mVolleyQueue.add(jsonObjRequest);
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Only a successful probe leads to the local insert and to the view update. getData
            // runs even if the insert failed, because every database exception is caught before
            // it.
            if (aBoolean) {
                try {
                    myDatabase = mContext.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                    // Values are bound as parameters, so AId and PackageName are stored as given;
                    // the DownloadMaster table is expected to exist in
                    // OurAppDatabaseAdapter.DATABASE_NAME.
                    SQLiteStatement sp = myDatabase.compileStatement("INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);");
                    myDatabase.beginTransaction();
                    {
                        // This inner catch swallows a failed insert, so setTransactionSuccessful
                        // still runs and the transaction commits without a row.
                        try {
                            sp.clearBindings();
                            sp.bindString(1, AId);
                            sp.bindString(2, PackageName);
                            sp.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    // Runs even when openOrCreateDatabase threw, in which case myDatabase is null.
                    if (myDatabase != null) myDatabase.close();
                }
                getData();
            } else {
                // Reached when the probe got no 200 or threw; then nothing is written and no
                // request is sent.
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
