package o;

/**
 * Implemented by objects that accept a com.google.android.material.shape.ShapeAppearanceModel to apply to themselves.
 */
public interface ShapeAppearanceListener {
    void setShapeAppearanceModel(com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel);
}
