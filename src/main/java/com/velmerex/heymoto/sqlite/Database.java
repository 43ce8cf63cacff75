/*
 * Opens the app's SQLite file and builds or rebuilds its two tables through the static hooks of
 * the two table classes.
 */
package com.velmerex.heymoto.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    public static final String DATABASE = "HeyMotoPasajero.db";
    private static final int VERSION = 1;

    public Database(Context context) {
        super(context, DATABASE, null, VERSION);
        // Both table scripts use CREATE TABLE IF NOT EXISTS, so calling onCreate on every
        // construction leaves existing tables and rows untouched.
        onCreate(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        T_HistoriaNotificaciones.onCreate(sqLiteDatabase);
        T_UltimasUbicaciones.onCreate(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each table is dropped and recreated, so stored rows are lost when the version changes.
        T_HistoriaNotificaciones.onUpgrade(sqLiteDatabase);
        T_UltimasUbicaciones.onUpgrade(sqLiteDatabase);
    }

}
