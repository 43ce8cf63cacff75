/*
 * Stores received notifications in an SQLite table and reads them back as model objects, newest
 * first. Database calls the static onCreate and onUpgrade to build and rebuild the table. Each
 * instance opens its own Database and runs inserts, queries and deletes through it. The nested
 * model carries a row's fields between the table and callers. On insert the row id comes from
 * SQLite and the date from the device clock, not from the model.
 */
package com.velmerex.heymoto.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class T_HistoriaNotificaciones {

    private Context context;
    private Database database;

    /**
     * The schema script, the insert, the query and the deletes all use these constants, so
     * changing a column name here keeps them consistent.
     */
    public static final String TABLE = "t_historia_notificaciones";
    public static final String ID_NOTIFICACION = "id";
    public static final String TITULO_NOTIFICACION = "titulo";
    public static final String MENSAJE_NOTIFICACION = "mensaje";
    public static final String URLIMAGEN = "urlImagen";
    public static final String FECHA = "fecha";
    public static final String ESTADO = "estado";

    public T_HistoriaNotificaciones(Context context) {
        this.context = context;
        // The Database constructor opens the writable database and makes sure both tables exist,
        // so the table is ready once this returns.
        this.database = new Database(this.context);
    }

    /**
     * AUTOINCREMENT never reuses an id, so a later insert always gets a larger id than any earlier
     * one, and ordering by id means ordering by insertion time.
     */
    public static void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_HISTORIA_NOTIFICACION =
                "CREATE TABLE IF NOT EXISTS " + TABLE + "" +
                        " (" +
                        ""+ID_NOTIFICACION+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        ""+TITULO_NOTIFICACION+" TEXT," +
                        ""+MENSAJE_NOTIFICACION+" TEXT," +
                        ""+URLIMAGEN+" TEXT," +
                        FECHA+" TEXT," +
                        ESTADO+" TEXT" +
                        " )";
        sqLiteDatabase.execSQL(CREATE_HISTORIA_NOTIFICACION);
    }

    public static void onUpgrade(SQLiteDatabase sqLiteDatabase) {
        // Dropping before recreating discards every stored notification.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(sqLiteDatabase);
    }

    public void addNotificacion(M_Notificacion m_notificacion) {
        // The date is formatted as day/month/year with 24-hour time in the default time zone. Any
        // id or fecha set on the model is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        ContentValues values = new ContentValues();
        values.put(TITULO_NOTIFICACION, m_notificacion.getTitulo());
        values.put(MENSAJE_NOTIFICACION, m_notificacion.getMensaje());
        values.put(URLIMAGEN, m_notificacion.getUrlImagen());
        values.put(FECHA, simpleDateFormat.format(new Date()));
        values.put(ESTADO, m_notificacion.getEstado());

        database.getWritableDatabase().insert(TABLE, null, values);
    }

    public List<M_Notificacion> getAllNotificacionesList() {
        List<M_Notificacion> list = new ArrayList<>();

        String[] columns = {
                ID_NOTIFICACION,
                TITULO_NOTIFICACION,
                MENSAJE_NOTIFICACION,
                URLIMAGEN,
                FECHA,
                ESTADO
        };

//        Order by DESC
        String sortOrder = ID_NOTIFICACION + " DESC";

        Cursor cursor = database.getReadableDatabase().query(TABLE, columns, null, null, null, null, sortOrder);

        // On an empty table moveToFirst is false and an empty list is returned. The cursor is
        // closed in both cases.
        if (cursor.moveToFirst()) {
            do {
                // Column indexes are looked up by name, so the order of the projection array does
                // not matter.
                M_Notificacion m_notificacion = new M_Notificacion(
                        cursor.getInt(cursor.getColumnIndex(ID_NOTIFICACION)),
                        cursor.getString(cursor.getColumnIndex(TITULO_NOTIFICACION)),
                        cursor.getString(cursor.getColumnIndex(MENSAJE_NOTIFICACION)),
                        cursor.getString(cursor.getColumnIndex(URLIMAGEN)),
                        cursor.getString(cursor.getColumnIndex(FECHA)),
                        cursor.getString(cursor.getColumnIndex(ESTADO))
                );

                list.add(m_notificacion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void deleteNotificacion(int id) {
        // Deletes only the row with this id, and an id with no row deletes nothing.
        database.getWritableDatabase().delete(TABLE, ID_NOTIFICACION + " =?", new String[]{String.valueOf(id)});
    }

    public void deleteTableContent() {
        // A null where clause removes every row but keeps the table. AUTOINCREMENT continues from
        // the previous highest id, so new rows do not reuse old ids.
        database.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * MODELO
     */

    public static class M_Notificacion {
        private int id;
        private String titulo;
        private String mensaje;
        private String urlImagen;
        private String fecha;
        private String estado;

        public M_Notificacion(int id, String titulo, String mensaje, String urlImagen, String fecha, String estado) {
            this.id = id;
            this.titulo = titulo;
            this.mensaje = mensaje;
            this.urlImagen = urlImagen;
            this.fecha = fecha;
            this.estado = estado;
        }

        /**
         * Leaves id at 0. addNotificacion ignores id and fecha anyway, so this form suits a
         * notification that has not been stored yet.
         */
        public M_Notificacion(String titulo, String mensaje, String urlImagen, String fecha, String estado) {
            this.titulo = titulo;
            this.mensaje = mensaje;
            this.urlImagen = urlImagen;
            this.fecha = fecha;
            this.estado = estado;
        }

        /**
         * Leaves id at 0 and fecha null.
         */
        public M_Notificacion(String titulo, String mensaje, String urlImagen, String estado) {
            this.titulo = titulo;
            this.mensaje = mensaje;
            this.urlImagen = urlImagen;
            this.estado = estado;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitulo() {
            return titulo;
        }

        public void setTitulo(String titulo) {
            this.titulo = titulo;
        }

        public String getMensaje() {
            return mensaje;
        }

        public void setMensaje(String mensaje) {
            this.mensaje = mensaje;
        }

        public String getUrlImagen() {
            return urlImagen;
        }

        public void setUrlImagen(String urlImagen) {
            this.urlImagen = urlImagen;
        }

        public String getFecha() {
            return fecha;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public String getEstado() {
            return estado;
        }

        public void setEstado(String estado) {
            this.estado = estado;
        }
    }
}
