package org.webrtc;

/** Stand-in for WebRTC's MediaCodec wrapper factory (it opens codecs, which the stand-in encoders never do). */
public class MediaCodecWrapperFactoryImpl {
}
