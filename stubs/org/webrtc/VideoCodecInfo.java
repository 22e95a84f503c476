package org.webrtc;

import java.util.Map;
import java.util.Objects;

/** Stand-in for WebRTC's codec description: a codec name and its SDP parameters, equal when both are. */
public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VideoCodecInfo && name.equalsIgnoreCase(((VideoCodecInfo) other).name)
                && params.equals(((VideoCodecInfo) other).params);
    }

    @Override
    public int hashCode() {
        // WebRTC upper-cases the name with Locale.ROOT, while this uses the default locale.
        return Objects.hash(name.toUpperCase(), params);
    }
}
