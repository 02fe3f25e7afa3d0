package o;

import com.pspdfkit.internal.uf;

/**
 * Reports the "add_bookmark" event for a bookmark and passes the bookmark on to the callback.
 */
public final class AddBookmarkTask implements Action {
    private BookmarkCallback callback;
    private BookmarkItem bookmark;

    @Override
    public final void run() {
        // This runs before the callback, so if it throws, onBookmarkAdded is never called.
        uf.c().a("add_bookmark").a(bookmark).a();
        callback.onBookmarkAdded(bookmark);
    }

    public AddBookmarkTask(BookmarkCallback callback, BookmarkItem bookmark) {
        this.callback = callback;
        this.bookmark = bookmark;
    }
}
