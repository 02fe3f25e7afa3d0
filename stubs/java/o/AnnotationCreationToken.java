// Stand-in for PSPDFKit (not served): the controller of annotation creation mode that a document
// view hands to its mode listeners; finishing it leaves the mode.
package o;

public final class AnnotationCreationToken {
    private final Runnable onFinish;

    public AnnotationCreationToken(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void finish() {
        onFinish.run();
    }
}
