// Stand-in for PSPDFKit (not served): what a media view tells the media activity (loading done,
// close).
package internal;

public interface MediaDialogViewListener {
    void close();

    void hideLoadingProgress();
}
