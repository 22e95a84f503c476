package org.webrtc;

import java.util.Map;

/** Stand-in for WebRTC's MediaCodec encoder: it keeps its codec and the settings it is started with; the encoding is not rebuilt. */
public class HardwareVideoEncoder implements VideoEncoder {
    private final String codecName;
    public Settings settings;

    public HardwareVideoEncoder(MediaCodecWrapperFactoryImpl mediaCodecWrapperFactory, String codecName,
                                VideoCodecMimeType codecType, Integer surfaceColorFormat, Integer yuvColorFormat,
                                Map<String, String> params, int keyFrameIntervalSec, int forceKeyFrameIntervalMs,
                                BaseBitrateAdjuster bitrateAdjuster, EglBase14.Context sharedContext) {
        this.codecName = codecName;
    }

    @Override
    public String getImplementationName() {
        return codecName;
    }

    @Override
    public void initEncode(Settings settings) {
        // WebRTC's initEncode also takes a frame callback and returns a status, while this one
        // only keeps the settings.
        this.settings = settings;
    }
}
