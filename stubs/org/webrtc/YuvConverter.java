package org.webrtc;

import java.nio.ByteBuffer;

/** Stand-in for WebRTC's YUV converter (its native side is not rebuilt): takes back a frame buffer for reuse. */
public final class YuvConverter {
    /** Takes back the buffer, emptied for reuse. */
    public static void recycleBuffer(ByteBuffer buffer) {
        buffer.clear();
    }
}
