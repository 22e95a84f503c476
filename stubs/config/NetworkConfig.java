package config;

import app.privacy.TimeMeasure;

/** Stand-in for the analytics tracker's network configuration: connect and read timeouts. */
public final class NetworkConfig implements Configuration {
    public final TimeMeasure connectTimeout;
    public final TimeMeasure readTimeout;

    public NetworkConfig(TimeMeasure connectTimeout, TimeMeasure readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static int millis(TimeMeasure time) {
        return (int) Math.min(time.unit.toMillis(time.value), Integer.MAX_VALUE);
    }
}
