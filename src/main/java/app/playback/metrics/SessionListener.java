package app.playback.metrics;

/** What SessionTracker reports its sessions to. */
public interface SessionListener {}
