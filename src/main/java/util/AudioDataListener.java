package util;

/** The audio listener under its other name: one type with capture.AudioCaptureListener. */
public interface AudioDataListener extends capture.AudioCaptureListener {
}
