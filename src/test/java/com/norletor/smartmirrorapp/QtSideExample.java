/*
 * Exercises, one Robolectric test per area, the entry points that the C++ half calls through JNI,
 * across the app and its bundled libraries. Most tests print results instead of asserting on them.
 * The app shell test reuses AppShellTest's shadows and their static lists, and the player and
 * capture tests borrow helpers and shadows from their own test classes. The analytics test starts
 * a local HTTP collector to receive what the analytics code sends. Work done on other threads is
 * awaited by idling the main looper and polling with a limit before results are read.
 */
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

    // ---- app shell ----
    @Test
    @org.robolectric.annotation.Config(shadows = {AppShellTest.ShadowOrientationListener.class, AppShellTest.ShadowSurfaceTextureListener.class})
    public void appShell() {
        // create runs MainActivity's startup, including the settings install reported just below.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Built from getAppName, so the path follows the folder the activity itself uses.
        java.io.File settings = new java.io.File(activity.getFilesDir(), activity.getAppName() + "/ClientSettings.ini");
        System.out.println("app: app " + activity.getAppName() + ", settings installed: " + settings.exists());
        activity.initSentry("https://key@localhost/1", "1.0", "example", "1.0");
        System.out.println("app: sentry release " + io.sentry.android.core.SentryAndroid.options.release);

        SignalingService.start(activity, "Smart Mirror", "Waiting for a call");
        // The shadow application records the start request instead of launching the service. The
        // intent is taken back here and used to build the service by hand.
        android.content.Intent start = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedService();
        SignalingService service = org.robolectric.Robolectric.buildService(SignalingService.class, start).create().get();
        // Passing the same intent moves the service into the foreground, which
        // getLastForegroundNotification then reports.
        service.onStartCommand(start, 0, 1);
        android.app.Notification shown = org.robolectric.Shadows.shadowOf(service).getLastForegroundNotification();
        System.out.println("app: foreground notification in channel " + shown.getChannelId() + ": "
                + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));

        new OrientationListener(activity);
        // Turning from the initial 0 to 90 is not a flip, so the listener forwards it once the
        // main looper has idled.
        org.robolectric.Shadows.shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(android.view.Surface.ROTATION_90);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Constructing the listener with 7 makes 7 the pointer recorded for this frame.
        new com.selvelio.avcore.SurfaceTextureListener(7L).onFrameAvailable(new android.graphics.SurfaceTexture(1));
        // These are AppShellTest's static lists, and nothing in this class clears them.
        System.out.println("app: Qt got rotations " + AppShellTest.ShadowOrientationListener.rotations
                + " and " + AppShellTest.ShadowSurfaceTextureListener.frames.size() + " frame");

        controller.destroy();
        // Destroying the activity stops SignalingService; the component's short class name is
        // printed.
        System.out.println("app: destroyed, stopped " + org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getShortClassName());
    }

    // ---- analytics ----

    @Test
    public void analytics() throws Exception {
        // A blocking queue lets this thread wait for the requests that the server's handler thread
        // adds.
        java.util.concurrent.LinkedBlockingQueue<String[]> received = new java.util.concurrent.LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free loopback port, which is read back when the collector
        // URL is built.
        com.sun.net.httpserver.HttpServer collector = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            received.add(new String[] {exchange.getRequestURI().getPath(), new String(exchange.getRequestBody().readAllBytes())});
            // A response length of -1 means no body, so the handler can close the exchange at
            // once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        // Creating the activity fills the static MainActivity.mAnalytics used below.
        org.robolectric.Robolectric.buildActivity(MainActivity.class).create();
        Analytics analytics = MainActivity.mAnalytics;
        // Points the analytics at the local collector by its chosen port; the other strings are
        // passed as given.
        analytics.initialize("http://127.0.0.1:" + collector.getAddress().getPort(), "vanilla", "receiver", "android", "mirror", "mirror", "en");
        analytics.setAppInfoCtx("vanilla", "1.0", "en", true);
        analytics.setSettingsCtx(true, false, false, false, true, false, false, false, 1, false, false, false, true, false, false, true);
        analytics.trackUser("user-1");
        analytics.trackMeeting("meeting-1", "video", false, true, false, false);
        analytics.trackActionEvent("share-screen");
        analytics.untrackMeeting();
        analytics.trackCounterEvent("participants", 3);
        // Waits up to ten seconds for each of nine requests and prints their paths and bodies in
        // arrival order.
        for (int i = 0; i < 9; i++) {
            String[] request = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("collector received at " + request[0] + ": " + request[1]);
        }
        collector.stop(0);
    }

    // ---- media player ----
    @Test
    @org.robolectric.annotation.Config(shadows = app.player.tasks.MediaPlayerTest.Natives.class)
    public void mediaPlayer() throws Exception {
        com.selvelio.avcore.MediaPlayer mp =
                new com.selvelio.avcore.MediaPlayer(org.robolectric.RuntimeEnvironment.getApplication(), false);
        mp.setMediaPlayerListener(new com.selvelio.avcore.MediaPlayerListener(1));
        mp.setSurface(new android.view.Surface(new android.graphics.SurfaceTexture(1)));
        String url = app.player.tasks.MediaPlayerTest.media("clip.mp4");
        System.out.println("player: play " + url + " from 0");
        mp.play(url, 0);
        // The MediaPlayerTest helper settle is called after each step, before any state is read.
        app.player.tasks.MediaPlayerTest.settle(mp, 1000);
        // Kept in its own variable so the engine can still be inspected after stop, when mp.player
        // is printed separately.
        androidx.media3.exoplayer.ExoPlayerImpl engine = mp.player;
        System.out.println("player: playing " + mp.isPlaying() + ", at " + mp.getCurrentPosition() + " of "
                + mp.getDuration() + " ms, decoder " + engine.internalPlayer.decoder + ", surface " + (engine.surface != null));
        mp.pause();
        // Seek, speed and volume are all set while paused; the next print reads them from the
        // engine rather than through MediaPlayer.
        mp.seek(1200);
        mp.setSpeed(1.5f);
        mp.setVolume(0.4f);
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("player: paused: playing " + mp.isPlaying() + ", at " + mp.getCurrentPosition()
                + " ms, speed " + engine.playbackInfo.playbackParameters.speed + ", volume " + engine.volume);
        // The muted volume is read from the same engine field that showed the 0.4 set earlier.
        mp.mute(true);
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("player: muted: volume " + engine.volume);
        mp.play();
        app.player.tasks.MediaPlayerTest.settle(mp, 400);
        System.out.println("player: resumed: at " + mp.getCurrentPosition() + " ms, state " + mp.getPlaybackState());
        // After stop, the engine captured earlier shows its final state and released flag.
        // mp.player and getPlaybackState show what MediaPlayer itself keeps.
        mp.stop();
        app.player.tasks.MediaPlayerTest.settle(mp, 0);
        System.out.println("player: stopped: engine state " + engine.getPlaybackState() + ", released " + engine.released
                + ", player " + mp.player + ", state " + mp.getPlaybackState());
    }


    // ---- service discovery ----

    @Test
    public void serviceDiscovery() throws Exception {
        com.selvelio.bonjourdnlibrary.BonjourDiscovery discovery =
                com.selvelio.bonjourdnlibrary.BonjourDiscovery.getInstance();
        // The shared instance gets the application before publish and startDiscovering are called
        // on it.
        discovery.initBonjourDiscovery(org.robolectric.RuntimeEnvironment.getApplication());
        // Publishes and then browses the same service type, so discovery can find this process's
        // own service.
        discovery.publish("smartmirror", "_smartmirror._tcp", 8080);
        discovery.startDiscovering("_smartmirror._tcp");
        // The lookup key joins a fixed prefix, the published name and the loopback address. The
        // loop below retries until resolveService returns an entry for it.
        String name = "BonjourDiscovery/smartmirror/"
                + java.net.InetAddress.getLoopbackAddress().getHostAddress();
        model.ServiceEntry entry = null;
        // discovery runs on io threads: wait for the entry to reach the cache
        for (int tries = 0; tries < 200 && entry == null; tries++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            entry = discovery.resolveService(name);
        }
        org.junit.Assert.assertNotNull(entry);
        System.out.println("discovery: resolveService(" + name + ") -> " + entry.host + ":" + entry.port
                + ", found at " + entry.timestamp);
        discovery.close();
        System.out.println("discovery: closed");
    }

    // ---- screen and audio capture ----
    @Test
    @org.robolectric.annotation.Config(shadows = {capture.CaptureTestDevice.ShadowScreenImage.class,
            capture.CaptureTestDevice.ShadowPlaybackAudioManager.class, capture.CaptureTestDevice.ShadowCaptureManager.class})
    public void screenAndAudioCapture() {
        // The capture service is bound before capture starts and destroyed at the end of the test.
        org.robolectric.android.controller.ServiceController<com.selvelio.dnrtc.ScreenCaptureService> service =
                capture.CaptureTestDevice.bindService();
        // A copy-on-write list lets the observer add frames from the capturer's thread while the
        // wait condition reads the list.
        java.util.List<org.webrtc.VideoFrame> frames = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.selvelio.dnrtc.CaptureManager manager = com.selvelio.dnrtc.CaptureManager.getInstance();
        // The observer collects every captured frame; the permission intent comes from
        // CaptureTestDevice.
        manager.initVideoCapture(org.robolectric.RuntimeEnvironment.getApplication(),
                capture.CaptureTestDevice.permissionIntent(), new org.webrtc.CapturerObserver() {
                    public void onCapturerStopped() {
                        System.out.println("capture: capturer stopped");
                    }

                    public void onFrameCaptured(org.webrtc.VideoFrame frame) {
                        frames.add(frame);
                    }
                }, null);
        manager.startVideoCapture(640, 360, 30);
        // The condition passed is that at least one frame has arrived; the first frame is read
        // only after this call.
        capture.CaptureTestDevice.showScreenUntil(service.get(), () -> !frames.isEmpty());
        org.webrtc.VideoFrame frame = frames.get(0);
        System.out.println("capture: frame " + frame.getBuffer().getWidth() + "x" + frame.getBuffer().getHeight());
        // Prints whatever startAudioCapture returns; the audio that follows is collected in
        // ShadowCaptureManager's list.
        System.out.println("capture: startAudioCapture -> " + manager.startAudioCapture(1L, 48000, 2));
        java.util.List<byte[]> chunks = capture.CaptureTestDevice.ShadowCaptureManager.chunks;
        // Same wait as above, this time until the shadow holds at least one audio chunk.
        capture.CaptureTestDevice.showScreenUntil(service.get(), () -> !chunks.isEmpty());
        System.out.println("capture: audio chunk of " + chunks.get(0).length + " bytes reached Qt");
        manager.stopVideoCapture();
        // session is printed after stopVideoCapture to show what the manager keeps once capture
        // has ended.
        System.out.println("capture: stopped, session " + manager.session);
        service.destroy();
    }

    // ---- audio routing ----
    @Test
    public void audioRouting() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Telephony is declared present and a proximity sensor is registered before the audio
        // manager is created.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        android.hardware.SensorManager sensors = app.getSystemService(android.hardware.SensorManager.class);
        android.hardware.Sensor proximity = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, the later readings of 0 and 5 lie at the two ends of the
        // sensor's range.
        org.robolectric.Shadows.shadowOf(proximity).setMaximumRange(5f);
        org.robolectric.Shadows.shadowOf(sensors).addSensor(proximity);

        com.selvelio.dnrtc.DNAudioManager audio = com.selvelio.dnrtc.DNAudioManager.create(app);
        audio.init();
        // Prints the devices found at init and the one selected among them.
        System.out.println("audio init: " + java.util.Arrays.toString(audio.getAudioDevices()) + " -> " + audio.getSelectedAudioDevice());
        for (int state : new int[] {1, 0}) {
            // Sends the headset plug broadcast with state 1 and then 0. Each broadcast is followed
            // by an idle of the main looper, so receivers on that thread run before the selection
            // is read.
            app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("audio headset " + state + ": " + audio.getSelectedAudioDevice());
        }
        for (float distance : new float[] {0f, 5f}) {
            // Each reading goes to the listeners registered on the sensor manager, and the
            // selection is printed right after.
            org.robolectric.Shadows.shadowOf(sensors).sendSensorEventToListeners(
                    org.robolectric.shadows.SensorEventBuilder.newBuilder(proximity, new float[] {distance}).build());
            System.out.println("audio proximity " + distance + ": " + audio.getSelectedAudioDevice());
        }
        audio.close();
        // initialized is read after close to show the manager's state once it is closed.
        System.out.println("audio closed, initialized=" + audio.initialized);
    }

    // ---- video codecs ----
    @Test
    public void videoCodecs() {
        // The device's codecs: Qualcomm hardware H.264, the platform's software H.264 and VP8.
        String[][] codecs = {{"OMX.qcom.video.encoder.avc", "video/avc", "e"}, {"OMX.qcom.video.decoder.avc", "video/avc", ""},
                {"OMX.google.h264.encoder", "video/avc", "e"}, {"OMX.google.vp8.encoder", "video/x-vnd.on2.vp8", "e"},
                {"OMX.google.vp8.decoder", "video/x-vnd.on2.vp8", ""}};
        // Each row becomes a registered codec: column 0 is its name and column 1 its MIME type,
        // and a non-empty column 2 marks an encoder.
        for (String[] codec : codecs) {
            android.media.MediaFormat format = new android.media.MediaFormat();
            format.setString(android.media.MediaFormat.KEY_MIME, codec[1]);
            boolean encoder = !codec[2].isEmpty();
            // Every codec advertises only the planar YUV 4:2:0 color format, with the same encoder
            // flag in its info and in its capabilities.
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                    .setName(codec[0]).setIsEncoder(encoder).setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder
                            .CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(encoder)
                            .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar})
                            .build()).build());
        }
        // The factories are created only after every codec above has been registered.
        org.webrtc.VideoEncoderFactory encoders = com.selvelio.dnrtc.DNHardwareVideoEncoderManager.getHardwareEncoderFactory(null, false, true);
        // The decoder factory gets the two name prefixes used above and two empty arrays.
        org.webrtc.VideoDecoderFactory decoders = new org.webrtc.DNMediaCodecVideoDecoderFactory(
                null, new String[] {"OMX.qcom.", "OMX.google."}, new String[0], new String[0]);
        // Creates an encoder for every supported codec and prints its implementation name next to
        // the codec's description.
        for (org.webrtc.VideoCodecInfo info : encoders.getSupportedCodecs()) {
            org.webrtc.VideoEncoder encoder = encoders.createEncoder(info);
            System.out.println("encoder " + org.webrtc.LogUtils.videoCodecsToString(new org.webrtc.VideoCodecInfo[] {info})
                    + " -> " + encoder.getImplementationName());
        }
        for (org.webrtc.VideoCodecInfo info : decoders.getSupportedCodecs()) {
            System.out.println("decoder " + org.webrtc.LogUtils.videoCodecsToString(new org.webrtc.VideoCodecInfo[] {info})
                    + " -> " + decoders.createDecoder(info).getImplementationName());
        }
        // Prints the software factory's codec list, to set beside the hardware results.
        System.out.println("software encoders " + org.webrtc.LogUtils.videoCodecsToString(
                com.selvelio.dnrtc.DNSoftwareVideoEncoderManager.getSoftwareEncoderFactory().getSupportedCodecs()));
    }

    // ---- logging ----

    @Test
    public void loggingThroughTheFacade() {
        // Obtained before bind, so the later calls show how an existing logger behaves after the
        // binding changes.
        org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(QtSideExample.class);
        // Compares it with the logger that SUBST_FACTORY holds under the same name.
        System.out.println("logging: same logger per name: "
                + (log == org.slf4j.LoggerFactory.SUBST_FACTORY.getLogger(QtSideExample.class.getName())));
        log.info("to Android's log");
        // The info message is read back as the first Android log entry under the class name used
        // as tag.
        System.out.println("logging: Android's log: " + org.robolectric.shadows.ShadowLog.getLogsForTag(QtSideExample.class.getName()).get(0).msg);
        // The bound factory builds a logger per name that prints info, error and flush calls and
        // ignores debug.
        org.slf4j.LoggerFactory.bind(name -> new org.slf4j.Logger() {
            public String getName() { return name; }
            public void info(Object m) { System.out.println("logging: " + name + " INFO " + m); }
            public void debug(String m) { }
            public void error(String m, Throwable t) { System.out.println("logging: " + name + " ERROR " + m + " " + t); }
            public void flush() { System.out.println("logging: " + name + " flushed"); }
        });
        log.error("an error with its cause", new java.io.IOException("example"));
        log.flush();
        // create(null) opens an in-memory database, so the tables disappear when it is closed.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        ch.qos.logback.classic.db.names.DBNameResolver names =
                new ch.qos.logback.classic.db.names.SimpleDBNameResolver("");
        // The three statements come from CodecSqlHelper with the same name resolver and create the
        // event, property and exception tables.
        db.execSQL(app.logging.CodecSqlHelper.createEventTableSql(names));
        db.execSQL(app.logging.CodecSqlHelper.createPropertyTableSql(names));
        db.execSQL(app.logging.CodecSqlHelper.createExceptionTableSql(names));
        // Prints the names of all schema objects starting with logging, joined by commas.
        System.out.println("logging: tables " + android.database.DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(name) FROM sqlite_master WHERE name LIKE ?", new String[] {"logging%"}));
        db.close();
    }

    // ---- playback metrics ----

    @Test
    public void playbackSessions() { // two windows: p0, with an ad group at 10 s, and p1
        var timeline = new androidx.media3.common.Timeline(
                new androidx.media3.common.Timeline.Period("p0", 0, 0, 10_000_000), new androidx.media3.common.Timeline.Period("p1", 1, 0));
        var tracker = new app.playback.metrics.SessionTracker();
        tracker.listener = new app.playback.metrics.PlaybackMetricsListener() {
            @Override
            public void onSessionActive(app.playback.metrics.AnalyticsListener.EventTime time, String sessionId) {
                System.out.println("active: " + sessionId + " (window " + time.windowIndex + ")");
            }
        };
        // content0 is used twice, so the third event returns to p0's content after the ad id in
        // between.
        var content0 = new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId(0, 0L, "p0");
        androidx.media3.exoplayer.source.MediaSource.MediaPeriodId[] ids = {content0,
                new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId("p0", 0, 0, 0L), content0,
                new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId(1L, "p1")};
        // Integer division i / 3 gives window 0 for the first three events and window 1 for the p1
        // event.
        for (int i = 0; i < ids.length; i++) {
            tracker.onPlayerEvent(new app.playback.metrics.AnalyticsListener.EventTime(timeline, i / 3, ids[i]));
        }
        // Prints each tracked session with its window and start time, marked as an ad when it
        // keeps a MediaPeriodId.
        tracker.sessions.values().forEach(s -> System.out.println("session " + s.sessionId + ": window "
                + s.windowIndex + ", start " + s.startTimeMs + (s.mediaPeriodId != null ? ", ad" : "")));
        // An event on an empty timeline with no period id shows which session, if any, stays
        // active.
        tracker.onPlayerEvent(new app.playback.metrics.AnalyticsListener.EventTime(androidx.media3.common.Timeline.EMPTY, 0, null));
        System.out.println("after an empty timeline, active: " + tracker.activeSessionId);
    }

    // ---- small library parts ----
    @Test
    public void smallLibraryParts() {
        // 7/2 is 3.5, which HALF_EVEN rounds to the even neighbour 4, and gcd(12, 18) is 6. The
        // TimeMeasure comparison checks equality across units.
        System.out.println("7/2 HALF_EVEN " + app.math.integral.LongMath.divideRounded(7, 2, java.math.RoundingMode.HALF_EVEN)
                + ", gcd(12, 18) " + app.math.integral.LongMath.gcd(12, 18) + ", 1 s == 1000 ms "
                + new app.privacy.TimeMeasure(1, TimeUnit.SECONDS).equals(new app.privacy.TimeMeasure(1000, TimeUnit.MILLISECONDS)));
        System.out.println(app.glob.Glob.ANY + "; " + new app.glob.Glob<String>("*.mp4"));
        app.solver.LinearSystem system = new app.solver.LinearSystem();
        app.solver.ArrayRow row = new app.solver.ArrayRow(system);
        // Each variable goes into the system's array at the index given to its constructor before
        // the row refers to it.
        app.solver.SolverVariable x = system.variables[0] = new app.solver.SolverVariable(0);
        app.solver.SolverVariable y = system.variables[1] = new app.solver.SolverVariable(1);
        // Adds y with 2 and x with -1, so the printed row holds both terms.
        row.variables.add(y, 2);
        row.variables.add(x, -1);
        System.out.println("row:" + row.variables);
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).create().get();
        // The app theme is applied before the overlay provider and the button are built from this
        // activity.
        activity.setTheme(R.style.AppTheme);
        System.out.println("overlay on " + new app.elevation.ElevationOverlayProvider(activity).enabled);
        com.google.android.material.button.MaterialButton ok = new com.google.android.material.button.MaterialButton(activity);
        button.MaterialButtonBackground background = new button.MaterialButtonBackground(ok, new com.google.android.material.shape.ShapeAppearanceModel(8));
        // Sets a solid, fully opaque tint directly on the background object before it is drawn.
        background.backgroundTint = android.content.res.ColorStateList.valueOf(0xFF1565C0);
        background.updatePadding(6, 6);
        // Lays the button out at 120 by 48 and draws it into a bitmap of the same size, so the
        // background has been sized and drawn before it is printed.
        ok.layout(0, 0, 120, 48);
        ok.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(120, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        System.out.println("button background " + ok.getBackground() + ", top padding " + ok.getPaddingTop());
    }
}
