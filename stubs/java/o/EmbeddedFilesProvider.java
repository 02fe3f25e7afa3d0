// Stand-in for PSPDFKit (not served): the EmbeddedFilesProvider type that a document hands out. The app's code
// calls none of its members, and the stand-in document offers none.
package o;

public interface EmbeddedFilesProvider {
}
