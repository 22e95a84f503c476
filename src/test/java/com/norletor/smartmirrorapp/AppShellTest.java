/*
 * Drives the Java halves of the JNI bridges that Qt listens on and checks what would reach the
 * native side. Two Robolectric shadows replace the native callbacks of OrientationListener and
 * SurfaceTextureListener with static lists. Each test drives the Java side and then reads those
 * lists. setUp empties the lists before every test because they are static and outlive a single
 * test. A third test builds the capture notification through NotificationHelper and checks its
 * channel, icon, ongoing flag, texts and id.
 */
package com.norletor.smartmirrorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.SurfaceTexture;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.selvelio.avcore.SurfaceTextureListener;
import com.selvelio.dnrtc.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppShellTest.ShadowOrientationListener.class, AppShellTest.ShadowSurfaceTextureListener.class})
public class AppShellTest {
    /** Qt's side of OrientationListener.orientationChanged. */
    @Implements(OrientationListener.class)
    public static class ShadowOrientationListener {
        /**
         * Every rotation value the listener forwards, in call order; QtSideExample reads this same
         * list without clearing it.
         */
        static final List<Integer> rotations = new ArrayList<>();

        @Implementation
        protected static void orientationChanged(int newRotation) {
            rotations.add(newRotation);
        }
    }

    /** Qt's side of SurfaceTextureListener.frameAvailable. */
    @Implements(SurfaceTextureListener.class)
    public static class ShadowSurfaceTextureListener {
        /**
         * Each entry holds the native pointer at index 0 and the SurfaceTexture at index 1, the
         * order availableFramesReachQt indexes them in.
         */
        static final List<Object[]> frames = new ArrayList<>();

        @Implementation
        protected void frameAvailable(long nativePtr, SurfaceTexture surfaceTexture) {
            frames.add(new Object[] {nativePtr, surfaceTexture});
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared here because a static list would otherwise carry entries from earlier tests into
        // the assertions.
        ShadowOrientationListener.rotations.clear();
        ShadowSurfaceTextureListener.frames.clear();
    }

    private void rotate(int rotation) {
        Display display = app.getSystemService(WindowManager.class).getDefaultDisplay();
        shadowOf(display).setRotation(rotation);
        // Runs the display-change callbacks queued on the main looper, so the listener has reacted
        // before rotate returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rotationsOtherThanAFlipReachQt() {
        new OrientationListener(app);
        rotate(Surface.ROTATION_180);
        rotate(Surface.ROTATION_90);
        rotate(Surface.ROTATION_270);
        rotate(Surface.ROTATION_0);
        // Starting from 0: the 180 flip is dropped, 90 is reported, 270 (a flip from 90) is
        // dropped and 0 is reported, which leaves [90, 0]. The values arrive in degrees, not as
        // Surface.ROTATION_* constants.
        assertEquals(List.of(90, 0), ShadowOrientationListener.rotations);
    }

    @Test
    public void availableFramesReachQt() {
        SurfaceTexture texture = new SurfaceTexture(1);
        // The pointer given to the constructor is what the listener hands back on each frame,
        // together with the very same texture object.
        new SurfaceTextureListener(42L).onFrameAvailable(texture);
        assertEquals(42L, ShadowSurfaceTextureListener.frames.get(0)[0]);
        assertSame(texture, ShadowSurfaceTextureListener.frames.get(0)[1]);
    }

    @Test
    public void captureNotificationIsOngoingWithItsChannelIconAndCutTexts() {
        Notification notification = NotificationHelper.createNotification(app, "Sharing", null, R.drawable.ic_status_notification);

        assertEquals("com.dnbroadcast.dnrtc.notification.channel", notification.getChannelId());
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()) != null);
        assertEquals(R.drawable.ic_status_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Sharing", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Passing null as the text leaves no text in the notification's extras.
        assertEquals(null, notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(54132, NotificationHelper.getNotificationId());
    }
}
