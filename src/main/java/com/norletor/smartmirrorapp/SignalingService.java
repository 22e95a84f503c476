/*
 * Runs as a foreground service that keeps the app's signaling alive, started through the static
 * start helper. The helper sends an ACTION_START intent carrying the notification title and text
 * as extras. onStartCommand reads these back and builds an ongoing, non-clearable notification on
 * channel "11111" that reopens MainActivity, then promotes the service to the foreground.
 * Configuration changes are re-broadcast as orientation updates. Removing the task, or
 * MainActivity being destroyed, stops the service.
 */
package com.norletor.smartmirrorapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import org.qtproject.qt.android.bindings.QtService;

import androidx.core.app.NotificationCompat;

/**
 * QtService sub-class, used by the Qt application to start the service
 */
public class SignalingService extends QtService {
    public String notificationTitle;
    public String notificationText;

    /**
     * The action string and extra keys used here must match the ones checked in onStartCommand, or
     * no notification is built.
     */
    public static void start(final Context context, final String notificationTitle, final String notificationText) {
        final Intent serviceIntent = new Intent(context, SignalingService.class);
        serviceIntent.setAction("com.norletor.smartmirrorapp.SignalingServiceIntent.ACTION_START");
        serviceIntent.putExtra("com.norletor.smartmirrorapp.SignalingService.INTENT_EXTRA_NOTIFICATION_TITLE", notificationTitle);
        serviceIntent.putExtra("com.norletor.smartmirrorapp.SignalingService.INTENT_EXTRA_NOTIFICATION_TEXT", notificationText);
        context.startService(serviceIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service only runs in started mode.
        return null;
    }

    /**
     * Broadcasts the new orientation when the configuration changes
     *
     * @param newConfig The new device configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Intent intent = new Intent();
        intent.setAction("SignalingServiceIntent.NEW_ROTATION_UPDATE");
        // This carries the Configuration orientation constant, not a rotation in degrees.
        intent.putExtra("SignalingServiceIntent.NEW_ROTATION_VALUE", newConfig.orientation);

        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SignalingService", "onCreate()");

        // Defaults avoid null fields before a start command arrives; onStartCommand later
        // overwrites both with the extras, which may themselves be null.
        if (notificationTitle == null)
            notificationTitle = "";

        if (notificationText == null)
            notificationText = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SignalingService", "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.i("SignalingService", "Received start id " + startId + ": " + intent);

        final String action = intent.getAction();
        // Intents without an action return early without going to the foreground.
        if (action == null)
            return START_REDELIVER_INTENT;

        // Only ACTION_START builds the notification; any other action falls through to
        // START_NOT_STICKY.
        if (action.equals("com.norletor.smartmirrorapp.SignalingServiceIntent.ACTION_START")) {
            notificationTitle = intent.getStringExtra("com.norletor.smartmirrorapp.SignalingService.INTENT_EXTRA_NOTIFICATION_TITLE");
            notificationText = intent.getStringExtra("com.norletor.smartmirrorapp.SignalingService.INTENT_EXTRA_NOTIFICATION_TEXT");

            final Intent i = new Intent(this, MainActivity.class);

            // Request code 0 with FLAG_IMMUTABLE gives a tap target that reopens MainActivity.
            PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "11111");
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            // Title and text are limited to 5120 characters
            notificationBuilder.contentTitle = notificationTitle != null && notificationTitle.length() > 5120 ? notificationTitle.subSequence(0, 5120) : notificationTitle;
            // The text is capped the same way as the title; for example, a 6000-character text
            // keeps its first 5120 characters.
            notificationBuilder.contentText = notificationText != null && notificationText.length() > 5120 ? notificationText.subSequence(0, 5120) : notificationText;
            notificationBuilder.contentIntent = pi;
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            notificationBuilder.notification.icon = R.drawable.ic_status_notification;

            // The channel id must equal the one given to the builder, and the channel is created
            // before build and startForeground use it.
            final NotificationChannel chan = new NotificationChannel("11111", "SignalingServiceForegroundChannel", NotificationManager.IMPORTANCE_HIGH);
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);

            Notification notification = notificationBuilder.build();

            // Ongoing and no-clear flags are applied again on the built notification, so the user
            // cannot swipe it away.
            notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

            // From Android Q the foreground call also declares the remote-messaging service type;
            // both branches use notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
            } else {
                startForeground(1, notification);
            }
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("SignalingService", "onTaskRemoved(): " + rootIntent);
        // Passing true removes the notification before the service stops itself when the user
        // removes the task.
        stopForeground(true);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
