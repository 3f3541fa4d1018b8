package bratalin.mobilenumber.CallLocation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The blocked numbers, each with its message and call flag, stored as 1 (on) or 0 (off).
 */
public class DatabaseClass {
    private static final String[] COLUMNS = {"number", "msg", "call"};
    private final BlockedHelper helper;
    private SQLiteDatabase database;

    public DatabaseClass(Context context) {
        helper = new BlockedHelper(context);
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public void createEntry(String number, Boolean msg, Boolean call) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0], number);
        values.put(COLUMNS[1], msg);
        values.put(COLUMNS[2], call);
        database.insert("blocked", null, values);
    }

    public Cursor getData() {
        return database.query("blocked", COLUMNS, null, null, null, null, null);
    }

    /** Number, message flag, call flag. */
    public String[] columnName() {
        return COLUMNS;
    }

    public void EditMSG(String number, boolean msg) {
        edit(number, COLUMNS[1], msg);
    }

    public void EditCALL(String number, boolean call) {
        edit(number, COLUMNS[2], call);
    }

    public void DeleteData(String number) {
        database.delete("blocked", "number = ?", new String[]{number});
    }

    private void edit(String number, String column, boolean value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.update("blocked", values, "number = ?", new String[]{number});
    }

    private static class BlockedHelper extends SQLiteOpenHelper {
        BlockedHelper(Context context) {
            super(context, "blocked_numbers.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, number TEXT, msg INTEGER, call INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
