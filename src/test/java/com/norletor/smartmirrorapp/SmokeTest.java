package com.norletor.smartmirrorapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Smart Mirror", app.getString(R.string.app_name));
        assertEquals('[', app.getAssets().open("ClientSettings.ini").read());
        assertEquals("Smart Mirror", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
    }
}
