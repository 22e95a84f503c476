package androidx.media3.common;

/** Stand-in for the media library's FlagSet (the set of event flags one iteration sent): passed through, no member is read. */
public final class FlagSet {}
