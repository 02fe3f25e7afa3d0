/*
 * Declares begin and end navigation hooks plus page count and index accessors.
 */
package o;

public interface PageNavigator {
    void beginNavigation();

    void endNavigation();

    int getPageCount();

    int getPageIndex();

    void setPageIndex(int i);
}
