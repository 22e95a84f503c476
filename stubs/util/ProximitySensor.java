package util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Stand-in for a renamed proximity-sensor helper: reports near/far over Android's SensorManager. */
public class ProximitySensor implements SensorEventListener {
    public final Runnable callback;
    public final SensorManager sensorManager;
    public Sensor sensor;
    public boolean near;

    public ProximitySensor(Context context, Runnable callback) {
        this.callback = callback;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** A distance below the sensor's range counts as near; the callback runs on each report. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        near = event.values[0] < event.sensor.getMaximumRange();
        callback.run();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
