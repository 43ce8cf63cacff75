/*
 * Keeps a short list of recent trip destinations in SQLite, matched by destination name.
 * addUbicacion moves an existing name to the top. For a new name it first removes the oldest row
 * once five are stored, then inserts. Recency lives in the id: getAll sorts by id descending,
 * deleteFirst removes the smallest id, and updateEntry rewrites a row's id to one past the last
 * id. Database calls the static hooks to build and rebuild the table, while instance methods use
 * the Database each instance opens.
 */
package com.velmerex.heymoto.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class T_UltimasUbicaciones {

    private Context context;
    private Database database;

    /**
     * The schema, inserts, updates and queries all use these constants, so a column name changes
     * in one place.
     */
    public static final String TABLE = "t_ultimas_ubicaciones";
    public static final String ID_UBICACION = "id";
    public static final String LATITUDE_UBICACION = "latitude";
    public static final String LONGITUDE_UBICACION = "longitude";
    public static final String NAME_UBICACION = "nombre";
    public static final String FECHA = "fecha";

    public T_UltimasUbicaciones(Context context) {
        this.context = context;
        this.database = new Database(this.context);
    }

    public static void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Coordinates and name are stored as text, exactly as the trip request provides them.
        String CREATE_ULTIMAS_UBICACIONES =
                "CREATE TABLE IF NOT EXISTS " + TABLE + "" +
                        " (" +
                        ""+ID_UBICACION+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        ""+LATITUDE_UBICACION+" TEXT, " +
                        ""+LONGITUDE_UBICACION+" TEXT, " +
                        ""+NAME_UBICACION+" TEXT, " +
                        FECHA+" TEXT" +
                        " )";
        sqLiteDatabase.execSQL(CREATE_ULTIMAS_UBICACIONES);
    }

    public static void onUpgrade(SQLiteDatabase sqLiteDatabase) {
        // Dropping before recreating discards every saved destination.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(sqLiteDatabase);
    }

    /**
     * Example with rows 1 to 5 and a new destination: deleteFirst removes id 1 and the insert gets
     * id 6, leaving five rows. Example with the same name already at id 2 and last id 5:
     * updateEntry sets its id to 6, so getAll lists it first. Its coordinates are not rewritten.
     */
    public void addUbicacion(POJO_SolicitarViaje pojo_solicitarViaje) {
        if (!entryExists(pojo_solicitarViaje.getDirdestino())){
            deleteFirst();

            ContentValues values = new ContentValues();
            values.put(LATITUDE_UBICACION, pojo_solicitarViaje.getLatituddestino());
            values.put(LONGITUDE_UBICACION, pojo_solicitarViaje.getLongituddestino());
            values.put(NAME_UBICACION, pojo_solicitarViaje.getDirdestino());
            // Date.toString output in the default time zone, a different format from the
            // notification table's dates.
            values.put(FECHA, Calendar.getInstance().getTime().toString());


            database.getWritableDatabase().insert(TABLE, null, values);
        } else {
            updateEntry(pojo_solicitarViaje.getDirdestino());
        }
    }

    /**
     * Exact string equality on the name column decides the match. Only whether a row comes back
     * matters, so the projection and the sort do not affect the result.
     */
    private boolean entryExists(String name) {
        String[] columns = {
                ID_UBICACION,
                LATITUDE_UBICACION,
                LONGITUDE_UBICACION,
                NAME_UBICACION,
                FECHA
        };

        String selection = NAME_UBICACION + " =?";
        String[] args = {name};
        String sortOrder = ID_UBICACION + " DESC";

        boolean exists;
        Cursor cursor = database.getReadableDatabase().query(TABLE, columns, selection, args, null,null, sortOrder);

        exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    private void updateEntry(String name) {

        String selection = NAME_UBICACION + " =?";
        String[] args = {name};


        ContentValues values = new ContentValues();
        // Raising the primary key above the last id moves this row to the top of the descending
        // order used by getAll. Only fecha and id change.
        values.put(ID_UBICACION, getLastItemId() + 1);
        values.put(FECHA, Calendar.getInstance().getTime().toString());

        database.getWritableDatabase().update(TABLE, values, selection, args);
    }

    public List<M_UltimasUbicaciones> getAll() {
        List<M_UltimasUbicaciones> list = new ArrayList<>();

        String[] columns = {
                ID_UBICACION,
                LATITUDE_UBICACION,
                LONGITUDE_UBICACION,
                NAME_UBICACION,
                FECHA
        };

//        Order by DESC
        String sortOrder = ID_UBICACION + " DESC";

        // A descending id puts the most recently added or reused destination first. An empty table
        // yields an empty list.
        Cursor cursor = database.getReadableDatabase().query(TABLE, columns, null, null, null, null, sortOrder);

        if (cursor.moveToFirst()) {
            do {
                M_UltimasUbicaciones m_ultimaUbicacion = new M_UltimasUbicaciones(
                        cursor.getInt(cursor.getColumnIndex(ID_UBICACION)),
                        cursor.getString(cursor.getColumnIndex(LATITUDE_UBICACION)),
                        cursor.getString(cursor.getColumnIndex(LONGITUDE_UBICACION)),
                        cursor.getString(cursor.getColumnIndex(NAME_UBICACION)),
                        cursor.getString(cursor.getColumnIndex(FECHA))
                );

                list.add(m_ultimaUbicacion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        System.out.println("get alll lkdfjalksdjfl\u00f6kajsd: " + list.size());
        return list;
    }

    private int length(){
        int length;
        String[] columns = {
                ID_UBICACION,
                LATITUDE_UBICACION,
                LONGITUDE_UBICACION,
                NAME_UBICACION,
                FECHA
        };

        // getCount gives the row count. The moveToFirst check makes an empty table report 0, the
        // same value getCount returns there.
        Cursor cursor = database.getReadableDatabase().query(TABLE, columns, null, null,null,  null, null);
        if (cursor.moveToFirst()){
            length = cursor.getCount();
        } else {
            length = 0;
        }
        cursor.close();
        return length;
    }

    /**
     * Returns 0 on an empty table. With no ORDER BY, the id comes from whichever row SQLite
     * returns last.
     */
    private int getLastItemId() {
        int id;
        String[] columns = {
                ID_UBICACION,
                LATITUDE_UBICACION,
                LONGITUDE_UBICACION,
                NAME_UBICACION,
                FECHA
        };

        Cursor cursor = database.getReadableDatabase().query(TABLE, columns, null, null,null,  null, null);
        if (cursor.moveToLast()){
            id = cursor.getInt(cursor.getColumnIndex(ID_UBICACION));
        } else {
            id = 0;
        }
        cursor.close();
        return id;
    }

    private void deleteFirst(){
        // Trims only when five or more rows exist and deletes a single row, the one with the
        // smallest id, which is the least recent under this id scheme.
        if (length() >= 5) {
            String[] columns = {
                    ID_UBICACION,
                    LATITUDE_UBICACION,
                    LONGITUDE_UBICACION,
                    NAME_UBICACION,
                    FECHA
            };

            String sortOrder = ID_UBICACION + " ASC";


            Cursor cursor = database.getReadableDatabase().query(TABLE, columns, null, null,null,  null, sortOrder);

            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(ID_UBICACION));
                database.getWritableDatabase().delete(TABLE, ID_UBICACION + " =?", new String[]{String.valueOf(id)});
            }
            cursor.close();
        }
    }

    /**
     * Carries one stored row to callers. name holds the destination text used as the match key.
     */
    public static class M_UltimasUbicaciones {

        private int id;
        private String latitude;
        private String longitude;
        private String name;
        private String fecha;


        public M_UltimasUbicaciones(int id, String latitude, String longitude, String name, String fecha) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.fecha = fecha;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFecha() {
            return fecha;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }
    }

}
