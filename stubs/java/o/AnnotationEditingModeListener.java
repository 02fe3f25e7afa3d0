// Stand-in for PSPDFKit (not served): told when annotation editing mode starts, changes and ends.
package o;

public interface AnnotationEditingModeListener {
    void onEnterAnnotationEditingMode(AnnotationEditingToken token);

    void onChangeAnnotationEditingMode(AnnotationEditingToken token);

    void onExitAnnotationEditingMode(AnnotationEditingToken token);
}
