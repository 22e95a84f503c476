package org.webrtc;

/** Stand-in for WebRTC's encoder bitrate adjuster (rate control is the encoder's work, not rebuilt). */
public class BaseBitrateAdjuster {
}
