/*
 * Routes call audio between speakerphone, earpiece and wired headset, and puts the phone's audio
 * settings back afterwards. The constructor reads the stream volume ranges and probes whether
 * music and voice-call volumes move together. If the probe says they do not, it registers a
 * receiver that copies music volume and mute changes onto the call stream. init saves mode,
 * speaker and mic state, takes focus, enters communication mode and picks a device; close restores
 * the saved state. When only earpiece and speakerphone exist, the proximity sensor switches them:
 * near picks the earpiece, far the speaker.
 */
package com.selvelio.dnrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.HashSet;
import java.util.Objects;

import util.ProximitySensor;
import util.ThreadChecker;

public class DNAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE
    }

    public final Context context;
    public final AudioManager audioManager;

    public final AudioDevice defaultDevice;
    public final HashSet<AudioDevice> availableDevices;

    public AudioDevice selectedDevice;

    public boolean initialized = false;

    public HeadsetReceiver headsetReceiver;

    /**
     * MODE_INVALID until init first saves the real mode; because close does not reset it, init
     * also uses it to tell a re-init after close from the first call.
     */
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedSpeakerphoneOn = false;
    public boolean savedMicMute = false;

    public ProximitySensor proximityController  = null;

    /** Mirrors music volume changes onto the call stream; null when the streams are linked. */
    public BroadcastReceiver volumeReceiver;

    /**
     * These defaults of 0 to 15 stay in use when no AudioManager is available, and the minimums
     * stay 0 below Android 9, where getStreamMinVolume does not exist.
     */
    public int voiceMaxVolume = 15;
    public int voiceMinVolume = 0;
    public int musicMaxVolume = 15;
    public int musicMinVolume = 0;


    /**
     * Maps x linearly from one range to another and rounds. Example: x = 7 on music 0..15 into
     * voice 1..7 gives 6 * 7 / 15 + 1 = 3.8, rounded to 4.
     */
    public static int interpolateVolume(int x, int inputMin, int inputMax, int outputMin, int outputMax) {
        return Math.round((float) ((outputMax - outputMin) * (x - inputMin)) / (inputMax - inputMin) + outputMin);
    }

    /**
     * Gives x's position in [a, b] as 0 to 1; for example a = 1, b = 7, x = 4 gives 0.5. An x
     * outside the range throws IllegalArgumentException.
     */
    public static double calculateRatio(int a, int b, int x) {
        if (x < a || x > b) {
            throw new IllegalArgumentException("Value must be within the range");
        }

        double ratio = (double)(x - a) / (b - a);

        return ratio;
    }

    public static DNAudioManager create(Context context) {
        return new DNAudioManager(context);
    }


    public DNAudioManager(Context context) {

        availableDevices = new HashSet<>();

        this.context = context;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        defaultDevice = AudioDevice.SPEAKER_PHONE;

        // Runs on proximity changes and switches only when the available set is exactly earpiece
        // plus speakerphone, so a plugged headset is never overridden.
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                if (availableDevices.size() == 2
                        && availableDevices.contains(AudioDevice.EARPIECE)
                        && availableDevices.contains(AudioDevice.SPEAKER_PHONE)) {
                    if (proximityController.near) {
                        // Proximity sensor reports near => use EARPIECE as audio device.
                        setAudioDevice(AudioDevice.EARPIECE);
                    } else {
                        // Proximity sensor reports far => use SPEAKER_PHONE as audio
                        // device.
                        setAudioDevice(AudioDevice.SPEAKER_PHONE);
                    }
                }

            }
        };

        proximityController = new ProximitySensor(context, callback);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceName = Build.DEVICE;
        String brand = Build.BRAND;

        String version = Build.VERSION.RELEASE;
        String buildId = Build.ID;
        String hardwareName = Build.HARDWARE;
        String product = Build.PRODUCT;

        if(audioManager != null) {
            voiceMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                voiceMinVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL);
                musicMinVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
            }

        }


        // volumeReceiver stays null unless the probe reports unlinked streams, because linked
        // streams already move together.
        if (needVolumeSync()) {
            context.registerReceiver(volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    intent.getAction();
                    // A missing stream type reads as -1, matches no stream, and the intent is
                    // ignored.
                    int newVolumeType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    int newVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE",-1);
                    if(newVolumeType == AudioManager.STREAM_MUSIC){
                        int callStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

                        // The music level is rescaled into the voice range, and the call volume is
                        // written only when it differs from the current one.
                        int interpolatedVolume = interpolateVolume(newVolume, musicMinVolume, musicMaxVolume, voiceMinVolume, voiceMaxVolume);

                        if(callStreamVolume != interpolatedVolume){
                            setCallVolume(interpolatedVolume);
                        }

                        // Call mute follows the music stream's mute state on every music volume
                        // broadcast, whether or not the level changed.
                        boolean isMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);

                        setCallMute(isMuted);

                    }
                }
            }, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        }
    }

    /**
     * Mutes or unmutes the voice-call stream with flag 0, so no volume UI is shown. Returns false
     * when there is no AudioManager or the adjustment throws.
     */
    public boolean setCallMute(boolean isMute){
        boolean result = false;

        if(audioManager != null){

            int direction = AudioManager.ADJUST_MUTE;

            if(!isMute){
                direction = AudioManager.ADJUST_UNMUTE;
            }

            try{
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, 0);

                result = true;
            } catch (Exception ex){
                ex.getMessage();
            }
        }


        return result;
    }

    public boolean setCallVolume(int callVolume){
        boolean result = false;

        if(audioManager != null){
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callVolume, 0);
                // ADJUST_SAME leaves the level just set; the result is true unless no AudioManager
                // exists or either call throws.
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_SAME, 0);
                result = true;
            } catch(Exception ex){
                ex.getMessage();
            }

        }

        return result;
    }

    public final void setSpeakerphone(boolean on) {

        // Skipping the call when the speaker state already matches avoids redundant
        // setSpeakerphoneOn calls.
        if (audioManager.isSpeakerphoneOn() == on) {
            return;
        }
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Moves the call stream to the far end of its range, reads the music volume, then restores the
     * call volume. Returns true only when music did not move. It returns false for linked streams,
     * a missing AudioManager or a failed volume set.
     */
    public boolean needVolumeSync(){
        if(audioManager == null){
            Log.e("VolumeCheck", "AudioManager is null!");
            return false;
        }

        int currentCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        boolean shouldContinue = false;

        // A current call volume outside the voice range makes calculateRatio throw, and that
        // propagates out of the constructor.
        double volumeRatio = calculateRatio(voiceMinVolume, voiceMaxVolume, currentCallVolume);

        // Move the call volume to the far end of its range to see whether the music stream follows
        int tempVolume = voiceMaxVolume;
        // Example: voice range 1..7 with call volume 5 gives 4/6 ≈ 0.67, so the probe goes to 1;
        // at volume 2 the ratio is 1/6 and it goes to 7. The large jump makes a linked music
        // stream visibly change.
        if(volumeRatio >= 0.5){
            tempVolume = voiceMinVolume;
        }

        shouldContinue = setCallVolume(tempVolume);

        if(!shouldContinue){
            return false;
        }

        // Read before restoring the call volume; read afterwards, a linked music stream would
        // already be back at its old level.
        int newMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        shouldContinue = setCallVolume(currentCallVolume);
        if(!shouldContinue){
            return false;
        }

        boolean areStreamsLinked = false;
        if(newMusicVolume != currentMusicVolume){
            areStreamsLinked = true;
        }

        Log.i("com.selvelio.dnrtc.DNAudioManager", "Music and Voice streams are linked:" + areStreamsLinked);

        // Inverted: true means the streams are unlinked and need mirroring.
        return !areStreamsLinked;
    }

    public void init() {

        // Without this guard a second init would overwrite the saved state with communication-mode
        // settings, and close could not restore the original.
        if (initialized) {
            return;
        }

        // After a close() the volume mirroring that the constructor registered starts again.
        if (volumeReceiver != null && savedAudioMode != AudioManager.MODE_INVALID) {
            context.registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        }

        // Saved before any change below, so close can restore them.
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicMute = audioManager.isMicrophoneMute();

        AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build();
        audioManager.requestAudioFocus(audioFocusRequest);

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);


        updateAudioDevices(audioManager.isWiredHeadsetOn());


        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

        headsetReceiver = new HeadsetReceiver(this);
        // Android 13 and later take an explicit export flag when a receiver is registered from a
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetReceiver, headsetFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(headsetReceiver, headsetFilter);
        }


        initialized = true;
    }

    /**
     * Restores the state saved by init() and stops proximity listening and volume mirroring. It
     * does nothing if init() has not run.
     */
    public void close() {
        if (!initialized) {
            return;
        }

        // Receivers go first, so no plug or volume broadcast changes routing while the saved state
        // is put back.
        context.unregisterReceiver(headsetReceiver);
        headsetReceiver = null;
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
        }

        // Speaker, mic mute and mode return to the values init saved.
        setSpeakerphone(savedSpeakerphoneOn);

        if(audioManager.isMicrophoneMute() != savedMicMute) {
            audioManager.setMicrophoneMute(savedMicMute);
        }

        audioManager.setMode(savedAudioMode);

        audioManager.abandonAudioFocus(null);

        // Stops proximity listening, so the callback cannot switch speaker and earpiece after the
        // state is restored.
        if(proximityController != null) {
            ThreadChecker.check();
            Sensor proximitySensor = proximityController.sensor;
            if (proximitySensor != null) {
                proximityController.sensorManager.unregisterListener(proximityController, proximitySensor);
            }
        }

        // savedAudioMode is left set, which is how the next init knows to register volumeReceiver
        // again.
        initialized = false;
    }

    public final void updateAudioDevices(boolean isWiredHeadsetOn) {

        // The set is rebuilt on every call, so an unplugged headset drops out.
        availableDevices.clear();

        if (isWiredHeadsetOn) {
            availableDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            //Always is default device -- speakerphone
            availableDevices.add(AudioDevice.SPEAKER_PHONE);

            // The earpiece is listed only with telephony; without it the set holds just the
            // speakerphone, and proximity switching stays off.
            if (context.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_TELEPHONY)) {
                availableDevices.add(AudioDevice.EARPIECE);
            }
        }

        Objects.toString(availableDevices);

        // A plugged headset always wins; otherwise the default speakerphone is chosen even when an
        // earpiece exists, and the proximity sensor decides later.
        if (isWiredHeadsetOn) {
            setAudioDevice(AudioDevice.WIRED_HEADSET);
        } else {
            setAudioDevice(defaultDevice);
        }
    }


    public void setAudioDevice(AudioDevice device) {
        Objects.toString(device);
        // Selecting a device missing from availableDevices throws AssertionError, so the set must
        // be updated first.
        if (!availableDevices.contains(device)) {
            throw new AssertionError("Expected condition to be true");
        }

        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphone(true);
                selectedDevice = AudioDevice.SPEAKER_PHONE;
                break;
            case EARPIECE:
                setSpeakerphone(false);
                selectedDevice = AudioDevice.EARPIECE;
                break;
            case WIRED_HEADSET:
                setSpeakerphone(false);
                selectedDevice = AudioDevice.WIRED_HEADSET;
                break;
            default:
                Log.e("com.selvelio.dnrtc.DNAudioManager", "Invalid audio device selection");
                break;
        }

        Objects.toString(availableDevices);
        Objects.toString(selectedDevice);

        // As updateAudioDevices builds the set, two entries can only be speaker and earpiece; in
        // that case the proximity listener is registered.
        if (availableDevices.size() == 2) {
            if (!(availableDevices.contains(AudioDevice.EARPIECE)
                    && availableDevices.contains(AudioDevice.SPEAKER_PHONE))) {
                throw new AssertionError("Expected condition to be true");
            }

            // Start listening to the proximity sensor, looking it up on first use
            ThreadChecker.check();
            Sensor proximitySensor = proximityController.sensor;
            SensorManager sensorManager = proximityController.sensorManager;
            boolean sensorAvailable = false;
            // The sensor is looked up on first use and cached on the controller; if the phone has
            // none, nothing is registered and the current device stays.
            if (proximitySensor == null) {
                Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                proximityController.sensor = defaultSensor;
                if (defaultSensor != null) {
                    defaultSensor.getName();
                    defaultSensor.getVendor();
                    defaultSensor.getPower();
                    defaultSensor.getResolution();
                    defaultSensor.getMaximumRange();
                    defaultSensor.getMinDelay();
                    defaultSensor.getStringType();
                    defaultSensor.getMaxDelay();
                    defaultSensor.getReportingMode();
                    defaultSensor.isWakeUpSensor();
                    sensorAvailable = true;
                }
            } else {
                sensorAvailable = true;
            }
            if (sensorAvailable) {
                sensorManager.registerListener(proximityController, proximityController.sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        } else if (availableDevices.size() == 1) {
            ThreadChecker.check();
            Sensor proximitySensor = proximityController.sensor;
            if (proximitySensor != null) {
                proximityController.sensorManager.unregisterListener(proximityController, proximitySensor);
            }
        } else {
            Log.e("com.selvelio.dnrtc.DNAudioManager", "Invalid device list");
        }
    }

    /**
     * The array order follows the HashSet, not any priority.
     */
    public AudioDevice[] getAudioDevices() {
        return availableDevices.toArray(new AudioDevice[availableDevices.size()]);
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedDevice;
    }
}
