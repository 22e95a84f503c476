package capture;

import android.content.Context;

import com.selvelio.dnrtc.CaptureManager;
import com.selvelio.dnrtc.ScreenCaptureService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.webrtc.CapturerObserver;
import org.webrtc.DNMultiScreenCapturerAndroid;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureTestDevice.ShadowScreenImage.class, CaptureTestDevice.ShadowPlaybackAudioManager.class,
        CaptureTestDevice.ShadowCaptureManager.class})
public class ScreenCaptureTest {
    private final List<VideoFrame> frames = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;
    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStopped() {
            stopped = true;
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            frames.add(frame);
        }
    };
    private final Context context = RuntimeEnvironment.getApplication();
    private final CaptureManager manager = new CaptureManager();
    private ServiceController<ScreenCaptureService> service;

    @Before
    public void bind() {
        service = CaptureTestDevice.bindService();
    }

    @After
    public void unbind() {
        manager.stopVideoCapture();
        service.destroy();
    }

    private void startRecording(int width, int height) throws InterruptedException {
        manager.initVideoCapture(context, CaptureTestDevice.permissionIntent(), observer, null);
        manager.startVideoCapture(width, height, 30);
        CaptureTestDevice.showScreenUntil(service.get(), () -> !frames.isEmpty());
    }

    @Test
    public void screenFramesReachTheObserverAsNv21() throws InterruptedException {
        startRecording(64, 48);

        VideoFrame frame = frames.get(0);
        NV21Buffer buffer = (NV21Buffer) frame.getBuffer();
        assertEquals(64, buffer.getWidth());
        assertEquals(48, buffer.getHeight());
        assertEquals(64 * 48 * 3 / 2, buffer.data.length);
        // Red in BT.601 limited range: Y 82, then V 240 and U 90.
        assertEquals(82, buffer.data[0] & 0xff);
        assertEquals(240, buffer.data[64 * 48] & 0xff);
        assertEquals(90, buffer.data[64 * 48 + 1] & 0xff);
    }

    @Test
    public void changeCaptureFormatResizesTheServedFrames() throws InterruptedException {
        startRecording(64, 48);

        manager.session.capturer.changeCaptureFormat(32, 16, 15);
        CaptureTestDevice.showScreenUntil(service.get(), () -> frames.get(frames.size() - 1).getBuffer().getWidth() == 32);
        assertEquals(16, frames.get(frames.size() - 1).getBuffer().getHeight());
    }

    @Test
    public void audioChunksReachQtWithTheHandleUntilCaptureStops() throws InterruptedException {
        startRecording(64, 48);

        assertEquals(0, manager.startAudioCapture(42L, 48000, 2));
        CaptureTestDevice.showScreenUntil(service.get(), () -> !CaptureTestDevice.ShadowCaptureManager.chunks.isEmpty());
        assertEquals(42L, (long) CaptureTestDevice.ShadowCaptureManager.handles.get(0));
        assertEquals(CaptureTestDevice.AUDIO_SAMPLE, CaptureTestDevice.ShadowCaptureManager.chunks.get(0)[0]);

        manager.stopVideoCapture();
        assertTrue(stopped);
        assertNull(manager.session);
        Thread.sleep(200);
        int received = CaptureTestDevice.ShadowCaptureManager.chunks.size();
        Thread.sleep(200);
        assertEquals(received, CaptureTestDevice.ShadowCaptureManager.chunks.size());
    }

    @Test
    public void initVideoCaptureStopsAndDisposesTheEarlierSession() {
        manager.initVideoCapture(context, CaptureTestDevice.permissionIntent(), observer, null);
        DNMultiScreenCapturerAndroid first = manager.session.capturer;

        manager.initVideoCapture(context, CaptureTestDevice.permissionIntent(), observer, null);
        assertTrue(stopped);
        assertNotSame(first, manager.session.capturer);
        assertThrows(RuntimeException.class, () -> first.startCapture(64, 48, 30));
    }

    @Test
    public void audioCaptureIsRefusedWithoutSessionOrBoundService() {
        assertEquals(-1, manager.startAudioCapture(42L, 48000, 2));

        // The bind's answer stays queued on the main looper: the capturer gives up waiting.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(false);
        manager.initVideoCapture(context, CaptureTestDevice.permissionIntent(), observer, null);
        assertEquals(-1, manager.startAudioCapture(42L, 48000, 2));
    }

    @Test
    public void audioWithoutHandleNeverReachesQt() {
        manager.onAudioData(new byte[]{1, 2});
        assertTrue(CaptureTestDevice.ShadowCaptureManager.chunks.isEmpty());
    }
}
