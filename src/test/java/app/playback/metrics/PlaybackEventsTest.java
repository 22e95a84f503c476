package app.playback.metrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.ContentInfo;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import mediacommon.ColorInfo;
import mediacommon.FlagSet;
import mediacommon.HeartRating;
import mediacommon.MediaItem.LiveConfiguration;
import mediacommon.Player;
import mediacommon.Rating;
import mediacommon.Timeline;
import mediadrm.DummyExoMediaDrm;
import mediadrm.FrameworkMediaDrm;
import mediaplayer.DecoderCounters;
import mediasource.MediaLoadData;
import mediatext.CuesWithTiming;
import mediatextdecoder.CueDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.webrtc.EglThread;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventsTest {
  private static Bundle bundle(Object... keysAndValues) {
    Bundle bundle = new Bundle();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      Object value = keysAndValues[i + 1];
      String key = (String) keysAndValues[i];
      if (value instanceof Integer) bundle.putInt(key, (Integer) value);
      if (value instanceof Long) bundle.putLong(key, (Long) value);
      if (value instanceof Float) bundle.putFloat(key, (Float) value);
      if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
      if (value instanceof byte[]) bundle.putByteArray(key, (byte[]) value);
    }
    return bundle;
  }

  @Test
  public void factoriesRestoreTheirObjectsFromBundles() {
    ColorInfo color = (ColorInfo) new BundleableFactory().fromBundle(bundle(
        ColorInfo.KEY_COLOR_SPACE, 6, ColorInfo.KEY_COLOR_RANGE, 1, ColorInfo.KEY_COLOR_TRANSFER, 7,
        ColorInfo.KEY_HDR_STATIC_INFO, new byte[] {9}, ColorInfo.KEY_LUMA_BITDEPTH, 10, ColorInfo.KEY_CHROMA_BITDEPTH, 8));
    assertEquals(6, color.colorSpace);
    assertEquals(1, color.colorRange);
    assertEquals(7, color.colorTransfer);
    assertArrayEquals(new byte[] {9}, color.hdrStaticInfo);
    assertEquals(10, color.lumaBitdepth);
    assertEquals(8, color.chromaBitdepth);

    HeartRating heart = (HeartRating) new EmptyBundleableFactory().fromBundle(bundle(
        Rating.FIELD_RATING_TYPE, 0, HeartRating.FIELD_RATED, true, HeartRating.FIELD_IS_HEART, true));
    assertTrue(heart.rated && heart.isHeart);

    LiveConfiguration live = (LiveConfiguration) new TimedBundleableFactory().fromBundle(bundle(
        LiveConfiguration.KEY_TARGET_OFFSET_MS, 3000L, LiveConfiguration.KEY_MIN_OFFSET_MS, 1000L,
        LiveConfiguration.KEY_MAX_OFFSET_MS, 5000L, LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, 0.9f,
        LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, 1.1f));
    assertEquals(3000, live.targetOffsetMs);
    assertEquals(1000, live.minOffsetMs);
    assertEquals(5000, live.maxOffsetMs);
    assertEquals(0.9f, live.minPlaybackSpeed, 0);
    assertEquals(1.1f, live.maxPlaybackSpeed, 0);
  }

  @Test
  public void missingBundleKeysGiveTheNamedDefaults() {
    ColorInfo color = (ColorInfo) new BundleableFactory().fromBundle(new Bundle());
    assertEquals(-1, color.colorSpace);
    assertEquals(-1, color.chromaBitdepth);
    assertNull(color.hdrStaticInfo);

    HeartRating heart = (HeartRating) new EmptyBundleableFactory().fromBundle(bundle(Rating.FIELD_RATING_TYPE, 0));
    assertFalse(heart.rated);

    LiveConfiguration live = (LiveConfiguration) new TimedBundleableFactory().fromBundle(new Bundle());
    assertEquals(Long.MIN_VALUE + 1, live.targetOffsetMs);
    assertEquals(Long.MIN_VALUE + 1, live.maxOffsetMs);
    assertEquals(-Float.MAX_VALUE, live.minPlaybackSpeed, 0);
  }

  @Test
  public void heartRatingBundleOfAnotherTypeFailsItsCheck() {
    assertThrows(IllegalArgumentException.class,
        () -> new EmptyBundleableFactory().fromBundle(bundle(Rating.FIELD_RATING_TYPE, 1, HeartRating.FIELD_RATED, true)));
  }

  @Test
  public void drmFactoryGivesTheFrameworkDrmOrElseThePlaceholder() throws Exception {
    DrmFrameworkFactory factory = new DrmFrameworkFactory();
    assertTrue(factory.acquireExoMediaDrm(new UUID(0x1077efecc0b24d02L, 0xace33c1e52e2fb4bL)) instanceof FrameworkMediaDrm);
    assertTrue(factory.acquireExoMediaDrm(null) instanceof DummyExoMediaDrm);
    assertTrue(ShadowLog.getLogsForTag("FrameworkMediaDrm").get(0).msg.contains("uuid: null"));

    StringWriter out = new StringWriter();
    io.sentry.s0_2 writer = new io.sentry.s0_2(out);
    writer.json.beginObject();
    DrmFrameworkFactory.writeEntry(Collections.singletonMap("k", 5), "k", writer, "count", null);
    DrmFrameworkFactory.writeEntry(Collections.emptyMap(), "k", writer, "gone", null);
    writer.json.endObject();
    writer.json.flush();
    assertEquals("{\"count\":5,\"gone\":null}", out.toString());

    assertEquals("CURLY_LEFT", DrmFrameworkFactory.tokenName(3));
    assertEquals("DEFAULT", DrmFrameworkFactory.tokenName(5));
    assertEquals("null", DrmFrameworkFactory.tokenName(6));
  }

  @Test
  public void eventsPassTheirChangeOnAndCallbacksDoWhatTheyName() {
    List<Object> calls = new ArrayList<>();
    AnalyticsListener listener = new AnalyticsListener() {
      @Override public void onEvents(Player player, Events events) { calls.add(events.flags); calls.add(events.eventTimes); }
      @Override public void onPositionDiscontinuity(int reason) { calls.add(reason); }
      @Override public void onLoadError(MediaLoadData data) { calls.add(data); }
      @Override public void onDownstreamFormatChanged(EventTime time, MediaLoadData data) { calls.add(time); calls.add(data); }
    };
    AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(Timeline.EMPTY, 0, null);
    MediaLoadData data = new MediaLoadData();
    AnalyticsCollector collector = new AnalyticsCollector();
    FlagSet flags = new FlagSet();
    new PlaybackTrackEvent(time, data).invoke(listener);
    new LoadErrorEventListener(time, null, data, null, false).invoke(listener);
    new IndexedEventListener(2, null, null, time).invoke(listener);
    new DrmSessionEventListener(collector, null).onIterationFinished(listener, flags);
    assertEquals(List.of(time, data, data, 2, flags, collector.eventTimes), calls);

    PlaybackMetricsListener metrics = new PlaybackMetricsListener();
    metrics.onSessionActive(time, "s");
    DecoderCounters counters = new DecoderCounters();
    counters.renderedOutputBufferCount = 90;
    counters.droppedBufferCount = 3;
    new TrackInfoEventListener(time, counters).invoke(metrics);
    PlaybackMetrics built = metrics.metricsBuilder.build();
    assertEquals(90, built.getVideoFramesPlayed());
    assertEquals(3, built.getVideoFramesDropped());

    CueDecoder decoder = new CueDecoder();
    CueDecoder.OutputBuffer buffer = new CueDecoder.OutputBuffer();
    buffer.cues.add("stale");
    new DecoderEventListener(decoder).b(buffer);
    assertTrue(buffer.cues.isEmpty());
    assertSame(buffer, decoder.availableOutputBuffers.peek());
    assertEquals("v", new DecoderEventListener((io.sentry.q0_2) () -> "v").e());

    EglThread thread = new EglThread();
    assertTrue(new ReleaseMonitorListener().onRelease(thread));
    assertTrue(thread.released);

    MediaSourceEventListener source = new MediaSourceEventListener();
    assertEquals(0L, source.apply(new CuesWithTiming(Long.MIN_VALUE + 1)));
    assertEquals(5L, source.apply(new CuesWithTiming(5)));
    assertTrue(source.createExtractors()[0] instanceof formatextractor.FormatExtractor);
    assertNotSame(source.createExtractors()[0], source.createExtractors()[0]);
  }

  @Test
  public void settersSetTheirValueOnTheAndroidBuilders() {
    PlaybackMetrics.Builder builder = new PlaybackMetrics.Builder();
    PlaybackMetricsBytesSetter.setNetworkBytesRead(builder, 1000);
    PlaybackMetricsDurationSetter.setMediaDurationMillis(builder, 60_000);
    PlaybackMetricsSourceSetter.setStreamSource(builder, PlaybackMetrics.STREAM_SOURCE_NETWORK);
    PlaybackMetricsStreamTypeSetter.setStreamType(builder, PlaybackMetrics.STREAM_TYPE_HLS);
    PlaybackMetricsTransferSetter.setNetworkTransferDurationMillis(builder, 250);
    PlaybackMetricsTypeSetter.setPlaybackType(builder, PlaybackMetrics.PLAYBACK_TYPE_LIVE);
    PlaybackMetricsUnderrunSetter.setAudioUnderrunCount(builder, 2);
    PlaybackMetrics metrics = builder.build();
    assertEquals(1000, metrics.getNetworkBytesRead());
    assertEquals(60_000, metrics.getMediaDurationMillis());
    assertEquals(PlaybackMetrics.STREAM_SOURCE_NETWORK, metrics.getStreamSource());
    assertEquals(PlaybackMetrics.STREAM_TYPE_HLS, metrics.getStreamType());
    assertEquals(250, metrics.getNetworkTransferDurationMillis());
    assertEquals(PlaybackMetrics.PLAYBACK_TYPE_LIVE, metrics.getPlaybackType());
    assertEquals(2, metrics.getAudioUnderrunCount());

    ContentInfo.Builder content = new ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_APP);
    ContentFlagsSetter.setFlags(content, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, content.build().getFlags());
  }

  @Test
  public void helpersMapFormatAndLogAsTheirCommentsSay() {
    assertEquals(10, AudioCodecMapper.toMultiplier(2));
    assertEquals(25, AudioCodecMapper.toMultiplier(3));
    assertThrows(NullPointerException.class, () -> AudioCodecMapper.toMultiplier(4));
    assertThrows(NullPointerException.class, () -> AudioCodecMapper.unsupported(null, 1, 2, 3));
    assertEquals("VARIABLE", ControlTypeFormatter.typeName(2));
    assertEquals("null", ControlTypeFormatter.typeName(3));
    assertEquals(18f, PlaybackEventFormatter.remap(5, 1, 2, 10), 0);
    PlaybackEventFormatter.logConcat("a", "b", "T");
    assertEquals("ab", ShadowLog.getLogsForTag("T").get(0).msg);
    assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13}, ListEventListener._values());
    assertEquals("a1b2", MediaSourceEventListener.concat("a", 1, "b", 2));
  }
}
