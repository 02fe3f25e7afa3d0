/*
 * Groups the callbacks for five document navigation actions: edit, grid, Q&A, search and share.
 */
package internal;

public interface DocumentNavListener {

    interface Callbacks {

        void onEditClicked();
        void onGridClicked();
        void onQnAClicked();
        void onSearchClicked();
        void onShareClicked();

    }
}
