// Stand-in for PSPDFKit (not served): told when text selection mode starts and ends.
package o;

public interface TextSelectionModeListener {
    void onEnterTextSelectionMode(TextSelectionToken token);

    void onExitTextSelectionMode(TextSelectionToken token);
}
