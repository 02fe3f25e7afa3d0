package o;

/**
 * Implemented by objects that accept a ShapeAppearanceModel to apply to themselves.
 */
public interface ShapeAppearanceListener {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
