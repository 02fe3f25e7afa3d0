// Stand-in for PSPDFKit (not served): told when annotation creation mode starts, changes and ends.
package o;

public interface AnnotationCreationModeListener {
    void onEnterAnnotationCreationMode(AnnotationCreationToken token);

    void onChangeAnnotationCreationMode(AnnotationCreationToken token);

    void onExitAnnotationCreationMode(AnnotationCreationToken token);
}
