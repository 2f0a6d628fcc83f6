/*
 * Builds an SQLite table of items from a tab-separated asset and reads it back as Item objects in
 * Id order. The open helper calls onCreate only when the database file is first created, so the
 * asset is read once per install. onUpgrade drops the table and rebuilds it from the same asset.
 * GetItemList opens a readable database, copies every row, then closes the helper, so each call
 * opens it again.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rudraksha.db";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, which rebuilds the
     * table from items.txt.
     */
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Items (Id INTEGER PRIMARY KEY, Tag TEXT, Caption TEXT, God TEXT, Planet TEXT,"
                + " Mantra TEXT, Description TEXT, Benefit TEXT, Health TEXT, Image TEXT)");
        // items.txt holds one item a line, its fields split by tabs in the column order below; the
        // rows get the Ids 1..n in file order.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("items.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                db.execSQL("INSERT INTO Items (Tag, Caption, God, Planet, Mantra, Description, Benefit, Health, Image)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", line.split("\t", -1));
            }
            reader.close();
        } catch (IOException e) {
            // onCreate may not throw IOException, so an unreadable asset is rethrown unchecked;
            // the helper runs onCreate in a transaction, which then is not committed.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Items");
        onCreate(db);
    }

    public List<Item> GetItemList() {
        List<Item> items = new ArrayList<Item>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Id, Tag, Caption, God, Planet, Mantra, Description,"
                + " Benefit, Health, Image FROM Items ORDER BY Id", null);
        while (cursor.moveToNext()) {
            // Columns are read by position, so the SELECT list order must match the order of
            // Item's constructor parameters.
            items.add(new Item(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9)));
        }
        cursor.close();
        // Closing the helper here means a database taken from getReadableDatabase must not be kept
        // past this call.
        close();
        return items;
    }
}
