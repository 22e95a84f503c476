package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.elevation.ElevationOverlayProvider;

/**
 * Stand-in for Material's shape drawable: a rounded rectangle from a ShapeAppearanceModel, filled
 * through its tint (white without one), outlined by a stroke, with the theme's elevation overlay over
 * the fill.
 */
public class MaterialShapeDrawable extends Drawable implements Shapeable {
    public final MaterialShapeDrawableState f = new MaterialShapeDrawableState();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        f.model = model;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        f.model = model;
        invalidateSelf();
    }

    /** Reads the elevation overlay settings from the context's theme. */
    public void initializeElevationOverlay(Context context) {
        f.overlay = new ElevationOverlayProvider(context);
        invalidateSelf();
    }

    /**
     * The elevation is taken as the alpha of the overlay colour drawn over the fill when the theme
     * enables the overlay.
     */
    public void setElevation(int elevation) {
        f.overlayAlpha = elevation;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        f.tint = tint;
        onStateChange(getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        f.tintMode = mode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (f.tint != null && f.tint.isStateful()) || (f.d != null && f.d.isStateful());
    }

    /** Public so that callers refresh the colours after changing the state's stroke. */
    @Override
    public boolean onStateChange(int[] state) {
        invalidateSelf();
        return isStateful();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        float radius = f.model.cornerRadius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(f.alpha);
        paint.setColorFilter(f.colorFilter != null || f.tint == null ? f.colorFilter
                : new PorterDuffColorFilter(color(f.tint), f.tintMode));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColorFilter(null);
        if (f.overlay != null && f.overlay.enabled && f.overlayAlpha > 0) {
            paint.setColor(f.overlay.overlayColor);
            paint.setAlpha(f.overlayAlpha * f.alpha / 255);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (f.k > 0 && f.d != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(f.k);
            paint.setColor(color(f.d));
            paint.setAlpha(Color.alpha(color(f.d)) * f.alpha / 255);
            rect.inset(f.k / 2, f.k / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    private int color(ColorStateList list) {
        return list.getColorForState(getState(), list.getDefaultColor());
    }

    @Override
    public void setAlpha(int alpha) {
        f.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        f.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The drawable's state: d is the stroke colour and k the stroke width. */
    public static final class MaterialShapeDrawableState {
        public ColorStateList d;
        public float k;
        public ShapeAppearanceModel model;
        public ColorStateList tint;
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        public ElevationOverlayProvider overlay;
        public int overlayAlpha;
        public int alpha = 255;
        public ColorFilter colorFilter;
    }
}
