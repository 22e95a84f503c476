/*
 * Exercises the playback metrics package. The core is SessionTracker: how it creates, orders and
 * ends playback sessions over a two-window timeline. Active sessions reach a
 * PlaybackMetricsListener that appends each session id to reports, so assertions compare the order
 * of activation with the tracker's sessions map and activeSessionId. The other tests cover the
 * factories that rebuild media objects from Bundles, a DRM factory under a shadowed MediaDrm, and
 * a set of event, setter, formatting and logging helpers.
 */
package app.playback.metrics;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.ContentInfo;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem.LiveConfiguration;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.text.CueDecoder;
import androidx.media3.extractor.text.CuesWithTiming;
import app.playback.metrics.AnalyticsListener.EventTime;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.webrtc.EglThread;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMetricsTest {
  // Window 0: period p0 with an ad group at 10 s; window 1: period p1.
  private final Timeline timeline = new Timeline(new Period("p0", 0, 0, 10_000_000), new Period("p1", 1, 0));
  /**
   * JUnit makes a new test instance for every test, so each test starts with a fresh tracker and
   * an empty reports list.
   */
  private final SessionTracker tracker = new SessionTracker();
  private final List<String> reports = new ArrayList<>();

  {
    // The instance initializer hooks the listener before any test body runs, so every
    // onSessionActive call is recorded in order.
    tracker.listener = new PlaybackMetricsListener() {
      @Override
      public void onSessionActive(EventTime eventTime, String sessionId) {
        reports.add(sessionId);
      }
    };
  }

  /**
   * Feeds one player event for the given window of the shared timeline, with id naming the media
   * period the event belongs to.
   */
  private void play(int windowIndex, MediaPeriodId id) {
    tracker.onPlayerEvent(new EventTime(timeline, windowIndex, id));
  }

  @Test
  public void twoWindowsAndAnAdGetThreeSessionsEachReportedActiveOnce() {
    // Content in window 0, then an ad in the same period, then content again, then window 1.
    play(0, new MediaPeriodId(0, 0L, "p0"));
    play(0, new MediaPeriodId("p0", 0, 0, 0L));
    // The return to content reuses the first session and does not report it a second time.
    play(0, new MediaPeriodId(0, 0L, "p0"));
    play(1, new MediaPeriodId(1L, "p1"));

    // Three sessions, three reports and no repeats: each session is reported once, when it first
    // becomes active.
    assertEquals(3, tracker.sessions.size());
    assertEquals(3, reports.stream().distinct().count());
    assertEquals(3, reports.size());
    // The second report is the ad session, so the ad became active between the two content events.
    assertTrue(tracker.sessions.get(reports.get(1)).mediaPeriodId.isAd());
    assertEquals(reports.get(2), tracker.activeSessionId);
    // A late event from the older window leaves the newer session active.
    play(0, new MediaPeriodId(0, 0L, "p0"));
    assertEquals(reports.get(2), tracker.activeSessionId);

    // An empty timeline ends the active session, drops them all and creates none.
    tracker.onPlayerEvent(new EventTime(Timeline.EMPTY, 0, null));
    assertNull(tracker.activeSessionId);
    assertEquals(1, tracker.lastKnownPositionMs);
    assertTrue(tracker.sessions.isEmpty());

    // An event older than the last finished session is ignored.
    tracker.updateActiveSession(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 1, 0L)));
    assertTrue(tracker.sessions.isEmpty());
    assertEquals(3, reports.size());
  }

  @Test
  public void unresolvedStartIsTakenOnlyFromAPeriodNotBelowTheExpectedStart() {
    // Sets the expected start position to 4 before asking for sessions in window 0.
    tracker.lastKnownPositionMs = 4;
    // A null period id gives a session whose start time stays -1 until a fitting period id
    // arrives.
    var session = tracker.getOrCreateSession(0, null);
    // A period id carrying 3, below the expected 4, does not fit the unresolved session, so a
    // different session comes back.
    assertFalse(session == tracker.getOrCreateSession(0, new MediaPeriodId(3L, "p0")));
    assertEquals(-1, session.startTimeMs);
    // A period id carrying 5 is not below 4, so the unresolved session is reused and takes 5 as
    // its start.
    assertSame(session, tracker.getOrCreateSession(0, new MediaPeriodId(5L, "p0")));
    assertEquals(5, session.startTimeMs);
  }

  @Test
  public void isNewerThanComparesWindowSequenceThenPeriodThenAdPosition() {
    // Sessions are built directly through the tracker instance, so isNewerThan can be called on
    // them without any player events.
    var content = tracker.new Session("c", 0, new MediaPeriodId(0L, "p0"));
    var ad = tracker.new Session("a", 0, new MediaPeriodId("p0", 0, 0, 0L));
    var unresolved = tracker.new Session("u", 0, null);

    // True here because the event is in a later window than the content session.
    assertTrue(content.isNewerThan(new EventTime(timeline, 1, null)));
    // A session with no period id answers false, even for an event in a later window.
    assertFalse(unresolved.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(1L, "p1"))));
    assertTrue(content.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(1L, "p1"))));
    // Same window and period, but the event is an ad: false.
    assertFalse(content.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 0, 0L))));

    // For the ad session, a later window gives true, a later ad index in the same period gives
    // true, and content in the same period gives false.
    assertTrue(ad.isNewerThan(new EventTime(timeline, 1, new MediaPeriodId(0L, "p1"))));
    assertTrue(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId("p0", 0, 1, 0L))));
    assertFalse(ad.isNewerThan(new EventTime(timeline, 0, new MediaPeriodId(0, 0L, "p0"))));
  }

  @Test
  public void updateWindowIndexFollowsSurvivingPeriodsAndFailsWhenWindowOrAdIsGone() {
    // In the old timeline, window 0 holds p0 and a, and window 1 holds p1. The new timeline keeps
    // only p1, now in window 0.
    var old = new Timeline(new Period("p0", 0, 0), new Period("a", 0, 0), new Period("p1", 1, 0));
    var firstRemoved = new Timeline(new Period("p1", 0, 0));
    var second = tracker.new Session("s", 1, null);
    // The session follows p1, the surviving period of its old window, to its new index 0 and
    // reports success.
    assertTrue(second.updateWindowIndex(old, firstRemoved));
    assertEquals(0, second.windowIndex);

    var first = tracker.new Session("f", 0, null);
    // Neither p0 nor a survives, so the update fails and the index is set to -1.
    assertFalse(first.updateWindowIndex(old, firstRemoved));
    assertEquals(-1, first.windowIndex);

    var ad = tracker.new Session("a", 0, new MediaPeriodId("a", 0, 0, 0L));
    // Window 0 survives through p0, but the ad's period a is gone, so the update fails while the
    // index stays 0.
    assertFalse(ad.updateWindowIndex(old, new Timeline(new Period("p0", 0, 0))));
    assertEquals(0, ad.windowIndex);
  }

  /**
   * Takes alternating keys and values. An odd count ends in an out-of-bounds index when the last
   * value is read.
   */
  private static Bundle bundle(Object... keysAndValues) {
    var bundle = new Bundle();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      bundle.putSerializable((String) keysAndValues[i], (Serializable) keysAndValues[i + 1]);
    }
    return bundle;
  }

  @Test
  public void factoriesRestoreTheirObjectsFromBundles() {
    // Each bundle leaves one key out, which gives its default.
    ColorInfo c = (ColorInfo) new BundleableFactory().fromBundle(bundle(ColorInfo.KEY_COLOR_SPACE, 6,
        ColorInfo.KEY_COLOR_RANGE, 1, ColorInfo.KEY_COLOR_TRANSFER, 7,
        ColorInfo.KEY_LUMA_BITDEPTH, 10, ColorInfo.KEY_CHROMA_BITDEPTH, 8));
    // The left-out HDR key reads back as null.
    assertEquals("6 1 7 null 10 8", c.colorSpace + " " + c.colorRange + " " + c.colorTransfer + " "
        + c.hdrStaticInfo + " " + c.lumaBitdepth + " " + c.chromaBitdepth);

    var heart = (HeartRating) new EmptyBundleableFactory().fromBundle(bundle(
        Rating.FIELD_RATING_TYPE, 0, HeartRating.FIELD_RATED, true, HeartRating.FIELD_IS_HEART, true));
    assertTrue(heart.rated && heart.isHeart);
    // Without FIELD_RATED, the rating comes back as not rated.
    assertFalse(((HeartRating) new EmptyBundleableFactory().fromBundle(bundle(Rating.FIELD_RATING_TYPE, 0))).rated);

    LiveConfiguration l = (LiveConfiguration) new TimedBundleableFactory().fromBundle(bundle(
        LiveConfiguration.KEY_TARGET_OFFSET_MS, 3L, LiveConfiguration.KEY_MIN_OFFSET_MS, 1L,
        LiveConfiguration.KEY_MAX_OFFSET_MS, 5L, LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, 2f));
    // minPlaybackSpeed was left out, so it reads back as its default, -Float.MAX_VALUE.
    assertEquals("3 1 5 " + -Float.MAX_VALUE + " 2.0", l.targetOffsetMs + " " + l.minOffsetMs + " "
        + l.maxOffsetMs + " " + l.minPlaybackSpeed + " " + l.maxPlaybackSpeed);
  }

  @Test
  public void heartRatingBundleOfAnotherTypeFailsItsCheck() {
    // The bundle's rating type must match the type used for hearts above, 0; a bundle with type 1
    // is refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> new EmptyBundleableFactory().fromBundle(bundle(Rating.FIELD_RATING_TYPE, 1, HeartRating.FIELD_RATED, true)));
  }

  private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

  /** The test device's DRM: it supports the Widevine scheme only. */
  @Implements(MediaDrm.class)
  public static class ShadowWidevineOnlyDrm {
    @Implementation
    protected void native_setup(Object mediaDrm, byte[] uuid, String packageName) throws UnsupportedSchemeException {
      ByteBuffer scheme = ByteBuffer.wrap(uuid);
      if (!WIDEVINE.equals(new UUID(scheme.getLong(), scheme.getLong()))) {
        throw new UnsupportedSchemeException("Unsupported DRM scheme");
      }
    }
  }

  @Test
  @Config(shadows = ShadowWidevineOnlyDrm.class)
  public void drmFactoryGivesTheFrameworkDrmOrElseThePlaceholder() throws Exception {
    var factory = new DrmFrameworkFactory();
    // Under the shadow, only this UUID yields a real FrameworkMediaDrm; its MediaDrm is closed
    // straight away so it is not left open.
    var widevine = factory.acquireExoMediaDrm(WIDEVINE);
    assertTrue(widevine instanceof FrameworkMediaDrm);
    ((FrameworkMediaDrm) widevine).mediaDrm.close();
    UUID clearKey = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    // An unsupported scheme yields the DummyExoMediaDrm placeholder instead of an exception. The
    // failure is logged under the FrameworkMediaDrm tag with the uuid.
    assertTrue(factory.acquireExoMediaDrm(clearKey) instanceof DummyExoMediaDrm);
    assertTrue(ShadowLog.getLogsForTag("FrameworkMediaDrm").get(0).msg.contains("uuid: " + clearKey));
    // A null UUID also yields the placeholder.
    assertTrue(factory.acquireExoMediaDrm(null) instanceof DummyExoMediaDrm);

    var out = new StringWriter();
    var writer = new io.sentry.ObjectWriter(out);
    // writeEntry writes only a name and value, so the enclosing object must be opened and closed
    // around it. The value found at key k goes out under the name count.
    writer.json.beginObject();
    DrmFrameworkFactory.writeEntry(Collections.singletonMap("k", 5), "k", writer, "count", null);
    writer.json.endObject();
    writer.json.flush();
    assertEquals("{\"count\":5}", out.toString());

    assertEquals("CURLY_LEFT", DrmFrameworkFactory.tokenName(3));
    // For 6, tokenName returns the text "null", not a null reference.
    assertEquals("null", DrmFrameworkFactory.tokenName(6));
  }

  @Test
  public void eventsPassTheirChangeOnAndCallbacksDoWhatTheyName() {
    // Collects every argument the listener receives, in arrival order, so the final list shows
    // which callback each event reached and with what.
    var calls = new ArrayList<>();
    var listener = new AnalyticsListener() {
      @Override public void onEvents(Player player, Events events) { calls.add(events.flags); calls.add(events.eventTimes); }
      @Override public void onPositionDiscontinuity(int reason) { calls.add(reason); }
      @Override public void onLoadError(MediaLoadData data) { calls.add(data); }
      @Override public void onDownstreamFormatChanged(EventTime time, MediaLoadData data) { calls.add(time); calls.add(data); }
      @Override public void onDecoderCounters(DecoderCounters counters) { calls.add(counters); }
    };
    var time = new EventTime(Timeline.EMPTY, 0, null);
    var data = new MediaLoadData();
    var collector = new AnalyticsCollector();
    var flags = new FlagSet();
    // Expected routing: PlaybackTrackEvent goes to onDownstreamFormatChanged,
    // LoadErrorEventListener to onLoadError, and IndexedEventListener to onPositionDiscontinuity
    // with 2. DrmSessionEventListener goes to onEvents with the flags and the collector's
    // eventTimes, and TrackInfoEventListener to onDecoderCounters.
    new PlaybackTrackEvent(time, data).invoke(listener);
    new LoadErrorEventListener(time, null, data, null, false).invoke(listener);
    new IndexedEventListener(2, null, null, time).invoke(listener);
    new DrmSessionEventListener(collector, null).invoke(listener, flags);
    var counters = new DecoderCounters();
    new TrackInfoEventListener(time, counters).invoke(listener);
    assertEquals(List.of(time, data, data, 2, flags, collector.eventTimes, counters), calls);

    var decoder = new CueDecoder();
    var buffer = new CueDecoder.OutputBuffer();
    // A stale cue goes in first, to show that release clears the buffer before returning it to the
    // decoder's pool of available buffers.
    buffer.cues.add("stale");
    new DecoderEventListener(decoder).releaseOutputBuffer(buffer);
    assertTrue(buffer.cues.isEmpty());
    assertSame(buffer, decoder.availableOutputBuffers.peek());
    // Built from a value provider instead, get returns whatever the provider gives.
    assertEquals("v", new DecoderEventListener((io.sentry.ValueProvider) () -> "v").get());

    assertTrue(new ReleaseMonitorListener().onRelease(new EglThread()));

    var source = new MediaSourceEventListener();
    // apply returns 0 for Long.MIN_VALUE + 1 and passes other times through unchanged, so 5 stays
    // 5.
    assertEquals(0L, source.apply(new CuesWithTiming(Long.MIN_VALUE + 1)));
    assertEquals(5L, source.apply(new CuesWithTiming(5)));
    assertTrue(source.createExtractors()[0] instanceof androidx.media3.extractor.FormatExtractor);
    // Each call to createExtractors builds new extractor instances.
    assertNotSame(source.createExtractors()[0], source.createExtractors()[0]);
  }

  @Test
  public void settersSetTheirValueOnTheAndroidBuilders() {
    var builder = new PlaybackMetrics.Builder();
    // Each static setter writes one field of the Android builder, and the string below reads the
    // fields back in the same order.
    PlaybackMetricsBytesSetter.setNetworkBytesRead(builder, 1000);
    PlaybackMetricsDurationSetter.setMediaDurationMillis(builder, 60_000);
    PlaybackMetricsSourceSetter.setStreamSource(builder, 1);
    PlaybackMetricsStreamTypeSetter.setStreamType(builder, 3);
    PlaybackMetricsTransferSetter.setNetworkTransferDurationMillis(builder, 250);
    PlaybackMetricsTypeSetter.setPlaybackType(builder, 2);
    PlaybackMetricsUnderrunSetter.setAudioUnderrunCount(builder, 4);
    var m = builder.build();
    assertEquals("1000 60000 1 3 250 2 4", m.getNetworkBytesRead() + " " + m.getMediaDurationMillis() + " "
        + m.getStreamSource() + " " + m.getStreamType() + " " + m.getNetworkTransferDurationMillis() + " "
        + m.getPlaybackType() + " " + m.getAudioUnderrunCount());

    var content = new ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_APP);
    // Sets the given flag on the ContentInfo builder, and the built ContentInfo reports it.
    ContentFlagsSetter.setFlags(content, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, content.build().getFlags());
  }

  @Test
  public void helpersMapFormatAndLogAsTheirCommentsSay() {
    assertEquals(10, AudioCodecMapper.toMultiplier(2));
    assertEquals(25, AudioCodecMapper.toMultiplier(3));
    // An input of 4 ends in NullPointerException rather than a result.
    assertThrows(NullPointerException.class, () -> AudioCodecMapper.toMultiplier(4));
    assertThrows(NullPointerException.class, () -> AudioCodecMapper.unsupported(null, 1, 2, 3));
    assertEquals("VARIABLE", ControlTypeFormatter.typeName(2));
    assertEquals("null", ControlTypeFormatter.typeName(3));
    assertEquals(18f, PlaybackEventFormatter.remap(5, 1, 2, 10), 0);
    // Logs the first two strings joined, under the tag given third.
    PlaybackEventFormatter.logConcat("a", "b", "T");
    assertEquals("ab", ShadowLog.getLogsForTag("T").get(0).msg);
    // Joins the text of all its arguments, in order.
    assertEquals("a1b2", MediaSourceEventListener.concat("a", 1, "b", 2));
  }
}
