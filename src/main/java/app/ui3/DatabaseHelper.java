/*
 * Creates and seeds an SQLite database named RefObjects with one table, Objects, of named
 * reference lengths. On first open, onCreate builds the table and inserts eight rows whose names
 * come from string resources. onUpgrade discards the table and seeds it again. LENGTH_NAMES is a
 * separate in-memory map from length strings to fixed keys, and the database code here does not
 * read it.
 */
package app.ui3;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;

import java.util.HashMap;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Keys are compared as exact strings, so a lookup must use the same text, e.g. "12" and not
     * "12.0".
     */
    public static final HashMap<String, String> LENGTH_NAMES = new HashMap<String, String>() {
        {
            put("8.56", "DEBIT_CARD_LONG");
            put("5.398", "DEBIT_CARD_SHORT");
            put("2.325", "EURO_1");
            put("2.25", "POUND_1");
            put("2.426", "CENT_25");
            put("12", "CD_DVD");
            put("29.7", "A4_LONG");
            put("21", "A4_SHORT");
        }
    };

    public DatabaseHelper(Context context) {
        // onUpgrade runs only when this version number, 1, is raised above the version stored on
        // the device.
        super(context, "RefObjects", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("create table Objects ( _id integer primary key autoincrement, name TEXT, length NUMBER)");
        ContentValues contentValues = new ContentValues();
        // The names are read through the static MainActivity.instance, so it must be set before
        // the database is first opened. The one ContentValues is reused, and each put overwrites
        // the previous name and length, so each insert adds exactly one row.
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.card_long));
        contentValues.put("length", "8.560");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.card_short));
        contentValues.put("length", "5.398");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.Euro_1));
        contentValues.put("length", "2.325 ");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.Pound_1));
        contentValues.put("length", "2.25");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.Cent_25));
        contentValues.put("length", "2.426 ");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.cd_dvd));
        contentValues.put("length", "12.0 ");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.A4_long));
        contentValues.put("length", "29.7");
        sQLiteDatabase.insert("Objects", null, contentValues);
        contentValues.put("name", MainActivity.instance.getBaseContext().getString(R.string.A4_short));
        contentValues.put("length", "21.0");
        sQLiteDatabase.insert("Objects", null, contentValues);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + i + " to " + i2 + ", which will destroy all old data");
        // The drop must come first because onCreate issues a plain create table, which fails if
        // Objects exists. Any rows added at runtime are lost.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS Objects");
        onCreate(sQLiteDatabase);
    }
}
