/*
 * Keeps one process-wide capture session for screen video and playback audio, and hands captured
 * audio to native code. A caller creates the session with initVideoCapture, then starts video and,
 * if wanted, audio. stopVideoCapture stops and disposes the capturer and its texture helper, then
 * drops the session. The init, start and stop methods lock on the manager, so replacing or tearing
 * down a session never interleaves with a start.
 */
package com.selvelio.dnrtc;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import org.webrtc.CapturerObserver;
import org.webrtc.DNMultiScreenCapturerAndroid;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

public class CaptureManager implements CaptureSession.CaptureStopListener, util.AudioDataListener {
    public CaptureSession session = null;

    public static CaptureManager instance = null;

    public long audioHandle = 0;

    /**
     * Lazily creates the shared manager under a class-level lock, so concurrent first calls get
     * the same object.
     */
    public static CaptureManager getInstance(){
        synchronized (CaptureManager.class) {
            if(instance == null){
                instance = new CaptureManager();
            }
            return instance;
        }
    }

    public native void onJNIAudioData(long handle, byte[] data);

    public void initVideoCapture(Context context, Intent permissionIntent, CapturerObserver capturerObserver, EglBase.Context eglContext){
        synchronized (this) {
            // An existing session is torn down first, so at most one capturer and texture helper
            // are alive at a time.
            if(session != null){
                stopVideoCapture();
            }
            session = new CaptureSession(this, context, permissionIntent, capturerObserver, eglContext);
        }
    }

    public void startVideoCapture(int width, int height, int fps){
        synchronized (this) {
            if(session == null){
                return;
            }

            VideoCapturer capturer = session.capturer;

            if (capturer != null) {
                // Size and rate are stored on the session before starting, even if startCapture
                // then throws and is only logged.
                session.width = width;
                session.height = height;
                session.framerate = fps;
                try {
                    capturer.startCapture(width, height, fps);
                } catch (Exception e) {
                    Log.e("com.selvelio.dnrtc.CaptureManager", "Can not start the capturer " + e);
                }
            }
        }
    }

    public void stopVideoCapture() {
        synchronized (this) {
            if(session == null){
                return;
            }

            VideoCapturer capturer = session.capturer;

            if (capturer != null) {
                try {
                    capturer.stopCapture();
                } catch (Exception e) {
                    Log.e("com.selvelio.dnrtc.CaptureManager", "Cannot stop the capturer: " + e);
                }
                // The listener runs while session.capturer is still set, so a listener that stops
                // audio, as onScreenCaptureStopped here does, reaches the capturer before it is
                // disposed below.
                CaptureSession.CaptureStopListener stopListener = session.stopListener;
                if (stopListener != null) {
                    stopListener.onScreenCaptureStopped();
                }
            }
            capturer = session.capturer;
            if (capturer != null) {
                capturer.dispose();
                session.capturer = null;
            }

            SurfaceTextureHelper surfaceTextureHelper = session.surfaceTextureHelper;
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                session.surfaceTextureHelper = null;
            }

            session = null;
        }
    }

    public int startAudioCapture(long handle, int bitrate, int numberOfChannels){
        synchronized (this) {
            // Returns -1 below Android 10 (API 29), with no session or with no capturer; otherwise
            // the capturer's own result is returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return -1;
            }

            if(session == null){
                return -1;
            }

            // Stored before the capturer starts, so the first audio callbacks already carry it;
            // stopAudioCapture leaves it set.
            audioHandle = handle;

            DNMultiScreenCapturerAndroid capturer = session.capturer;
            if(capturer != null) {
                return capturer.startAudioCapture(this, bitrate, numberOfChannels);
            }

            return -1;
        }
    }

    public void stopAudioCapture() {
        synchronized (this) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }

            if(session == null){
                return;
            }

            DNMultiScreenCapturerAndroid capturer = session.capturer;
            if(capturer != null) {
                capturer.stopAudioCapture();
            }
        }
    }

    @Override
    public void onAudioData(byte[] data) {
        // With a zero handle, chunks are dropped instead of reaching native code.
        if(audioHandle == 0){
            return;
        }

        onJNIAudioData(audioHandle, data);
    }

    @Override
    public void onScreenCaptureStopped() {
        stopAudioCapture();
    }
}
