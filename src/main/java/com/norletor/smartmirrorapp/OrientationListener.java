package com.norletor.smartmirrorapp;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Class to handle the change in orientation
 */
public class OrientationListener implements DisplayManager.DisplayListener {
    public WindowManager windowManager;
    public int lastRotation;

    /**
     * Returns the rotation of the current device
     *
     * @return An Integer with the rotation
     */
    public final int getRotationDegrees() {
        // Without a window manager this reports 0, the same value as ROTATION_0.
        if (windowManager == null)
            return 0;

        final int rotation = windowManager.getDefaultDisplay().getRotation();

        int rotationDegrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0 -> rotationDegrees = 0;
            case Surface.ROTATION_90 -> rotationDegrees = 90;
            case Surface.ROTATION_180 -> rotationDegrees = 180;
            case Surface.ROTATION_270 -> rotationDegrees = 270;
            // An unknown rotation is logged and reported as 0.
            default ->
                    Log.w("OrientationListener", "windowManager.getDefaultDisplay().getRotation() shouldn't return that value");
        }

        return rotationDegrees;
    }

    /**
     * Default listener override function, for this instance no action is performed
     *
     * @param i Display ID
     */
    @Override
    public void onDisplayAdded(int i) {
    }

    /**
     * Notified when a logical display has changed. Notifies Qt of rotation changes
     * other than 180 degree turns.
     *
     * @param i The logical display id
     */
    @Override
    public void onDisplayChanged(int i) {
        final int rotation = getRotationDegrees();

        // lastRotation is updated even when a 180-degree flip is skipped. For example, 0 to 180
        // sends nothing; 180 to 90 differs by 90 and notifies; 0 to 270 differs by 270 and
        // notifies.
        if (rotation != lastRotation) {

            // Do not trigger the Qt function in case of an 180 degree rotation, it change nothing for Qt Rotatino function
            if (Math.abs(rotation - lastRotation) != 180)
                orientationChanged(rotation);

            lastRotation = rotation;
        }
    }

    /**
     * Default listener override function, for this instance no action is performed
     *
     * @param i Display ID
     */
    @Override
    public void onDisplayRemoved(int i) {
    }

    /**
     * Constructor for the class
     *
     * @param context Application context
     */
    public OrientationListener(final Context context) {
        // The weak reference is only checked here. No reference to the context outlives the
        // constructor.
        final Reference<Context> contextRef = new WeakReference<>(context);
        if (contextRef.get() == null) {
            return;
        }

        // Display callbacks are delivered on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        //Retrieve window manager class
        windowManager = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);

        //Retrieve display manager class
        DisplayManager displayManager = (DisplayManager) contextRef.get().getSystemService(Context.DISPLAY_SERVICE);
        // If there is no display manager, the listener is never registered and lastRotation stays
        // 0.
        if (displayManager == null) {
            return;
        }

        displayManager.registerDisplayListener(this, handler);
        // The baseline is read after registration, so the first change is compared against the
        // rotation current at construction.
        lastRotation = getRotationDegrees();
    }

    /**
     * Declares the Qt Function called for orientation change
     *
     * @param newRotation The rotation in degrees
     */
    private static native void orientationChanged(int newRotation);
}
