/*
 * Forwards each frame-available callback from a SurfaceTexture to native code, passing the stored
 * native pointer together with the texture.
 */
package com.selvelio.avcore;

import android.graphics.SurfaceTexture;

public class SurfaceTextureListener implements SurfaceTexture.OnFrameAvailableListener {

    public long nativePtr = 0;

    public SurfaceTextureListener(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    /**
     * Leaves nativePtr at 0, and that 0 is still passed to native code on every frame.
     */
    public SurfaceTextureListener() {
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable(nativePtr, surfaceTexture);
    }

    public native void frameAvailable(long nativePtr, SurfaceTexture surfaceTexture);
}
