package com.velmerex.heymoto.notificacion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.sqlite.T_HistoriaNotificaciones;
import com.velmerex.heymoto.utilis.Preferencias;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

/**
 * Servicio que proporciona los mensajes de notificación.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    NotificationCompat.Builder mBuilder;
    Preferencias preferencias;

    String channelId = "miCanalNotificable";

    private T_HistoriaNotificaciones t_historiaNotificaciones;

    /**
     * Every message is stored in history and shown as a normal notification. "tipo" 1 also starts
     * the arrival countdown, and 2 stops it; a missing or other "tipo" does neither.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        t_historiaNotificaciones = new T_HistoriaNotificaciones(this);
        try {
            System.out.println(remoteMessage.getData().toString() + " asdasdas");
            System.out.println(remoteMessage.getData().get("titulo") + " asdasdas");
            System.out.println(remoteMessage.getData().get("message") + " asdasdas");
            System.out.println(remoteMessage.getData().get("url") + " asdasdas");

            CustomNotification customNotification = CustomNotification.getInstance();
            switch (String.valueOf(remoteMessage.getData().get("tipo"))){
                case "1":
                    System.out.println(remoteMessage.getData().get("tipo") + " tipo ha sido aceptada");
                    System.out.println(remoteMessage.getData().get("nombre_vehiculo") + " nombre_vehiculo alskjdf");
                    System.out.println(remoteMessage.getData().get("placa") + " placa jdlfaj");
                    customNotification.setPlaca(remoteMessage.getData().get("placa"));
                    customNotification.setNombreVehiculo(remoteMessage.getData().get("nombre_vehiculo"));
                    // The setters only store fields. setUp builds the views that showNotification
                    // fills, so this order matters.
                    customNotification.setUp(FirebaseMessagingService.this);
                    customNotification.showNotification();
                    break;
                case "2":
                    System.out.println(remoteMessage.getData().get("tipo") + " tipo punto de origen");
                    customNotification.cancelNotification();
                    break;
            }

            t_historiaNotificaciones.addNotificacion(new T_HistoriaNotificaciones.M_Notificacion(
                    remoteMessage.getData().get("titulo"),
                    remoteMessage.getData().get("message"),
                    remoteMessage.getData().get("url"),
                    "activo"));
            mostrarNotificacion(
                    remoteMessage.getData().get("titulo"),
                    remoteMessage.getData().get("message"),
                    remoteMessage.getData().get("url"),
                    remoteMessage.getData().get("tipo"));
        } catch (IOException e) {
            System.out.println("se tira firebase f");
            e.printStackTrace();
        }
    }

    /**
     * Funcion para generar la notificacion con sus parametros
     *
     * @param titulo Titulo de la notificacion
     * @param message Mensaje de la notificacion
     * @param urlImage La url si tiene una la imagen
     * @throws IOException En caso de error se manda una cadena a la consola con el error.
     */
    private void mostrarNotificacion(String titulo, String message, String urlImage, String tipoSolicitud) throws IOException {
        // A null or empty urlImage means no picture. tipoSolicitud is read only when the session
        // value is 2.
        preferencias = new Preferencias(this);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A null channel works only before O. On O and later this builder is replaced below.
        mBuilder = new NotificationCompat.Builder(FirebaseMessagingService.this, (String) null);

        Intent intent = new Intent(FirebaseMessagingService.this, Pantalla.class);

        // Session 2 with tipo 1 or 2 opens MisViajes. Every other case opens Pantalla.
        if (preferencias.getSesion() == 2){
            switch (String.valueOf(tipoSolicitud)){
                case "1":
                case "2":
                    intent = new Intent(FirebaseMessagingService.this, MisViajes.class);
                    break;
                default:
                    intent = new Intent(FirebaseMessagingService.this, Pantalla.class);
                    break;
            }
        }

        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        else{
            flag = PendingIntent.FLAG_ONE_SHOT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, intent, flag);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(message);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel name and description follow the message title. Re-creating an existing
            // channel id updates those but keeps its original importance.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, titulo, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(titulo);
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{1000, 500, 1000});

            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(FirebaseMessagingService.this, channelId);
        }

        // Plays the raw "timbre" sound on every message, apart from any channel sound, and releases
        // the player when it ends. MediaPlayer.create returns null if the resource cannot be played.
        MediaPlayer mp = MediaPlayer.create(this, getResources().getIdentifier("timbre", "raw", getPackageName()));
        if (mp != null) {
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

        mBuilder.setContentTitle(titulo)
                .setSmallIcon(R.drawable.icono_pasajero)
                .setLights(Color.BLUE, 1, 0)
                .setAutoCancel(true)
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVibrate(new long[]{1000, 500, 1000})
                .setContentText(message);

        System.out.println("firebase :" + urlImage);

        // The BigPictureStyle built from mBuilder attaches itself to it. The image is fetched on
        // this service thread, and a failed download leaves the bitmap null.
        if (!TextUtils.isEmpty(urlImage)) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(mBuilder);
            Bitmap bitmap = null;
            try {
                URL url = new URL(urlImage);
                try (InputStream in = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                System.out.println(e);
            }


            bigPictureStyle.bigPicture(bitmap).bigLargeIcon(bitmap).setBigContentTitle(titulo).setSummaryText(message).build();
            // A random id in 0..999 lets notifications stack. Two messages drawing the same id
            // replace each other.
            notificationManager.notify(new Random().nextInt(1000), mBuilder.build());

            System.out.println("firebase : edto");

        } else {
            int flag1 = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                flag1 = PendingIntent.FLAG_MUTABLE;
            }
            else{
                flag1 = PendingIntent.FLAG_ONE_SHOT;
            }
            pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, intent, flag1);
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(new Random().nextInt(1000), mBuilder.build());
        }
    }

    /**
     * Funcion para obtener el Mapa de bits a partir de una url.
     *
     * @param uri Cadena del URI
     * @return Bitmap a cargar en la notificacion
     * @throws IOException En caso de error se manda una cadena a la consola con el error.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return bitmap;
    }
}
