/*
 * Builds the ongoing, high-importance notification shown during screen capture, registering its
 * channel on each call and capping title and text length.
 */
package com.selvelio.dnrtc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

// Helper class to create the screen capture notification
public class NotificationHelper {
    private static final String NOTIFICATION_CHANNEL_ID = "com.dnbroadcast.dnrtc.notification.channel";
    /**
     * A fixed ID returned by getNotificationId, so posting or updating the notification always
     * targets the same one.
     */
    private static final int NOTIFICATION_ID = 54132;

    public static Notification createNotification(Context context, String title, String text, int icon) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "Screen capturer channel", NotificationManager.IMPORTANCE_HIGH);

        // Creating a channel with an existing ID does not add a second one, so this can run on
        // every call.
        manager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notificationBuilder;

        notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

        CharSequence limitedTitle = title;

        if(title != null){

            // Title and text over 5 * 1024 = 5120 characters are cut to their first 5120; null
            // passes through unchanged.
            if(title.length() > 5 * 1024){
                limitedTitle = title.subSequence(0, 5 * 1024);
            }
        }

        notificationBuilder.contentTitle = limitedTitle;

        CharSequence limitedText = text;

        if(text != null){

            if(text.length() > 5 * 1024){
                limitedText = text.subSequence(0, 5 * 1024);
            }
        }

        notificationBuilder.contentText = limitedText;
        notificationBuilder.notification.icon = icon;
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while capture runs.
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);



        Notification notification = notificationBuilder.build();

        return notification;
    }

    public static int getNotificationId(){
        return NOTIFICATION_ID;
    }
}
