/*
 * Feeds player events back into a MediaPlayer. Playback state and video size are copied into its
 * fields before the matching listener method is called. prepared is set from the state, and
 * ProgressPoller checks that flag, so a state that clears it ends the 500 ms polling loop on the
 * poller's next run. Errors are logged with a readable name and then handed to the listener as the
 * raw code.
 */
package app.player.tasks;

import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.selvelio.avcore.MediaPlayer;

/**
 * SourcePrepareTask registers one of these on each player it builds, and it writes straight into
 * the shared MediaPlayer's fields.
 */
public final class PlayerListener implements Player.Listener {
    public final MediaPlayer player;

    public PlayerListener(
            final MediaPlayer player) {
        this.player = player;
    }

    /**
     * The value is taken as given, and no range check comes before it is stored and forwarded.
     */
    @Override
    public final void onPlaybackStateChanged(
            final int val) {
        final MediaPlayer self = player;
        // playbackState is stored before the listener runs, so notifyPlaybackStateChanged can read
        // it from the MediaPlayer. prepared is only updated after the listener returns, so inside
        // notifyPlaybackStateChanged it still holds the previous value.
        self.playbackState = val;
        
        // With no listener the state is still stored and prepared still updated, so polling and
        // state queries keep working.
        if (self.listener != null) {
            self.listener.notifyPlaybackStateChanged(self.playbackState);
        }
        
        // States 2 and 3 set prepared to true and states 1 and 4 set it to false. Any other value
        // leaves prepared unchanged and is only logged. For example, a change to 4 clears
        // prepared, so the next ProgressPoller run returns without reposting itself.
        switch (self.playbackState) {
            case 3: {
                self.prepared = true;
                Log.i(MediaPlayer.getTag(), "Player state:" + 3);
                break;
            }
            case 1: {
                self.prepared = false;
                Log.i(MediaPlayer.getTag(), "Player state:" + 1);
                break;
            }
            case 2: {
                self.prepared = true;
                Log.i(MediaPlayer.getTag(), "Player state:" + 2);
                break;
            }
            case 4: {
                self.prepared = false;
                Log.i(MediaPlayer.getTag(), "Player state:" + 4);
                break;
            }
            default: {
                // The log line shows the raw value, so an unexpected state can still be
                // identified.
                Log.i(MediaPlayer.getTag(), "Player state:" + self.playbackState);
                break;
            }
        }
    }

    /**
     * Width and height are stored before the listener call, so notifyVideoSizeChanged and later
     * readers of videoWidth and videoHeight see the same pair.
     */
    @Override
    public final void onVideoSizeChanged(
            final VideoSize size) {
        Log.i(
                MediaPlayer.getTag(), 
                "Player videoSize: " +
                size.width +
                " x " +
                size.height
        );
        
        final MediaPlayer self = player;
        self.videoWidth = size.width;
        self.videoHeight = size.height;
        
        // Without a listener the size is still recorded on the MediaPlayer.
        if (self.listener != null) {
            self.listener.notifyVideoSizeChanged(self.videoWidth, self.videoHeight);
        }
    }

    /**
     * Logs errorCode with a readable name, then passes the raw code to the listener. The name
     * only affects the log line.
     */
    @Override
    public final void onPlayerError(
            final ExoPlaybackException error) {
        // The tag is read once and used for the single warning line.
        final String tag = MediaPlayer.getTag();
        // The finished line has the form code followed by a name. For example, 2004 gives "Player
        // error: 2004 -> ERROR_CODE_IO_BAD_HTTP_STATUS".
        final StringBuilder sb = new StringBuilder()
                .append("Player error: ")
                .append(error.errorCode)
                .append(" -> ");
                
        // Only the listed codes get a name. Codes in the gaps, such as 1005, 2009 or 3000, fall
        // through to the default case.
        switch (error.errorCode) {
            case 1000: {
                sb.append("ERROR_CODE_UNSPECIFIED");
                break;
            }
            case 1001: {
                sb.append("ERROR_CODE_REMOTE_ERROR");
                break;
            }
            case 1002: {
                sb.append("ERROR_CODE_BEHIND_LIVE_WINDOW");
                break;
            }
            case 1003: {
                sb.append("ERROR_CODE_TIMEOUT");
                break;
            }
            case 1004: {
                sb.append("ERROR_CODE_FAILED_RUNTIME_CHECK");
                break;
            }
            case 2000: {
                sb.append("ERROR_CODE_IO_UNSPECIFIED");
                break;
            }
            case 2001: {
                sb.append("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED");
                break;
            }
            case 2002: {
                sb.append("ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT");
                break;
            }
            case 2003: {
                sb.append("ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE");
                break;
            }
            case 2004: {
                sb.append("ERROR_CODE_IO_BAD_HTTP_STATUS");
                break;
            }
            case 2005: {
                sb.append("ERROR_CODE_IO_FILE_NOT_FOUND");
                break;
            }
            case 2006: {
                sb.append("ERROR_CODE_IO_NO_PERMISSION");
                break;
            }
            case 2007: {
                sb.append("ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED");
                break;
            }
            case 2008: {
                sb.append("ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE");
                break;
            }
            case 3001: {
                sb.append("ERROR_CODE_PARSING_CONTAINER_MALFORMED");
                break;
            }
            case 3002: {
                sb.append("ERROR_CODE_PARSING_MANIFEST_MALFORMED");
                break;
            }
            case 3003: {
                sb.append("ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED");
                break;
            }
            case 3004: {
                sb.append("ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED");
                break;
            }
            case 4001: {
                sb.append("ERROR_CODE_DECODER_INIT_FAILED");
                break;
            }
            case 4002: {
                sb.append("ERROR_CODE_DECODER_QUERY_FAILED");
                break;
            }
            case 4003: {
                sb.append("ERROR_CODE_DECODING_FAILED");
                break;
            }
            case 4004: {
                sb.append("ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES");
                break;
            }
            case 4005: {
                sb.append("ERROR_CODE_DECODING_FORMAT_UNSUPPORTED");
                break;
            }
            case 5001: {
                sb.append("ERROR_CODE_AUDIO_TRACK_INIT_FAILED");
                break;
            }
            case 5002: {
                sb.append("ERROR_CODE_AUDIO_TRACK_WRITE_FAILED");
                break;
            }
            case 5003: {
                sb.append("ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED");
                break;
            }
            case 6000: {
                sb.append("ERROR_CODE_DRM_UNSPECIFIED");
                break;
            }
            case 6001: {
                sb.append("ERROR_CODE_DRM_SCHEME_UNSUPPORTED");
                break;
            }
            case 6002: {
                sb.append("ERROR_CODE_DRM_PROVISIONING_FAILED");
                break;
            }
            case 6003: {
                sb.append("ERROR_CODE_DRM_CONTENT_ERROR");
                break;
            }
            case 6004: {
                sb.append("ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED");
                break;
            }
            case 6005: {
                sb.append("ERROR_CODE_DRM_DISALLOWED_OPERATION");
                break;
            }
            case 6006: {
                sb.append("ERROR_CODE_DRM_SYSTEM_ERROR");
                break;
            }
            case 6007: {
                sb.append("ERROR_CODE_DRM_DEVICE_REVOKED");
                break;
            }
            case 6008: {
                sb.append("ERROR_CODE_DRM_LICENSE_EXPIRED");
                break;
            }
            case 7000: {
                sb.append("ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED");
                break;
            }
            case 7001: {
                sb.append("ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED");
                break;
            }
            default: {
                // Unlisted codes of 1000000 and above are labelled custom and all other unlisted
                // codes invalid. For example, 1000001 logs "custom error code" and 3000 logs
                // "invalid error code".
                if (error.errorCode >= 1000000) {
                    sb.append("custom error code");
                } else {
                    sb.append("invalid error code");
                }
                break;
            }
        }
        
        // The warning is written before, and regardless of, the listener check below.
        Log.w(tag, sb.toString());
        
        // notifyPlaybackError receives errorCode whatever its range, including codes that were logged as invalid.
        if (player.listener != null) {
            player.listener.notifyPlaybackError(error.errorCode);
        }
    }
}
