/*
 * Stands in for what the capture tests cannot run: binding the capture service, the user's
 * projection permission, screen frames, the audio source, playback capture registration and the
 * native audio receiver. bindService must run before each test, because it resets the receiver
 * shadow's static records and installs the audio source. showScreenUntil then pushes frames
 * through the service's virtual display while the test waits. The shadows take effect only when a
 * test lists them in its Robolectric config.
 */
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
import android.os.SystemClock;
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
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the system, the screen, the audio device and Qt's receiver where Robolectric stops. */
public final class CaptureTestDevice {
    /**
     * One opaque red pixel in RGBA order; every pixel of every shadowed screen image is filled
     * with it.
     */
    static final byte[] SCREEN_RGBA = {(byte) 255, 0, 0, (byte) 255};

    public static ServiceController<ScreenCaptureService> bindService() {
        // The receiver's records are static and outlive a test, so they are emptied before a new
        // service starts.
        ShadowCaptureManager.handles.clear();
        ShadowCaptureManager.chunks.clear();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ScreenCaptureService> service = Robolectric.buildService(ScreenCaptureService.class).create();
        // Makes bindService to the service's component answer with the service's own binder. The
        // next call makes onServiceConnected arrive at once instead of through the main looper.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenCaptureService.class),
                service.get().onBind(new Intent()));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private byte next;

            /** The recorded bytes count up, so lost or reordered bytes show. */
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Waiting 20 ms per read paces the audio like a live device rather than flooding
                // the capture thread.
                LockSupport.parkNanos(20_000_000L);
                for (int i = offset; i < offset + size; i++) {
                    // next is a byte, so it wraps from 127 to −128; the test's expected byte
                    // counter wraps the same way.
                    data[i] = next++;
                }
                return size;
            }
        });
        return service;
    }

    /** What the system's capture prompt hands back: an intent carrying a projection token. */
    public static Intent permissionIntent() {
        // The proxy answers every projection call: boolean methods return true, int methods return
        // 0, and all others return null.
        Object token = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? (Object) true
                        : method.getReturnType() == int.class ? (Object) 0 : null);
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the proxy for the
        // projection descriptor, so calls stay in-process.
        binder.attachInterface((IMediaProjection) token, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** Refreshes the recorded screen every 20 ms, real and shadowed, until the condition holds (at most 10 s). */
    public static void showScreenUntil(ScreenCaptureService service, BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The display is read from the service's private field on every round, since it exists
            // only after capture has started.
            VirtualDisplay display = ReflectionHelpers.getField(service, "virtualDisplay");
            Surface surface = display == null ? null : display.getSurface();
            if (surface != null) {
                // Locking and posting an empty canvas queues one frame into the display's surface.
                surface.unlockCanvasAndPost(surface.lockCanvas(null));
            }
            LockSupport.parkNanos(20_000_000L);
            // Real parking lets the capture threads run, and SystemClock.sleep moves Robolectric's
            // clock by the same 20 ms, so uptime-based pacing also advances.
            SystemClock.sleep(20);
        }
        // Fails the test if the condition still does not hold after 500 rounds.
        assertTrue(condition.getAsBoolean());
    }

    /** Gives each image the screen's pixels in one RGBA plane. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowScreenImage extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws Exception {
            // The buffer holds four bytes per pixel for the whole image.
            ByteBuffer pixels = ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4);
            while (pixels.hasRemaining()) {
                pixels.put(SCREEN_RGBA);
            }
            // The fill loop left the position at the end, so rewind lets readers start at the
            // first pixel.
            pixels.rewind();
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = Array.newInstance(plane, 1);
            // The single plane gets a row stride of width × 4 and a pixel stride of 4, which
            // matches the tightly packed buffer.
            Array.set(planes, 0, ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, image.getWidth() * 4), ClassParameter.from(int.class, 4),
                    ClassParameter.from(ByteBuffer.class, pixels)));
            return planes;
        }
    }

    /** The audio service registers the playback capture policy. */
    @Implements(AudioManager.class)
    public static class ShadowPlaybackAudioManager extends ShadowAudioManager {
        @Implementation
        protected static int registerAudioPolicyStatic(AudioPolicy policy) {
            // Gives the policy a registration id and returns 0, which reports a successful
            // registration.
            ReflectionHelpers.callInstanceMethod(policy, "setRegistration", ClassParameter.from(String.class, "capture"));
            return 0;
        }
    }

    /** Qt's native receiver of audio: records what reaches it. */
    @Implements(CaptureManager.class)
    public static class ShadowCaptureManager {
        /**
         * Copy-on-write lists are used because audio arrives on a capture thread while the test
         * thread reads and iterates them.
         */
        public static final List<Long> handles = new CopyOnWriteArrayList<>();
        public static final List<byte[]> chunks = new CopyOnWriteArrayList<>();

        @Implementation
        protected void onJNIAudioData(long handle, byte[] data) {
            handles.add(handle);
            chunks.add(data);
        }
    }
}
