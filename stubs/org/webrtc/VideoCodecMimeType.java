package org.webrtc;

import android.media.MediaFormat;

/** Stand-in for WebRTC's codec type enum: the three types the factories choose between and their MIME types. */
public enum VideoCodecMimeType {
    VP8(MediaFormat.MIMETYPE_VIDEO_VP8),
    VP9(MediaFormat.MIMETYPE_VIDEO_VP9),
    H264(MediaFormat.MIMETYPE_VIDEO_AVC);

    private final String mimeType;

    VideoCodecMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String mimeType() {
        return mimeType;
    }
}
