package com.selvelio.dnrtc;

import com.google.protobuf.ByteString;

import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;

/** Turns NV21 frames into ProtoVideoFrame messages for the frame server, and back into VideoFrames. */
public final class ProtoVideoFrameUtils {
    private ProtoVideoFrameUtils() {
    }

    public static ProtoVideoFrame createProtoVideoFrame(byte[] nv21, int width, int height, int rotation, long timestampNs) {
        ProtoVideoFrame frame = ProtoVideoFrame.newBuilder().build();
        ProtoVideoFrame.assignWidth(frame, width);
        ProtoVideoFrame.assignHeight(frame, height);
        ProtoVideoFrame.assignRotation(frame, rotation);
        ProtoVideoFrame.assignTimestamp(frame, timestampNs);
        ProtoVideoFrame.assignData(frame, ByteString.copyFrom(nv21));
        return frame;
    }

    public static VideoFrame createVideoFrameFromBytes(byte[] nv21, int width, int height, int rotation, long timestampNs) {
        return new VideoFrame(new NV21Buffer(nv21, width, height), rotation, timestampNs);
    }
}
