package com.selvelio.dnrtc;

import android.content.Context;
import android.content.Intent;

import org.webrtc.CapturerObserver;
import org.webrtc.DNMultiScreenCapturerAndroid;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;

/** One screen capture: the capturer, bound to ScreenCaptureService, its helper and the format it was started with. */
public class CaptureSession {
    public interface CaptureStopListener {
        void onScreenCaptureStopped();
    }

    public DNMultiScreenCapturerAndroid capturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public int width;
    public int height;
    public int framerate;
    public CaptureStopListener stopListener;

    public CaptureSession(CaptureStopListener stopListener, Context context, Intent permissionIntent,
                          CapturerObserver capturerObserver, EglBase.Context eglContext) {
        this.stopListener = stopListener;
        capturer = new DNMultiScreenCapturerAndroid(permissionIntent, null);
        surfaceTextureHelper = SurfaceTextureHelper.create("ScreenCaptureThread", eglContext);
        capturer.initialize(surfaceTextureHelper, context, capturerObserver);
    }
}
