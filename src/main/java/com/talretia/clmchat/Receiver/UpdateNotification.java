/*
 * On any broadcast it receives, posts a high-priority notification that opens the splash activity
 * when tapped. The title and text come from fixed string resources. On Android O and later it
 * first registers the channel "1234" that the builder posts to. Every call uses the same
 * notification id, so a new broadcast replaces the notification already shown instead of adding
 * another.
 */
package com.talretia.clmchat.Receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaSplach;

public class UpdateNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String title = context.getString(R.string.message_title);
        String message = context.getString(R.string.message_message_miss);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Drawable drawable = context.getResources().getDrawable(R.drawable.logo_80dp);
        drawable.setColorFilter(new
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));

        // The channel given to the constructor is replaced by setChannelId("1234"), which must
        // equal the id of the channel created below or nothing is shown on O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "notification")
                .setContentTitle(title)
                .setContentText(message).setAutoCancel(true)
                .setPriority(10)
                .setShowWhen(true)
                .setChannelId("1234")
                .setSmallIcon(R.drawable.minicon, Color.WHITE);

        String channelName = context.getString(R.string.atualizacoes);

        // Stays 0 only below N, where it is never read because channels are created only from O.
        int importance = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1234", channelName, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }


        // Replaces the priority set on the builder above; versions before O use this instead of
        // channel importance.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // cria uma intent para abrir a activity
        Intent notificationIntent = new Intent(context, TelaSplach.class);
        // A fixed request code with FLAG_UPDATE_CURRENT makes every broadcast reuse one
        // PendingIntent and update it in place.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 520, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);
        // The light is on 500 ms and off 3000 ms on versions that honor builder lights.
        notificationBuilder.setLights(Color.YELLOW, 500, 3000);
        // chave única da notificação
        int notificationKey = 30;
        // cria uma nova notificação
        notificationManager.notify(notificationKey, notificationBuilder.build());
    }
}
