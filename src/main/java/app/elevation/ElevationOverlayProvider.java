/*
 * Reads the current theme's elevation overlay settings and the display density from a Context
 * once, in the constructor, into public final fields. The enabled flag falls back to false and
 * each of the three colors falls back to 0 when its attribute does not resolve, so a color of 0
 * can mean "not set".
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.norletor.smartmirrorapp.R;

/** Elevation overlay settings of the current theme, read once from a context. */
public final class ElevationOverlayProvider {

  /**
   * Math.round gives the long 5, which the cast narrows to the int 5.
   */
  public static final int FIVE = (int) Math.round(5.1000000000000005);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    // Density is the scale factor from the context's resources' display metrics.
    float displayDensity = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }
}
