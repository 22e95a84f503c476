package util;

import android.media.AudioManager;

/** Stand-in for a renamed volume helper: the music stream's minimum volume. */
public final class MusicVolume {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
