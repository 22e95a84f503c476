package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Stand-in for AndroidX's NotificationCompat: its Builder, with public fields set by its callers, built over Android's Notification.Builder. */
public class NotificationCompat {
    public static class Builder {
        public final Context context;
        public final String channelId;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;
        /** Holds the icon and flags its callers set; build() copies them onto the built notification. */
        public final Notification notification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public void setFlag(int flag, boolean on) {
            if (on) {
                notification.flags |= flag;
            } else {
                notification.flags &= ~flag;
            }
        }

        /**
         * Unlike AndroidX, which also supports older releases, this stub always uses the
         * Notification.Builder(Context, String) constructor, which exists only from API 26.
         */
        public Notification build() {
            Notification built = new Notification.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(notification.icon)
                    .build();
            built.flags |= notification.flags;
            return built;
        }
    }
}
