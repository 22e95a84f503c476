package app.playback.metrics;

import java.util.Base64;

/** Makes SessionTracker's session ids: each get() gives a new id of 12 random bytes. */
public final class SessionIdFactory {
  public String get() {
    byte[] bytes = new byte[12];
    SessionTracker.random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }
}
