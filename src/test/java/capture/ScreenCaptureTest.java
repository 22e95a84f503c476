/*
 * Runs the screen and audio capture path end to end under Robolectric. A CaptureManager session
 * binds the capture service, delivers the shadowed screen images to the observer as NV21 frames,
 * and forwards recorded audio to the native receiver shadow with the handle it was given. Each
 * test binds a fresh service first, then afterwards stops capture and destroys the service, in
 * that order. The tests cover format changes, stopping, disposing, a start without permission, a
 * second init, refusal of audio without a session, and the length-delimited frame format.
 */
package capture;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import com.selvelio.dnrtc.CaptureManager;
import com.selvelio.dnrtc.ProtoVideoFrame;
import com.selvelio.dnrtc.ProtoVideoFrameUtils;
import com.selvelio.dnrtc.ScreenCaptureService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;
import org.webrtc.CapturerObserver;
import org.webrtc.DNMultiScreenCapturerAndroid;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import static capture.CaptureTestDevice.ShadowCaptureManager.chunks;
import static capture.CaptureTestDevice.permissionIntent;
import static capture.CaptureTestDevice.showScreenUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CaptureTestDevice.ShadowScreenImage.class, CaptureTestDevice.ShadowPlaybackAudioManager.class,
        CaptureTestDevice.ShadowCaptureManager.class})
public class ScreenCaptureTest {
    // Capture threads write the frames and the stop flag while the test thread reads them, hence a
    // copy-on-write list and a volatile flag.
    private final List<VideoFrame> frames = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;
    private final CapturerObserver observer = new CapturerObserver() {
        public void onCapturerStopped() {
            stopped = true;
        }

        public void onFrameCaptured(VideoFrame frame) {
            frames.add(frame);
        }
    };
    private final CaptureManager manager = new CaptureManager();
    private ServiceController<ScreenCaptureService> service;

    @Before
    public void bind() {
        service = CaptureTestDevice.bindService();
    }

    @After
    public void unbind() {
        // Capture is stopped first, while the service it uses still exists.
        manager.stopVideoCapture();
        service.destroy();
    }

    private void init() {
        // The permission intent carries the fake projection token. The permission test shows that
        // a bare Intent makes the start fail.
        manager.initVideoCapture(RuntimeEnvironment.getApplication(), permissionIntent(), observer, null);
    }

    private void startRecording() {
        init();
        manager.startVideoCapture(64, 48, 30);
        // Returns only once the first frame has reached the observer.
        showScreenUntil(service.get(), () -> !frames.isEmpty());
    }

    private VideoFrame lastFrame() {
        return frames.get(frames.size() - 1);
    }

    @Test
    public void screenFramesReachTheObserverAsNv21() {
        startRecording();
        NV21Buffer buffer = (NV21Buffer) lastFrame().getBuffer();
        assertEquals(64, buffer.getWidth());
        assertEquals(48, buffer.getHeight());
        // NV21 holds a full-size Y plane followed by a half-size interleaved chroma plane: 64 × 48
        // × 3 / 2 = 4608 bytes.
        assertEquals(64 * 48 * 3 / 2, buffer.data.length);
        // Red in BT.601 limited range: Y 82, then V 240 and U 90.
        assertEquals(82, buffer.data[0] & 0xff);
        // Index 64 × 48 = 3072 is the first chroma byte, and NV21 puts V before U.
        assertEquals(240, buffer.data[64 * 48] & 0xff);
        assertEquals(90, buffer.data[64 * 48 + 1] & 0xff);
    }

    @Test
    public void changeCaptureFormatResizesTheServedFrames() {
        startRecording();
        manager.session.capturer.changeCaptureFormat(32, 16, 5);
        // Waits for a frame at the new size, since frames already on their way may still have the
        // old one.
        showScreenUntil(service.get(), () -> lastFrame().getBuffer().getWidth() == 32);
        assertEquals(16, lastFrame().getBuffer().getHeight());
        // 5 fps: frames 200 ms apart, one perhaps already on its way
        int before = frames.size();
        long start = SystemClock.uptimeMillis();
        showScreenUntil(service.get(), () -> frames.size() >= before + 3);
        // Uptime here is Robolectric's clock, moved in 20 ms steps. Three frames 200 ms apart, the
        // first perhaps immediate, need at least two intervals; checking for 300 ms leaves slack.
        assertTrue(SystemClock.uptimeMillis() - start >= 300);
    }

    @Test
    public void audioReachesQtWithTheHandleUntilCaptureStops() {
        startRecording();
        // 0 means the audio capture was accepted; 42 is the handle that must reappear at the
        // receiver.
        assertEquals(0, manager.startAudioCapture(42L, 48000, 2));
        showScreenUntil(service.get(), () -> chunks.size() >= 3);
        assertEquals(42L, (long) CaptureTestDevice.ShadowCaptureManager.handles.get(0));
        // The source counts up one byte at a time, so the chunks joined together must continue
        // that count with no gaps or swaps.
        byte expected = chunks.get(0)[0];
        for (byte[] chunk : chunks) {
            for (byte b : chunk) {
                assertEquals(expected++, b);
            }
        }

        manager.stopVideoCapture();
        assertTrue(stopped);
        assertNull(manager.session);
        // The first wait lets a chunk already in flight land; no chunk may arrive during the
        // second wait.
        LockSupport.parkNanos(200_000_000L);
        int received = chunks.size();
        LockSupport.parkNanos(200_000_000L);
        assertEquals(received, chunks.size());
    }

    @Test
    public void disposeUnbindsTheServiceAndStopsTheStreams() {
        startRecording();
        assertEquals(0, manager.startAudioCapture(42L, 48000, 2));
        showScreenUntil(service.get(), () -> !chunks.isEmpty());

        manager.session.capturer.dispose();
        // Clearing the field keeps the disposed capturer out of the stopVideoCapture call made in
        // unbind.
        manager.session.capturer = null;
        // Disposing unbinds exactly the one service connection that init made.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        LockSupport.parkNanos(200_000_000L);
        int received = chunks.size();
        LockSupport.parkNanos(200_000_000L);
        assertEquals(received, chunks.size());
    }

    @Test
    public void aStartWithoutPermissionLeavesTheForegroundAndALaterOneCaptures() {
        // A bare Intent carries no projection token, so this start must fail.
        manager.initVideoCapture(RuntimeEnvironment.getApplication(), new Intent(), observer, null);
        manager.startVideoCapture(64, 48, 30);
        ShadowService shadow = shadowOf(service.get());
        // The service must leave the foreground and leave no notification behind.
        showScreenUntil(service.get(), shadow::isForegroundStopped);
        assertNull(shadow.getLastForegroundNotification());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().isEmpty());
        // The same manager and service must still capture once they get a valid permission.
        startRecording();
    }

    @Test
    public void initVideoCaptureStopsAndDisposesTheEarlierSession() {
        init();
        DNMultiScreenCapturerAndroid first = manager.session.capturer;
        init();
        assertTrue(stopped);
        assertNotSame(first, manager.session.capturer);
        // The second init disposed the first capturer, so starting it throws.
        assertThrows(RuntimeException.class, () -> first.startCapture(64, 48, 30));
    }

    @Test
    public void audioIsRefusedWithoutSessionBoundServiceOrHandle() {
        // Without a session, audio data is dropped.
        manager.onAudioData(new byte[1]);
        assertTrue(chunks.isEmpty());
        // -1 reports that audio capture was refused, here because no session exists yet.
        assertEquals(-1, manager.startAudioCapture(42L, 48000, 2));
        // The bind's answer stays queued on the main looper: the capturer gives up waiting.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(false);
        init();
        assertEquals(-1, manager.startAudioCapture(42L, 48000, 2));
        // Kept for the recording that starts once the service is bound.
        manager.session.capturer.changeCaptureFormat(32, 16, 5);
    }

    @Test
    public void delimitedProtoFramesParseBackIntact() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // writeDelimitedTo writes a length prefix before the message, so several frames can follow
        // one another in a single stream.
        ProtoVideoFrameUtils.createProtoVideoFrame(new byte[]{1, 2, 3}, 640, 360, 90, 123456789012L).writeDelimitedTo(stream);
        ByteArrayInputStream input = new ByteArrayInputStream(stream.toByteArray());
        ProtoVideoFrame first = ProtoVideoFrame.parseDelimitedFrom(input);
        assertEquals(640, first.getWidth());
        assertEquals(360, first.getHeight());
        assertEquals(90, first.getRotation());
        assertEquals(123456789012L, first.getTimestamp());
        assertArrayEquals(new byte[]{1, 2, 3}, first.getData().toByteArray());
        // The end of the stream stops the reading quietly.
        new DNMultiScreenCapturerAndroid(null, null).handleVideoInputStream(input);
    }
}
