/*
 * Exercises how a button background is assembled: a tinted, stroked inner shape and an outer
 * shape, inset and wrapped in a ripple that becomes the button's background. The constructor fixes
 * tint, stroke, border width and top inset before each test. Most tests then call
 * rebuildBackground; the rest check which updates act only on shapes already built and which cause
 * a rebuild.
 */
package button;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;

import app.elevation.ElevationOverlayProvider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.norletor.smartmirrorapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonBackgroundTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final MaterialButton button;
    private final MaterialButtonBackground background;

    public MaterialButtonBackgroundTest() {
        // The theme is set before the button is created, so the button and the overlay provider
        // read themed attributes.
        activity.setTheme(R.style.AppTheme);
        button = new MaterialButton(activity);
        background = new MaterialButtonBackground(button, new ShapeAppearanceModel(8));
        background.backgroundTint = ColorStateList.valueOf(Color.BLUE);
        background.strokeColor = ColorStateList.valueOf(Color.RED);
        background.borderWidth = 3;
        background.insetTop = 6;
    }

    /**
     * Reads the inset of the first layer of the built background; this fails if rebuildBackground
     * has not run yet.
     */
    private Rect insets() {
        Rect insets = new Rect();
        background.backgroundDrawable.getDrawable(0).getPadding(insets);
        return insets;
    }

    @Test
    public void rebuildBackgroundMakesRippleOverInsetShapes() {
        background.useSurfaceColor = true;
        background.rebuildBackground();
        assertSame(background.backgroundDrawable, button.getBackground());
        MaterialShapeDrawable inner = background.getBackgroundShape(false);
        assertEquals(Color.BLUE, inner.drawableState.tint.getDefaultColor());
        assertEquals(3f, inner.drawableState.strokeWidth, 0);
        assertSame(background.strokeColor, inner.drawableState.strokeColor);
        // The elevation overlay on the inner shape is on because useSurfaceColor was set above.
        assertTrue(inner.drawableState.overlay.enabled);
        MaterialShapeDrawable outer = background.getBackgroundShape(true);
        // Here the outer shape is untinted (color 0) and stroked white. In
        // updateTintColorsRestrokesExistingShapes, where useSurfaceColor is not set, its stroke
        // color is 0.
        assertEquals(0, outer.drawableState.tint.getDefaultColor());
        assertEquals(Color.WHITE, outer.drawableState.strokeColor.getDefaultColor());
        assertSame(background.rippleMask, background.getInnerShape());
        // Only the top inset of 6 from the constructor appears; the other sides stay 0.
        assertEquals(new Rect(0, 6, 0, 0), insets());
    }

    @Test
    public void overlayProviderReadsThemeAndDensity() {
        ElevationOverlayProvider themed = new ElevationOverlayProvider(activity);
        assertTrue(themed.enabled);
        assertEquals(Color.BLACK, themed.overlayColor);
        assertEquals(0xFF1565C0, themed.accentColor);
        assertEquals(Color.WHITE, themed.surfaceColor);
        assertEquals(activity.getResources().getDisplayMetrics().density, themed.displayDensity, 0);
        // A context built from an empty Configuration lacks the app theme, so the provider reports
        // itself disabled with surface color 0.
        ElevationOverlayProvider unthemed = new ElevationOverlayProvider(
                activity.createConfigurationContext(new Configuration()));
        assertFalse(unthemed.enabled);
        assertEquals(0, unthemed.surfaceColor);
    }

    @Test
    public void setShapeAppearanceReachesOnlyBuiltShapes() {
        ShapeAppearanceModel round = new ShapeAppearanceModel(20);
        background.setShapeAppearance(round);
        // Before any rebuild there are no shapes, so setting an appearance does not fail and
        // reaches nothing yet.
        assertNull(background.getBackgroundShape(false));
        assertNull(background.getInnerShape());
        background.rebuildBackground();
        ShapeAppearanceModel square = new ShapeAppearanceModel(0);
        background.setShapeAppearance(square);
        assertSame(square, background.getBackgroundShape(false).drawableState.model);
        assertSame(square, background.getBackgroundShape(true).drawableState.model);
        assertSame(square, background.rippleMask.drawableState.model);
    }

    @Test
    public void updatePaddingShiftsPaddingAndRebuildsUntilInitialized() {
        button.setPaddingRelative(4, 20, 5, 10);
        // Padding moves by the change in inset: the top becomes 20 + 10 − 6 = 24 and the bottom 10
        // + 2 − 0 = 12. Start and end keep their values.
        background.updatePadding(10, 2);
        assertEquals(24, button.getPaddingTop());
        assertEquals(12, button.getPaddingBottom());
        assertEquals(4, button.getPaddingStart());
        assertEquals(5, button.getPaddingEnd());
        // While initialized is false, the new insets also cause a rebuild, which shows in the
        // padding of the first layer.
        assertEquals(new Rect(0, 10, 0, 2), insets());
        background.initialized = true;
        Object built = background.backgroundDrawable;
        // Once initialized, the drawable is kept. The top inset going from 10 to 0 takes 10 off
        // the padding, so 24 becomes 14.
        background.updatePadding(0, 2);
        assertSame(built, background.backgroundDrawable);
        assertEquals(14, button.getPaddingTop());
    }

    @Test
    public void updateTintColorsRestrokesExistingShapes() {
        // With nothing built there is nothing to restroke, and no background gets created.
        background.updateTintColors();
        assertNull(background.backgroundDrawable);
        background.rebuildBackground();
        background.borderWidth = 5;
        background.strokeColor = ColorStateList.valueOf(Color.GREEN);
        Object built = background.backgroundDrawable;
        // The same drawable stays in place; only the strokes of the existing shapes pick up the
        // new width and color.
        background.updateTintColors();
        assertSame(built, background.backgroundDrawable);
        assertSame(background.strokeColor, background.getBackgroundShape(false).drawableState.strokeColor);
        assertEquals(5f, background.getBackgroundShape(true).drawableState.strokeWidth, 0);
        assertEquals(0, background.getBackgroundShape(true).drawableState.strokeColor.getDefaultColor());
    }
}
