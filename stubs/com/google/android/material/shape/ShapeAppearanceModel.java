package com.google.android.material.shape;

/** Stand-in for Material's shape appearance model: the corner radius of a rounded rectangle. */
public final class ShapeAppearanceModel {
    public final float cornerRadius;

    public ShapeAppearanceModel(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
