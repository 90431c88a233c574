/*
 * A process-wide singleton that hands out one shared SQLite database from DBHelper and counts open
 * calls, so the database closes only when the last user calls close. initialize must run before
 * getInstance, which throws otherwise.
 */
package com.solvofen.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {

    private SQLiteDatabase database;
    private DBHelper dbHelper;
    private AtomicInteger openCounter = new AtomicInteger();
    private static DBManager instance;

    private DBManager(Context context) {
        dbHelper = new DBHelper(context);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Instance still not initial yet!");
        }
        return instance;
    }

    public synchronized SQLiteDatabase open() {
        // Only the first open of a cycle opens the database; later calls return the same instance.
        if (openCounter.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void close() {
        // A close with no open outstanding is ignored, so the counter never goes below zero.
        if (openCounter.get() == 0) {
            return;
        }

        if (openCounter.decrementAndGet() == 0) {
            database.close();
        }
    }
}
