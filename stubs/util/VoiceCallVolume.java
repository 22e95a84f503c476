package util;

import android.media.AudioManager;

/** Stand-in for a renamed volume helper: the voice-call stream's minimum volume. */
public final class VoiceCallVolume {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL);
    }
}
