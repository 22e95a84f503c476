package com.norletor.smartmirrorapp;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Qt side's part, making the calls the C++ half makes through JNI and printing
 * what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class QtSideExample {

    // ---- A: app shell ----

    // ---- B: analytics ----

    // ---- C: media player ----

    // ---- D: service discovery ----

    // ---- E: screen and audio capture ----

    // ---- F: audio routing ----

    // ---- G: video codecs ----

    // ---- H: logging ----

    // ---- I: playback metrics ----

    // ---- J: small library parts ----
    @Test
    public void smallLibraryParts() {
        System.out.println("7/2 HALF_EVEN " + app.math.integral.LongMath.divideRounded(7, 2, java.math.RoundingMode.HALF_EVEN)
                + ", gcd(12, 18) " + app.math.integral.LongMath.gcd(12, 18) + ", 1 s == 1000 ms "
                + new app.privacy.TimeMeasure(1, TimeUnit.SECONDS).equals(new app.privacy.TimeMeasure(1000, TimeUnit.MILLISECONDS)));
        System.out.println(app.glob.Glob.ANY + "; " + new app.glob.Glob<String>("*.mp4"));
        app.solver.LinearSystem system = new app.solver.LinearSystem();
        app.solver.ArrayRow row = new app.solver.ArrayRow(system);
        app.solver.SolverVariable x = system.createVariable(), y = system.createVariable();
        row.variables.add(y, 2);
        row.variables.add(x, -1);
        System.out.println("row:" + row.variables);
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        System.out.println("overlay on " + new app.elevation.ElevationOverlayProvider(activity).enabled);
        com.google.android.material.button.MaterialButton ok = new com.google.android.material.button.MaterialButton(activity);
        button.MaterialButtonBackground background = new button.MaterialButtonBackground(ok, new t6.j_2(8));
        background.backgroundTint = android.content.res.ColorStateList.valueOf(0xFF1565C0);
        background.updatePadding(6, 6);
        ok.layout(0, 0, 120, 48);
        ok.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(120, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        System.out.println("button background " + ok.getBackground() + ", top padding " + ok.getPaddingTop());
    }
}
