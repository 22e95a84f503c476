package config;

/** Stand-in for the analytics tracker's settings: the app id and the tracker's switches (encodeBase64 chooses the payload's base64 form). */
public final class TrackerSettings implements Configuration {
    public final String appId;
    public boolean encodeBase64;
    public boolean cookieEnabled;
    public boolean sessionEnabled;
    public boolean platformContext;
    public boolean screenContext;
    public boolean mobileContext;
    public boolean geoContext;
    public boolean appContext;
    public boolean deviceContext;

    public TrackerSettings(String appId) {
        this.appId = appId;
    }
}
