// Stand-in for PSPDFKit (not served): the controller of annotation editing mode that a document
// view hands to its mode listeners; finishing it leaves the mode.
package o;

public final class AnnotationEditingToken {
    private final Runnable onFinish;

    public AnnotationEditingToken(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void finish() {
        onFinish.run();
    }
}
