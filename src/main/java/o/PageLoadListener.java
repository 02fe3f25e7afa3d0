/*
 * Callbacks a web view uses to report that a page load started or finished.
 */
package o;

public interface PageLoadListener
{
    void onPageStarted();
    
    void onPageFinished();
}
