/*
 * Groups playback events into sessions keyed by generated ids. Each session is tied to a window
 * index and, once known, a window sequence number used as its start; ad sessions also keep their
 * media period id. onPlayerEvent is the entry point: it picks or creates the session for an event,
 * makes it active and calls updateActiveSession. That method creates any ad session and sends
 * onSessionActive once per session. The sessions map, activeSessionId, lastKnownPositionMs and the
 * reused window and period objects are shared by all these methods.
 */
package app.playback.metrics;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;
import java.util.Random;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Handles assigning session ids to playback events.
 */
public final class SessionTracker {
    /**
     * Source of new session ids; each result is cast to String and used as the key in sessions.
     */
    public static final SessionIdFactory sessionIdFactory = new SessionIdFactory();
    public static final Random random = new Random();

    /**
     * Scratch objects that timeline lookups fill and overwrite on each use, including from Session
     * methods. Their contents hold only right after the call that filled them.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;
    public final HashMap<String, Session> sessions;

    /**
     * Key of the current session in sessions, or null when none is active, as after finishSession.
     */
    public String activeSessionId;
    public Timeline timeline;
    /**
     * Start of the last finished session that had a known start, or -1. When no active session has
     * a start, an event sequence number must be at least this plus one.
     */
    public long lastKnownPositionMs;
    public SessionListener listener;

    public SessionTracker() {
        window = new Timeline.Window();
        period = new Timeline.Period();
        sessions = new HashMap<>();
        timeline = Timeline.EMPTY;
        // -1 means no session has finished with a known start, so the first expected start is 0.
        lastKnownPositionMs = -1;
    }

    /**
     * Expects a non-null session. Records its start as the last known position when that start is
     * set, and leaves no session active without removing this one from sessions.
     */
    public void finishSession(Session session) {
        if (session.startTimeMs != -1) {
            lastKnownPositionMs = session.startTimeMs;
        }
        activeSessionId = null;
    }

    public Session getOrCreateSession(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Session bestMatch = null;
        long bestMatchStartTimeMs = Long.MAX_VALUE;
        for (Session session : sessions.values()) {
            // A session in the same window with no start yet adopts the event's sequence number
            // only if that number is not before the active session's start, or, when the active
            // session has none, not before the last finished start plus one. E.g. with
            // lastKnownPositionMs 3 and no active start, sequence 4 is adopted and 3 is not.
            if (session.startTimeMs == -1 && windowIndex == session.windowIndex && mediaPeriodId != null) {
                // Resolve an unset start time from this media period.
                long expectedStartTimeMs;
                Session activeSession = sessions.get(activeSessionId);
                if (activeSession == null || activeSession.startTimeMs == -1) {
                    expectedStartTimeMs = lastKnownPositionMs + 1;
                } else {
                    expectedStartTimeMs = activeSession.startTimeMs;
                }
                if (mediaPeriodId.windowSequenceNumber >= expectedStartTimeMs) {
                    session.startTimeMs = mediaPeriodId.windowSequenceNumber;
                }
            }
            boolean matchesRequestedMediaPeriod;
            MediaSource.MediaPeriodId sessionMediaPeriodId = session.mediaPeriodId;
            // With no period id, only the window index is compared. A content session, which
            // stores no period id, matches a non-ad request with the same sequence number. An ad
            // session needs the same sequence, ad group and ad index.
            if (mediaPeriodId == null) {
                matchesRequestedMediaPeriod = windowIndex == session.windowIndex;
            } else if (sessionMediaPeriodId == null) {
                matchesRequestedMediaPeriod = !mediaPeriodId.isAd() && mediaPeriodId.windowSequenceNumber == session.startTimeMs;
            } else {
                matchesRequestedMediaPeriod = mediaPeriodId.windowSequenceNumber == sessionMediaPeriodId.windowSequenceNumber
                        && mediaPeriodId.adGroupIndex == sessionMediaPeriodId.adGroupIndex
                        && mediaPeriodId.adIndexInAdGroup == sessionMediaPeriodId.adIndexInAdGroup;
            }
            if (matchesRequestedMediaPeriod) {
                long sessionStartTimeMs = session.startTimeMs;
                // The lowest start wins, and an unset start (-1) beats any set one. Among equal
                // starts a later ad session replaces an earlier ad match, so in that case the
                // result follows HashMap iteration order.
                if (sessionStartTimeMs == -1
                        || sessionStartTimeMs < bestMatchStartTimeMs
                        || (sessionStartTimeMs == bestMatchStartTimeMs
                                && bestMatch.mediaPeriodId != null
                                && sessionMediaPeriodId != null)) {
                    bestMatch = session;
                    bestMatchStartTimeMs = sessionStartTimeMs;
                }
            }
        }
        // With no match, a session is created and stored, so the same request finds it next time.
        // E.g. a content request in window 0 with sequence 6, when only a session starting at 5
        // exists, creates a session starting at 6.
        if (bestMatch == null) {
            String sessionId = (String) sessionIdFactory.get();
            bestMatch = new Session(sessionId, windowIndex, mediaPeriodId);
            sessions.put(sessionId, bestMatch);
        }
        return bestMatch;
    }

    /**
     * listener must be set, because updateActiveSession calls it.
     */
    @RequiresNonNull("listener")
    public void onPlayerEvent(AnalyticsListener.EventTime eventTime) {
        // An empty timeline ends the active session and drops every session, as none is left in
        // it; no session is created.
        if (eventTime.timeline.isEmpty()) {
            if (activeSessionId != null) {
                Session session = sessions.get(activeSessionId);
                finishSession(session);
            }
            // Sessions are dropped without any callback, and lastKnownPositionMs carries over to
            // the next timeline.
            sessions.clear();
            return;
        }
        // This is read before activeSessionId changes, so the checks below compare against the
        // previously active session.
        Session activeSession = sessions.get(activeSessionId);
        int windowIndex = eventTime.windowIndex;
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        // A late event from a window older than the active session leaves that session active.
        if (activeSession != null && mediaPeriodId != null && mediaPeriodId.windowSequenceNumber < activeSession.startTimeMs) {
            return;
        }
        Session eventSession = getOrCreateSession(windowIndex, mediaPeriodId);
        // The event's session becomes active before updateActiveSession runs, so that method's
        // start-time checks measure against this session's own start.
        activeSessionId = eventSession.sessionId;
        updateActiveSession(eventTime);
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            long startTimeMs = mediaPeriodId.windowSequenceNumber;
            // Runs for an ad event unless the previous active session was this same ad (same
            // sequence, ad group and ad index). The call then finds or creates the session for a
            // period id built from the ad's sequence number and period uid; the returned session
            // is not kept.
            if (activeSession == null
                    || activeSession.startTimeMs != startTimeMs
                    || activeSession.mediaPeriodId == null
                    || activeSession.mediaPeriodId.adGroupIndex != mediaPeriodId.adGroupIndex
                    || activeSession.mediaPeriodId.adIndexInAdGroup != mediaPeriodId.adIndexInAdGroup) {
                getOrCreateSession(windowIndex, new MediaSource.MediaPeriodId(startTimeMs, mediaPeriodId.periodUid));
            }
        }
    }

    /**
     * Returns early in three cases: an empty timeline; an event whose sequence number is below the
     * active start (or below lastKnownPositionMs + 1 when that start is unset); and an active
     * session with no start that lies in another window. E.g. with active start 7, an event with
     * sequence 6 changes nothing.
     */
    public synchronized void updateActiveSession(AnalyticsListener.EventTime eventTime) {
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        if (mediaPeriodId != null) {
            long mediaPeriodStartTimeMs = mediaPeriodId.windowSequenceNumber;
            Session activeSession = sessions.get(activeSessionId);
            long currentSessionStartTmMs;
            if (activeSession == null || activeSession.startTimeMs == -1) {
                currentSessionStartTmMs = lastKnownPositionMs + 1;
            } else {
                currentSessionStartTmMs = activeSession.startTimeMs;
            }
            if (mediaPeriodStartTimeMs < currentSessionStartTmMs) {
                return;
            }
            /* Don't change the active session while its start time is unset and the event is in another window. */
            Session session = sessions.get(activeSessionId);
            if (session != null
                    && session.startTimeMs == -1
                    && session.windowIndex != eventTime.windowIndex) {
                return;
            }
        }
        /* Ensure the session exists. */
        Session session = getOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
        // This only fills an empty active slot; an existing active session is not replaced here.
        if (activeSessionId == null) {
            activeSessionId = session.sessionId;
        }
        if (eventTime.mediaPeriodId != null) {
            if (mediaPeriodId.isAd()) {
                MediaSource.MediaPeriodId adMediaPeriodId = new MediaSource.MediaPeriodId(
                        mediaPeriodId.adGroupIndex, mediaPeriodId.windowSequenceNumber, mediaPeriodId.periodUid);
                Session adMediaPeriodSession = getOrCreateSession(eventTime.windowIndex, adMediaPeriodId);
                // isReported makes this block run once per ad session, and getPeriodByUid
                // overwrites the shared period object.
                if (!adMediaPeriodSession.isReported) {
                    adMediaPeriodSession.isReported = true;
                    eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, period);
                    long eventPlaybackPositionMs =
                            Math.max(
                                    0,
                                    Util.usToMs(period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex))
                                            + Util.usToMs(period.positionInWindowUs));
                }
            }
        }
        if (!session.isReported) {
            session.isReported = true;
        }

        // onSessionActive is sent once per session, and only while that session is the active one;
        // later events for it send nothing.
        if (session.sessionId.equals(activeSessionId) && !session.isActiveReported) {
            session.isActiveReported = true;
            String sessionId = session.sessionId;
            ((PlaybackMetricsListener) listener).onSessionActive(eventTime, sessionId);
        }
    }

    /**
     * An inner class, so its methods use the tracker's shared window and period objects.
     * startTimeMs holds the window sequence number, or -1 when unknown.
     */
    public final class Session {
        public final String sessionId;

        public boolean isReported;
        public boolean isActiveReported;
        public int windowIndex;
        public long startTimeMs;
        public MediaSource.MediaPeriodId mediaPeriodId;

        public Session(String sessionId, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.sessionId = sessionId;
            this.windowIndex = windowIndex;
            startTimeMs = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
            // The period id is kept only for ads, so a content session has a null mediaPeriodId
            // and is matched by its start time instead.
            if (mediaPeriodId != null && mediaPeriodId.isAd()) {
                this.mediaPeriodId = mediaPeriodId;
            }
        }

        /**
         * True when the event lies after this session. That covers another window when the event
         * has no period id, a later sequence number, a later period, a later ad in the same
         * period, and content after this session's ad group. E.g. for a session on ad group 1,
         * content with nextAdGroupIndex 2 or -1 counts as newer, while nextAdGroupIndex 1 does
         * not.
         */
        public boolean isNewerThan(AnalyticsListener.EventTime eventTime) {
            MediaSource.MediaPeriodId eventMediaPeriodId = eventTime.mediaPeriodId;
            if (eventMediaPeriodId == null) {
                return windowIndex != eventTime.windowIndex;
            }
            if (startTimeMs == -1) {
                // Without a start the order can't be judged, so the event counts as not newer.
                return false;
            }
            // Events in a new window are newer than the session
            if (eventMediaPeriodId.windowSequenceNumber > startTimeMs) {
                return true;
            } else if (mediaPeriodId == null) {
                // A content session has no period to compare, so within its own sequence number no
                // event counts as newer.
                return false;
            }
            Timeline eventTimeline = eventTime.timeline;
            // Both values are period indexes looked up in the event's timeline, and -1 when a uid
            // is absent.
            int eventWindowIndex = eventTimeline.getIndexOfPeriod(eventMediaPeriodId.periodUid);
            int sessionWindowIndex = eventTimeline.getIndexOfPeriod(mediaPeriodId.periodUid);
            // Events with an older window or a lower period index are older.
            if (eventMediaPeriodId.windowSequenceNumber < mediaPeriodId.windowSequenceNumber
                    || eventWindowIndex < sessionWindowIndex) {
                return false;
            }
            if (eventWindowIndex > sessionWindowIndex) {
                return true;
            }
            if (eventMediaPeriodId.isAd()) {
                if (eventMediaPeriodId.adGroupIndex > mediaPeriodId.adGroupIndex) {
                    return true;
                }
                return eventMediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
                        && eventMediaPeriodId.adIndexInAdGroup > mediaPeriodId.adIndexInAdGroup;
            }
            return eventMediaPeriodId.nextAdGroupIndex == -1
                    || eventMediaPeriodId.nextAdGroupIndex > mediaPeriodId.adGroupIndex;
        }

        /**
         * Moves windowIndex from the old timeline to the new one and returns whether the session
         * still exists. The first period of the old window that is present in the new timeline
         * decides the new index. E.g. if period 4 of old window 3 is gone and period 5 sits in new
         * window 1, windowIndex becomes 1.
         */
        public boolean updateWindowIndex(Timeline oldTimeline, Timeline newTimeline) {
            int newWindowIndex = windowIndex;
            if (newWindowIndex < oldTimeline.getWindowCount()) {
                // The timeline still contains the old window. Find the new window index.
                oldTimeline.getWindow(windowIndex, window);
                newWindowIndex = -1;
                for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                    Object uid = oldTimeline.getUidOfPeriod(i);
                    int newPeriodIndex = newTimeline.getIndexOfPeriod(uid);
                    if (newPeriodIndex != -1) {
                        newWindowIndex = newTimeline.getPeriod(newPeriodIndex, period, false).windowIndex;
                        break;
                    }
                }
            } else if (newWindowIndex < newTimeline.getWindowCount()) {
                // The old window has been removed, but the calculated window index is still valid.
            } else {
                // An index past both timelines' window counts is lost. An index past only the old
                // count is kept, e.g. 3 with counts 2 and 5.
                newWindowIndex = -1;
            }
            // The field is overwritten even with -1, so a false result leaves the session without
            // a window.
            windowIndex = newWindowIndex;
            if (newWindowIndex == -1) {
                return false;
            }
            // A content session survives once its window is found; an ad session also needs its
            // own period to remain in the new timeline.
            MediaSource.MediaPeriodId currentMediaPeriodId = mediaPeriodId;
            if (currentMediaPeriodId == null) {
                return true;
            }
            // Check that the media period id is still part of the new timeline
            return newTimeline.getIndexOfPeriod(currentMediaPeriodId.periodUid) != -1;
        }
    }
}
