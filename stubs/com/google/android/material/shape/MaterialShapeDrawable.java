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
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        drawableState.model = model;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        drawableState.model = model;
        invalidateSelf();
    }

    /** Reads the elevation overlay settings from the context's theme. */
    public void initializeElevationOverlay(Context context) {
        drawableState.overlay = new ElevationOverlayProvider(context);
        invalidateSelf();
    }

    /**
     * The elevation is taken as the alpha of the overlay colour drawn over the fill when the theme
     * enables the overlay.
     */
    public void setElevation(int elevation) {
        drawableState.overlayAlpha = elevation;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawableState.tint = tint;
        onStateChange(getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        drawableState.tintMode = mode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (drawableState.tint != null && drawableState.tint.isStateful()) || (drawableState.strokeColor != null && drawableState.strokeColor.isStateful());
    }

    /** Public so that callers refresh the colours after changing the state's stroke. */
    @Override
    public boolean onStateChange(int[] state) {
        invalidateSelf();
        // Reports a change whenever a colour list is stateful, even if no colour moved; Material's
        // drawable reports only an actual colour change.
        return isStateful();
    }

    /**
     * No shadow is drawn for the elevation, unlike Material's drawable, which can render compat
     * shadows.
     */
    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        float radius = drawableState.model.cornerRadius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(drawableState.alpha);
        paint.setColorFilter(drawableState.colorFilter != null || drawableState.tint == null ? drawableState.colorFilter
                : new PorterDuffColorFilter(color(drawableState.tint), drawableState.tintMode));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColorFilter(null);
        if (drawableState.overlay != null && drawableState.overlay.enabled && drawableState.overlayAlpha > 0) {
            paint.setColor(drawableState.overlay.overlayColor);
            paint.setAlpha(drawableState.overlayAlpha * drawableState.alpha / 255);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (drawableState.strokeWidth > 0 && drawableState.strokeColor != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(drawableState.strokeWidth);
            paint.setColor(color(drawableState.strokeColor));
            paint.setAlpha(Color.alpha(color(drawableState.strokeColor)) * drawableState.alpha / 255);
            rect.inset(drawableState.strokeWidth / 2, drawableState.strokeWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    private int color(ColorStateList list) {
        return list.getColorForState(getState(), list.getDefaultColor());
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawableState.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The drawable's state, with its stroke colour and width. */
    public static final class MaterialShapeDrawableState {
        public ColorStateList strokeColor;
        public float strokeWidth;
        public ShapeAppearanceModel model;
        public ColorStateList tint;
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        public ElevationOverlayProvider overlay;
        public int overlayAlpha;
        public int alpha = 255;
        public ColorFilter colorFilter;
    }
}
