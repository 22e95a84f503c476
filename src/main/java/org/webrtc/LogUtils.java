/*
 * Formats codec parameter maps and codec lists as strings for log messages; both helpers return
 * null for null input.
 */
package org.webrtc;

import java.util.Arrays;
import java.util.Map;

public class LogUtils {
  public static String mapToString(Map<String, String> map) {
    if (map == null) return null;
    return Arrays.toString(map.entrySet().toArray());
  }

  public  static  String videoCodecsToString(VideoCodecInfo[] decodersInfo) {
    if (decodersInfo == null) return null;
    StringBuilder strBldr = new StringBuilder();
    for (VideoCodecInfo info : decodersInfo) {
      strBldr.append("[name:\"")
              .append(info.name)
              .append("\" params:\"")
              .append(info.params)
              .append("\"]");
    }
    return strBldr.toString();
  }
}
