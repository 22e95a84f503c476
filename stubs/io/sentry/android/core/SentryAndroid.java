package io.sentry.android.core;

import android.content.Context;

/**
 * Stand-in for the error-reporting client (a remote service, not rebuilt): init applies the
 * caller's configuration and keeps the options it ends up with.
 */
public final class SentryAndroid {
    public interface OptionsConfiguration<T> {
        void configure(T options);
    }

    /** The options of the last init, or null before it. */
    public static SentryAndroidOptions options;

    /**
     * No manifest settings are read here, while Sentry's init applies them before the callback.
     */
    public static void init(Context context, AndroidLogger logger, OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions configured = new SentryAndroidOptions();
        configuration.configure(configured);
        options = configured;
        logger.log("Sentry initialized for " + context.getPackageName() + ", release " + configured.release);
    }
}
