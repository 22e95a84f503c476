package org.webrtc;

import java.util.Locale;
import java.util.Map;

/** Stand-in for WebRTC's H.264 SDP helpers: compares the profiles two parameter sets name. */
class H264Utils {
    static final String PROFILE_LEVEL_ID = "profile-level-id";
    static final String LEVEL_ASYMMETRY_ALLOWED = "level-asymmetry-allowed";
    static final String PACKETIZATION_MODE = "packetization-mode";

    /** True when both name the same profile (profile_idc and profile_iop, the level left out). */
    static boolean isSameH264Profile(Map<String, String> params1, Map<String, String> params2) {
        String profile = profile(params1);
        return profile != null && profile.equals(profile(params2));
    }

    /** RFC 6184: without a profile-level-id the profile is baseline (420010). A malformed id gives null. */
    private static String profile(Map<String, String> params) {
        String id = params.getOrDefault(PROFILE_LEVEL_ID, "420010");
        // WebRTC maps the id to a named profile, so two different ids for one profile match there,
        // but here only equal text does.
        return id.length() == 6 ? id.substring(0, 4).toLowerCase(Locale.ROOT) : null;
    }
}
