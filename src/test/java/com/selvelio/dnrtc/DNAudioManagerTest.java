/*
 * Robolectric tests of DNAudioManager, observed through the shadowed AudioManager, PackageManager
 * and SensorManager and through the application's receiver list. broadcast() delivers intents, and
 * countReceivers counts registrations by action, which shows what create, init and close add or
 * remove. The tests cover volume mirroring, device choice and its restore on close, headset and
 * proximity switching, and the static volume helpers.
 */
package com.selvelio.dnrtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.selvelio.dnrtc.DNAudioManager.AudioDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DNAudioManagerTest {
    private Application app;
    private AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Taken from the same application that the manager gets, so the volume, mode and mute
        // changes the manager makes are visible here.
        audio = (AudioManager) app.getSystemService(AudioManager.class);
    }

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the matching receivers
     * before the caller asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** A device whose call and music volumes move together. */
    @Implements(AudioManager.class)
    public static class ShadowLinkedStreams extends ShadowAudioManager {
        /**
         * Ignores streamType and flags and passes index to the shadow's one-argument setter. This
         * gives the linked streams that the class comment describes.
         */
        @Implementation
        @Override
        protected void setStreamVolume(int streamType, int index, int flags) {
            setStreamVolume(index);
        }
    }

    @Test
    @Config(shadows = ShadowLinkedStreams.class)
    public void linkedStreamsAreNotMirrored() {
        // With linked streams, create() registers no VOLUME_CHANGED_ACTION receiver, so no
        // mirroring is set up.
        DNAudioManager.create(app);
        assertEquals(0, countReceivers("android.media.VOLUME_CHANGED_ACTION"));
    }

    @Test
    public void musicVolumeIsMirroredOntoTheCallStreamWhileTheManagerIsOpen() {
        // A known call volume of 4 is set first so that the assert after create can check that the
        // probe put it back.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 4, 0);
        DNAudioManager manager = DNAudioManager.create(app);
        // The probe leaves the call volume as it found it.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), manager.voiceMaxVolume);
        assertEquals(1, countReceivers("android.media.VOLUME_CHANGED_ACTION"));

        int before = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // A change on STREAM_RING is ignored, so the call volume stays where it was.
        broadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", manager.musicMaxVolume));
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        // Music that is muted and at its maximum must leave the call stream at its own maximum and
        // muted as well, so both level and mute are mirrored.
        shadowOf(audio).setIsStreamMute(AudioManager.STREAM_MUSIC, true);
        broadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", manager.musicMaxVolume));
        assertEquals(manager.voiceMaxVolume, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_VOICE_CALL));

        // close() stops the mirroring and a new init() starts it again.
        manager.init();
        // close after create and an extra init leaves no volume receiver, and the next init adds
        // exactly one, so repeated init does not stack receivers.
        manager.close();
        assertEquals(0, countReceivers("android.media.VOLUME_CHANGED_ACTION"));
        manager.init();
        assertEquals(1, countReceivers("android.media.VOLUME_CHANGED_ACTION"));
    }

    private long countReceivers(String action) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(action)).count();
    }

    @Test
    public void initPicksDevicesAndCloseRestoresTheSavedState() {
        // With telephony reported, the device list holds two entries. The headset test, which runs
        // without telephony, sees SPEAKER_PHONE alone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // A mode different from the one init sets, so that close can be seen restoring it.
        audio.setMode(AudioManager.MODE_RINGTONE);
        DNAudioManager manager = new DNAudioManager(app);

        manager.init();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        assertEquals(2, manager.getAudioDevices().length);
        // The speaker is chosen by default even though a second device is available.
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());
        assertTrue(audio.isSpeakerphoneOn());
        // A second init without close still leaves only one headset receiver.
        manager.init();
        assertEquals(1, countReceivers(Intent.ACTION_HEADSET_PLUG));

        manager.close();
        assertEquals(AudioManager.MODE_RINGTONE, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(null, manager.headsetReceiver);

        // Opened again after close().
        manager.init();
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());
    }

    @Test
    public void headsetPlugAndUnplugFollowTheBroadcast() {
        DNAudioManager manager = new DNAudioManager(app);
        manager.init();
        assertArrayEquals(new AudioDevice[] {AudioDevice.SPEAKER_PHONE}, manager.getAudioDevices());

        // state 1 means plugged: the device list shrinks to the wired headset alone, and the
        // speakerphone goes off.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertArrayEquals(new AudioDevice[] {AudioDevice.WIRED_HEADSET}, manager.getAudioDevices());
        assertEquals(AudioDevice.WIRED_HEADSET, manager.getSelectedAudioDevice());
        assertFalse(audio.isSpeakerphoneOn());

        // state 0 brings the speaker back. Without telephony, EARPIECE is not a device here, so
        // setAudioDevice rejects it with an AssertionError.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());
        assertThrows(AssertionError.class, () -> manager.setAudioDevice(AudioDevice.EARPIECE));
    }

    @Test
    public void proximitySwitchesBetweenEarpieceAndSpeaker() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 0 counts as near and selects EARPIECE. A reading
        // of 5, at the maximum, counts as far and selects SPEAKER_PHONE.
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        DNAudioManager manager = new DNAudioManager(app);
        manager.init();

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
        assertEquals(AudioDevice.EARPIECE, manager.getSelectedAudioDevice());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build());
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());

        // Near again, then a headset comes and goes: the sensor reports near to the new listener.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
        assertEquals(AudioDevice.EARPIECE, manager.getSelectedAudioDevice());

        manager.close();
        // close leaves no sensor listener registered, so the listener added by init is gone too.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void volumeHelpersFollowTheirRules() {
        // 8 on a 0–15 scale mapped onto 0–7 is 3.73, and the expected 4 shows that the result is
        // rounded, not truncated.
        assertEquals(4, DNAudioManager.interpolateVolume(8, 0, 15, 0, 7));
        // 10 within 0–15 gives 10/15, which is 2/3. 16 lies above the range and throws.
        assertEquals(2.0 / 3, DNAudioManager.calculateRatio(0, 15, 10), 1e-9);
        assertThrows(IllegalArgumentException.class, () -> DNAudioManager.calculateRatio(0, 15, 16));

        DNAudioManager manager = new DNAudioManager(app);
        // These need no init: each returns true and acts on STREAM_VOICE_CALL.
        assertTrue(manager.setCallMute(true));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_VOICE_CALL));
        assertTrue(manager.setCallMute(false));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_VOICE_CALL));
        assertTrue(manager.setCallVolume(3));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }
}
