/*
 * Passes an int flag set to a ContentInfo.Builder unchanged, with no checks added.
 */
package app.playback.metrics;

import android.view.ContentInfo;

public final class ContentFlagsSetter {

  public static void setFlags(ContentInfo.Builder contentInfoBuilder, int flags) {
    contentInfoBuilder.setFlags(flags);
  }
}
