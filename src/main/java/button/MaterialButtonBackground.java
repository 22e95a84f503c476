/*
 * Builds and maintains a MaterialButton's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable, plus a white shape mask. The two layers are an
 * outer, transparent-filled shape stroked in the surface color or 0, beneath an inner shape tinted
 * with backgroundTint and stroked with strokeColor. The public fields hold the configuration, and
 * rebuildBackground reads them and installs a fresh drawable on the button. setShapeAppearance and
 * updateTintColors then change the installed shapes in place, finding them through
 * getBackgroundShape and getInnerShape, which assume that exact layer layout and return null
 * before the first rebuild.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.norletor.smartmirrorapp.R;

public final class MaterialButtonBackground {
    /**
     * Tint list applied to the inner shape's fill on each rebuild.
     */
    public ColorStateList backgroundTint;
    /**
     * The installed ripple drawable; it is null until rebuildBackground runs, and the lookup
     * methods return null while it is.
     */
    public RippleDrawable backgroundDrawable;
    /**
     * Stroke width given to both the inner and outer shapes.
     */
    public int borderWidth;
    /**
     * Stroke color for the inner shape; the outer shape's stroke uses the surface color instead.
     */
    public ColorStateList strokeColor;
    /**
     * White-tinted shape passed to the ripple as its mask, created anew on every rebuild.
     */
    public MaterialShapeDrawable rippleMask;
    /**
     * Insets in pixels applied around the layered shapes; updatePadding shifts the button's top
     * and bottom padding by the change in insetTop and insetBottom.
     */
    public int insetTop;
    public int insetBottom;
    public int insetRight;
    public int insetLeft;
    public ShapeAppearanceModel shapeAppearance;
    public int cornerRadius;
    /**
     * Optional blending mode for the inner fill's tint; null leaves the drawable's default in
     * place.
     */
    public PorterDuff.Mode tintMode;
    /**
     * Raw ripple color, passed through RippleUtils.sanitizeRippleDrawableColor before it reaches
     * the RippleDrawable.
     */
    public ColorStateList rippleColor;
    public final MaterialButton button;
    public boolean toggleable;
    /**
     * When true, the outer stroke takes the theme's colorSurface; when false, it uses color 0
     * (transparent).
     */
    public boolean useSurfaceColor = false;
    /**
     * updatePadding rebuilds the background only while this is false.
     */
    public boolean initialized = false;
    public boolean suppressLayout = false;
    /**
     * Applied as the inner shape's elevation after each rebuild.
     */
    public int rippleAlpha;
    public boolean visibleBackground = true;

    /**
     * Stores the button and shape only; no drawable exists until rebuildBackground is called.
     */
    public MaterialButtonBackground(
            MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }


    /**
     * Pushes the new model into the outer shape, the inner shape and the getInnerShape layer of
     * the installed background without rebuilding; each part that is missing is skipped.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundShape(false) != null) {
            getBackgroundShape(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getBackgroundShape(true) != null) {
            getBackgroundShape(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearance);
        }
    }


    /**
     * Reads the button's padding before changing anything, so a rebuild below cannot alter the
     * baseline, and each side then becomes its old padding plus the inset change. Example: top
     * padding 10 with insetTop 4 and a new top of 6 gives top padding 12.
     */
    public final void updatePadding(int top, int bottom) {
        int buttonStart = ViewCompat.Api17Impl.getPaddingStart(button);
        int buttonTop = button.getPaddingTop();
        int buttonEnd = ViewCompat.Api17Impl.getPaddingEnd(button);
        int buttonBottom = button.getPaddingBottom();
        int oldTop = insetTop;
        int oldBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // The insets are stored first, so a rebuild here picks up the new values.
        if (!initialized) {
            rebuildBackground();
        }
        ViewCompat.Api17Impl.setPaddingRelative(
                button,
                buttonStart,
                buttonTop + top - oldTop,
                buttonEnd,
                buttonBottom + bottom - oldBottom);
    }

    /**
     * Rebuilds and sets the entire button background.
     */
    public final void rebuildBackground() {
        MaterialShapeDrawable innerShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        innerShapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(innerShapeDrawable, backgroundTint);
        if (tintMode != null) {
            DrawableCompat.setTintMode(innerShapeDrawable, tintMode);
        }
        // Stroke width, then stroke color; the state is refreshed only when the color changes.
        innerShapeDrawable.drawableState.strokeWidth = borderWidth;
        innerShapeDrawable.invalidateSelf();
        MaterialShapeDrawable.MaterialShapeDrawableState innerState = innerShapeDrawable.drawableState;
        // This is a reference comparison, so a distinct but equal ColorStateList still triggers
        // the refresh; onStateChange re-resolves the colors for the drawable's current state.
        if (innerState.strokeColor != strokeColor) {
            innerState.strokeColor = strokeColor;
            innerShapeDrawable.onStateChange(innerShapeDrawable.getState());
        }

        MaterialShapeDrawable outerShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        // A transparent fill means the outer shape draws only its stroke, beneath the inner shape.
        outerShapeDrawable.setTint(0);
        int surfaceColor = useSurfaceColor
                ? MaterialColors.getColor(button, R.attr.colorSurface)
                : 0;
        outerShapeDrawable.drawableState.strokeWidth = borderWidth;
        outerShapeDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawable.MaterialShapeDrawableState outerState = outerShapeDrawable.drawableState;
        if (outerState.strokeColor != surfaceStrokeColor) {
            outerState.strokeColor = surfaceStrokeColor;
            outerShapeDrawable.onStateChange(outerShapeDrawable.getState());
        }
        rippleMask = new MaterialShapeDrawable(shapeAppearance);
        // The ripple uses the mask's alpha, so an opaque white shape limits the ripple to the
        // button's outline.
        DrawableCompat.setTint(rippleMask, Color.WHITE);

        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

        // The order matters: LayerDrawable draws index 0 first, and getBackgroundShape expects the
        // outer shape at 0 and the inner shape at 1.
        Drawable[] layers = {outerShapeDrawable, innerShapeDrawable};
        // Only the layered shapes are inset; the mask is passed to the ripple directly.
        backgroundDrawable =
                new RippleDrawable(
                        sanitizedRippleColor,
                        new InsetDrawable(new LayerDrawable(layers), insetLeft, insetTop, insetRight, insetBottom),
                        rippleMask);
        button.setInternalBackground(backgroundDrawable);

        // Index 1 is the inner shape; giving it the button's drawable state makes its tint and
        // stroke match the current pressed or enabled state at once.
        MaterialShapeDrawable maybeToggableBackgroundDrawable = getBackgroundShape(false);
        if (maybeToggableBackgroundDrawable != null) {
            maybeToggableBackgroundDrawable.setElevation(rippleAlpha);
            maybeToggableBackgroundDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Walks ripple layer 0, then the InsetDrawable, then the LayerDrawable; true returns layer 0
     * (the outer shape) and false returns layer 1 (the inner shape). The casts assume the layout
     * built by rebuildBackground.
     */
    public final MaterialShapeDrawable getBackgroundShape(boolean getForegroundShape) {
        if (backgroundDrawable != null && backgroundDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) backgroundDrawable.getDrawable(0)).getDrawable())
                            .getDrawable(getForegroundShape ? 0 : 1);
        }
        return null;
    }

    /** Returns the ripple background's mask layer, or null if there is none. */
    public final Shapeable getInnerShape() {
        if (backgroundDrawable == null || backgroundDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        // With the two-layer ripple from rebuildBackground, layer 1 is rippleMask; if a third
        // layer is present, it is taken instead.
        return backgroundDrawable.getNumberOfLayers() > 2
                ? (Shapeable) backgroundDrawable.getDrawable(2)
                : (Shapeable) backgroundDrawable.getDrawable(1);
    }

    /**
     * Updates the strokes of the current background shapes without rebuilding the entire
     * background drawable. Does nothing if there is no inner shape.
     */
    public final void updateTintColors() {
        MaterialShapeDrawable innerShapeDrawable = getBackgroundShape(false);
        MaterialShapeDrawable outerShapeDrawable = getBackgroundShape(true);

        if (innerShapeDrawable != null) {
            innerShapeDrawable.drawableState.strokeWidth = borderWidth;
            innerShapeDrawable.invalidateSelf();
            MaterialShapeDrawable.MaterialShapeDrawableState innerState = innerShapeDrawable.drawableState;
            if (innerState.strokeColor != strokeColor) {
                innerState.strokeColor = strokeColor;
                innerShapeDrawable.onStateChange(innerShapeDrawable.getState());
            }
            // The outer stroke is refreshed only when the inner shape was found.
            if (outerShapeDrawable != null) {
                int surfaceColor = useSurfaceColor
                        ? MaterialColors.getColor(button, R.attr.colorSurface)
                        : 0;
                outerShapeDrawable.drawableState.strokeWidth = borderWidth;
                outerShapeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawable.MaterialShapeDrawableState outerState = outerShapeDrawable.drawableState;
                if (outerState.strokeColor != surfaceStrokeColor) {
                    outerState.strokeColor = surfaceStrokeColor;
                    outerShapeDrawable.onStateChange(outerShapeDrawable.getState());
                }
            }
        }
    }
}
