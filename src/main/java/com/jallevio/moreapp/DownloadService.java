/*
 * Runs a one-shot catalogue sync as an Android started service. onCreate builds the Volley queue
 * and the preferences, then sends a single POST. The success listener stores the three arrays in
 * fields and starts the first DecodeAppSettingData stage. Each stage's onPostExecute starts the
 * next, so hot apps, account-wise apps and tags are imported strictly one after another. Inserts
 * run on AsyncTask worker threads, while the first table clearing and the final reload of the
 * CommonArray lists run on the main thread. Each path through the request and the chain ends in
 * stopSelf.
 */
package com.jallevio.moreapp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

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
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.AllPrefs;
import com.jallevio.moreapp.utils.CommonArray;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that refreshes the app catalogue once per start: it fetches one JSON payload, clears the
 * local tables and writes its three arrays into the database one after another, then stops itself.
 */
public class DownloadService extends Service {

    /**
     * Tag attached to the fetch request before it is queued; Volley's RequestQueue.cancelAll can
     * select requests by such a tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Adapter used on the main thread to clear tables and read rows back, and inside the tag stage
     * for the record count and the TagMaster clear.
     */
    OurAppDatabaseAdapter objDb;
    AllPrefs allPrefs;
    /**
     * Opened afresh by each stage in doInBackground and closed in its finally block; sharing one
     * field works only because the stages never run at the same time.
     */
    SQLiteDatabase myDatabase;
    /**
     * Filled by the success listener before the first stage starts; onPostExecute later hands
     * Accountwise_App and tags_record to the next stage, so these fields must still hold the same
     * payload when each earlier stage finishes.
     */
    JSONArray All_hotlink;
    JSONArray Accountwise_App;
    JSONArray tags_record;

    /**
     * Created in onCreate and stopped in onDestroy, which halts its dispatcher threads.
     */
    private RequestQueue mVolleyQueue;

    JsonObjectRequest jsonObjRequest;

    /**
     * The fetch starts here rather than per start command, so starting the service again while an
     * instance is running issues no second request; only a new instance fetches again.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("Service", "Created");
        objDb = new OurAppDatabaseAdapter(this);

        mVolleyQueue = Volley.newRequestQueue(this);

        allPrefs = new AllPrefs(this);

        getData();
    }

    /**
     * Returns null, so clients cannot bind; the service works only when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        mVolleyQueue.stop();
        super.onDestroy();
        stopSelf();
    }

    /**
     * Builds the URL by plain concatenation with no encoding. For example, a download URL "base/",
     * a file name "list" and package "p" with DAId "7" give "base/list?PackageName=p&DAId=7". The
     * Uri round trip below leaves that string as it is.
     */
    private void getData() {

        String url = allPrefs.getDownloadURL() + allPrefs.getFileName();
        try {
            url = url + "?PackageName=" + CommonArray.AppPackageName;
            url = url + "&DAId=" + CommonArray.DAID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder URI = Uri.parse(url).buildUpon();
        // POST with a null body, so the parameters travel only in the query string; a reply that
        // is not a JSON object reaches the error listener as a ParseError.
        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, URI.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // All three arrays are read before any decoding starts, because the later
                    // tasks in the chain take Accountwise_App and tags_record from these fields.
                    // If any key is missing, the catch below skips the whole chain, keeps the
                    // stored catalogue and stops the service.
                    All_hotlink = response.getJSONArray("All_hotlink");
                    Accountwise_App = response.getJSONArray("Accountwise_App");
                    tags_record = response.getJSONArray("tags_record");
                    /*Delete Table Data*/
                    // Both tables are emptied only once a catalogue has arrived, so a failed
                    // request keeps the stored one.
                    objDb.DeleteAllRecordByTableName("AllApps");
                    objDb.DeleteAllRecordByTableName("DownloadMaster");
                    new DecodeAppSettingData(All_hotlink, "All_hotlink").execute();

                } catch (Exception e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // networkResponse is null when no HTTP reply arrived, such as on a timeout or with
                // no connection, hence the null check before its bytes are read.
                NetworkResponse networkResponse = error.networkResponse;
                // The error body is parsed but its content is not used; an error response ends up
                // in the log and stops the service, leaving the stored catalogue as it was.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                        JSONObject jsonObject = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                stopSelf();
            }
        });

        // 30000 ms timeout and one retry; with the default backoff multiplier of 1 the retry waits
        // 30000 + 30000 = 60000 ms, so a dead server holds the service for about 90 seconds before
        // the error listener stops it.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        // Volley delivers both listeners on the main thread, so the table clearing in onResponse
        // runs there.
        mVolleyQueue.add(jsonObjRequest);

    }

    /**
     * One stage of the import chain. type picks the branch in doInBackground and, in
     * onPostExecute, which stage follows; each instance runs once, as AsyncTask requires.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;
        JSONArray jsonArrayabc;
        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                // Opens its own handle rather than going through objDb, and closes it in finally
                // even when a branch throws.
                myDatabase = openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME,
                        Context.MODE_PRIVATE, null);
                if (type.equalsIgnoreCase("All_hotlink")) {
                    // Compiled once and reused for every row; clearBindings resets all twelve
                    // placeholders so no value carries over from the previous row.
                    SQLiteStatement insertAllApps = myDatabase.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
                    // The inner catch swallows a failing row, so setTransactionSuccessful still
                    // runs: the rows before the failure are committed and the rows after it are
                    // never written.
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject Content = jsonArr.getJSONObject(i);

                            insertAllApps.clearBindings();
                            insertAllApps.bindString(1, Content.getString("AId"));
                            insertAllApps.bindString(2, "Hot Apps");
                            insertAllApps.bindString(3, Content.getString("AppName"));
                            insertAllApps.bindString(4, Content.getString("PackageName"));
                            insertAllApps.bindString(5, Content.getString("DAId"));
                            // An empty Downloads string is stored as "0"; a missing key makes
                            // getString throw, which ends the loop at that row.
                            if (Content.getString("Downloads").equals("") || Content.getString("Downloads").equals(null)) {
                                insertAllApps.bindString(6, "0");
                            } else {
                                insertAllApps.bindString(6, Content.getString("Downloads"));
                            }
                            if (Content.getString("Views").equals("") || Content.getString("Views").equals(null)) {
                                insertAllApps.bindString(7, "0");
                            } else {
                                insertAllApps.bindString(7, Content.getString("Views"));
                            }
                            insertAllApps.bindString(8, Content.getString("PromoBanner"));
                            insertAllApps.bindString(9, Content.getString("Logo"));
                            insertAllApps.bindString(10, Content.getString("ShortDiscription"));
                            insertAllApps.bindString(11, Content.getString("TId"));
                            insertAllApps.bindString(12, Content.getString("PrimaryLogos"));
                            insertAllApps.execute();


                        }
                        // On an empty array, getJSONObject(-1) throws here, but the catch lets the
                        // empty transaction commit anyway.
                        Log.e("All_hotlink ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("AId"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } else if (type.equalsIgnoreCase("Accountwise_App")) {
                    // Same table and columns as the hot-app branch; only the CatArrayName label
                    // differs, and onPostExecute reads the rows back by that label.
                    SQLiteStatement insertAccountwiseApps = myDatabase.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
                    myDatabase.beginTransaction();
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject Content = jsonArr.getJSONObject(i);
                            insertAccountwiseApps.clearBindings();
                            insertAccountwiseApps.bindString(1, Content.getString("AId"));
                            insertAccountwiseApps.bindString(2, "AccountWise Apps");
                            insertAccountwiseApps.bindString(3, Content.getString("AppName"));
                            insertAccountwiseApps.bindString(4, Content.getString("PackageName"));
                            insertAccountwiseApps.bindString(5, Content.getString("DAId"));
                            if (Content.getString("Downloads").equals("") || Content.getString("Downloads").equals(null)) {
                                insertAccountwiseApps.bindString(6, "0");
                            } else {
                                insertAccountwiseApps.bindString(6, Content.getString("Downloads"));
                            }
                            if (Content.getString("Views").equals("") || Content.getString("Views").equals(null)) {
                                insertAccountwiseApps.bindString(7, "0");
                            } else {
                                insertAccountwiseApps.bindString(7, Content.getString("Views"));
                            }
                            insertAccountwiseApps.bindString(8, Content.getString("PromoBanner"));
                            insertAccountwiseApps.bindString(9, Content.getString("Logo"));
                            insertAccountwiseApps.bindString(10, Content.getString("ShortDiscription"));
                            insertAccountwiseApps.bindString(11, Content.getString("TId"));
                            insertAccountwiseApps.bindString(12, Content.getString("PrimaryLogos"));
                            insertAccountwiseApps.execute();
                        }
                        Log.e("Accountwise_App ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("AId"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } else if (type.equalsIgnoreCase("tags_record")) {
                    SQLiteStatement insertTagData = myDatabase.compileStatement("INSERT INTO TagMaster(TId, tag_name) VALUES (?,?);");
                    // Tags are rewritten only when the array length differs from
                    // objDb.getNoOfRecord: 12 tags against a count of 12 keeps the table, while 13
                    // against 12 clears it and inserts all 13.
                    if (jsonArr.length() != objDb.getNoOfRecord(myDatabase)) {
                        objDb.DeleteAllRecordByTableName("TagMaster");

                        myDatabase.beginTransaction();
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);

                                insertTagData.clearBindings();
                                insertTagData.bindString(1, jsonObject.getString("TId"));
                                insertTagData.bindString(2, jsonObject.getString("tag_name"));
                                insertTagData.execute();
                            }
                            Log.e("tags_record ", " :: " + jsonArr.getJSONObject(jsonArr.length() - 1).getString("TId"));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        myDatabase.setTransactionSuccessful();
                        myDatabase.endTransaction();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                System.gc();
            } finally {
                // Closes the handle on every exit path, so the next stage opens a fresh one.
                if (myDatabase != null) myDatabase.close();
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, even when that stage failed, so
         * the chain continues through all three stages regardless of errors.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type.equalsIgnoreCase("All_hotlink")) {
                new DecodeAppSettingData(Accountwise_App, "Accountwise_App").execute();
            } else if (type.equalsIgnoreCase("Accountwise_App")) {
                new DecodeAppSettingData(tags_record, "tags_record").execute();
            } else if (type.equalsIgnoreCase("tags_record")) {
                // The shared lists are emptied first, so a later run replaces what an earlier one
                // loaded.
                CommonArray.allDataBens.clear();
                CommonArray.allHotAppDataBens.clear();
                // The labels here must match the CatArrayName values bound in doInBackground;
                // otherwise these lists load empty.
                CommonArray.allDataBens.addAll(objDb.getAllData("AccountWise Apps"));
                CommonArray.allHotAppDataBens.addAll(objDb.getAllData("Hot Apps"));

                Log.e("allDataBens", "" + CommonArray.allDataBens.size());
                Log.e("allHotAppDataBens", "" + CommonArray.allHotAppDataBens.size());
                // The service stops after the last stage; a failed request stops it in getData.
                stopSelf();
            } else {
                // A type other than the three known names starts no stage and just stops the
                // service.
                stopSelf();
            }
        }
    }
}
