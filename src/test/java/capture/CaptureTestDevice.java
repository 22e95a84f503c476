package capture;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.audiopolicy.AudioPolicy;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.view.Surface;

import com.selvelio.dnrtc.CaptureManager;
import com.selvelio.dnrtc.ScreenCaptureService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system and the hardware where Robolectric stops: the screen's pixels, the grant of a
 * media projection, the audio policy that playback capture registers, a paced audio device, the
 * binding of ScreenCaptureService, and Qt's native audio receiver.
 */
public final class CaptureTestDevice {
    /** The screen shows one colour, red, in RGBA. */
    public static final byte[] SCREEN_RGBA = {(byte) 255, 0, 0, (byte) 255};
    public static final byte AUDIO_SAMPLE = 7;

    public static ServiceController<ScreenCaptureService> bindService() {
        ShadowCaptureManager.handles.clear();
        ShadowCaptureManager.chunks.clear();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ScreenCaptureService> controller = Robolectric.buildService(ScreenCaptureService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenCaptureService.class),
                controller.get().onBind(new Intent()));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                java.util.Arrays.fill(data, offset, offset + size, AUDIO_SAMPLE);
                return size;
            }
        });
        return controller;
    }

    /** The result the system's screen capture prompt hands back: it carries a projection token. */
    public static Intent permissionIntent() {
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? (Object) true : method.getReturnType() == int.class ? (Object) 0 : null);
        Binder binder = new Binder();
        binder.attachInterface(token, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** Refreshes the recorded screen every 20 ms until the condition holds (at most 5 s). */
    public static void showScreenUntil(ScreenCaptureService service, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            VirtualDisplay display = ReflectionHelpers.getField(service, "virtualDisplay");
            Surface surface = display == null ? null : display.getSurface();
            if (surface != null) {
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Gives each image the screen's pixels in one RGBA plane. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowScreenImage extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws Exception {
            int width = ((Image) image).getWidth();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * ((Image) image).getHeight() * 4);
            while (pixels.hasRemaining()) {
                pixels.put(SCREEN_RGBA);
            }
            pixels.rewind();
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, width * 4), ClassParameter.from(int.class, 4),
                    ClassParameter.from(ByteBuffer.class, pixels)));
            return planes;
        }
    }

    /** The audio service accepts the playback capture policy. */
    @Implements(AudioManager.class)
    public static class ShadowPlaybackAudioManager extends ShadowAudioManager {
        @Implementation
        protected static int registerAudioPolicyStatic(AudioPolicy policy) {
            ReflectionHelpers.callInstanceMethod(policy, "setRegistration", ClassParameter.from(String.class, "capture"));
            return 0;
        }
    }

    /** Qt's native receiver of audio: records what reaches it. */
    @Implements(CaptureManager.class)
    public static class ShadowCaptureManager {
        public static final List<Long> handles = new CopyOnWriteArrayList<>();
        public static final List<byte[]> chunks = new CopyOnWriteArrayList<>();

        @Implementation
        protected void onJNIAudioData(long handle, byte[] data) {
            handles.add(handle);
            chunks.add(data);
        }
    }
}
