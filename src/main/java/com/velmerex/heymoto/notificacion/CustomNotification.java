/*
 * Shows a driver-arrival notification with a minute countdown and a progress bar, held in one
 * shared instance. setUp picks a random arrival time, builds both custom layouts, the builder and
 * the channel, and makes a fresh background Task. showNotification then fills in the text, posts
 * the notification and starts the Task. The Task rewrites the layouts once a second and reposts
 * under the same id, so each post replaces the last. cancelNotification stops the Task, and the
 * Task's onCancelled removes the notification when it is still the current Task.
 */
package com.velmerex.heymoto.notificacion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.activity.MisViajes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomNotification {

    /**
     * Used both as the notification id and, as the string "1", as the channel id, so each repost
     * replaces the notification already shown.
     */
    private final int NOTIFICATION_ID = 1;
    private static CustomNotification instance;
    public CustomNotification(){}

    private NotificationCompat.Builder builder;
    private NotificationManagerCompat notificationManager;
    private RemoteViews notificationLayout;
    private RemoteViews notificationLayoutExpanded;
    private String placa;
    private String nombreVehiculo;
    private Task task;
    /**
     * Minutes left as shown in the text; set by calculateMinutes and counted down by the Task on
     * its background thread.
     */
    private int minutes;

    /**
     * Created on the first call and shared after that, so the messaging service and ButtonReceiver
     * act on the same Task and layouts.
     */
    public static CustomNotification getInstance(){
        if(instance == null) instance = new CustomNotification();
        return instance;
    }

    /**
     * Must run before every showNotification. An AsyncTask can execute only once, so each
     * notification needs the new Task made here; a countdown still running is cancelled first. The
     * layouts and builder it uses are also created here.
     */
    public void setUp(Context ctx){
        // Stopping the old countdown before these fields are replaced keeps two Tasks from
        // reposting the same id.
        cancelNotification();
        task = new Task();

        calculateMinutes();

        Intent intent = new Intent(ctx, MisViajes.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        notificationLayout = new RemoteViews(ctx.getPackageName(), R.layout.custom_notification);
        notificationLayoutExpanded = new RemoteViews(ctx.getPackageName(), R.layout.custom_notification_expanded);

        Intent buttonIntent = new Intent(ctx, ButtonReceiver.class);
        PendingIntent buttonPendingIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, so older versions fall back to
        // FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            buttonPendingIntent = PendingIntent.getBroadcast(ctx, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        else{
            buttonPendingIntent = PendingIntent.getBroadcast(ctx, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder = new NotificationCompat.Builder(ctx, String.valueOf(NOTIFICATION_ID))
            .setSmallIcon(R.drawable.logo_amarrillo)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLayoutExpanded)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
            .addAction(R.drawable.ic_delete, "Cerrar Notificación", buttonPendingIntent);

        notificationManager = NotificationManagerCompat.from(ctx);

        // Channels exist only from API 26; older versions ignore the channel id already given to
        // the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_ID), "channel", importance);
            channel.setDescription("channelDes");

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void setPlaca(String placa){
        this.placa = placa;
    }

    public void setNombreVehiculo(String nombreVehiculo){
        this.nombreVehiculo = nombreVehiculo;
    }

    /**
     * setUp must run first. Without it the layouts and builder are null, and running this twice on
     * one Task makes execute throw IllegalStateException.
     */
    public void showNotification(){
        // The text is set before the first post, so the notification shows the minutes chosen in
        // setUp before the Task's first tick.
        notificationLayoutExpanded.setTextViewText(R.id.tv_arriving_notification, "llega en "+minutes+" min...");
        notificationLayout.setTextViewText(R.id.tv_arriving_notification, "El conductor llega en "+minutes+" min...");
        notificationLayoutExpanded.setTextViewText(R.id.tv_placa, placa);
        notificationLayoutExpanded.setTextViewText(R.id.tv_nombre_vehiculo, nombreVehiculo);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
        task.execute();
    }

    public void cancelNotification(){
        System.out.println("Cancelling!!!!!!");
        // With no Task yet, or with one already cancelled, nothing happens. The notification
        // itself is removed later by the Task's onCancelled, not here.
        if(!(task==null) && !task.isCancelled())
            task.cancel(true);
    }

    private void calculateMinutes(){
        // Math.random()*6 lies in [0, 6) and the cast gives 0 through 5, so minutes is 5 to 10;
        // for example 0.73*6 = 4.38 gives 4 + 5 = 9.
        minutes = (int) (Math.random() * 6) + 5;
    }

    class Task extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arrays) {
            // Total seconds of the countdown. minutes is raised by one because the tick at i = 0
            // lowers it again, so the first text shows the chosen value. With 5: time 300, minutes
            // 6, then 5 at i = 0, 4 at 60, and 0 at 300.
            int time = minutes * 60;
            minutes++;
            // Runs time + 1 ticks about a second apart, 301 for five minutes. cancel(true)
            // interrupts the sleep, and the isCancelled check then ends the loop.
            for(int i=0; i<=time && !isCancelled(); i++){
                notificationLayoutExpanded.setProgressBar(R.id.pb_progress, time, i, false);
                notificationLayout.setProgressBar(R.id.pb_progress, time, i, false);
                if(i%60 == 0){ //this update every minute
                    minutes--;
                    // Reached only at the last tick, i = time. The text turns to "llega pronto"
                    // and the bar becomes indeterminate.
                    if(minutes <= 0){ //updates indefinitely
                        notificationLayoutExpanded.setTextViewText(R.id.tv_arriving_notification, "llega pronto...");
                        notificationLayout.setTextViewText(R.id.tv_arriving_notification, "El conductor llega pronto...");
                        notificationLayoutExpanded.setProgressBar(R.id.pb_progress, 100, 50, true);
                        notificationLayout.setProgressBar(R.id.pb_progress, 100, 50, true);
                    }
                    else {
                        notificationLayoutExpanded.setTextViewText(R.id.tv_arriving_notification, "llega en " + minutes + " min...");
                        notificationLayout.setTextViewText(R.id.tv_arriving_notification, "El conductor llega en " + minutes + " min...");
                    }

                }
                try {
                    // An interrupt from cancel(true) lands here and is swallowed. One more notify
                    // is posted, and then the loop condition stops the countdown.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reposting under the same id is what pushes the changed RemoteViews to the
                // notification on screen.
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            }
            // Ending normally does not call onCancelled, so the final "llega pronto" notification
            // stays posted.
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A countdown replaced by a newer one leaves the newer one's notification in place.
            if (task == this) notificationManager.cancel(NOTIFICATION_ID);

        }
    }

    /**
     * Blocks the caller until the request thread ends. Returns null on any IO or JSON failure. It
     * reads the first leg, the one from origin to destination.
     */
    private String getDistance(Context ctx, String latOrig, String lngOrig, String latDest, String lngDest){
        final String[] result = new String[1];
        final String[] body = new String[1];
        Thread t = new Thread(new Runnable(){
            public void run(){
                try {
                    URL url = new URL(new Preferencias(ctx).getBaseMapsGoogle() + "maps/api/directions/json?origin="
                            +latOrig+","+lngOrig+
                            "&destination="+latDest+","+lngDest +
                            "&sensor=false&units=metric&mode=driving");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    BufferedInputStream in = new BufferedInputStream(conn.getInputStream());

                    body[0] = IOUtils.toString(in, "UTF-8");

                    JSONObject jsonObject = new JSONObject(body[0]);

                    result[0] = jsonObject.getJSONArray("routes").getJSONObject(0)
                            .getJSONArray("legs").getJSONObject(0)
                            .getJSONObject("duration").getString("text");
                }
                catch (JSONException | IOException e) { }
            }
        });
        t.start();      // Thread has started

        try {
            t.join();  // Main thread is waiting for my thread to die
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

}
