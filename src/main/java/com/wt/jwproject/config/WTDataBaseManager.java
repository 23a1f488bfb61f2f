package com.wt.jwproject.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the area database (provinces, cities, counties) that AreaImpl reads. On first use it is
 * filled from the asset area.txt, one line per city: "province,city,county1|county2|...".
 */
public class WTDataBaseManager {
    private static final String DB_NAME = "area.db";
    private static final String ASSET = "area.txt";

    private static WTDataBaseManager sInstance;
    private SQLiteDatabase database;

    public static synchronized WTDataBaseManager getsInstance() {
        if (sInstance == null) {
            sInstance = new WTDataBaseManager();
        }
        return sInstance;
    }

    /** Opens (and on first use fills) the database; later calls for the same file do nothing. */
    public synchronized void initDatabase(Context context) {
        String path = context.getDatabasePath(DB_NAME).getPath();
        if (database != null && database.isOpen() && database.getPath().equals(path)) {
            return;
        }
        if (database != null) {
            // Another data dir (a new install under test): let the old file go.
            database.close();
        }
        database = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // One row per county; the id keeps the data file's order.
        database.execSQL("CREATE TABLE IF NOT EXISTS area (id INTEGER PRIMARY KEY AUTOINCREMENT, sheng TEXT, shi TEXT, xian TEXT)");
        if (DatabaseUtils.queryNumEntries(database, "area") == 0) {
            importAsset(context);
        }
    }

    SQLiteDatabase getDatabase() {
        return database;
    }

    private void importAsset(Context context) {
        database.beginTransaction();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",", 3);
                    for (String xian : parts[2].split("\\|")) {
                        ContentValues values = new ContentValues();
                        values.put("sheng", parts[0]);
                        values.put("shi", parts[1]);
                        values.put("xian", xian);
                        database.insert("area", null, values);
                    }
                }
            } finally {
                reader.close();
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + ASSET, e);
        } finally {
            database.endTransaction();
        }
    }
}
