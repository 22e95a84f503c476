package androidx.media3.common;

/** Stand-in for the media library's Player: only its position type, passed through unread. */
public interface Player {
    final class PositionInfo {}
}
