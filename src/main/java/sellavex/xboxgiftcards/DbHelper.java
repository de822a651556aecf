/*
 * Keeps withdrawal records as single text rows in a version-1 SQLite table whose _id increments on
 * its own. insertNewTask opens the writable database when it is needed and inserts one row.
 */
package sellavex.xboxgiftcards;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores one record per withdrawal request.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String TABLE = "tasks";
    public static final String COLUMN_TASK = "task";

    public DbHelper(Context context) {
        super(context, "GiftCardGenerator.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_TASK + " TEXT NOT NULL)");
    }

    /**
     * With the version fixed at 1, this never runs; a higher version would reach it and change
     * nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertNewTask(String task) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TASK, task);
        // A null task breaks the NOT NULL rule, and insert reports that by returning -1 instead of
        // throwing.
        getWritableDatabase().insert(TABLE, null, values);
    }
}
