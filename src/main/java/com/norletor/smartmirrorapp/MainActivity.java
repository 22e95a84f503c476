/*
 * Hosts the Qt application on Android and prepares its environment before Qt starts. On creation
 * it builds the shared Analytics instance and makes sure a settings INI file exists under the
 * app's files directory. That file lives in a folder named after the app label, and when it is
 * missing, unreadable or has an empty xmpp domain, the bundled asset is copied over it. Only then
 * is control passed to the Qt activity. On destruction it flushes logging, stops SignalingService,
 * finishes the task and kills its own process.
 */
package com.norletor.smartmirrorapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.ini4j.Ini;
import org.ini4j.Profile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.qtproject.qt.android.bindings.QtActivity;

/**
 * The main Android activity of the Qt application.
 */
public class MainActivity extends QtActivity {

    private final static Logger LOG = LoggerFactory.getLogger(MainActivity.class);
    private final static String SETTINGS_FILE = "ClientSettings.ini";
    /**
     * Static, so it is replaced each time onCreate runs.
     */
    public static Analytics mAnalytics;

    /**
     * The default constructor for the main Android class.
     */
    public MainActivity() {
        super();
    }

    /**
     * Retrieves the application label through PackageManager
     *
     * @return String with the application label
     */
    public final String getAppName() {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        // Falls back to "???" when the package lookup fails, so the settings folder would then be
        // named "???".
        final String name = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "???");

        return name;
    }


    public final void copySettingsFile(Context context) throws IOException {
        try (InputStream myInput = context.getAssets().open(SETTINGS_FILE)) {

            // Only one folder level is created, since the files directory returned by the platform
            // already exists.
            File settingsFolder = new File(context.getFilesDir(), getAppName());
            if (!settingsFolder.exists())
                settingsFolder.mkdir();

            File out = new File(context.getFilesDir(), getAppName() + '/' + SETTINGS_FILE);
            out.createNewFile();
            // The stream is opened with append false, so an existing file is truncated and fully
            // replaced by the asset content.
            try (OutputStream myOutput = new SentryFileOutputStream(SentryFileOutputStream.instrument(out, new FileOutputStream(out, false)))) {

                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks and stops when read returns -1 at the end of the
                // asset.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
            }
        }
    }

    public void checkIfSettingsFileExists(Context context){
        String domain = null;
        try {
            Ini settings = new Ini(new File(context.getFilesDir(), getAppName() + '/' + SETTINGS_FILE));

            // The xmpp domain serves as the marker that the stored settings file is usable.
            domain = settings.get("xmpp", "domain");
        }
        catch (IOException e) {
            // The settings file is missing or unreadable
        }


        // Any of a missing file, an unreadable file or an empty domain leads to overwriting with
        // the bundled asset; a failed copy is only logged.
        if (domain == null || domain.isEmpty()) {
            try {
                copySettingsFile(context);
            } catch (IOException e) {
                LOG.error("[checkIfSettingsFileExists()] Fatal error overriding Ini!", e);
            }
        }
    }

    public void initSentry(String url, String version, String deployEnv, String applicationVersion) {
        try {
            // Configures Sentry with the given DSN, release and environment; any failure during
            // init is swallowed.
            SentryAndroid.init(this, new AndroidLogger(), options -> {
                options.setDsn(url);
                options.setRelease(version);
                options.setEnvironment(deployEnv);
            });
        }
        catch (Exception e) {
            // Sentry initialization failures are ignored
        }
    }

    /**
     * The activity onCreate method.
     *
     * @param extras Info from previously instances of the app, passed to the Qt activity
     */
    @Override
    public void onCreate(Bundle extras) {
        mAnalytics = new Analytics(getApplicationContext());
        // Must run before the INI is read below, so that the file exists when it is opened.
        checkIfSettingsFileExists(this);
        try {
            Profile settings = new Ini(new File(getFilesDir(), getAppName() + '/' + SETTINGS_FILE));

            String teamID = settings.get("app", "serial");
            String restHost = settings.get("rest", "host");
            String version = settings.get("xmpp", "resource");
        } catch (IOException e) {
            // Ignored
        }
        // Qt startup happens only after analytics and settings are prepared.
        super.onCreate(extras);
    }

    @Override
    public void onDestroy() {
        // Buffered logs are flushed first because the process is killed a few steps later.
        LOG.flush();
        stopService(new Intent(this, SignalingService.class));
        finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
}
