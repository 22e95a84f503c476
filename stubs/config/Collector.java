package config;

/** Stand-in for the analytics tracker's collector configuration: endpoint and optional post path. */
public final class Collector implements Configuration {
    public final String endpoint;
    public String collectorPostPath;

    public Collector(String endpoint) {
        this.endpoint = endpoint;
    }

    /** The URL events are posted to: the endpoint, with the post path appended when set. */
    public String postUrl() {
        String base = endpoint.replaceAll("/+$", "");
        return collectorPostPath == null ? base : base + "/" + collectorPostPath;
    }
}
