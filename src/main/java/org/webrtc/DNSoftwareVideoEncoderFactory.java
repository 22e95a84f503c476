package org.webrtc;

/**
 * Software encoders: the device's MediaCodec encoders whose names carry a software prefix, chosen
 * and created as the MediaCodec factory does, H.264 in baseline profile only.
 */
public class DNSoftwareVideoEncoderFactory extends HardwareVideoEncoderFactory {

    public DNSoftwareVideoEncoderFactory() {
        super(null, false, false);
    }

    @Override
    protected boolean accepts(String codecName, VideoCodecMimeType type) {
        for (String prefix : MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES) {
            if (codecName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
