// Stand-in for PSPDFKit (not served): the options a document save is asked with. The app's code
// reads none of them.
package o;

public final class Feature {
}
