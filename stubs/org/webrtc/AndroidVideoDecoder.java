package org.webrtc;

/** Stand-in for WebRTC's MediaCodec decoder: it keeps the codec it was given; the decoding is not rebuilt. */
public class AndroidVideoDecoder implements VideoDecoder {
    private final String codecName;

    public AndroidVideoDecoder(MediaCodecWrapperFactoryImpl mediaCodecWrapperFactory, String codecName,
                               VideoCodecMimeType codecType, int colorFormat, EglBase.Context sharedContext) {
        // Every argument but the name is ignored here, while WebRTC's decoder uses them to open
        // the codec.
        this.codecName = codecName;
    }

    @Override
    public String getImplementationName() {
        return codecName;
    }
}
