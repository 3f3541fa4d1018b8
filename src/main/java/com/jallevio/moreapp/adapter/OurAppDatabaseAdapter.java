package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The SDK's local catalogue: AllApps (the apps DownloadService stores, by CatArrayName),
 * DownloadMaster (one row per recorded view) and TagMaster (the catalogue's tags).
 */
public class OurAppDatabaseAdapter {

    public static final String DATABASE_NAME = "OurAppDatabase.db";
    private static final String HOT_APPS = "Hot Apps";

    Context mContext;

    public OurAppDatabaseAdapter(Context context) {
        this.mContext = context;
    }

    private SQLiteDatabase open() {
        return mContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public void createDatabase() {
        SQLiteDatabase db = open();
        db.execSQL("CREATE TABLE IF NOT EXISTS AllApps(AId TEXT, CatArrayName TEXT, AppName TEXT, PackageName TEXT, DAId TEXT, Downloads TEXT, Views TEXT, PromoBanner TEXT, Logo TEXT, ShortDiscription TEXT, TId TEXT, PrimaryLogos TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadMaster(AId TEXT, PackageName TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS TagMaster(TId TEXT, tag_name TEXT);");
        db.close();
    }

    /**
     * The table name is one of the SDK's own three tables, never user input.
     */
    public void DeleteAllRecordByTableName(String tableName) {
        SQLiteDatabase db = open();
        db.delete(tableName, null, null);
        db.close();
    }

    /**
     * Counts TagMaster rows on a connection the caller already holds open.
     */
    public int getNoOfRecord(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM TagMaster", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public int getRecordFoundOrNot() {
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM AllApps", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        db.close();
        return count;
    }

    public ArrayList<AllHotAppDataBens> getAllData(String catArrayName) {
        return query("SELECT * FROM AllApps WHERE CatArrayName = ?", catArrayName);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotApps() {
        return getAllData(HOT_APPS);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom() {
        return query("SELECT * FROM AllApps WHERE CatArrayName = ? ORDER BY RANDOM()", HOT_APPS);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom10() {
        return getAllDataWithHotAppsRandom(10);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom20() {
        return getAllDataWithHotAppsRandom(20);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom35() {
        return getAllDataWithHotAppsRandom(35);
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom50() {
        return getAllDataWithHotAppsRandom(50);
    }

    private ArrayList<AllHotAppDataBens> getAllDataWithHotAppsRandom(int limit) {
        return query("SELECT * FROM AllApps WHERE CatArrayName = ? ORDER BY RANDOM() LIMIT ?", HOT_APPS, String.valueOf(limit));
    }

    /**
     * An app carries its tags as a comma list of TIds in AllApps.TId.
     */
    public ArrayList<AllHotAppDataBens> getAllRecordByTag(String tId) {
        return query("SELECT * FROM AllApps WHERE CatArrayName = ? AND (',' || REPLACE(TId, ' ', '') || ',') LIKE ?", HOT_APPS, "%," + tId + ",%");
    }

    /**
     * TId to tag name, in TagMaster's order.
     */
    public LinkedHashMap<String, String> getAllTags() {
        LinkedHashMap<String, String> tags = new LinkedHashMap<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT TId, tag_name FROM TagMaster", null);
        while (cursor.moveToNext()) {
            tags.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        db.close();
        return tags;
    }

    public String getTagById(String tId) {
        String name = "";
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT tag_name FROM TagMaster WHERE TId = ?", new String[]{tId});
        if (cursor.moveToFirst()) {
            name = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return name;
    }

    public int getView(String aId) {
        int views = 0;
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT Views FROM AllApps WHERE AId = ?", new String[]{aId});
        if (cursor.moveToFirst()) {
            views = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return views;
    }

    public void updateViewStatus(String aId, String views) {
        SQLiteDatabase db = open();
        db.execSQL("UPDATE AllApps SET Views = ? WHERE AId = ?", new Object[]{views, aId});
        db.close();
    }

    private ArrayList<AllHotAppDataBens> query(String sql, String... args) {
        ArrayList<AllHotAppDataBens> list = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            list.add(new AllHotAppDataBens(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                    c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11)));
        }
        c.close();
        db.close();
        return list;
    }
}
