package com.google.android.material.shape;

/** Stand-in for Material's shapeable interface: a drawable whose shape a ShapeAppearanceModel sets. */
public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
