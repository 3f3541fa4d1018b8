package bratalin.mobilenumber.CallLocation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Number series data. The asset number_series.txt holds one series a line, tab separated:
 * series, country code, operator, circle. It is loaded into SQLite once, when the database is
 * first created. A row reads _id, series, country_code, operator, circle, so column 3 is the
 * operator and column 4 the circle.
 */
public class DBAdapters {
    private final Context context;
    private final SeriesHelper helper;
    private SQLiteDatabase database;

    public DBAdapters(Context context) {
        this.context = context;
        helper = new SeriesHelper(context);
    }

    public void createDatabase() {
        helper.getWritableDatabase();
    }

    public void open() {
        database = helper.getReadableDatabase();
    }

    public Cursor get_details(String series, String countryCode) {
        return database.rawQuery("SELECT * FROM series WHERE series = ? AND country_code = ?",
                new String[]{series, countryCode});
    }

    private class SeriesHelper extends SQLiteOpenHelper {
        SeriesHelper(Context context) {
            super(context, "number_series.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE series (_id INTEGER PRIMARY KEY, series TEXT, country_code TEXT, operator TEXT, circle TEXT)");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("number_series.txt"), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    db.execSQL("INSERT INTO series (series, country_code, operator, circle) VALUES (?, ?, ?, ?)",
                            line.split("\t"));
                }
                reader.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
