package com.selvelio.dnrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows wired headset plugs: the "state" extra of ACTION_HEADSET_PLUG is 1 when a headset is
 * plugged in and 0 when it is pulled out.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    public final DNAudioManager audioManager;

    public HeadsetReceiver(DNAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        audioManager.updateAudioDevices(intent.getIntExtra("state", 0) == 1);
    }
}
