// Stand-in for PSPDFKit (not served): the selected text of a page in text selection mode.
package o;

public final class TextSelectionToken {
    public final int pageIndex;
    public final int textStart;
    public final int textLength;

    public TextSelectionToken(int pageIndex, int textStart, int textLength) {
        this.pageIndex = pageIndex;
        this.textStart = textStart;
        this.textLength = textLength;
    }
}
