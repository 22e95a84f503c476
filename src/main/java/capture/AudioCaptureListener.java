package capture;

/** Takes the audio bytes a capturer reads from its audio frame server. */
public interface AudioCaptureListener {
    void onAudioData(byte[] data);
}
