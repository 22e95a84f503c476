package io.sentry.android.core;

/** Stand-in for the error-reporting client's options: the values its callers set. */
public class SentryAndroidOptions {
    public String dsn;
    public String release;
    public String environment;

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
